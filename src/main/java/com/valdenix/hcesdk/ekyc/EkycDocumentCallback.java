/*
 * Receives a boolean from an RxJava stream and, when it is true, shows the document fragment on
 * the eKYC activity and moves the step indicator to step 3: steps 1 and 2 get a tick, step 3 gets
 * step_icon_5, and all three labels are bolded.
 */
package com.valdenix.hcesdk.ekyc;

import io.reactivex.functions.Consumer;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.ekyc.EkycActivity;

public class EkycDocumentCallback implements Consumer {

    public final EkycActivity activity;

    public EkycDocumentCallback(EkycActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object autoSelectStep) throws Exception {
        // Unboxing a null value throws NullPointerException; false leaves the activity unchanged.
        boolean autoSelected = (boolean) autoSelectStep;
        if (autoSelected) {
            activity.addFragment(activity.documentFragment, "documentFragment");
            activity.step1Icon.setImageResource(R.drawable.step_tick);
            activity.step2Icon.setImageResource(R.drawable.step_tick);
            activity.step3Icon.setImageResource(R.drawable.step_icon_5);
            activity.setBold(activity.step1Text);
            activity.setBold(activity.step2Text);
            activity.setBold(activity.step3Text);
        }
    }
}
