/*
 * Click handler that dismisses the DateWheelDialog it was given, whatever view the handler is
 * attached to.
 */
package com.valdenix.hcesdk.bankcard;

import android.view.View;

import my.gov.norlenix.paybills.topup.DateWheelDialog;

public class DismissClickListener implements View.OnClickListener {
    public final DateWheelDialog dialog;

    public DismissClickListener(DateWheelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
