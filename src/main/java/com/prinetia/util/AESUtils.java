/*
 * Encrypts and decrypts strings with AES, building a new cipher from the stored key on every call,
 * so a key stored later is used on the next call without any reset. encrypt turns UTF-8 text into
 * Base64 ciphertext and decrypt reverses that; any exception in either path becomes null.
 */
package com.prinetia.util;

import android.util.Base64;

import com.blankj.utilcode.util.SPUtils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of the requests and answers: AES/ECB/PKCS5Padding with the UTF-8 bytes of the key stored under
 * "Aeskey", as Base64 text. Bad input gives null.
 */
public class AESUtils {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encrypt(String plain) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decrypt(String cipherText) {
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        // The key is read again on each call, and its UTF-8 length must be 16, 24 or 32 bytes, or
        // init throws and the caller returns null.
        byte[] key = SPUtils.getInstance().getString("Aeskey").getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher;
    }
}
