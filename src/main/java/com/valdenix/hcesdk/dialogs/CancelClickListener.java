/*
 * Click handler for the cancel button of a FingerprintDialog: it dismisses the dialog and then
 * calls the dialog's onConfirm.
 */
package com.valdenix.hcesdk.dialogs;

import android.view.View;

/**
 * 功能描述：<br/>
 * 取消点击事件
 */
public class CancelClickListener implements View.OnClickListener {
    
    public final FingerprintDialog dialog;

    public CancelClickListener(FingerprintDialog dialog) {
        super();
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.onConfirm();
    }
}
