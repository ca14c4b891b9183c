package com.valdenix.hcesdk.liveness;

import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLiveness;

/**
 * Sets the liveness caption to the ready prompt, same as LivenessReadyCaptionTask.
 */
public class LivenessReadyCaptionAltTask implements Runnable {

    public final FaceLiveness liveness;

    public LivenessReadyCaptionAltTask(FaceLiveness activity) {
        this.liveness = activity;
    }

    @Override
    public void run() {
        liveness.tvCaption.setText(R.string.instruction_liveness_ready);
    }
}
