/*
 * Immutable holder pairing a bitmap with its rotation; the bitmap is kept by reference, not
 * copied.
 */
package com.valdenix.hcesdk.capture;

import android.graphics.Bitmap;

/** One camera frame kept for the liveness video: the picture and the rotation to show it upright. */
public class CapturedFrame {
    public final Bitmap bitmap;
    public final int rotation;

    public CapturedFrame(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation;
    }
}
