/*
 * Ends the passport screen through finishWithError with the message "NFC Turned Off", whichever
 * dialog button was clicked.
 */
package com.valdenix.hcesdk.dialog;

import android.content.DialogInterface;

import com.obrarel.ekyc110.ekyc.PassportNFCEkyc;

public final class NfcTurnedOffListener implements DialogInterface.OnClickListener {
    public final PassportNFCEkyc activity;

    public NfcTurnedOffListener(PassportNFCEkyc activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finishWithError("NFC Turned Off");
    }
}
