/*
 * Hides the record area on the liveness matching screen; INVISIBLE keeps its space in the layout,
 * so nearby views do not shift.
 */
package com.valdenix.hcesdk.liveness;

import android.view.View;

import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingHMS;

public final class HideRecordRunnable implements Runnable {

    public final FaceLivenessMatchingHMS liveness;

    public HideRecordRunnable(FaceLivenessMatchingHMS liveness) {
        this.liveness = liveness;
    }

    @Override
    public final void run() {
        liveness.rlRecord.setVisibility(View.INVISIBLE);
    }
}
