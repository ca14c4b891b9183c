/*
 * Holds a decoded bitmap and, when one was produced, its PNG image as Base64 text.
 */
package com.valdenix.hcesdk.passport;

import android.graphics.Bitmap;

public class EncodedImage {
    public Bitmap bitmap;
    public String base64;
}
