/*
 * RSA helpers built on the JCE, with Android Base64 for key and data text and a zlib inflater for
 * decompression. Keys arrive as Base64 strings and are parsed as X.509 public keys or PKCS#8
 * private keys, and every cipher uses RSA/ECB/PKCS1Padding. Longer inputs are split into blocks,
 * each block goes through its own doFinal call, and the outputs are joined. The instance path
 * keeps state: getInstance creates the shared object, setPubKey and setContent load the key and
 * the Base64 ciphertext, and decryptByPublicKey() then decrypts the content and passes the result
 * to unzipString.
 */
package com.dalsanix.app_metronome.utils;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import javax.crypto.Cipher;

public class RSAUtils {

    /**
     * Shared instance, created lazily by getInstance; the setters return it so calls can be
     * chained.
     */
    private static RSAUtils mInstance;

    /**
     * Base64 X.509 public key used by the instance decryptByPublicKey() unless setPubKey replaces
     * it.
     */
    private String key = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJ" +
            "1LdLaMP1TDPQ8U4FNmqlcNi2bT2BvDlDGYP1R6zR0ATm9vBBlgkilQEiJz" +
            "+x9pde+b5UKoZ6AWSr7FkRK+j68CAwEAAQ==";
    /**
     * Base64 ciphertext read by decryptByPublicKey(); it must be set through setContent before
     * that call.
     */
    private String content;


    //publickKey是公钥
    public static byte[] encryptByPublicKey(byte[] data, String publickKey)
            throws Exception {
        // 对公钥解码
        byte[] keyBytes = Base64.decode(publickKey, Base64.DEFAULT);
        // 取得公钥
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicK = keyFactory.generatePublic(x509KeySpec);
        // 对数据加密
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicK);
        // This is a single doFinal with no splitting, so data must fit in one PKCS#1 block (the
        // key's modulus length minus 11 bytes) or the cipher throws to the caller.
        return cipher.doFinal(data);
    }

    //私钥加密
    public static String encryptRsaByPrivateKey(String priKey, String data) {
        //base64编码的私钥
        byte[] decoded = Base64.decode(priKey,Base64.DEFAULT);
        PrivateKey privateKey = null;
        //rsa算法
        PKCS8EncodedKeySpec x509KeySpec = new PKCS8EncodedKeySpec(decoded);
        // Any failure in key parsing, encryption or encoding is logged and turns into an empty
        // string result.
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            privateKey = keyFactory.generatePrivate(x509KeySpec);
            //rsa非对称加密算法
            Cipher cipher;
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, privateKey);
            String outStr = "";
            // getBytes uses the platform default charset, so the byte count depends on it.
            byte[] bytes = data.getBytes();
            int inputLen = bytes.length;
            System.out.println("加密字节数：" + inputLen);
            int offSet = 0;
            byte[] cache;
            byte[] result = new byte[0];
            // 对数据分段加密
            while (inputLen - offSet > 0) {
                // 53 bytes is 64 minus the 11 bytes of PKCS#1 padding, which is the plaintext
                // limit for a 512-bit key. Each chunk yields one modulus-sized block; for example,
                // 120 bytes go in as 53, 53 and 14 and come out as three blocks.
                if (inputLen - offSet > 53) {
                    cache = cipher.doFinal(bytes, offSet, 53);
                    offSet += 53;
                } else {
                    cache = cipher.doFinal(bytes, offSet, inputLen - offSet);
                    offSet = inputLen;
                }
                // Grows result by each block's length and copies the block onto the end, so the
                // blocks stay in input order.
                result = Arrays.copyOf(result, result.length + cache.length);
                System.arraycopy(cache, 0, result, result.length - cache.length, cache.length);
            }
            // Base64.DEFAULT inserts line breaks into long output, so the returned string may span
            // several lines.
            outStr = new String(Base64.encode(result, Base64.DEFAULT),"utf-8");
            Log.e("RSA私钥加密加密：",outStr);
            return outStr;
        } catch (Exception e) {
            Log.e("加密错误：{}",e.getMessage());
            return "";
        }
    }

    public static RSAUtils getInstance() {
        // The object is created on the first call only; later calls return the same object with
        // its key and content.
        if (mInstance == null)
            mInstance = new RSAUtils();
        return mInstance;
    }

    /**
     * Expects Base64 text of zlib-compressed data. Returns null if the data is not valid deflate
     * or ends before the compressed stream does.
     */
    public static String unzipString(String dataStr) {
        byte[] data = Base64.decode(dataStr,Base64.DEFAULT);
        // 创建解压缩器 然后讲data放入解压缩
        Inflater inflater = new Inflater();
        // The inflater expects zlib-framed data; the Base64 text is decoded first, so malformed
        // Base64 throws IllegalArgumentException out of this method.
        inflater.setInput(data);
        // 创建buffer缓存
        byte[] buffer = new byte[256];
        // byteOutput将解压缩之后的数据放入byteoutput里面
        ByteArrayOutputStream byteOutput = new ByteArrayOutputStream(256);
        try {
            while (!inflater.finished()) {
                int length = inflater.inflate(buffer);
                // A zero-length inflate while the input is used up means the stream ended early,
                // and a preset dictionary is not supplied here either. Returning null stops the
                // loop, because finished() would otherwise never become true.
                if (length == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    return null;
                }
                byteOutput.write(buffer, 0, length);
            }
        } catch (DataFormatException e) {
            e.printStackTrace();
            return null;
        } finally {
            // end() frees the inflater's native memory on every exit path, including the early
            // null returns.
            inflater.end();
        }

        // The bytes are decoded with the platform default charset.
        return byteOutput.toString();
    }

    /**
     * 获取公钥解密内容
     */
    public String decryptByPublicKey() {
        // Returns the empty string when any step throws, and null when the decrypted text is not
        // valid Base64 zlib data.
        String outStr = "";
        try {
            //base64编码的公钥
            byte[] decoded = Base64.decode(key.trim(),Base64.DEFAULT);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decoded);

            RSAPublicKey pubKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(keySpec);
            //RSA解密
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            byte[] encryText = Base64.decode(content,Base64.DEFAULT);
            int inputLen = encryText.length;
            cipher.init(Cipher.DECRYPT_MODE, pubKey);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            // 对数据分段解密
            while (inputLen - offSet > 0) {
                // 64-byte blocks match the ciphertext size of a 512-bit key. offSet is recomputed
                // as i * 64, so 128 bytes of ciphertext are read at offsets 0 and 64.
                if (inputLen - offSet > 64) {
                    cache = cipher.doFinal(encryText, offSet, 64);
                } else {
                    cache = cipher.doFinal(encryText, offSet, inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                offSet = i * 64;
            }
            byte[] decryDatas = out.toByteArray();//解密后的内容
            out.close();
            // The decrypted bytes are themselves Base64 text of zlib data, so they go through
            // unzipString to produce the final string.
            outStr = unzipString(new String(decryDatas));

            System.out.println("RSA私钥加密，公钥解密--解密:"+outStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outStr;
    }

    /**
     * 设置解密内容
     */
    public RSAUtils setContent(String content){
        this.content = content;
        return mInstance;
    }

    /**
     * 设置公钥key
     */
    public RSAUtils setPubKey(String key){
        this.key = key;
        return mInstance;
    }
    //    pubkey是公钥，ErrDataRetract是被加密过的密文
    public static String decryptByPublicKey(String pubkey, String ErrDataRetract) {
        // Uses the same block loop as the instance method but with 128-byte blocks, the ciphertext
        // size of a 1024-bit key. The plaintext is only logged, and the method returns an empty
        // string in every case.
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            //base64编码的公钥
            byte[] decoded = Base64.decode(pubkey.trim(), Base64.DEFAULT);
            //base64编码的公钥，服务器获取的公钥
            System.out.println("公钥base64："+ decoded.toString());
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decoded);
            RSAPublicKey pubKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(keySpec);

            // 解密
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            byte[] encryText = Base64.decode(ErrDataRetract, Base64.DEFAULT);
            int inputLen = encryText.length;
            cipher.init(Cipher.DECRYPT_MODE, pubKey);
            byteArrayOutputStream = new ByteArrayOutputStream();

            int offSet = 0;
            byte[] cache;
            int i = 0;
            // 对数据分段解密
            while (inputLen - offSet > 0) {
                // For 256 bytes of ciphertext the loop runs twice, at offsets 0 and 128.
                if (inputLen - offSet > 128) {
                    cache = cipher.doFinal(encryText, offSet, 128);
                } else {
                    cache = cipher.doFinal(encryText, offSet, inputLen - offSet);
                }
                byteArrayOutputStream.write(cache, 0, cache.length);
                i++;
                offSet = i * 128;
            }
            byte[] decryDatas = byteArrayOutputStream.toByteArray();//解密后的内容
            byteArrayOutputStream.close();

            Log.e("解密", new String(decryDatas));

            System.out.println("RSA私钥加密，公钥解密--解密："+new String(decryDatas));

            return "";
        } catch (Exception e) {
            Log.e("解密异常：{}",e.getMessage());
            // The stream is still null when the failure comes before it is created, for example
            // while parsing the key.
            if (byteArrayOutputStream!=null){
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e2) {
                    Log.e("解密异常two：{}",e.getMessage());
                }
            }
        }

        return "";
    }

}
