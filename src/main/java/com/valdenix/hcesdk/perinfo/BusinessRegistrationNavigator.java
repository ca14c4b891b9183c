/*
 * Ends a FlowCallback flow started from ResultStatusActivity: on success it hides the loading
 * indicator and opens FirstActivity with a business registration page path in the "url" extra. On
 * failure it only hides the indicator. Both callbacks post their work with runOnUiThread, so the
 * flow may report from any thread.
 */
package com.valdenix.hcesdk.perinfo;

import android.content.Intent;

import com.valdenix.hcesdk.download.FlowCallback;

import my.gov.norlenix.paybills.activity.FirstActivity;
import my.gov.norlenix.paybills.login.ResultStatusActivity;

public class BusinessRegistrationNavigator implements FlowCallback {
    public final ResultStatusActivity activity;

    public BusinessRegistrationNavigator(final ResultStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissLoading();
                Intent intent = new Intent(activity, FirstActivity.class);
                // CLEAR_TOP finishes any activities above an existing FirstActivity in the task,
                // so a second copy is not stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", "36000000/business_Registration.html");
                activity.startActivity(intent);
                // Zero for both animations starts the next screen with no transition.
                activity.overridePendingTransition(0, 0);
            }
        });
    }

    @Override
    public void onFail(String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissLoading();
            }
        });
    }
}
