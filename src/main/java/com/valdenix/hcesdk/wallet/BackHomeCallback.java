/*
 * Both results are posted with runOnUiThread, so the loading dialog is dismissed and activities
 * are started on the main thread whatever thread the flow reports from. On success it also starts
 * MainActivity with a page path and closes the top-up screen.
 */
package com.valdenix.hcesdk.wallet;

import android.content.Intent;

import com.valdenix.hcesdk.download.FlowCallback;

import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.wallet.SetAutoTopUpActivity;

/**
 * Back from auto top-up once the home bundle is ready: the home page opens over a cleared stack
 * and this screen closes. If the bundle cannot be prepared, only the loading indicator goes.
 */
public final class BackHomeCallback implements FlowCallback {
    public final SetAutoTopUpActivity activity;

    public BackHomeCallback(SetAutoTopUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissLoading();
                Intent intent = new Intent(activity, MainActivity.class);
                // CLEAR_TOP finishes any activities above an existing MainActivity in the task, so
                // the home page is not stacked twice.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The page path MainActivity is asked to open, passed as the url extra.
                intent.putExtra("url", "000000002/000000002.html");
                activity.startActivity(intent);
                // Finishing after the start keeps back navigation from returning to the top-up
                // screen.
                activity.finish();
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
