package com.valdenix.hcesdk.liveness;

import android.view.View;

import com.obrarel.ekyc110.faceliveness.FaceLivenessMatching;

/**
 * Switches from the countdown caption to the recording indicator.
 */
public final class CaptionHideRunnable implements Runnable {

    public final FaceLivenessMatching.RecordCountDownTimer timer;

    public CaptionHideRunnable(FaceLivenessMatching.RecordCountDownTimer trecordTimer) {
        this.timer = trecordTimer;
    }

    @Override
    public final void run() {
        timer.matching.tvCaption.setVisibility(View.GONE);
        timer.matching.rlRecord.setVisibility(View.VISIBLE);
        timer.matching.tvRecording.setVisibility(View.VISIBLE);
    }
}
