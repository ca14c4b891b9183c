/*
 * Right-button callback of a two-button dialog that takes the user from the QR code screen to the
 * system NFC settings.
 */
package com.valdenix.hcesdk.settings;

import android.content.Intent;
import android.provider.Settings;

import com.valdenix.hcesdk.dialogs.DoubleButtonDialog;

import my.gov.norlenix.paybills.pay.qrpaymen.QrCodeDisplayFragment;

/**
 * "Go Enable" of the NFC-off dialog: opens the system NFC settings.
 */
public final class EnableNfcListener implements DoubleButtonDialog.RightActionCallback {
    public final QrCodeDisplayFragment fragment;

    public EnableNfcListener(QrCodeDisplayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void rightBack() {
        // The fragment starts the activity, so it must still be attached to its host when the
        // button is pressed.
        fragment.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
    }
}
