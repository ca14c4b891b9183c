/*
 * Runs one of two UI steps on an activity, picked by an action code: 0 opens a GiftPayDialog over
 * a GiftPayActivity, and any other code calls dismissLoading on a LifestyleProductActivity.
 */
package com.valdenix.hcesdk.gift;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.egift.GiftPayActivity;
import my.gov.norlenix.paybills.lifestyle.LifestyleProductActivity;

public final class ActivityActionRunnable implements Runnable {
    /**
     * Fixed at construction; run reads it to choose both the branch and the cast applied to
     * target.
     */
    public final int action;
    public final Object target;

    public ActivityActionRunnable(BaseSuperActivity activity, int action) {
        this.action = action;
        this.target = activity;
    }

    // Action 0 opens the fingerprint payment dialog; any other action hides the loading indicator.
    @Override
    public final void run() {
        Activity activity;
        switch (action) {
            case 0:
                // When action is 0 the target must really be a GiftPayActivity, or this cast
                // throws ClassCastException; the default branch likewise needs a
                // LifestyleProductActivity.
                GiftPayActivity giftPayActivity = (GiftPayActivity) target;
                Intrinsics.checkNotNullParameter(giftPayActivity, "this$0");
                activity = giftPayActivity.mContext;
                (new GiftPayDialog(giftPayActivity, activity)).show();
                return;
            default:
                LifestyleProductActivity lifestyleProductActivity = (LifestyleProductActivity) target;

                lifestyleProductActivity.dismissLoading();
        }
    }
}
