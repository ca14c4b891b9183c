/*
 * Process-wide static fields through which the face check result and its encryption settings pass
 * between screens.
 */
package com.valdenix.hcesdk.result;

import android.text.TextUtils;

/**
 * The last face check result (JSON text), left here by the face screen for the screen that
 * started it, and the AES settings its result is encrypted with when encryption is on.
 */
public class ResultHolder {
    public static String result;
    public static String encryptionKey;
    public static String encryptionIv;
    public static String encryptionSalt;
    public static String encryptionSecret;
    public static String encryptionMode;

    public static String getResult() {
        return result;
    }

    /** Whether a key and an IV have been given. */
    public static boolean hasEncryptionKeys() {
        // Salt, secret and mode are not checked; TextUtils.isEmpty treats null and empty text
        // alike, so either counts as not given.
        return !TextUtils.isEmpty(encryptionKey) && !TextUtils.isEmpty(encryptionIv);
    }
}
