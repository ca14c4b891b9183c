/*
 * Shows a given instruction text on the automatic face-matching screen and returns it to idle by
 * hiding the recording indicator and restoring the plain face frame, all three changes in one
 * UI-thread pass.
 */
package com.valdenix.hcesdk.liveness;

import android.view.View;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingAuto;

public final class InstructionResetRunnable implements Runnable {
    public final FaceLivenessMatchingAuto liveness;
    public final String text;

    public InstructionResetRunnable(FaceLivenessMatchingAuto liveness, String text) {
        this.liveness = liveness;
        this.text = text;
    }

    @Override
    public final void run() {
        FaceLivenessMatchingAuto liveness = this.liveness;
        String text = this.text;
        liveness.tvInstruction.setText(text);
        liveness.rlRecord.setVisibility(View.INVISIBLE);
        liveness.ivIdScanOverlay.setImageResource(R.mipmap.face_frame);
    }
}
