/*
 * Closes the held IntoGiftActivity when run. The Kotlin null check runs first, so a null activity
 * throws instead of quietly doing nothing.
 */
package com.valdenix.hcesdk.gift;

import kotlin.jvm.internal.Intrinsics;

import my.gov.norlenix.paybills.egift.IntoGiftActivity;

public final class FinishActivityTask implements Runnable {
    public final IntoGiftActivity activity;

    @Override
    public final void run() {
Intrinsics.checkNotNullParameter(this.activity, "this$0");
this.activity.finish();
    }

    public FinishActivityTask(IntoGiftActivity activity) {
        this.activity = activity;
    }
}
