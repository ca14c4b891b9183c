/*
 * Ends the passport screen through finishWithError with a message saying the device lacks NFC
 * support, for any button of the dialog.
 */
package com.valdenix.hcesdk.dialog;

import android.content.DialogInterface;

import com.obrarel.ekyc110.ekyc.PassportNFCEkyc;

public final class NfcUnavailableListener implements DialogInterface.OnClickListener {
    public final PassportNFCEkyc activity;

    public NfcUnavailableListener(PassportNFCEkyc activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finishWithError("This device does not have NFC support");
    }
}
