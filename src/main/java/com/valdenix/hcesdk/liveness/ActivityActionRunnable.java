/*
 * Packs one of three UI follow-ups into a Runnable, chosen by switching_field, so a screen can
 * post it to its main thread. The constructor stores the activity as a plain Object and run()
 * casts it to the type the chosen branch expects, so the selector and the activity passed in must
 * match or run() throws ClassCastException.
 */
package com.valdenix.hcesdk.liveness;

import android.view.View;
import androidx.appcompat.app.AppCompatActivity;

import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingAuto;

import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.login.SelectBusinessTypeActivity;
import my.gov.norlenix.paybills.unionay.UnionPayRegisterActivity;

public final class ActivityActionRunnable implements Runnable {
    public final int switching_field;
    public final Object target;

    public ActivityActionRunnable(AppCompatActivity appCompatActivity, int switching_field) {
        this.switching_field = switching_field;
        this.target = appCompatActivity;
    }

    @Override
    public final void run() {
        // Selectors 0 and 1 are exact matches; any other value, including a negative one, takes
        // the default branch.
        switch (this.switching_field) {
            case 0:
                {
                    FaceLivenessMatchingAuto liveness = (FaceLivenessMatchingAuto) this.target;
                    liveness.tvInstruction.setText(R.string.face_liveness_record_done);
                    // INVISIBLE hides the recording indicator but keeps its layout space, so the
                    // views around it do not shift.
                    liveness.rlRecord.setVisibility(View.INVISIBLE);
                    return;
                }
            case 1:
                {
                    BaseSuperActivity activity = (SelectBusinessTypeActivity) this.target;
                    activity.dismissLoading();
                    return;
                }
            default:
                {
                    UnionPayRegisterActivity activity = (UnionPayRegisterActivity) this.target;
                    activity.dismissLoading();
                    activity.addFragment(activity.chargeFragment, "chargeFragment");
                    return;
                }
        }
    }
}
