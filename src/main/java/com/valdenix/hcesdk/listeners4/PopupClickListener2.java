/*
 * Dispatches back, dismiss, and cancel clicks for membership, card item, hologram, bank card, and
 * auto-wallet screens by the action index fixed at construction. Most branches close something.
 * The last branch opens a web page in FirstActivity and then finishes the settings screen. Each
 * index expects a target of the type that it casts to.
 */
package com.valdenix.hcesdk.listeners4;

import android.content.Intent;
import android.view.View;

import com.lorvatia.xmarketing.activity.MembershipLevelActivity;
import com.lorvatia.xmarketing.adapter.MemberCardItemAdapter;
import kotlin.jvm.internal.Ref;
import com.valdenix.hcesdk.bankcard.BankCardPopup;
import com.obrarel.ekyc110.hologram.Hologram;

import my.gov.norlenix.paybills.activity.FirstActivity;
import my.gov.norlenix.paybills.wallet.AutoDownWalletSettingActivity;

/** Click listener shared by several screens; the action index selects the handler. */
public final class PopupClickListener2 implements View.OnClickListener {
    public final int action;
    public final Object target;

    public PopupClickListener2(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MembershipLevelActivity.onBackClick((MembershipLevelActivity) this.target, view);
                return;
            case 1:
                // Here the target is a Kotlin Ref.ObjectRef, the mutable holder Kotlin creates for
                // captured variables, not a screen; it is passed to the adapter's static handler
                // as it is.
                MemberCardItemAdapter.onDismissClick((Ref.ObjectRef) this.target, view);
                return;
            case 2:
                Hologram hologram = (Hologram) this.target;
                // Ends the hologram screen through its cancel method instead of a plain finish.
                hologram.finishWithCancel();
                return;
            case 3:
                BankCardPopup bankCardPopup = (BankCardPopup) this.target;
                bankCardPopup.dismiss();
                return;
            default:
                AutoDownWalletSettingActivity settingActivity = (AutoDownWalletSettingActivity) this.target;
                Intent intent = new Intent();
                intent.setClass(settingActivity, FirstActivity.class);
                // Follows the same FirstActivity hand-off as the email page in
                // HologramClickListener with a different page path; this screen then finishes.
                intent.putExtra("url", "26000000/26000000.html");
                settingActivity.startActivity(intent);
                settingActivity.finish();
                return;
        }
    }
}
