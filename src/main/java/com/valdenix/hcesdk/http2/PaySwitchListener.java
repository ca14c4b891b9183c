/*
 * Reacts to the pay switch changing by reading its current state from the view rather than from
 * the isChecked argument. Turning it off shows loading and calls setCardStatus with SUSPEND.
 * Turning it on goes to the NFC check only when the set-PIN flag is "1". Otherwise it shows a
 * two-button dialog whose left action turns the switch back off and whose right action goes to a
 * ForwardingCallback.
 */
package com.valdenix.hcesdk.http2;

import com.suke.widget.SwitchButton;
import com.valdenix.hcesdk.callback.ForwardingCallback;
import com.valdenix.hcesdk.dialogs.DoubleButtonDialog;
import kotlin.jvm.internal.Intrinsics;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.nfc.NfcPaySettingActivity;

public final class PaySwitchListener implements SwitchButton.OnCheckedChangeListener {
    public final NfcPaySettingActivity activity;

    public PaySwitchListener(NfcPaySettingActivity nfcPaySettingActivity) {
        this.activity = nfcPaySettingActivity;
    }

    @Override // com.suke.widget.SwitchButton.OnCheckedChangeListener
    public final void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        NfcPaySettingActivity nfcPaySettingActivity = this.activity;
        Intrinsics.checkNotNullParameter(nfcPaySettingActivity, "");
        if (!((SwitchButton) nfcPaySettingActivity.findViewById(R.id.paySb)).isChecked()) {
            nfcPaySettingActivity.showLoading();
            nfcPaySettingActivity.mPresenter.setCardStatus("SUSPEND");
        } else if (Intrinsics.areEqual("1", nfcPaySettingActivity.getMSetPin())) {
            nfcPaySettingActivity.checkNfcState();
        } else {
            DoubleButtonDialog doubleButtonDialog = new DoubleButtonDialog(nfcPaySettingActivity);
            doubleButtonDialog.show();
            // Listeners and texts are set after show(); the left listener receives this dialog so
            // it can dismiss it.
            doubleButtonDialog.leftListener = new LeftBackListener(nfcPaySettingActivity, doubleButtonDialog);
            doubleButtonDialog.setLeftText(nfcPaySettingActivity.getString(R.string.cancel));
            doubleButtonDialog.setLeftTextColor(nfcPaySettingActivity.getResources().getColor(R.color.dialog_highlight_button));
            doubleButtonDialog.setDialogTitle("You have not set the UnionPay Tap To Pay PIN. Set it now?");
            doubleButtonDialog.rightListener = new ForwardingCallback(nfcPaySettingActivity);
            doubleButtonDialog.setRightText("Set Now");
        }
    }
}
