/*
 * Runnable that dispatches three small UI actions on one target, picked by mode. Mode 0 advances a
 * countdown on a face-liveness screen. Mode 1 reports a missing front card image during
 * registration through a toast and crash logs. Any other mode closes a wallet activity's payment
 * PIN dialog and clears the digits typed into it.
 */
package com.valdenix.hcesdk.liveness;

import android.content.res.Resources;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatching;

import androidx.fragment.app.DialogFragment;
import my.gov.norlenix.paybills.marketing.PaymentPinDialog;
import my.gov.norlenix.paybills.unionay.UnionPayRegisterActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.utils.NewToastUtils;
import my.gov.norlenix.paybills.wallet.DownWalletActivity;

public final class UiActionTask implements Runnable {
    public final Object target;
    public final int mode;

    public UiActionTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                final FaceLivenessMatching.CountdownTimer mTimer = (FaceLivenessMatching.CountdownTimer)this.target;
                TextView countDownView = mTimer.outer.tvCountDown;
                Resources resources = mTimer.outer.getResources();
                int indicatorId = R.string.countdown_indicator;
                // The shared count is decremented before it is displayed, so a count of 5 shows 4;
                // each run lowers it by one, and nothing here stops it going below zero.
                --mTimer.outer.recordCount;
                // The new count fills the single format argument of countdown_indicator.
                countDownView.setText(resources.getString(indicatorId, new Object[]{mTimer.outer.recordCount}));
                break;
            case 1:
                UnionPayRegisterActivity registerActivity = (UnionPayRegisterActivity)this.target;
                registerActivity.dismissLoading();
                NewToastUtils.show(registerActivity, "MyKad front is empty");
                CrashlyticsUtils.log("UnionPay eKyc: MyKad front is empty");
                // The session id is logged as its own entry so the report can be tied back to the
                // registration session.
                CrashlyticsUtils.log("Session Id: " + registerActivity.sessionId);
                CrashlyticsUtils.recordException("UnionPay eKyc: MyKad front is empty");
                break;
            default:
                DownWalletActivity walletActivity = (DownWalletActivity)this.target;
                Intrinsics.checkNotNullParameter(walletActivity, "this$0");
                // psdDialog is read twice, first as a DialogFragment to dismiss it and then as a
                // PaymentPinDialog to cancel the typed password; both casts require it to be a
                // PaymentPinDialog or null.
                DialogFragment bottomSheet = (DialogFragment)walletActivity.psdDialog;
                // With no dialog present, both the dismiss step and the password reset are
                // skipped.
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                }

                PaymentPinDialog paymentPinDialog = (PaymentPinDialog)walletActivity.psdDialog;
                if (paymentPinDialog != null) {
                    paymentPinDialog.passwordView.cancelPassword();
                }
        }
    }
}
