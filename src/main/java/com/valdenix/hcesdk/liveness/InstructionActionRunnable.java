/*
 * Runs one of two UI updates chosen by switching_field. Selector 0 shows the ready prompt on the
 * automatic face-matching screen; any other value finishes the statement-by-email step on the
 * wallet download screen by closing the PIN dialog, swapping the request panel for the
 * confirmation panel, and wiring the OK button. The target is cast in run(), so it must be the
 * activity type its branch uses.
 */
package com.valdenix.hcesdk.liveness;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdenix.hcesdk.listeners4.UpgradeClickListener;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingAuto;

import my.gov.norlenix.paybills.marketing.PaymentPinDialog;
import my.gov.norlenix.paybills.wallet.DownWalletActivity;

public final class InstructionActionRunnable implements Runnable {
    public final int switching_field;
    public final Object target;

    public InstructionActionRunnable(AppCompatActivity appCompatActivity, int switching_field) {
        this.switching_field = switching_field;
        this.target = appCompatActivity;
    }

    @Override
    public final void run() {
        switch (this.switching_field) {
            case 0:
                ((FaceLivenessMatchingAuto) this.target).tvInstruction.setText(R.string.instruction_liveness_ready);
                return;
            default:
                {
                    DownWalletActivity activity = (DownWalletActivity) this.target;
                    // psdDialog can be null, so both the dismiss and the password reset are
                    // guarded; the field is read twice.
                    PaymentPinDialog pinDialog = activity.psdDialog;
                    if (pinDialog != null) {
                        pinDialog.dismiss();
                    }
                    // After the dialog is handled, the request panel is set GONE so it no longer
                    // takes space, the confirmation panel is shown, and the message is parsed as
                    // HTML so emailUrl appears on a new line in a set colour.
                    PaymentPinDialog dialog = activity.psdDialog;
                    if (dialog != null) {
                        dialog.passwordView.cancelPassword();
                    }
                    ((ConstraintLayout) activity.findViewById(my.gov.norlenix.paybills.R.id.receiveEmailCl)).setVisibility(View.GONE);
                    ((ConstraintLayout) activity.findViewById(my.gov.norlenix.paybills.R.id.sendEmailOkCl)).setVisibility(View.VISIBLE);
                    ((TextView) activity.findViewById(my.gov.norlenix.paybills.R.id.submitInfo))
                            .setText(Html.fromHtml("Your eWallet statement will be sent to <br /><font color=#121212>"
                            + activity.emailUrl + "</font> within the next 24 hours."));
                    ((TextView) activity.findViewById(my.gov.norlenix.paybills.R.id.okTv)).setOnClickListener(new UpgradeClickListener(activity, 3));
                    return;
                }
        }
    }
}
