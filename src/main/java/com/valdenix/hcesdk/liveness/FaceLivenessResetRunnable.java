/*
 * Returns the liveness screen to its idle look by hiding the recording indicator and putting back
 * the plain face frame overlay; DismissActionRunnable with selector 0 does the same.
 */
package com.valdenix.hcesdk.liveness;

import android.view.View;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLiveness;

public final class FaceLivenessResetRunnable implements Runnable {
    public final FaceLiveness liveness;

    public FaceLivenessResetRunnable(FaceLiveness liveness) {
        this.liveness = liveness;
    }

    @Override
    public final void run() {
        FaceLiveness liveness = this.liveness;
        liveness.rlRecord.setVisibility(View.INVISIBLE);
        liveness.ivIdScanOverlay.setImageResource(R.mipmap.face_frame);
    }
}
