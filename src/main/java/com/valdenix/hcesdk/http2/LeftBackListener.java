/*
 * Acts as the left action of the PIN prompt dialog that PaySwitchListener builds: it turns the pay
 * switch back off and dismisses that dialog. The dialog is the same DoubleButtonDialog this
 * listener was registered on, held here as a plain Dialog.
 */
package com.valdenix.hcesdk.http2;

import android.app.Dialog;

import com.suke.widget.SwitchButton;
import com.valdenix.hcesdk.dialogs.DoubleButtonDialog;
import kotlin.jvm.internal.Intrinsics;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.nfc.NfcPaySettingActivity;

public final class LeftBackListener implements DoubleButtonDialog.LeftActionCallback {
    public final NfcPaySettingActivity activity;
    public final DoubleButtonDialog dialog;

    public LeftBackListener(NfcPaySettingActivity nfcPaySettingActivity, DoubleButtonDialog doubleButtonDialog) {
        this.activity = nfcPaySettingActivity;
        this.dialog = doubleButtonDialog;
    }

    @Override // com.valdenix.hcesdk.dialogs.DoubleButtonDialog.LeftActionCallback
    public final void leftBack() {
        NfcPaySettingActivity nfcPaySettingActivity = this.activity;
        Dialog dialog = this.dialog;
        // Both references are final constructor values; these checks throw before any UI change if
        // either was null.
        Intrinsics.checkNotNullParameter(nfcPaySettingActivity, "");
        Intrinsics.checkNotNullParameter(dialog, "$doubleDialog");
        ((SwitchButton) nfcPaySettingActivity.findViewById(R.id.paySb)).setChecked(false);
        dialog.dismiss();
    }
}
