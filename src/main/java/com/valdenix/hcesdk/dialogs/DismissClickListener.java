/*
 * Click handler for the right button of a ConfirmDialog: it only dismisses the dialog and calls no
 * listener.
 */
package com.valdenix.hcesdk.dialogs;

import android.view.View;

/**
 * 功能描述：<br/>
 * 右侧按钮点击事件
 */
public class DismissClickListener implements View.OnClickListener {

    public final ConfirmDialog dialog;

    public DismissClickListener(ConfirmDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
