package com.valdenix.hcesdk.liveness;

import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLiveness;

/**
 * Sets the liveness caption to the move-away prompt.
 */
public class LivenessAwayCaptionTask implements Runnable {

    public final FaceLiveness liveness;

    public LivenessAwayCaptionTask(FaceLiveness activity) {
        this.liveness = activity;
    }

    @Override
    public void run() {
        liveness.tvCaption.setText(R.string.instruction_liveness_away);
    }
}
