/*
 * Runs one of three actions by mode. Mode 0 hides a FaceLiveness record layout and resets its
 * overlay to the plain face frame. Mode 1 closes the payment PIN dialog on the auto top-up setup
 * screen and opens the result screen with status "00". Any other mode finishes the wallet account
 * screen.
 */
package com.valdenix.hcesdk.liveness;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLiveness;

import my.gov.norlenix.paybills.marketing.PaymentPinDialog;
import my.gov.norlenix.paybills.wallet.AutoTopUpResultActivity;
import my.gov.norlenix.paybills.wallet.SetAutoTopUpActivity;
import my.gov.norlenix.paybills.wallet.WalletAccountActivity;

public final class LivenessRecordTask implements Runnable {
    public final Object target;
    public final int mode;

    public LivenessRecordTask(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

   @Override
    public final void run() {
        switch (mode) {

            // ── mode 0 ────────────────────────────────────────────────
            case 0: {
                FaceLiveness liveness = (FaceLiveness) target;
                liveness.rlRecord.setVisibility(View.INVISIBLE);
                liveness.ivIdScanOverlay.setImageResource(R.mipmap.face_frame);
                break;
            }

            // ── mode 1 ────────────────────────────────────────────────
            case 1: {
                SetAutoTopUpActivity setAutoTopUpActivity =
                        (SetAutoTopUpActivity) target;
                Intrinsics.checkNotNullParameter(setAutoTopUpActivity, "this$0");
                // psdDialog is read twice: as a DialogFragment to dismiss it, and as a
                // PaymentPinDialog to cancel its password entry. Each step is skipped when the
                // field is null.
                androidx.fragment.app.DialogFragment bottomSheet = setAutoTopUpActivity.psdDialog;
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                }
                PaymentPinDialog paymentPinDialog = setAutoTopUpActivity.psdDialog;
                if (paymentPinDialog != null) {
                    paymentPinDialog.passwordView.cancelPassword();
                }
                // backHome is set on the activity before it goes into the intent, so the result
                // screen receives true and the activity keeps the same value.
                setAutoTopUpActivity.backHome = true;
                // The setup screen is not finished here, so it stays below the result screen.
                setAutoTopUpActivity.startActivity(
                        new Intent(setAutoTopUpActivity, AutoTopUpResultActivity.class)
                        .putExtra("backHome", setAutoTopUpActivity.backHome)
                        .putExtra("status", "00"));
                break;
            }

            // ── mode 2 ────────────────────────────────────────────────
            default: {
                Activity walletAccountActivity =
                        (WalletAccountActivity) target;
                Intrinsics.checkNotNullParameter(walletAccountActivity, "this$0");
                walletAccountActivity.finish();
                break;
            }
        }
    }
}
