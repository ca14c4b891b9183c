/*
 * Encrypts text with AES in CBC mode under a key read from a system property, returning IV and
 * cipher text together as lower-case hex. decrypt works on raw bytes with a key and IV the caller
 * supplies.
 */
package com.valdenix.hcesdk.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding for the touch-ID field. Encrypted text is hex: the 16-byte IV, then the
 * cipher text (the form StringCrypto.decrypt reads). The key is a local setting ("paybills.touchid.key",
 * 32 hex digits), shared with the backend.
 */
public class AesCipher {
    /**
     * The property is read once, when the class loads, and fromHex runs on every encrypt. 32 hex
     * digits give 16 key bytes (AES-128) and 64 digits give 32; non-hex text throws
     * NumberFormatException from encrypt.
     */
    private static final String KEY = System.getProperty("paybills.touchid.key", "000102030405060708090a0b0c0d0e0f");

    public static String encrypt(String text) {
        byte[] iv = new byte[16];
        // A fresh random IV is drawn on each call, so encrypting the same text twice gives
        // different outputs.
        new SecureRandom().nextBytes(iv);
        byte[] data = run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8), fromHex(KEY), iv);
        // Example: "abc" is 3 bytes and pads to one 16-byte block, so the result is 32 hex digits
        // of IV plus 32 of cipher text, 64 in all.
        return toHex(iv) + toHex(data);
    }

    /**
     * Takes raw key and IV bytes, not hex. A caller holding encrypt's output must split off the
     * first 32 hex digits and convert them to get the IV.
     */
    public static byte[] decrypt(byte[] data, byte[] key, byte[] iv) {
        return run(Cipher.DECRYPT_MODE, data, key, iv);
    }

    private static byte[] run(int mode, byte[] data, byte[] key, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            // Checked errors, including a padding failure caused by a wrong key or IV on decrypt,
            // surface as this unchecked exception with the cause attached.
            throw new IllegalStateException("AES failed", e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Writes each byte as two lower-case hex digits; Formatter treats a negative byte as
            // unsigned, so -1 prints as ff.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static byte[] fromHex(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Each pair of digits parses to 0..255 and is narrowed to a byte, so ff becomes -1. An
            // odd-length string loses its last digit, because the length is halved with integer
            // division.
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
