/*
 * Checks small helpers under Robolectric's plain Application, so none of the app's startup code
 * runs. The cases cover RSA encryption of a phone number, two time formatters, and how
 * decompression treats a damaged stream.
 */
package com.dalsanix.app_metronome.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.TimeZone;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.Deflater;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The helpers that the login and timer jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UtilsTest {

    @Test
    public void rsaEncryptionOfThePhoneReadsBackWithThePrivateKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 512-bit key yields 64-byte ciphertext, which the length check below expects. The
        // helper takes the public key as Base64 of its encoded form.
        generator.initialize(512);
        KeyPair pair = generator.generateKeyPair();
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT);

        byte[] sealed = RSAUtils.encryptByPublicKey("13800138000".getBytes(StandardCharsets.UTF_8), publicKey);

        // Decrypting with PKCS#1 padding confirms the helper uses the same padding.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        assertEquals(64, sealed.length);
        assertEquals("13800138000", new String(cipher.doFinal(sealed), StandardCharsets.UTF_8));
    }

    @Test
    public void timerTextDropsTheHourOnlyBelowOneHour() {
        // 125 s is 2 min 5 s, shown as "02:05". 3725 s is 1 h 2 min 5 s, so "01:02:05" gains the
        // hour.
        assertEquals("00:00", TimeUtils.getTimeFormat(0));
        assertEquals("02:05", TimeUtils.getTimeFormat(125));
        assertEquals("01:02:05", TimeUtils.getTimeFormat(3725));
    }

    @Test
    public void truncatedCompressedTextGivesNull() throws Exception {
        Deflater deflater = new Deflater();
        deflater.setInput("metronome metronome metronome".getBytes(StandardCharsets.UTF_8));
        deflater.finish();
        byte[] packed = new byte[100];
        int length = deflater.deflate(packed);
        // Dropping the last four bytes cuts the deflate stream short. The call runs on another
        // thread with a five-second limit, so a helper that keeps waiting on incomplete input
        // fails by timeout instead of hanging.
        String truncated = Base64.encodeToString(Arrays.copyOf(packed, length - 4), Base64.DEFAULT);
        assertNull(CompletableFuture.supplyAsync(() -> RSAUtils.unzipString(truncated)).get(5, TimeUnit.SECONDS));
    }

    @Test
    public void durationTextIgnoresTheTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        // Kolkata's half-hour offset would show up in a formatter that depends on the zone, yet
        // 65000 ms must still read "01:05". The finally block restores the zone for the other
        // cases.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            assertEquals("01:05", TimeUtils.formatTime(65000));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
