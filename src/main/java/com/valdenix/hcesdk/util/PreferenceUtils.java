/*
 * Forwards to ChecksumRegistry, so its entries are the same as those of AppPrefs, SpUtils and
 * SharedPrefUtils.
 */
package com.valdenix.hcesdk.util;

import android.content.Context;

/**
 * The app's key/value store, kept by ChecksumRegistry.
 */
public class PreferenceUtils {

    public static String getString(Context context, String key, String defValue) {
        return ChecksumRegistry.getString(context, key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        ChecksumRegistry.putString(context, key, value);
    }

    /**
     * The same write as putString under a shorter name, and it likewise commits synchronously.
     */
    public static void put(Context context, String key, String value) {
        ChecksumRegistry.putString(context, key, value);
    }
}
