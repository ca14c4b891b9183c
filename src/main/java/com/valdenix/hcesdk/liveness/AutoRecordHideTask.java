/*
 * Runnable that makes a FaceLivenessMatchingAuto screen's record layout INVISIBLE, which hides it
 * but keeps its space in the layout, unlike GONE.
 */
package com.valdenix.hcesdk.liveness;

import android.view.View;

import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingAuto;

public final class AutoRecordHideTask implements Runnable {
    public final FaceLivenessMatchingAuto recordOwner;

    public AutoRecordHideTask(FaceLivenessMatchingAuto owner) {
        this.recordOwner = owner;
    }

    @Override
    public final void run() {
        recordOwner.rlRecord.setVisibility(View.INVISIBLE);
    }
}
