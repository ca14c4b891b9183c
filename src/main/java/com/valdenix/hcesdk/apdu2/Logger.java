/*
 * Routes debug, info and error messages to the platform log through static methods that callers
 * use in place of android.util.Log.
 */
package com.valdenix.hcesdk.apdu2;

import android.util.Log;

public class Logger {

    public static void log(String tag, String message) {
    }

    public static void log(String tag, String message, Exception e) {
    }

    public static void logError(String tag, String message, Exception e) {
        log(tag, message, e);
    }

    // The face detector's messages go to the system log.
    public static void d(String tag, String message) {
        // d and debug both write at debug level, i writes at info level, and error writes at error
        // level, each passing tag and message through unchanged.
        Log.d(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
