/*
 * Fills the card detail screen from the activity's current bank card: a masked card number, the
 * expiry, the card type label with its background, and the default-card switch. A null card leaves
 * the number empty, sets the expiry to null, leaves the type untouched and turns the switch off.
 */
package com.valdenix.hcesdk.wallet;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.suke.widget.SwitchButton;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.bean.BankCardBean;
import my.gov.norlenix.paybills.wallet.CardDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CardDetailRefresher implements Runnable {
    public final CardDetailActivity activity;

    public CardDetailRefresher(CardDetailActivity instance) {
        this.activity = instance;
    }

    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        TextView textView = (TextView) activity.findViewById(R.id.cardNum);
        BankCardBean bankCardBean = activity.bankCard;
        String bankNo = bankCardBean == null ? null : bankCardBean.getBankNo();
        if (TextUtils.isEmpty(bankNo)) {
            bankNo = "";
        } else {
            Intrinsics.checkNotNull(bankNo);
            // Show only the last four digits
            if (bankNo.length() >= 5) {
                // Numbers of one to four characters are shown unmasked; from five on, the mask is
                // followed by the last four, e.g. "1234 5678 9012 3456" becomes "**** **** ****
                // 3456".
                String substring = bankNo.substring(bankNo.length() - 4);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                bankNo = Intrinsics.stringPlus("**** **** **** ", substring);
            }
        }
        textView.setText(bankNo);
        TextView dataView = (TextView) activity.findViewById(R.id.dataTv);
        BankCardBean bankCardBean1 = activity.bankCard;
        dataView.setText(bankCardBean1 == null ? null : bankCardBean1.getExpirationTime());
        BankCardBean bankCardBean2 = activity.bankCard;
        // Card type "1" is labelled Debit and "0" Credit, both with the same background; any other
        // value leaves the label and background as they were.
        if (Intrinsics.areEqual(bankCardBean2 == null ? null : bankCardBean2.getCardType(), "1")) {
            ((TextView) activity.findViewById(R.id.cardType)).setText("Debit");
            ((ConstraintLayout) activity.findViewById(R.id.cardCl)).setBackgroundResource(R.drawable.bg_vehicle_detail);
        } else {
            BankCardBean bankCardBean3 = activity.bankCard;
            if (Intrinsics.areEqual(bankCardBean3 == null ? null : bankCardBean3.getCardType(), "0")) {
                ((TextView) activity.findViewById(R.id.cardType)).setText("Credit");
                ((ConstraintLayout) activity.findViewById(R.id.cardCl)).setBackgroundResource(R.drawable.bg_vehicle_detail);
            }
        }
        SwitchButton switchButton = (SwitchButton) activity.findViewById(R.id.defaultSb);
        BankCardBean bankCardBean4 = activity.bankCard;
        // The switch is on only when defaultStatus is exactly "0".
        switchButton.setChecked(Intrinsics.areEqual(bankCardBean4 == null ? null : bankCardBean4.getDefaultStatus(), "0"));
    }
}
