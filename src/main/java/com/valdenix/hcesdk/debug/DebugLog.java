/*
 * Writes face detector debug lines to logcat, masking digits when a message is marked sensitive.
 */
package com.valdenix.hcesdk.debug;

import android.util.Log;

import java.util.regex.Pattern;

/** Debug messages of the face detector; a sensitive message has its digits masked. */
public class DebugLog {
    private static final String TAG = "FaceDetector";
    public static final Pattern PATTERN = Pattern.compile("\\d");

    public static void write(String message, boolean sensitive) {
        // Each digit is replaced on its own, e.g. "id 1234" logs as "id ****".
        Log.d(TAG, sensitive ? PATTERN.matcher(message).replaceAll("*") : message);
    }
}
