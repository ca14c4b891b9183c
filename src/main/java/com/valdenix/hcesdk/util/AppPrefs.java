/*
 * Forwards every call to ChecksumRegistry, so a value written here is the same entry the other
 * store wrappers read.
 */
package com.valdenix.hcesdk.util;

import android.content.Context;

/** Shared preferences of the app (the same "rrtxspfile" store as ChecksumRegistry). */
public class AppPrefs {

    public static String getString(Context context, String key, String defValue) {
        return ChecksumRegistry.getString(context, key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        ChecksumRegistry.putString(context, key, value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // Kept as a real boolean, so reading this key back through getString would throw
        // ClassCastException.
        ChecksumRegistry.saveBoolean(context, key, value);
    }
}
