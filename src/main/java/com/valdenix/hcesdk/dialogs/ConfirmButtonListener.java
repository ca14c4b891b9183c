/*
 * Click handler for the single button of a SingleButtonDialog: it dismisses the dialog and runs
 * its ConfirmCallback.
 */
package com.valdenix.hcesdk.dialogs;

import android.view.View;

/**
 * 功能描述：<br/>
 * 确认按钮点击事件
 */
public class ConfirmButtonListener implements View.OnClickListener {

    public final SingleButtonDialog dialog;

    public ConfirmButtonListener(SingleButtonDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With no callback set, the click does nothing and the dialog stays open.
        if (null != dialog.callback) {
            dialog.dismiss();
            dialog.callback.onConfirm();
        }
    }
}
