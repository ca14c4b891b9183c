/*
 * When run, builds and shows a card payment callback for the card detail screen, passing on
 * unchanged the position captured at construction.
 */
package com.valdenix.hcesdk.wallet;

import my.gov.norlenix.paybills.wallet.CardDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PositionDialogTask implements Runnable {
    public final CardDetailActivity activity;
    public final int position;

    public PositionDialogTask(CardDetailActivity instance, int position) {
        this.activity = instance;
        this.position = position;
    }

    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        new CardPaymentCallback(activity, position).show();
    }
}
