/*
 * Confirm callback for a single-button dialog, holding an EkycActivity and an action string. On
 * confirm, action "1" finishes the activity, "2" or "3" calls showAdditionalFragment, and any
 * other action does nothing here.
 */
package com.valdenix.hcesdk.action;

import android.text.TextUtils;

import com.valdenix.hcesdk.dialogs.SingleButtonDialog;

import my.gov.norlenix.paybills.ekyc.EkycActivity;

/**
 * Button of the eKYC result dialog. Action "1" (no tries left) closes the eKYC screen, "2" and "3"
 * open the capture step again ("3" after drabelioFull was set), any other action only closes the
 * dialog.
 */
public class EkycDialogListener implements SingleButtonDialog.ConfirmCallback {

    public final EkycActivity activity;
    public final String action;

    public EkycDialogListener(EkycActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onConfirm() {
        // TextUtils.equals accepts null, so a null action matches no branch instead of throwing.
        if (TextUtils.equals(action, "1")) {
            activity.finish();
        } else if (TextUtils.equals(action, "2") || TextUtils.equals(action, "3")) {
            activity.showAdditionalFragment();
        }
    }
}
