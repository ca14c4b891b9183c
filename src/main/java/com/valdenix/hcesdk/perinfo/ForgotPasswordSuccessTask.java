/*
 * Runnable that hides the given activity's loading indicator when run, then opens
 * ResultStatusActivity with the stored email and the fixed "success" and "forgotPasswordEmail"
 * arguments.
 */
package com.valdenix.hcesdk.perinfo;

import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.login.ForgotUserAndPasswordActivity;
import my.gov.norlenix.paybills.login.ResultStatusActivity;

public final class ForgotPasswordSuccessTask implements Runnable {
    public final ForgotUserAndPasswordActivity activity;

    public final String email;

    @Override
    public final void run() {
        BaseSuperActivity activity;
        String email;
        activity = this.activity;
        email = this.email;
        // The loading indicator is dismissed before the jump; the activity's mContext, not the
        // activity itself, is what jumpSendMessageActivity receives.
        activity.dismissLoading();
        ResultStatusActivity.jumpSendMessageActivity(activity.mContext, null, "success", "forgotPasswordEmail", email, "");
    }

    public ForgotPasswordSuccessTask(ForgotUserAndPasswordActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }
}
