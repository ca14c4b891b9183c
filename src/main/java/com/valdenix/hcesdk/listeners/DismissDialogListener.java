/*
 * Left-button handler for a DoubleButtonDialog that only dismisses the dialog it was given; the
 * MainActivity argument is not stored.
 */
package com.valdenix.hcesdk.listeners;

import com.valdenix.hcesdk.dialogs.DoubleButtonDialog;

import my.gov.norlenix.paybills.activity.MainActivity;

public class DismissDialogListener implements DoubleButtonDialog.LeftActionCallback {

    public final DoubleButtonDialog dialog;

    public DismissDialogListener(MainActivity activity, DoubleButtonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void leftBack() {
        dialog.dismiss();
    }
}
