/*
 * Forwards getString and putString unchanged to ChecksumRegistry, so storage and default handling
 * follow that class.
 */
package com.valdenix.hcesdk.common;

import android.content.Context;

import com.valdenix.hcesdk.util.ChecksumRegistry;

/**
 * The app's key/value store, kept by ChecksumRegistry.
 */
public class PrefUtils {

    public static String getString(Context context, String key, String defValue) {
        return ChecksumRegistry.getString(context, key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        ChecksumRegistry.putString(context, key, value);
    }
}
