/*
 * Click handler for the left button of a DoubleButtonDialog: it dismisses the dialog, then calls
 * leftBack if a leftListener is set.
 */
package com.valdenix.hcesdk.dialogs;

import android.view.View;

/**
 * 功能描述：<br/>
 * 左侧按钮点击事件
 */
public class LeftActionListener implements View.OnClickListener {

    public final DoubleButtonDialog dialog;

    public LeftActionListener(DoubleButtonDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.leftListener != null) {
            dialog.leftListener.leftBack();
        }
    }
}
