/*
 * Click handler for the right button of a DoubleButtonDialog: it dismisses the dialog, then calls
 * rightBack if a rightListener is set.
 */
package com.valdenix.hcesdk.dialogs;

import android.view.View;

/**
 * 功能描述：<br/>
 * 右侧按钮点击事件
 */
public class RightActionListener implements View.OnClickListener {

    public final DoubleButtonDialog dialog;

    public RightActionListener(DoubleButtonDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.rightListener != null) {
            dialog.rightListener.rightBack();
        }
    }
}
