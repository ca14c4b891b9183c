/*
 * Click handler that dismisses the PurposePickerDialog it was built with, so any view bound to it
 * closes that dialog.
 */
package com.valdenix.hcesdk.authcode;

import android.view.View;

import my.gov.norlenix.paybills.unionay.PurposePickerDialog;

/**
 * 退出点击事件
 */
public class DismissClickListener implements View.OnClickListener {
    public final PurposePickerDialog dialog;

    public DismissClickListener(PurposePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
