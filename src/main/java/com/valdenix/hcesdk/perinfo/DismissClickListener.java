/*
 * Closes the given PurposeDialog when the view it is set on is clicked.
 */
package com.valdenix.hcesdk.perinfo;

import android.view.View;

import my.gov.norlenix.paybills.login.PurposeDialog;

public class DismissClickListener implements View.OnClickListener {

    public final PurposeDialog dialog;

    public DismissClickListener(PurposeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
