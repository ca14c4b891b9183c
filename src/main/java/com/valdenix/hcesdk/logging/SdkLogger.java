package com.valdenix.hcesdk.logging;

import android.util.Log;

/**
 * The SDK's warning log.
 */
public class SdkLogger {
    public static final String TAG = "HceSdk";

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
