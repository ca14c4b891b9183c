/*
 * Bundles three close-down actions behind one Runnable, chosen by switching_field: resetting the
 * face-capture overlay, or closing the payment PIN dialog on one of two wallet screens. run()
 * casts the stored activity to the type its branch needs, so the selector and activity must agree.
 * The face branch does the same as FaceLivenessResetRunnable, and FrameAnalyzer posts it with
 * selector 0 whenever a frame's status is not 2.
 */
package com.valdenix.hcesdk.liveness;

import android.view.View;
import androidx.appcompat.app.AppCompatActivity;

import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLiveness;

import my.gov.norlenix.paybills.marketing.PaymentPinDialog;
import my.gov.norlenix.paybills.wallet.CardDetailActivity;
import my.gov.norlenix.paybills.wallet.ShowTopUpActivity;

public final class DismissActionRunnable implements Runnable {
    public final int switching_field;
    public final Object target;

    public DismissActionRunnable(AppCompatActivity appCompatActivity, int switching_field) {
        this.switching_field = switching_field;
        this.target = appCompatActivity;
    }

    @Override
    public final void run() {
        switch (this.switching_field) {
            case 0:
                {
                    FaceLiveness liveness = (FaceLiveness) this.target;
                    liveness.rlRecord.setVisibility(View.INVISIBLE);
                    liveness.ivIdScanOverlay.setImageResource(R.mipmap.face_frame);
                    return;
                }
            case 1:
                {
                    CardDetailActivity activity = (CardDetailActivity) this.target;
                    // The dialog field may be null when no PIN sheet was opened, so each step
                    // checks it.
                    PaymentPinDialog pinDialog = activity.paymentSheet;
                    if (pinDialog != null) {
                        pinDialog.dismiss();
                    }
                    // The field is read again after dismiss(), and the password view is reset only
                    // if the dialog is still referenced.
                    PaymentPinDialog dialog = activity.paymentSheet;
                    if (dialog != null) {
                        dialog.passwordView.cancelPassword();
                    }
                    return;
                }
            default:
                {
                    ShowTopUpActivity activity = (ShowTopUpActivity) this.target;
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
