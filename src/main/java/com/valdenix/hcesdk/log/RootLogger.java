package com.valdenix.hcesdk.log;

import android.util.Log;

/**
 * The log of the start screen's root checks.
 */
public class RootLogger {
    public static final String TAG = "RootCheck";

    public static void logDetection() {
        Log.w(TAG, "Root detected");
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
