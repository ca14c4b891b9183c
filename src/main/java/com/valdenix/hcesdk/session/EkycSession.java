/*
 * Process-wide static state for the current eKYC session, shared by every screen that reads or
 * sets it.
 */
package com.valdenix.hcesdk.session;

import android.text.TextUtils;

/**
 * The current eKYC session's id and the AES settings its results are encrypted with; results are
 * encrypted only once a key and an IV are set.
 */
public class EkycSession {
    public static String sessionId;
    public static String encryptionKey;
    public static String encryptionIv;
    public static String encryptionAlgorithm;
    public static String encryptionMode;
    public static String encryptionPadding;

    public static boolean isEncryptionReady() {
        // Algorithm, mode and padding are not checked; null and empty text both count as unset.
        return !TextUtils.isEmpty(encryptionKey) && !TextUtils.isEmpty(encryptionIv);
    }
}
