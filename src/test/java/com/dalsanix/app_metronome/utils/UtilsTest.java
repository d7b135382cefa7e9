package com.dalsanix.app_metronome.utils;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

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
        generator.initialize(512);
        KeyPair pair = generator.generateKeyPair();
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT);

        byte[] sealed = RSAUtils.encryptByPublicKey("13800138000".getBytes(StandardCharsets.UTF_8), publicKey);

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        assertEquals(64, sealed.length);
        assertEquals("13800138000", new String(cipher.doFinal(sealed), StandardCharsets.UTF_8));
    }

    @Test
    public void timerTextDropsTheHourOnlyBelowOneHour() {
        assertEquals("00:00", TimeUtils.getTimeFormat(0));
        assertEquals("02:05", TimeUtils.getTimeFormat(125));
        assertEquals("01:02:05", TimeUtils.getTimeFormat(3725));
    }
}
