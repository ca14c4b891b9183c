/*
 * Runnable that hides the recording layout of a FaceLiveness screen.
 */
package com.valdenix.hcesdk.liveness;

import android.view.View;

import com.obrarel.ekyc110.faceliveness.FaceLiveness;

/**
 * Posted to the UI thread when enough aligned frames were seen: the capture is done, so the
 * recording indicator is hidden while the video is finished and uploaded.
 */
public final class CaptureDoneRunnable implements Runnable {
    public final Object target;
    public final int type;

    public CaptureDoneRunnable(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void run() {
        // target must be a FaceLiveness or this cast throws ClassCastException. INVISIBLE keeps
        // the layout's space, so the rest of the screen does not move.
        FaceLiveness liveness = (FaceLiveness) this.target;
        liveness.rlRecord.setVisibility(View.INVISIBLE);
    }
}
