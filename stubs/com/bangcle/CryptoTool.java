// Stand-in for the Bangcle crypto library (com.bangcle): single and triple DES on raw blocks with javax.crypto, and a device fingerprint.
package com.bangcle;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keys are strings holding one key byte per char (0-255). Data must be a multiple of 8 bytes; no
 * padding is added or removed. A null iv means ECB, otherwise CBC. Failures give null.
 */
public class CryptoTool {

    public static byte[] desEncryptByteArr(byte[] data, String key, byte[] iv) {
        return key == null ? null : run(Cipher.ENCRYPT_MODE, "DES", Arrays.copyOf(keyBytes(key), 8), data, iv);
    }

    public static byte[] tdesEncryptByteArr(byte[] data, String key, byte[] iv) {
        return key == null ? null : run(Cipher.ENCRYPT_MODE, "DESede", tdesKey(key), data, iv);
    }

    public static byte[] tdesDecryptByteArr(byte[] data, String key, byte[] iv) {
        return key == null ? null : run(Cipher.DECRYPT_MODE, "DESede", tdesKey(key), data, iv);
    }

    /** Hex SHA-256 of the build fingerprint, or null when it cannot be computed. */
    public static String getFpInfo() {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(Build.FINGERPRINT).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] keyBytes(String key) {
        return key.getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A double-length key K1K2 becomes K1K2K1. */
    private static byte[] tdesKey(String key) {
        byte[] k = keyBytes(key);
        if (k.length == 16) {
            byte[] full = Arrays.copyOf(k, 24);
            System.arraycopy(k, 0, full, 16, 8);
            return full;
        }
        return Arrays.copyOf(k, 24);
    }

    private static byte[] run(int mode, String algorithm, byte[] key, byte[] data, byte[] iv) {
        if (data == null) return null;
        try {
            Cipher cipher = Cipher.getInstance(algorithm + (iv == null ? "/ECB/NoPadding" : "/CBC/NoPadding"));
            SecretKeySpec spec = new SecretKeySpec(key, algorithm);
            if (iv == null) cipher.init(mode, spec);
            else cipher.init(mode, spec, new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
