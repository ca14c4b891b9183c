/*
 * Runnable that performs one of two UI actions chosen by an int type. Type 0 makes the liveness
 * screen's record layout visible, and any other type dismisses loading on a history details
 * screen.
 */
package com.valdenix.hcesdk.liveness;

import android.view.View;

import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingHMS;

import my.gov.norlenix.paybills.history.HistoryDetailsActivity;

public final class DispatchRunnable implements Runnable {
    @Override
    public final void run() {
        // target is cast according to type, so a target of the other class throws
        // ClassCastException when run.
        switch (this.type) {
            case 0:
                ((FaceLivenessMatchingHMS) this.target).rlRecord.setVisibility(View.VISIBLE);
                return;
            default:
                ((HistoryDetailsActivity) this.target).dismissLoading();
        }
    }

    public final int type;
    public final Object target;

    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
