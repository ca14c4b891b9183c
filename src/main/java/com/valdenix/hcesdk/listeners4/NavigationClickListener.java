/*
 * Handles a click according to the action code. Code 0 goes to the membership level screen's store
 * name handler. Codes 1 and 2 close the gift history screen or the NFC pay screen. Any other code
 * opens FirstActivity from the wallet account screen, passing a relative page path in its url
 * extra.
 */
package com.valdenix.hcesdk.listeners4;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvatia.xmarketing.activity.MembershipLevelActivity;

import my.gov.norlenix.paybills.activity.FirstActivity;
import my.gov.norlenix.paybills.egift.GiftHistoryListActivity;
import my.gov.norlenix.paybills.nfc.NfcPayActivity;
import my.gov.norlenix.paybills.wallet.WalletAccountActivity;

public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public NavigationClickListener(AppCompatActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: MembershipLevelActivity.onStoreNameClick((MembershipLevelActivity) target, v);
            break;
            case 1: ((GiftHistoryListActivity) target).finish();
            break;
            case 2: ((NfcPayActivity) target).finish();
            break;
            default: {
                // The url extra is a relative page path handed to FirstActivity as it is; the
                // wallet account screen is not finished, so it stays on the back stack.
                Activity activity = (WalletAccountActivity) target;
                Intent intent = new Intent();
                intent.setClass(activity, FirstActivity.class);
                intent.putExtra("url", "24000000/ptptn-chooseAccountType.html");
                activity.startActivity(intent);
            }
        }
    }
}
