/*
 * Runnable that sets a FaceLivenessMatchingHMS screen's instruction text to the
 * instruction_liveness_closer string; it touches a view, so run it on the main thread.
 */
package com.valdenix.hcesdk.liveness;

import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingHMS;

public class HmsCloserInstructionTask implements Runnable {

    public final FaceLivenessMatchingHMS hmsActivity;

    public HmsCloserInstructionTask(FaceLivenessMatchingHMS activity) {
        this.hmsActivity = activity;
    }

    @Override
    public void run() {
        hmsActivity.tvInstruction.setText(R.string.instruction_liveness_closer);
    }
}
