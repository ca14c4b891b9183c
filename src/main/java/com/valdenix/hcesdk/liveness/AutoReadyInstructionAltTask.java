/*
 * Runnable that sets a FaceLivenessMatchingAuto screen's instruction text to the
 * instruction_liveness_ready string; it touches a view, so run it on the main thread.
 */
package com.valdenix.hcesdk.liveness;

import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingAuto;

public class AutoReadyInstructionAltTask implements Runnable {

    public final FaceLivenessMatchingAuto auto;

    public AutoReadyInstructionAltTask(FaceLivenessMatchingAuto activity) {
        this.auto = activity;
    }

    @Override
    public void run() {
        auto.tvInstruction.setText(R.string.instruction_liveness_ready);
    }
}
