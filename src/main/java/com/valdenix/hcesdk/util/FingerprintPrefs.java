/*
 * Reads and writes gesture lock and fingerprint login settings as text in the shared
 * ChecksumRegistry store under fixed keys. Several methods are other names for one key: the
 * gesture flag has three readers and two writers, and the fingerprint switch has five readers.
 * Switches are kept as "1" or "0", so any other stored text reads as off.
 */
package com.valdenix.hcesdk.util;

import android.content.Context;

/**
 * Gesture and fingerprint login settings, kept with the other values in ChecksumRegistry. The
 * gesture flag is "0" while a gesture pattern is set and unlocks the app.
 */
public class FingerprintPrefs {
    /**
     * Keys in the shared store; renaming one leaves the values users already saved unread.
     */
    private static final String GESTURE_FLAG = "gestureFlag";
    private static final String GESTURE_PATTERN = "gesturePattern";
    private static final String SHOW_GESTURE_PATH = "showGesturePath";
    private static final String FINGER = "fingerEnabled";
    private static final String PAY_PASSWORD_CHECKED = "payPasswordChecked";

    public static String getFingerprintFlag(Context context) {
        // Gives an empty string when no flag was ever saved, which differs from the "0" stored
        // while a pattern is set.
        return ChecksumRegistry.getString(context, GESTURE_FLAG, "");
    }

    public static String getGestureLockFlag(Context context) {
        return getFingerprintFlag(context);
    }

    public static String getGestureState(Context context) {
        return getFingerprintFlag(context);
    }

    public static void setGestureLockFlag(Context context, String flag) {
        ChecksumRegistry.putString(context, GESTURE_FLAG, flag);
    }

    public static void setGestureState(Context context, String flag) {
        setGestureLockFlag(context, flag);
    }

    public static String getGesturePattern(Context context) {
        return ChecksumRegistry.getString(context, GESTURE_PATTERN, "");
    }

    public static void saveGesturePattern(Context context, String pattern) {
        ChecksumRegistry.putString(context, GESTURE_PATTERN, pattern);
    }

    /** "1" hides the drawn track; anything else shows it. */
    public static String getShowGesturePath(Context context) {
        // Defaults to "0", so the track shows until "1" is stored.
        return ChecksumRegistry.getString(context, SHOW_GESTURE_PATH, "0");
    }

    public static boolean isFingerEnabled(Context context) {
        // Only the exact text "1" counts as enabled; a missing key reads as "0", so off.
        return "1".equals(ChecksumRegistry.getString(context, FINGER, "0"));
    }

    public static void setFingerEnabled(Context context, boolean enabled) {
        ChecksumRegistry.putString(context, FINGER, enabled ? "1" : "0");
    }

    public static boolean isFingerprintEnabled(Context context) {
        return isFingerEnabled(context);
    }

    public static boolean isEnabled(Context context) {
        return isFingerEnabled(context);
    }

    public static boolean isUserFingerEnabled(Context context) {
        return isFingerEnabled(context);
    }

    public static Boolean getUserFinger(Context context) {
        // Autoboxes the result, so the returned Boolean is never null.
        return isFingerEnabled(context);
    }

    public static void setPayPasswordChecked(Context context, boolean checked) {
        // Stored as "1" or "0" text, the same encoding as the fingerprint switch.
        ChecksumRegistry.putString(context, PAY_PASSWORD_CHECKED, checked ? "1" : "0");
    }
}
