/*
 * Confirm handler for a single-button dialog that closes the register activity's unipayDialog. The
 * dialog must already exist when the button is pressed.
 */
package com.valdenix.hcesdk.authcode;

import com.valdenix.hcesdk.dialogs.SingleButtonDialog;

import my.gov.norlenix.paybills.unionay.UnionPayRegisterActivity;

public final class DismissDialogCallback implements SingleButtonDialog.ConfirmCallback {
    public final UnionPayRegisterActivity activity;

    public DismissDialogCallback(UnionPayRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        this.activity.unipayDialog.dismiss();
    }
}
