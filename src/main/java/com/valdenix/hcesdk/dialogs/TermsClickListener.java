/*
 * Click handler for the terms link of a ConfirmDialog: it opens the terms page through the
 * activity held by the dialog's termsListener.
 */
package com.valdenix.hcesdk.dialogs;

import android.view.View;

import com.valdenix.hcesdk.wheel.YearWheelListener;

import my.gov.norlenix.paybills.wallet.ShowTopUpActivity;

/**
 * 功能描述：<br/>
 * 条款点击事件
 */
public class TermsClickListener implements View.OnClickListener {

    public final ConfirmDialog dialog;

    public TermsClickListener(ConfirmDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.termsListener != null) {
            // termsListener must be a YearWheelListener whose activity is a ShowTopUpActivity;
            // jumpTermsUrl is called on that activity.
            ShowTopUpActivity activity = (ShowTopUpActivity) ((YearWheelListener) dialog.termsListener).activity;
            activity.jumpTermsUrl();
        }
    }
}
