/*
 * Sets the liveness caption to the "move closer" instruction string; it touches a view, so it has
 * to run on the UI thread.
 */
package com.valdenix.hcesdk.liveness;

import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLiveness;

public class CloserHintRunnable implements Runnable {
    public final FaceLiveness liveness;
    public CloserHintRunnable(FaceLiveness liveness) {
        this.liveness = liveness;
    }
    @Override
    public void run() {
        this.liveness.tvCaption.setText(R.string.instruction_liveness_closer);
    }
}
