/*
 * Selects one of three actions by switching_field: hide the recording indicator on the
 * face-matching screen, close the bank-card screen, or open the next screen from the wallet
 * account screen. Unlike the sibling runnables its constructor accepts any Object, so a wrong
 * target type shows up only as a ClassCastException when run() executes.
 */
package com.valdenix.hcesdk.liveness;

import android.app.Activity;
import android.content.Intent;

import android.view.View;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingHMS;

import my.gov.norlenix.paybills.activity.FirstActivity;
import my.gov.norlenix.paybills.egift.CreateGiftActivity;
import my.gov.norlenix.paybills.wallet.MyBankCardActivity;
import my.gov.norlenix.paybills.wallet.WalletAccountActivity;

public final class DispatchRunnable2 implements Runnable {
    public final int switching_field;
    public final Object target;

    public DispatchRunnable2(Object target, int switching_field) {
        this.switching_field = switching_field;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.switching_field) {
            case 0:
                ((FaceLivenessMatchingHMS) this.target).rlRecord.setVisibility(View.INVISIBLE);
                return;
            case 1:
                {
                    Activity activity = (MyBankCardActivity) this.target;
                    activity.finish();
                    return;
                }
            default:
                {
                    WalletAccountActivity activity = (WalletAccountActivity) this.target;
                    // mType 0 opens FirstActivity with a page path in its url extra; every other
                    // mType opens CreateGiftActivity.
                    if (activity.mType == 0) {
                        activity.startActivity(new Intent(activity, FirstActivity.class).putExtra("url", "16000000/16000000.html"));
                    } else {
                        activity.startActivity(new Intent(activity, CreateGiftActivity.class));
                    }
                    return;
                }
        }
    }
}
