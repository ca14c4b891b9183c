/*
 * Links the right button of a DoubleButtonDialog to a card-flag request on MainActivity, holding
 * the arguments captured when the dialog was built.
 */
package com.valdenix.hcesdk.listeners;

import com.valdenix.hcesdk.dialogs.DoubleButtonDialog;

import my.gov.norlenix.paybills.activity.MainActivity;

/**
 * Right-button handler that closes the dialog first, then passes the three stored values unchanged
 * to MainActivity.requestCardFlag.
 */
public class DialogConfirmListener implements DoubleButtonDialog.RightActionCallback {

    public final MainActivity activity;
    public final DoubleButtonDialog dialog;
    /**
     * The values are passed by position, so the constructor's argument order must match
     * requestCardFlag's parameters.
     */
    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;

    public DialogConfirmListener(MainActivity activity, DoubleButtonDialog dialog,
                                      String first, String second, String third) {
        this.activity = activity;
        this.dialog = dialog;
        this.firstValue = first;
        this.secondValue = second;
        this.thirdValue = third;
    }

    @Override
    public void rightBack() {
        // The dialog is closed before requestCardFlag runs.
        dialog.dismiss();
        MainActivity.requestCardFlag(activity, firstValue, secondValue, thirdValue);
    }
}
