/*
 * Handles the right button of a two-button dialog shown from the QR code screen by opening the NFC
 * payment settings activity from that fragment.
 */
package com.valdenix.hcesdk.qrpay;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.valdenix.hcesdk.dialogs.DoubleButtonDialog;
import kotlin.jvm.internal.Intrinsics;

import my.gov.norlenix.paybills.nfc.NfcPaySettingActivity;
import my.gov.norlenix.paybills.pay.qrpaymen.QrCodeDisplayFragment;

public final class NfcSettingsListener implements DoubleButtonDialog.RightActionCallback {
    public final QrCodeDisplayFragment fragment;

    public NfcSettingsListener(QrCodeDisplayFragment qrCodeDisplayFragment) {
        this.fragment = qrCodeDisplayFragment;
    }

    @Override // com.valdenix.hcesdk.dialogs.DoubleButtonDialog.RightActionCallback
    public final void rightBack() {
        Fragment qrCodeDisplayFragment = this.fragment;
        Intrinsics.checkNotNullParameter(qrCodeDisplayFragment, "this$0");
        // Both the fragment's startActivity and the getActivity() context need the fragment
        // attached to its host when the button is pressed.
        qrCodeDisplayFragment.startActivity(new Intent(qrCodeDisplayFragment.getActivity(), NfcPaySettingActivity.class));
    }
}
