/*
 * Covers seven click actions with one class, chosen by selector. They are back on the coupon
 * picker, closing the profile gender dialog, cancelling face liveness matching, opening the card
 * PIN reset flow, closing the card detail screen, showing the bank statement popup, and opening
 * FirstActivity's base page from the wallet upload adapter. The target is held as Object and cast
 * per case, so it must be the type the chosen case expects. Any selector outside 0 to 5 reaches
 * the last case.
 */
package com.valdenix.hcesdk.listeners4;

import android.content.Intent;
import android.view.View;

import com.lorvatia.xmarketing.activity.SelectCouponsActivity;
import com.lorvatia.xmarketing.adapter.MyProfileAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.valdenix.hcesdk.wallet.WalletUpAdapter;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatching;

import my.gov.norlenix.paybills.activity.FirstActivity;
import my.gov.norlenix.paybills.login.ForgotCodeActivity;
import my.gov.norlenix.paybills.nfc.NfcPaySettingActivity;
import my.gov.norlenix.paybills.wallet.CardDetailActivity;
import my.gov.norlenix.paybills.wallet.UpBankStatementActivity;

// Routes each click to the handler picked by selector.
public final class ProfileNavClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;

    public ProfileNavClickListener(final Object target,
                                   final int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.selector) {
            case 0: {
                SelectCouponsActivity.onBackClick((SelectCouponsActivity) this.target, view);
                break;
            }
            case 1: {
                // Here target is a Ref.ObjectRef, not an activity.
                MyProfileAdapter.dismissGenderDialog((Ref.ObjectRef) this.target, view);
                break;
            }
            case 2: {
                FaceLivenessMatching matching = (FaceLivenessMatching) this.target;
                matching.finishWithCancel();
                break;
            }
            case 3: {
                NfcPaySettingActivity activity = (NfcPaySettingActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The reset flow starts from the activity's mContext with the mode string
                // resetCardPin, while WalletClickListener opens SetNfcPinActivity with
                // changeCardPin.
                ForgotCodeActivity.jumpForgotCodeActivity(activity.mContext, "resetCardPin");
                break;
            }
            case 4: {
                CardDetailActivity activity = (CardDetailActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
            }
            case 5: {
                UpBankStatementActivity activity = (UpBankStatementActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showPopWin();
                break;
            }
            default: {
                WalletUpAdapter adapter = (WalletUpAdapter) this.target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intent intent = new Intent();
                // The adapter's context starts FirstActivity with the base page path, and no
                // activity is finished afterwards.
                intent.setClass(adapter.context, FirstActivity.class);
                intent.putExtra("url", "26000000/26000000.html");
                adapter.context.startActivity(intent);
                break;
            }
        }
    }
}
