// Stand-in for the Zoloz bio SDK (com.alipay.mobile.security.bio): its log, written to android.util.Log.
package com.alipay.mobile.security.bio.utils;

import android.util.Log;

public class BioLog {
    private static final String TAG = "BioLog";

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
