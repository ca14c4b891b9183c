/*
 * Runs a follow-up action for CardDetailActivity, chosen by the hasAutoTopUp flag fixed at
 * construction. When the flag is true it opens SetAutoTopUpActivity for the activity's card;
 * otherwise it shows a centred toast.
 */
package com.valdenix.hcesdk.wallet;

import android.content.Intent;

import my.gov.norlenix.paybills.utils.ToastUtil;
import my.gov.norlenix.paybills.wallet.CardDetailActivity;
import my.gov.norlenix.paybills.wallet.SetAutoTopUpActivity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AutoTopUpRunnable implements Runnable {
    public final boolean hasAutoTopUp;
    @NotNull
    public final CardDetailActivity activity;

    public AutoTopUpRunnable(boolean hasAutoTopUp, @NotNull CardDetailActivity activity) {
        super();
        this.hasAutoTopUp = hasAutoTopUp;
        this.activity = activity;
    }

    @Override
    public final void run() {
        boolean hasAutoTopUp = this.hasAutoTopUp;
        CardDetailActivity owner = this.activity;
        Intrinsics.checkNotNullParameter(owner,  "this$0");
        if (hasAutoTopUp) {
            // The topUpNo extra is null when the activity has no bankCard, and backHome is always
            // false here.
            owner.startActivity(new Intent(owner, SetAutoTopUpActivity.class).putExtra("backHome", false).putExtra("topUpNo", owner.bankCard == null ? null : owner.bankCard.getTopupNo()));
        } else {
            ToastUtil.showCenter30(owner, "You've added an auto top up card.");
        }
    }
}
