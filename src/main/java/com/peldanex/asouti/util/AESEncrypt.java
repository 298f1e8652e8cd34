/*
 * Provides AES in CBC mode with PKCS5 padding on top of the Encrypt base class. The key string
 * goes through StringUtil.formatStringTo_N_Times with 16, and the IV is the fixed
 * AES_IVPARAMETERSPEC from the base class, so the same key and text always produce the same Base64
 * output. The static en and de helpers turn any exception into a null return after printing it.
 */
package com.peldanex.asouti.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding 加解密，密钥补 '0' 到 16 的倍数，结果为不换行的 Base64
 */
public class AESEncrypt extends Encrypt {

    /**
     * 加密，失败返回 null
     */
    public static String en(String key, String text) {
        try {
            // Uses a fresh instance on each call. Any failure, such as null text, prints its stack
            // trace and returns null instead of throwing.
            return new AESEncrypt().encrypt(key, text);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解密，失败返回 null
     */
    public static String de(String key, String text) {
        try {
            return new AESEncrypt().decrypt(key, text);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        // The byte length of the padded key selects the AES variant: 16 bytes gives AES-128 and 32
        // gives AES-256. A length that AES does not accept makes init throw.
        byte[] keyBytes = StringUtil.formatStringTo_N_Times(16, key, true).getBytes(codeEncode);
        Cipher cipher = Cipher.getInstance(AES_CBC_PKCS5_PADDING);
        cipher.init(mode, new SecretKeySpec(keyBytes, AES), new IvParameterSpec(AES_IVPARAMETERSPEC.getBytes(codeEncode)));
        return cipher;
    }

    @Override
    public String encrypt(String encryptKey, String encryptString) throws Exception {
        // The plaintext is encoded as UTF-8, independently of the codeEncode charset used for the
        // key and IV.
        byte[] bytes = cipher(Cipher.ENCRYPT_MODE, encryptKey).doFinal(encryptString.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    @Override
    public String decrypt(String decryptKey, String decryptString) throws Exception {
        // Bad Base64, a wrong key or corrupted data throws here (for example a padding error), and
        // de turns that into null.
        byte[] bytes = cipher(Cipher.DECRYPT_MODE, decryptKey).doFinal(Base64.decode(decryptString, Base64.NO_WRAP));
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
