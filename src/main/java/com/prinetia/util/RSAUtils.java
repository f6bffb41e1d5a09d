/*
 * Generates RSA key pairs, writes keys out as Base64 text, and encrypts with a public key or
 * decrypts with a private key for inputs longer than one RSA block. Both directions go through
 * blocks, which splits the input into fixed-size chunks and joins the per-chunk results.
 * Encryption errors reach the caller, while decryption errors become null.
 */
package com.prinetia.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA of the key exchange: RSA/ECB/PKCS1Padding in blocks, X.509 public and PKCS#8 private keys, all as
 * Base64 text.
 */
public class RSAUtils {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static KeyPair getKeyPair(int keySize) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(keySize);
        return generator.generateKeyPair();
    }

    public static String getPublicKeyBase64(PublicKey publicKey) {
        return Base64.encodeToString(publicKey.getEncoded(), Base64.NO_WRAP);
    }

    public static String getPrivateKeyBase64(PrivateKey privateKey) {
        return Base64.encodeToString(privateKey.getEncoded(), Base64.NO_WRAP);
    }

    /** Encrypts data of any length with the Base64 public key, in blocks of the key size less 11 bytes. */
    public static String encryptByPublicKeyss(String data, String publicKeyBase64) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKeyBase64, Base64.NO_WRAP)));
        // PKCS#1 v1.5 padding takes 11 bytes, so a 2048-bit key encrypts at most 245 bytes per
        // block, and each block gives 256 bytes of ciphertext.
        byte[] out = blocks(Cipher.ENCRYPT_MODE, key, data.getBytes(StandardCharsets.UTF_8), -11);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /** Decrypts what the matching public key encrypted; null when it can't. */
    public static String decryptByPrivateKeys(String data, String privateKeyBase64) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKeyBase64, Base64.NO_WRAP)));
            // Decryption works on whole ciphertext blocks of the modulus size, 256 bytes for a
            // 2048-bit key, so blockLess is 0. A ciphertext whose length is not a multiple of that
            // fails and gives null.
            return new String(blocks(Cipher.DECRYPT_MODE, key, Base64.decode(data, Base64.NO_WRAP), 0),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] blocks(int mode, Key key, byte[] in, int blockLess) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        // bitLength/8 is the modulus size in bytes. A 1024-bit key gives 128, so encryption blocks
        // are 117 bytes.
        int block = ((RSAKey) key).getModulus().bitLength() / 8 + blockLess;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < in.length; i += block) {
            // Each doFinal resets the cipher, so one instance serves every block. Empty input
            // writes nothing and gives an empty array.
            out.write(cipher.doFinal(in, i, Math.min(block, in.length - i)));
        }
        return out.toByteArray();
    }
}
