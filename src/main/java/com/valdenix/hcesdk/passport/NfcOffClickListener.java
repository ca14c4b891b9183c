/*
 * Dialog button handler that ends the held PassportNFC activity with the error "NFC Turned Off",
 * whichever button was pressed.
 */
package com.valdenix.hcesdk.passport;

import android.content.DialogInterface;

import com.obrarel.ekyc110.nfc.PassportNFC;

public final class NfcOffClickListener implements DialogInterface.OnClickListener {
    public final PassportNFC activity;

    public NfcOffClickListener(PassportNFC passportNFC) {
        this.activity = passportNFC;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.finishWithError("NFC Turned Off");
    }
}
