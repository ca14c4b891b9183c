/*
 * Sets the face-matching screen's instruction text to the ready prompt, the same change
 * ReadyInstructionRunnable makes; it belongs on the UI thread.
 */
package com.valdenix.hcesdk.liveness;

import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingHMS;

public class ReadyInstructionUpdater implements Runnable {
    public final FaceLivenessMatchingHMS liveness;

    public ReadyInstructionUpdater(FaceLivenessMatchingHMS liveness) {
        this.liveness = liveness;
    }

    @Override
    public void run() {
        this.liveness.tvInstruction.setText(R.string.instruction_liveness_ready);
    }
}
