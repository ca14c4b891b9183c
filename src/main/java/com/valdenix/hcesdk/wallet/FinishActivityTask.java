/*
 * Closes the card detail screen when run, so the close can be handed to anything that accepts a
 * Runnable.
 */
package com.valdenix.hcesdk.wallet;

import my.gov.norlenix.paybills.wallet.CardDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishActivityTask implements Runnable {
    public final CardDetailActivity activity;

    public FinishActivityTask(CardDetailActivity instance) {
        this.activity = instance;
    }

    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
