/*
 * Ends a FlowCallback flow started from ResultStatusActivity: on success it hides the loading
 * indicator and opens MyAccountActivity with a page path in the "url" extra. On failure it only
 * hides the indicator. Both post their work with runOnUiThread, so the flow may report from a
 * background thread.
 */
package com.valdenix.hcesdk.perinfo;

import android.content.Intent;

import com.valdenix.hcesdk.download.FlowCallback;

import my.gov.norlenix.paybills.activity.MyAccountActivity;
import my.gov.norlenix.paybills.login.ResultStatusActivity;

public class MyAccountNavigator implements FlowCallback {
    public final ResultStatusActivity activity;

    public MyAccountNavigator(final ResultStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissLoading();
                Intent intent = new Intent(activity, MyAccountActivity.class);
                // REORDER_TO_FRONT brings an existing MyAccountActivity in the task to the front
                // instead of creating another one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("url", "15000000/15000000.html");
                activity.startActivity(intent);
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
