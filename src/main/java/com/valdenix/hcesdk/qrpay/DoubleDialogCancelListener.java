package com.valdenix.hcesdk.qrpay;

import android.app.Dialog;

import com.valdenix.hcesdk.dialogs.DoubleButtonDialog;
import com.valdenix.hcesdk.runtime.KotlinIntrinsics;

/**
 * Left-button callback that only dismisses the dialog it was built with.
 */
public final class DoubleDialogCancelListener implements DoubleButtonDialog.LeftActionCallback {
    public final DoubleButtonDialog doubleDialog;

    public DoubleDialogCancelListener(DoubleButtonDialog doubleButtonDialog) {
        this.doubleDialog = doubleButtonDialog;
    }

    @Override // com.valdenix.hcesdk.dialogs.DoubleButtonDialog.LeftActionCallback
    public final void leftBack() {
        Dialog doubleDialog = this.doubleDialog;
        KotlinIntrinsics.checkNotNullParameter(doubleDialog, "$doubleDialog");
        doubleDialog.dismiss();
    }
}
