package com.valdenix.hcesdk.gift;

import android.app.Activity;

import com.valdenix.hcesdk.runtime.KotlinIntrinsics;

import my.gov.norlenix.paybills.egift.IntoGiftActivity;

/**
 * Finishes the given activity once it runs, so it should be posted to the UI thread.
 */
public final class FinishActivityTask implements Runnable {
    public final IntoGiftActivity activity;

    @Override
    public final void run() {
        Activity this$0 = this.activity;
        final int defaultFlag = IntoGiftActivity.DEFAULT_FLAG;
KotlinIntrinsics.checkNotNullParameter(this$0, "this$0");
this$0.finish();
    }

    public FinishActivityTask(IntoGiftActivity activity) {
        this.activity = activity;
    }
}
