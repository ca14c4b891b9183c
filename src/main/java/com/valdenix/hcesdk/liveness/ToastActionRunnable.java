/*
 * Runs one of three small UI actions by switching_field: hide the recording indicator on the
 * face-liveness screen, show a centred "Card Saved" message on the bank result screen, or close
 * the PIN dialog on the auto top-up screen. run() casts the target per branch, so a mismatched
 * activity throws ClassCastException.
 */
package com.valdenix.hcesdk.liveness;

import android.view.View;
import androidx.appcompat.app.AppCompatActivity;

import com.obrarel.ekyc110.faceliveness.FaceLiveness;

import my.gov.norlenix.paybills.marketing.PaymentPinDialog;
import my.gov.norlenix.paybills.topup.BankResultActivity;
import my.gov.norlenix.paybills.utils.ToastUtil;
import my.gov.norlenix.paybills.wallet.SetAutoTopUpActivity;

public final class ToastActionRunnable implements Runnable {
    public final int switching_field;
    public final Object target;

    public ToastActionRunnable(AppCompatActivity appCompatActivity, int switching_field) {
        this.switching_field = switching_field;
        this.target = appCompatActivity;
    }

    @Override
    public final void run() {
        switch (this.switching_field) {
            case 0:
                ((FaceLiveness) this.target).rlRecord.setVisibility(View.INVISIBLE);
                return;
            case 1:
                {
                    BankResultActivity activity = (BankResultActivity) this.target;
                    ToastUtil.showCenter30(activity, "Card Saved");
                    return;
                }
            default:
                {
                    SetAutoTopUpActivity activity = (SetAutoTopUpActivity) this.target;
                    // psdDialog may be null; it is read once to dismiss and again to reset the
                    // password view, each read null-checked.
                    PaymentPinDialog pinDialog = activity.psdDialog;
                    if (pinDialog != null) {
                        pinDialog.dismiss();
                    }
                    PaymentPinDialog dialog = activity.psdDialog;
                    if (dialog != null) {
                        dialog.passwordView.cancelPassword();
                    }
                    return;
                }
        }
    }
}
