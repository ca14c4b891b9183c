/*
 * Dialog button handler that starts the system NFC settings screen from the held activity through
 * the android.settings.NFC_SETTINGS action. It does not finish or otherwise change the activity.
 */
package com.valdenix.hcesdk.passport;

import android.content.DialogInterface;
import android.content.Intent;

import com.obrarel.ekyc110.nfc.PassportNFC;

public final class NfcSettingsClickListener implements DialogInterface.OnClickListener {
    public final PassportNFC activity;

    public NfcSettingsClickListener(PassportNFC passportNFC) {
        this.activity = passportNFC;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PassportNFC passportNFC = this.activity;
        passportNFC.startActivity(new Intent("android.settings.NFC_SETTINGS"));
    }
}
