package com.valdenix.hcesdk.logging;

import android.util.Log;

/**
 * The SDK's debug log.
 */
public class SdkLog {
    public static final String TAG = "HceSdk";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    /** An error message when isError, else a debug one. */
    public static void log(String message, boolean isError) {
        if (isError) {
            Log.e(TAG, message);
        } else {
            Log.d(TAG, message);
        }
    }

    /** Logs the calling method. */
    public static void trace() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        Log.d(TAG, stack.length > 1 ? stack[1].toString() : "trace");
    }
}
