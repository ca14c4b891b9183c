/*
 * Read-only access to the shared ChecksumRegistry store; defValue comes back when the key was
 * never written.
 */
package com.valdenix.hcesdk.util;

import android.content.Context;

/**
 * The app's key/value store, kept by ChecksumRegistry.
 */
public class SharedPrefUtils {

    public static String getString(Context context, String key, String defValue) {
        return ChecksumRegistry.getString(context, key, defValue);
    }
}
