/*
 * Compresses the bitmap to PNG in memory and base64-encodes it without line breaks, so the result
 * fits on one line of text.
 */
package com.valdenix.hcesdk.fileio;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Pictures handed to the web pages as text.
 */
public class BitmapUtils {

    /**
     * The bitmap as base64 PNG; an empty string for no bitmap.
     */
    public static String encode(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
