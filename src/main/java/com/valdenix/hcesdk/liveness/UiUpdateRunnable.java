/*
 * Runnable that refreshes one of two payment screens, chosen by type. Type 1 shows the three
 * preset amounts on the NFC pay settings screen, stores the payload string as the PIN setting and
 * shows the PIN row only when that string is "1". Any other type fills the wallet account screen
 * from a WalletInfoBean. There, empty amounts are defaulted and three amounts are turned into
 * fractions of the maximum for the percent circle. The amounts are then formatted into the text
 * views.
 */
package com.valdenix.hcesdk.liveness;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.math.BigDecimal;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.bean.WalletInfoBean;
import my.gov.norlenix.paybills.nfc.NfcPaySettingActivity;
import my.gov.norlenix.paybills.utils.AmountUtil;
import my.gov.norlenix.paybills.wallet.WalletAccountActivity;
import my.gov.norlenix.paybills.widget.ZfwPercentCircle;
import kotlin.jvm.internal.Intrinsics;

public final class UiUpdateRunnable implements Runnable {
    @Override
    public final void run() {
        switch (this.type) {
            // Here payload must be a String. A value other than "1", including null, hides the PIN
            // row.
            case 1: {
                NfcPaySettingActivity outerSettingActivity = (NfcPaySettingActivity) this.activity;
                String string = (String) this.payload;
                int nv = NfcPaySettingActivity.defaultValue;
                // Throws if the cast activity is null, before any view is touched.
                Intrinsics.checkNotNullParameter(outerSettingActivity, "this$0");
                ((TextView) outerSettingActivity.findViewById(R.id.amt1Tv)).setText(Intrinsics.stringPlus("RM ", outerSettingActivity.amt1));
                ((TextView) outerSettingActivity.findViewById(R.id.amt2Tv)).setText(Intrinsics.stringPlus("RM ", outerSettingActivity.amt2));
                ((TextView) outerSettingActivity.findViewById(R.id.amt3Tv)).setText(Intrinsics.stringPlus("RM ", outerSettingActivity.amt3));
                // setSetCardPin(false) runs on every refresh, whatever the payload.
                outerSettingActivity.setMSetPin(string);
                outerSettingActivity.setSetCardPin(false);
                if (Intrinsics.areEqual(string, "1")) {
                    ((ConstraintLayout) outerSettingActivity.findViewById(R.id.payPinCl)).setVisibility(View.VISIBLE);
                    return;
                }
                ((ConstraintLayout) outerSettingActivity.findViewById(R.id.payPinCl)).setVisibility(View.GONE);
                return;
            }
            // Here activity must be a WalletAccountActivity and payload a WalletInfoBean,
            // otherwise the casts throw ClassCastException.
            default: {
                WalletAccountActivity outerActivity = (WalletAccountActivity) this.activity;
                WalletInfoBean bean = (WalletInfoBean) this.payload;
                int nv = WalletAccountActivity.DEFAULT_WALLET_CODE;
                Intrinsics.checkNotNullParameter(outerActivity, "this$0");
                // A null bean throws here, before any getter is called.
                Intrinsics.checkNotNullParameter(bean, "$bean");
                String cashAccount = bean.getCashAccount();
                String creditAccount = bean.getCreditAccount();
                String maximumAmount = bean.getMaximumAmount();
                String frozenAmount = bean.getFrozenAmount();
                String totalAmount = bean.getTotalAmount();
                String balance = bean.getBalance();
                bean.getResidueTopUpAmount();
                // Empty amount fields default to "0.0" so parsing does not fail; the residue amount
                // gets no such default.
                if (TextUtils.isEmpty(cashAccount)) {
                    cashAccount = "0.0";
                }
                if (TextUtils.isEmpty(balance)) {
                    balance = "0.0";
                }
                if (TextUtils.isEmpty(creditAccount)) {
                    creditAccount = "0.0";
                }
                if (TextUtils.isEmpty(totalAmount)) {
                    totalAmount = "0.0";
                }
                if (TextUtils.isEmpty(frozenAmount)) {
                    frozenAmount = "0.0";
                }
                if (TextUtils.isEmpty(maximumAmount)) {
                    maximumAmount = "0.0";
                }
                // Floor for a positive progress, so that tiny but non-zero amounts still draw a
                // visible arc.
                BigDecimal minProgress = new BigDecimal("0.001");
                // Fraction of the maximum for the cash amount. A maximumAmount of "0.0" gives
                // Infinity for a positive numerator, which is capped to 1.0 below, or NaN for 0/0,
                // which passes both checks unchanged.
                double progress1 = Double.parseDouble(cashAccount) / Double.parseDouble(maximumAmount);
                // Capped at 1.0, so 1500 of 1000 shows as a full circle.
                if (progress1 > 1.0) {
                    progress1 = 1.0;
                }
                // A positive ratio under 0.001 is raised to it; for example 0.5 / 1000 = 5.0E-4
                // becomes 0.001. The BigDecimal of the string form handles exponent notation. A
                // ratio of exactly 0 stays 0.
                if (progress1 > 0.0 && new BigDecimal(String.valueOf(progress1)).compareTo(minProgress) < 0) {
                    progress1 = 0.001;
                }
                // Same cap and floor for the credit amount.
                double progress2 = Double.parseDouble(creditAccount) / Double.parseDouble(maximumAmount);
                if (progress2 > 1.0) {
                    progress2 = 1.0;
                }
                if (progress2 > 0.0 && new BigDecimal(String.valueOf(progress2)).compareTo(minProgress) < 0) {
                    progress2 = 0.001;
                }
                // Same cap and floor for the frozen amount.
                double progress3 = Double.parseDouble(frozenAmount) / Double.parseDouble(maximumAmount);
                if (progress3 > 1.0) {
                    progress3 = 1.0;
                }
                if (progress3 > 0.0 && new BigDecimal(String.valueOf(progress3)).compareTo(minProgress) < 0) {
                    progress3 = 0.001;
                }
                ((ZfwPercentCircle) outerActivity.findViewById(R.id.zfwPc)).setProgress(progress1, progress2, progress3);
                ((TextView) outerActivity.findViewById(R.id.totalWalletAmt)).setText(AmountUtil.INSTANCE.formatToSepara(Double.valueOf(Double.parseDouble(balance))));
                ((TextView) outerActivity.findViewById(R.id.currentWalletAmt)).setText(AmountUtil.INSTANCE.formatToSepara(Double.valueOf(Double.parseDouble(totalAmount))));
                ((TextView) outerActivity.findViewById(R.id.holdWalletAmt)).setText(AmountUtil.INSTANCE.formatToSepara(Double.valueOf(Double.parseDouble(frozenAmount))));
                ((TextView) outerActivity.findViewById(R.id.leftWalletAmt)).setText(AmountUtil.INSTANCE.formatToSepara(Double.valueOf(Double.parseDouble(cashAccount))));
                ((TextView) outerActivity.findViewById(R.id.rightWalletAmt)).setText(AmountUtil.INSTANCE.formatToSepara(Double.valueOf(Double.parseDouble(creditAccount))));
                // Unlike the other five amounts, this one is shown with an "RM " prefix.
                double spaceLeftAmt = Double.parseDouble(bean.getResidueTopUpAmount());
                String spaceLeftText;
                // Zero or negative residue shows the fixed text RM 0.00. A positive residue, such
                // as 150, shows "RM " followed by formatToSepara(150.0).
                if (spaceLeftAmt <= 0.0) {
                    spaceLeftText = "RM 0.00";
                }
                else {
                    spaceLeftText = Intrinsics.stringPlus("RM ", AmountUtil.INSTANCE.formatToSepara(Double.valueOf(spaceLeftAmt)));
                }
                ((TextView) outerActivity.findViewById(R.id.spaceLeftAmt)).setText(spaceLeftText);
            }
        }
    }

    /**
     * 1 selects the pay settings branch, and any other value the wallet branch.
     */
    public final int type;
    public final Object activity;
    /**
     * A String for type 1, a WalletInfoBean otherwise.
     */
    public final Object payload;

    public UiUpdateRunnable(AppCompatActivity appCompatActivity, Object payload, int type) {
        this.type = type;
        this.activity = appCompatActivity;
        this.payload = payload;
    }
}
