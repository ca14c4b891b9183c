package com.valdenix.hcesdk.liveness;

import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatching;

/**
 * Updates the countdown caption with the timer's current count, formatted into the
 * ready-in-seconds string.
 */
public final class CountdownCaptionRunnable implements Runnable {

    public final FaceLivenessMatching.RecordCountDownTimer timer;

    public CountdownCaptionRunnable(FaceLivenessMatching.RecordCountDownTimer tcountTimer) {
        this.timer = tcountTimer;
    }

    @Override
    public final void run() {
        FaceLivenessMatching matching = timer.matching;
        String caption = matching.getResources().getString(R.string.instruction_liveness_ready_5s, timer.matching.count);
        matching.tvCaption.setText(caption);
    }
}
