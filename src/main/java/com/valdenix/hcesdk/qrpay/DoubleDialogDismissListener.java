/*
 * Left-button callback for a two-button dialog that does nothing but dismiss the dialog it was
 * created with.
 */
package com.valdenix.hcesdk.qrpay;

import android.app.Dialog;

import com.valdenix.hcesdk.dialogs.DoubleButtonDialog;
import kotlin.jvm.internal.Intrinsics;

public final class DoubleDialogDismissListener implements DoubleButtonDialog.LeftActionCallback {
    public final DoubleButtonDialog doubleDialog;

    public DoubleDialogDismissListener(DoubleButtonDialog doubleButtonDialog) {
        this.doubleDialog = doubleButtonDialog;
    }

    @Override // com.valdenix.hcesdk.dialogs.DoubleButtonDialog.LeftActionCallback
    public final void leftBack() {
        Dialog doubleDialog = this.doubleDialog;
        // Null-checks the stored dialog through the Kotlin runtime, failing with
        // NullPointerException rather than calling dismiss on null.
        Intrinsics.checkNotNullParameter(doubleDialog, "$doubleDialog");
        doubleDialog.dismiss();
    }
}
