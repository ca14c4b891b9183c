/*
 * Lazily opens one private "ucs.sdk" SharedPreferences file in device-protected storage and caches
 * it in a static field. Typed get and put helpers then go through that cached instance.
 */
package com.valdenix.hcesdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class UcsPreferences {
    public static SharedPreferences preferences;

    /**
     * Synchronized so that concurrent first calls create a single instance. Only the first call's
     * context is used, and later context arguments are ignored.
     */
    public static synchronized SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = context.createDeviceProtectedStorageContext().getSharedPreferences("ucs.sdk", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static int getInt(String key, int defaultValue, Context context) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static String getString(String key, String defaultValue, Context context) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void putInt(String key, int value, Context context) {
        // apply commits to memory at once and writes to disk asynchronously, so a failed write is
        // not reported here.
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static void putString(String key, String value, Context context) {
        getPreferences(context).edit().putString(key, value).apply();
    }
}
