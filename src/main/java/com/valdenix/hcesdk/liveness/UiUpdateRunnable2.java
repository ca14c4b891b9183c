/*
 * Action 0 sets the liveness instruction to the ready text. Any other action moves the eKYC
 * activity to its charge step. It adds the charge fragment under the tag chargeFragment, marks all
 * three step icons finished, bolds all three step labels and then dismisses loading.
 */
package com.valdenix.hcesdk.liveness;

import androidx.appcompat.app.AppCompatActivity;

import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingHMS;

import my.gov.norlenix.paybills.ekyc.EkycActivity;

public final class UiUpdateRunnable2 implements Runnable {

    public final int action;
    public final Object target;

    public UiUpdateRunnable2(AppCompatActivity activity, int action) {
        this.action = action;
        this.target = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                FaceLivenessMatchingHMS liveness = (FaceLivenessMatchingHMS) this.target;
                liveness.tvInstruction.setText(R.string.instruction_liveness_ready);
                break;
            // The constructor only guarantees an AppCompatActivity, so any code other than 0 with
            // a target that is not an EkycActivity throws ClassCastException.
            default:
                EkycActivity ekycActivity = (EkycActivity) this.target;
                ekycActivity.addFragment(ekycActivity.chargeFragment, "chargeFragment");
                ekycActivity.step1Icon.setImageResource(R.drawable.ic_union_finish);
                ekycActivity.step2Icon.setImageResource(R.drawable.ic_union_finish);
                ekycActivity.step3Icon.setImageResource(R.drawable.ic_union_finish);
                ekycActivity.setBold(ekycActivity.step1Text);
                ekycActivity.setBold(ekycActivity.step2Text);
                ekycActivity.setBold(ekycActivity.step3Text);
                // Loading is dismissed last, after the fragment and all step indicators are
                // updated.
                ekycActivity.dismissLoading();
                break;
        }
    }
}
