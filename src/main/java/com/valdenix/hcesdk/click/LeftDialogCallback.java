/*
 * Left-button callback shared by two dialog types, implementing both of their callback interfaces:
 * mode 0 hands the dialog to the coupon adapter's share-warning dismissal, and any other mode
 * dismisses a DoubleButtonDialog directly. The constructor accepts any Dialog, but its concrete
 * type must match the mode or the cast in leftBack fails.
 */
package com.valdenix.hcesdk.click;

import android.app.Dialog;

import com.lorvatia.xmarketing.adapter.CouponItemAdapter;
import com.lorvatia.xmarketing.dialog.DoubleBtnDialog;
import com.valdenix.hcesdk.dialogs.DoubleButtonDialog;
import kotlin.jvm.internal.Intrinsics;

import my.gov.norlenix.paybills.pay.qrpaymen.QrCodeDisplayFragment;

public final class LeftDialogCallback implements DoubleBtnDialog.LeftCallBack, DoubleButtonDialog.LeftActionCallback {
    final public Object target;
    public final   int mode;

    public LeftDialogCallback(Dialog target, int mode) {
        this.mode   =   mode;
        this.target =   target;
    }

    @Override
    public final void leftBack() {
        switch (mode) {
            case 0: {
                CouponItemAdapter.dismissShareWarningDialog((DoubleBtnDialog) this.target);
                return;
            }
            default: {
                DoubleButtonDialog doubleButtonDialog = (DoubleButtonDialog) this.target;
                Intrinsics.checkNotNullParameter(doubleButtonDialog, "$doubleDialog");
                doubleButtonDialog.dismiss();
                return;
            }
        }
    }
}
