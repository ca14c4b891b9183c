/*
 * Left-button handler for an ActionDialog that closes MainActivity's mainDialog and does nothing
 * else.
 */
package com.valdenix.hcesdk.listeners;

import com.valdenix.hcesdk.card.ActionDialog;

import my.gov.norlenix.paybills.activity.MainActivity;

public class CancelDialogListener implements ActionDialog.LeftBackListener {

    public final MainActivity activity;

    public CancelDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void leftBack() {
        // It closes the activity's shared mainDialog field, not a dialog passed in.
        activity.mainDialog.dismiss();
    }
}
