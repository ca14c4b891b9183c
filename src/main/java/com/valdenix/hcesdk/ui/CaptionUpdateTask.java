/*
 * Runnable that switches the liveness screen's scan overlay to the active face frame image. Post
 * it to the main thread, because it sets a view's image.
 */
package com.valdenix.hcesdk.ui;

import com.obrarel.ekyc110.faceliveness.FaceLiveness;

import my.gov.norlenix.paybills.R;

/**
 * On the UI thread, once the face is aligned and the smile/blink caption is set (kind 1): the scan
 * overlay turns to the active frame.
 */
public final class CaptionUpdateTask implements Runnable {
    public final FaceLiveness liveness;
    /**
     * Kept but not read by run; every instance sets the same image.
     */
    public final int kind;

    public CaptionUpdateTask(FaceLiveness liveness, int kind) {
        this.liveness = liveness;
        this.kind = kind;
    }

    @Override
    public void run() {
        liveness.ivIdScanOverlay.setImageResource(R.mipmap.face_frame_active);
    }
}
