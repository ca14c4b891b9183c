/*
 * Opens the system NFC settings screen from the passport activity when the dialog button is
 * pressed. The activity is not finished here, so the user can return to it afterwards.
 */
package com.valdenix.hcesdk.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.obrarel.ekyc110.ekyc.PassportNFCEkyc;

public final class OpenNfcSettingsListener implements DialogInterface.OnClickListener {
    public final PassportNFCEkyc activity;

    public OpenNfcSettingsListener(PassportNFCEkyc activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
    }
}
