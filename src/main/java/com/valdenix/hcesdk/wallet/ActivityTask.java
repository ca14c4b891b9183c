/*
 * Runs one of two screen follow-ups chosen by a kind code fixed at construction. Kind 0 treats the
 * target as the card detail screen: it closes its payment PIN sheet, clears the sheet's password
 * input, then writes the card's full number into the card number view. Any other kind treats the
 * target as the top-up screen and shows a new top-up payment callback for it.
 */
package com.valdenix.hcesdk.wallet;

import android.widget.TextView;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.bean.BankCardBean;
import my.gov.norlenix.paybills.marketing.PaymentPinDialog;
import my.gov.norlenix.paybills.wallet.CardDetailActivity;
import my.gov.norlenix.paybills.wallet.ShowTopUpActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityTask implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * The activity must match the kind: kind 0 needs a CardDetailActivity and every other kind a
     * ShowTopUpActivity, or the cast in run throws ClassCastException.
     */
    public ActivityTask(BaseSuperActivity baseSuperActivity, int kind) {
        this.kind = kind;
        this.target = baseSuperActivity;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                CardDetailActivity cardDetailActivity = (CardDetailActivity) this.target;
                Intrinsics.checkNotNullParameter(cardDetailActivity, "this$0");
                // Both sheet steps are skipped when no sheet exists.
                PaymentPinDialog sheet = cardDetailActivity.paymentSheet;
                if (sheet != null) {
                    sheet.dismiss();
                }
                PaymentPinDialog paymentPinDialog = cardDetailActivity.paymentSheet;
                if (paymentPinDialog != null) {
                    paymentPinDialog.passwordView.cancelPassword();
                }
                TextView textView = (TextView) cardDetailActivity.findViewById(R.id.cardNum);
                BankCardBean bankCardBean = cardDetailActivity.bankCard;
                // The number is shown unmasked here; a null card sets null text.
                textView.setText(bankCardBean == null ? null : bankCardBean.getBankNo());
                return;
            default:
                ShowTopUpActivity showTopUpActivity = (ShowTopUpActivity) this.target;
                Intrinsics.checkNotNullParameter(showTopUpActivity, "this$0");
                new TopUpPaymentCallback(showTopUpActivity).show();
                return;
        }
    }
}
