/*
 * Handles the left button of two kinds of dialog with one class. Selector 0 forwards to
 * AddMemberCardActivity's detail-dialog close handler, and any other value runs the top-up
 * confirmation. The constructor stores the dialog and activity as Object, and leftBack casts them
 * by selector, so the pair passed in must match the selector or a ClassCastException follows. In
 * the top-up branch nothing happens until the agreement box is ticked. Then the dialog closes, and
 * payment goes to showPsdPayment or to an ActivityTask posted on the UI thread, depending on
 * fingerprint availability and the user's stored setting.
 */
package com.valdenix.hcesdk.listeners4;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvatia.xmarketing.activity.AddMemberCardActivity;
import com.lorvatia.xmarketing.dialog.DoubleBtnDialog;
import com.valdenix.hcesdk.util.FingerprintPrefs;
import com.valdenix.hcesdk.dialogs.ConfirmDialog;
import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.wallet.ActivityTask;
import com.valdenix.hcesdk.fingerprint.FingerprintSupport;

import my.gov.norlenix.paybills.wallet.ShowTopUpActivity;

// Routes the left button of a dialog to the handler picked by selector.
public final class DialogLeftClickListener implements
        DoubleBtnDialog.LeftCallBack, ConfirmDialog.LeftListener {

    /**
     * Chooses the branch in leftBack: only 0 has its own case, and every other value takes the
     * top-up branch.
     */
    public final int selector;
    public final Object dialog;
    public final Object activity;

    public DialogLeftClickListener(final Dialog dialog,
                                   final AppCompatActivity activity, final int selector) {
        this.selector = selector;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void leftBack() {
        switch (this.selector) {
            case 0: {
                AddMemberCardActivity.onDetailDialogClose((DoubleBtnDialog) this.dialog,
                        (AddMemberCardActivity) this.activity);
                break;
            }
            default: {
                ConfirmDialog confirmDialog = (ConfirmDialog) this.dialog;
                ShowTopUpActivity topUpActivity = (ShowTopUpActivity) this.activity;
                Intrinsics.checkNotNullParameter(confirmDialog, "$mDialog");
                Intrinsics.checkNotNullParameter(topUpActivity, "this$0");
                // An unticked agreement box leaves the dialog open and does nothing, so the user
                // must tick it before the left button acts.
                Boolean isChecked = confirmDialog.agreeCheckBox.isChecked();
                Intrinsics.checkNotNullExpressionValue(isChecked, "mDialog.isChecked");
                if (isChecked) {
                    confirmDialog.dismiss();
                    FingerprintSupport ft = FingerprintSupport.getInstance(topUpActivity);
                    boolean available = ft.isAvailable();
                    Boolean userFinger = FingerprintPrefs.isUserFingerEnabled(topUpActivity);
                    // The fingerprint path needs both the device check and the stored user setting
                    // to be true; if either is false, showPsdPayment runs instead.
                    if (!(available && userFinger)) {
                        topUpActivity.showPsdPayment();
                    } else {
                        topUpActivity.runOnUiThread(new ActivityTask(topUpActivity, 1));
                    }
                }
                break;

            }
        }
    }
}
