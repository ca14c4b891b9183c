/*
 * Click handler for the confirm text of a FingerprintDialog: it dismisses the dialog first, then
 * calls onConfirm.
 */
package com.valdenix.hcesdk.dialogs;

import android.view.View;

/**
 * 功能描述：<br/>
 * 确认按钮点击事件
 */
public class ConfirmClickListener implements View.OnClickListener {

    public final FingerprintDialog dialog;

    public ConfirmClickListener(FingerprintDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.onConfirm();
    }
}
