/*
 * Click handler for the left button of a ConfirmDialog: it leaves the dialog open and only
 * forwards the click to the listener.
 */
package com.valdenix.hcesdk.dialogs;

import android.view.View;

import com.valdenix.hcesdk.listeners4.DialogLeftClickListener;

/**
 * 功能描述：<br/>
 * 左侧按钮点击事件
 */
public class LeftBackClickListener implements View.OnClickListener {

    public final ConfirmDialog dialog;

    public LeftBackClickListener(ConfirmDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // leftListener must be a DialogLeftClickListener, because it is cast to that type before
        // leftBack is called.
        if (dialog.leftListener != null) {
            ((DialogLeftClickListener) dialog.leftListener).leftBack();
        }
    }
}
