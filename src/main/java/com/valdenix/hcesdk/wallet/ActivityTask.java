package com.valdenix.hcesdk.wallet;

import android.widget.TextView;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.bean.BankCardBean;
import my.gov.norlenix.paybills.marketing.PaymentPinDialog;
import my.gov.norlenix.paybills.wallet.CardDetailActivity;
import my.gov.norlenix.paybills.wallet.ShowTopUpActivity;

import com.valdenix.hcesdk.runtime.KotlinIntrinsics;

/**
 * One runnable type whose behaviour depends on kind: 0 means target is a CardDetailActivity, and
 * any other value means it is a ShowTopUpActivity.
 */
public final class ActivityTask implements Runnable {
    public final int kind;
    public final Object target;

    public ActivityTask(BaseSuperActivity baseSuperActivity, int i) {
        this.kind = i;
        this.target = baseSuperActivity;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                // If kind and target disagree, this cast throws ClassCastException.
                CardDetailActivity this$0 = (CardDetailActivity) this.target;
                int i = CardDetailActivity.DEFAULT_MODE;
                KotlinIntrinsics.checkNotNullParameter(this$0, "this$0");
                PaymentPinDialog sheet = this$0.paymentSheet;
                if (sheet != null) {
                    sheet.dismiss();
                }
                // The PIN entry is cleared as well as the sheet being dismissed, so a reopened
                // sheet starts empty.
                PaymentPinDialog paymentPinDialog = this$0.paymentSheet;
                if (paymentPinDialog != null) {
                    paymentPinDialog.passwordView.cancelPassword();
                }
                TextView textView = (TextView) this$0.findViewById(R.id.cardNum);
                BankCardBean bankCardBean = this$0.bankCard;
                // Puts back the full card number from the bean, with no masking.
                textView.setText(bankCardBean == null ? null : bankCardBean.getBankNo());
                return;
            default:
                ShowTopUpActivity this$02 = (ShowTopUpActivity) this.target;
                int i2 = ShowTopUpActivity.DEFAULT_CODE;
                KotlinIntrinsics.checkNotNullParameter(this$02, "this$0");
                new TopUpPaymentCallback(this$02).show();
                return;
        }
    }
}
