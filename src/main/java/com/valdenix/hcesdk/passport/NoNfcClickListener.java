/*
 * Dialog button handler for devices without NFC: any click finishes the held PassportNFC activity
 * with an error saying NFC is unsupported.
 */
package com.valdenix.hcesdk.passport;

import android.content.DialogInterface;

import com.obrarel.ekyc110.nfc.PassportNFC;

public final class NoNfcClickListener implements DialogInterface.OnClickListener {
    public final PassportNFC activity;

    public NoNfcClickListener(PassportNFC passportNFC) {
        this.activity = passportNFC;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.finishWithError("This device does not have NFC support");
    }
}
