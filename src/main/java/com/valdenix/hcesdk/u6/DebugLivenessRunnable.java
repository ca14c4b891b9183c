/*
 * Task that puts the given bitmap into the liveness activity's cameraOverlay view. It must run on
 * the main thread because it touches a view.
 */
package com.valdenix.hcesdk.u6;

import android.graphics.Bitmap;

import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingAuto;

/**
 * Debug drawing on the UI thread: shows the cropped frame with its face rectangles in the
 * liveness screen's camera overlay.
 */
public final class DebugLivenessRunnable implements Runnable {
    public final Object target;
    public final Bitmap bitmap;
    /**
     * Stored but not read by run.
     */
    public final int mode;

    public DebugLivenessRunnable(Object target, Bitmap bitmap, int mode) {
        this.target = target;
        this.bitmap = bitmap;
        this.mode = mode;
    }

    @Override
    public void run() {
        // target must be a FaceLivenessMatchingAuto, or the cast throws when the task runs.
        FaceLivenessMatchingAuto activity = (FaceLivenessMatchingAuto) target;
        activity.cameraOverlay.setImageBitmap(bitmap);
    }
}
