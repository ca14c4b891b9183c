package com.valdenix.hcesdk.gift;

import com.valdenix.hcesdk.runtime.KotlinIntrinsics;

import my.gov.norlenix.paybills.egift.IntoGiftActivity;

/**
 * Finishes the given activity once it runs, so it should be posted to the UI thread.
 */
public final class FinishActivityTask implements Runnable {
    public final IntoGiftActivity activity;

    @Override
    public final void run() {
KotlinIntrinsics.checkNotNullParameter(this.activity, "this$0");
this.activity.finish();
    }

    public FinishActivityTask(IntoGiftActivity activity) {
        this.activity = activity;
    }
}
