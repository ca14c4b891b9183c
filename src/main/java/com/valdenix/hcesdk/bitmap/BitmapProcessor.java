/*
 * Single-method contract that takes one Bitmap and returns a Bitmap.
 */
package com.valdenix.hcesdk.bitmap;

import android.graphics.Bitmap;

public interface BitmapProcessor {
    Bitmap process(Bitmap bitmap);
}
