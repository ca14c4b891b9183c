/*
 * Routes a view click to one of six actions chosen by an integer kind fixed at construction,
 * casting the stored target to the type that kind expects. The kinds cover face-match recapture,
 * switching a date picker between day and month modes, closing the gift history screen, validating
 * the auto top-up form before payment, and hiding the wallet download banner. Any other kind
 * forwards the click to the dialog's right-button callback. The top-up path reads every value from
 * the activity's views. It ends in an inline error, a silent return, a liveness task on the UI
 * thread, or the password payment screen.
 */
package com.valdenix.hcesdk.listeners2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.liveness.LivenessActionTask;
import om.rrtx.mobile.rrtxcommon.utils.StringUtils;
import com.valdenix.hcesdk.gift.DatePickerPopup;
import com.valdenix.hcesdk.util.FingerprintPrefs;
import com.valdenix.hcesdk.fingerprint.FingerprintSupport;
import com.obrarel.ekyc110.facetrack.FaceMatchDisplay;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.history.HistoryGiftActivity;
import my.gov.norlenix.paybills.wallet.SetAutoTopUpActivity;
import my.gov.norlenix.paybills.wallet.WalletAccountActivity;

import om.rrtx.mobile.rrtxcommon.dialog.DoubleDialog;

public final class ScreenClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ScreenClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The kind given at construction selects which target action runs.
        switch (this.kind) {
            case 0:
                FaceMatchDisplay display = (FaceMatchDisplay) this.target;
                display.BackAndRecapture();
                return;
            case 1:
                DatePickerPopup datePopup = (DatePickerPopup) this.target;
                Intrinsics.checkNotNullParameter(datePopup, "this$0");
                // dayWheel is a late-initialised field, so reaching it before it is set throws in
                // either branch.
                if (datePopup.byDay) {
                    View dayWheel = datePopup.dayWheel;
                    if (dayWheel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dayWheel");
                        throw null;
                    }
                    // Month mode hides the day column and the button then offers "By Day"; the
                    // flag flips only after the view changes.
                    dayWheel.setVisibility(View.GONE);
                    datePopup.getByTypeView().setText("By Month");
                } else {
                    View dayWheel = datePopup.dayWheel;
                    if (dayWheel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dayWheel");
                        throw null;
                    }
                    dayWheel.setVisibility(View.VISIBLE);
                    // The day column is refreshed through updateDays when it is shown again.
                    datePopup.updateDays();
                    datePopup.getByTypeView().setText("By Day");
                }
                // For example, with byDay true the column hides, the label reads "By Month" and
                // byDay becomes false.
                datePopup.byDay = !datePopup.byDay;
                return;
            case 2:
                Activity historyActivity = (HistoryGiftActivity) this.target;
                Intrinsics.checkNotNullParameter(historyActivity, "this$0");
                historyActivity.finish();
                return;
            case 3:
                SetAutoTopUpActivity topUpActivity = (SetAutoTopUpActivity) this.target;
                Intrinsics.checkNotNullParameter(topUpActivity, "this$0");
                // An empty threshold field turns its underline to the error colour and shows a
                // tip, and nothing else runs.
                if (TextUtils.isEmpty(((EditText) topUpActivity.findViewById(R.id.lessAmtEt)).getText())) {
                    topUpActivity.findViewById(R.id.lessAmtLine).setBackgroundColor(topUpActivity.getResources().getColor(R.color.error));
                    ((TextView) topUpActivity.findViewById(R.id.lessAmtTip)).setVisibility(View.VISIBLE);
                    ((TextView) topUpActivity.findViewById(R.id.lessAmtTip)).setText("Please enter the threshold amount");
                } else {
                    // Commas are stripped before parsing, so "1,200.50" becomes 1200.5. Text that
                    // is still not a number throws NumberFormatException.
                    double lessAmount = Double.parseDouble(StringUtils.replace(((EditText) topUpActivity.findViewById(R.id.lessAmtEt)).getText().toString(), ",", "", false, 4));
                    // The threshold must lie in [30, eWalletSize]. A value such as 25, or anything
                    // above the wallet size, ends the click with no message.
                    if (!(lessAmount<(double) 30) && !(lessAmount>topUpActivity.eWalletSize)) {

                        // The top-up step needs either an amount or the full-wallet checkbox. With
                        // both missing, it shows its own error.
                        if (TextUtils.isEmpty(((EditText) topUpActivity.findViewById(R.id.topUpAmtEt)).getText()) && !((CheckBox) topUpActivity.findViewById(R.id.topUpCb)).isChecked()) {
                            topUpActivity.findViewById(R.id.topUpAmtLine).setBackgroundColor(topUpActivity.getResources().getColor(R.color.error));
                            ((TextView) topUpActivity.findViewById(R.id.topUpAmtTip)).setVisibility(View.VISIBLE);
                            ((TextView) topUpActivity.findViewById(R.id.topUpAmtTip)).setText("Please enter the top up amount or select top up to full wallet size");
                        } else {
                            // A typed top-up amount below the threshold or above eWalletSize
                            // returns without feedback. With threshold 50 and amount 40 the click
                            // stops here, while an empty amount with the checkbox checked skips
                            // this check.
                            if (!TextUtils.isEmpty(((EditText) topUpActivity.findViewById(R.id.topUpAmtEt)).getText())
                                    && ((Double.parseDouble(StringUtils.replace(((EditText) topUpActivity.findViewById(R.id.topUpAmtEt)).getText().toString(), ",", "", false, 4))<(Double.parseDouble(StringUtils.replace(((EditText) topUpActivity.findViewById(R.id.lessAmtEt)).getText().toString(), ",", "", false, 4))))
                                    || (Double.parseDouble(StringUtils.replace(((EditText) topUpActivity.findViewById(R.id.topUpAmtEt)).getText().toString(), ",", "", false, 4))>topUpActivity.eWalletSize))) {
                                return;
                            }
                            // The biometric flow runs only when the device supports fingerprint
                            // and the stored user preference is true. Otherwise the password
                            // payment screen opens.
                            boolean useFinger = FingerprintSupport.getInstance(topUpActivity).isAvailable();
                            Boolean userFinger = FingerprintPrefs.getUserFinger(topUpActivity);
                            if (useFinger) {
                                // userFinger is a boxed Boolean that is checked only when
                                // fingerprint is available, and a null value then throws.
                                Intrinsics.checkNotNullExpressionValue(userFinger, "userFinger");
                                if (userFinger) {
                                    // The liveness task is posted to the UI thread with kind 2,
                                    // and the password screen is skipped.
                                    topUpActivity.runOnUiThread(new LivenessActionTask(topUpActivity, 2));
                                    return;
                                }
                            }
                            topUpActivity.showPsdPayment();
                        }
                    }
                }
                return;
            case 4:
                WalletAccountActivity walletActivity = (WalletAccountActivity) this.target;
                Intrinsics.checkNotNullParameter(walletActivity, "this$0");
                ((ConstraintLayout) walletActivity.findViewById(R.id.downWalletCl)).setVisibility(View.GONE);
                return;
            default:
                // The static helper on DoubleDialog receives both the dialog and the clicked view.
                DoubleDialog.invokeRightCallback((DoubleDialog) this.target, view);
                return;
        }
    }
}
