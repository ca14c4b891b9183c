/*
 * Performs one of three UI actions chosen by the action code. Each action casts the stored target
 * to the activity type it expects. Code 0 marks the face liveness recording as done and hides the
 * record area, code 1 closes a DownWalletActivity, and any other value closes an
 * UpgradeTermActivity.
 */
package com.valdenix.hcesdk.liveness;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingHMS;

import my.gov.norlenix.paybills.wallet.DownWalletActivity;
import my.gov.norlenix.paybills.wallet.UpgradeTermActivity;

public final class ActivityRunnable implements Runnable {

    public final int action;
    public final Object target;

    public ActivityRunnable(AppCompatActivity activity, int action) {
        this.action = action;
        this.target = activity;
    }

    @Override
    public final void run() {
        // The target must match the class the action expects, or the cast throws
        // ClassCastException; for example, action 1 given an UpgradeTermActivity fails.
        switch (this.action) {
            case 0:
                FaceLivenessMatchingHMS liveness = (FaceLivenessMatchingHMS) this.target;
                liveness.tvInstruction.setText(R.string.face_liveness_record_done);
                liveness.rlRecord.setVisibility(View.INVISIBLE);
                break;
            case 1:
                Activity downWalletActivity = (DownWalletActivity) this.target;
                downWalletActivity.finish();
                break;
            // Every code other than 0 and 1, including negative ones, lands here.
            default:
                Activity upgradeTermActivity = (UpgradeTermActivity) this.target;
                upgradeTermActivity.finish();
                break;
        }
    }
}
