/*
 * Handles three clicks by action code: closing a points screen, starting NFC payment, and jumping
 * from a wallet account screen to the donation list. The NFC branch shows the payment view only
 * when the app is already the default payment service. Otherwise it asks the system to make
 * ApduService the default and waits for the result under the screen's request code.
 */
package com.valdenix.hcesdk.listeners4;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvatia.xmarketing.activity.MyPointsActivity;
import kotlin.jvm.internal.Intrinsics;

import my.gov.norlenix.paybills.marketing.DonationListActivity;
import my.gov.norlenix.paybills.nfc.NfcPayActivity;
import my.gov.norlenix.paybills.nfc.service.ApduService;
import my.gov.norlenix.paybills.wallet.WalletAccountActivity;

/** Click listener that picks its behaviour for the target screen by {@code action}. */
public final class MultiActionClickListener2 implements View.OnClickListener {
    public final int action;
    public final Object target;

    public MultiActionClickListener2(AppCompatActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MyPointsActivity.finishActivityOnClick((MyPointsActivity) this.target, view);
                return;
            case 1:
                NfcPayActivity nfcPayActivity = (NfcPayActivity) this.target;
                Intrinsics.checkNotNullParameter(nfcPayActivity, "this$0");
                if (nfcPayActivity.isNfcDefaultPaymentService()) {
                    nfcPayActivity.showNfcPayView();
                    return;
                }
                // Ask the user to make this app the default tap-and-pay service
                ComponentName componentName = new ComponentName(nfcPayActivity.getApplicationContext(), ApduService.class.getCanonicalName());
                // Standard card-emulation intent: the "category" extra names the payment category
                // and "component" names the service to promote. The user's answer returns to
                // onActivityResult with getREQUEST_CODE().
                Intent intent = new Intent("android.nfc.cardemulation.action.ACTION_CHANGE_DEFAULT");
                intent.putExtra("category", "payment");
                intent.putExtra("component", componentName);
                nfcPayActivity.startActivityForResult(intent, nfcPayActivity.getREQUEST_CODE());
                return;
            default:
                // Used for every action other than 0 and 1.
                WalletAccountActivity walletAccountActivity = (WalletAccountActivity) this.target;
                Intrinsics.checkNotNullParameter(walletAccountActivity, "this$0");
                DonationListActivity.jumpDonationListActivity(walletAccountActivity);
                return;
        }
    }
}
