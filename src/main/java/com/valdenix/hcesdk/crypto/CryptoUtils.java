/*
 * Appends the tail of a text to a caller's builder and runs a DES cipher whose output is turned
 * into upper-case hex. appendTail and maskTail only delegate to appendRest, so all three behave
 * the same and all change the builder passed in.
 */
package com.valdenix.hcesdk.crypto;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Card-number text helpers and the DES encryption used to derive stored keys.
 */
public final class CryptoUtils {

    private CryptoUtils() {
    }

    /**
     * Appends what follows index {@code start} of {@code origin} (nothing when it is shorter) and
     * returns the whole builder text.
     */
    public static String appendRest(String origin, int start, StringBuilder sb) {
        // A start equal to the length adds nothing; e.g. origin "123456", start 4 and a builder
        // holding "**" returns "**56".
        if (origin != null && origin.length() > start) {
            sb.append(origin.substring(start));
        }
        return sb.toString();
    }

    public static String appendTail(String origin, int start, StringBuilder sb) {
        return appendRest(origin, start, sb);
    }

    public static String maskTail(String origin, int start, StringBuilder sb) {
        return appendRest(origin, start, sb);
    }

    /**
     * DES/ECB over the UTF-8 bytes of {@code value} with the first 8 bytes of {@code key} (zero
     * filled); {@code mode} is a Cipher mode. Returns upper-case hex, or "" if the cipher fails.
     */
    public static String encrypt(String value, int mode, String key) {
        // DES needs exactly 8 key bytes: longer keys are cut after 8 bytes, and a null key counts
        // as an empty one.
        byte[] keyBytes = new byte[8];
        byte[] raw = key == null ? new byte[0] : key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(raw, 0, keyBytes, 0, Math.min(raw.length, 8));
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(keyBytes, "DES"));
            // PKCS5 padding rounds the input up to the next multiple of 8, adding a full block
            // when it already fits; e.g. 10 UTF-8 bytes give 16 bytes (32 hex characters), and 16
            // bytes give 24.
            byte[] out = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(out.length * 2);
            for (byte b : out) {
                // b & 0xff keeps negative bytes from being sign-extended, so each byte prints as
                // exactly two hex digits.
                hex.append(String.format(Locale.US, "%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Every failure lands here, including a null value, an invalid mode or bad padding
            // while decrypting.
            return "";
        }
    }
}
