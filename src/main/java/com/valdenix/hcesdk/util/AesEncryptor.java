/*
 * Holds one AES key built from a string and encrypts text to Base64 with it. The four static
 * factories and doEncrypt are aliases for withKey and encrypt.
 */
package com.valdenix.hcesdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Encrypts fields (passwords) for the backend: Base64 of AES/ECB/PKCS5Padding over the UTF-8 text. */
public class AesEncryptor {
    private final SecretKeySpec key;

    private AesEncryptor(String key) {
        // The key bytes are the string's UTF-8 encoding, so AES needs that encoding to be 16, 24
        // or 32 bytes long; a 16-character ASCII string gives AES-128. A wrong length is caught
        // only when encrypt calls init, and it then surfaces as IllegalStateException.
        this.key = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
    }

    public static AesEncryptor withKey(String key) {
        return new AesEncryptor(key);
    }

    public static AesEncryptor getInstance(String key) {
        return withKey(key);
    }

    public static AesEncryptor create(String key) {
        return withKey(key);
    }

    public static AesEncryptor forKey(String key) {
        return withKey(key);
    }

    public String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // NO_WRAP keeps the Base64 on one line. Example: a 5-character ASCII text pads to 16
            // bytes, which encodes as 24 characters.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("AES encryption failed", e);
        }
    }

    public String doEncrypt(String text) {
        return encrypt(text);
    }
}
