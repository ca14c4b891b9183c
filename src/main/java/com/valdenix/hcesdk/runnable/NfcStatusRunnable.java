/*
 * Runnable that, for type 1, applies a card's NFC status to the NFC pay settings screen and then
 * starts loading the pay limits.
 */
package com.valdenix.hcesdk.runnable;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.suke.widget.SwitchButton;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.nfc.NfcPaySettingActivity;

/**
 * Type 1: shows the card's NFC status. Status "1" (active) turns the pay switch on and enables the
 * limit rows; any other status leaves NFC pay off. The limits reply also tells whether a tap-to-pay
 * PIN is set, which the pay switch asks for whatever the status, so it is loaded every time.
 */
public final class NfcStatusRunnable implements Runnable {
    public final Object target;
    public final String nfcStatus;
    public final int type;

    public NfcStatusRunnable(Object target, String nfcStatus, int type) {
        this.target = target;
        this.nfcStatus = nfcStatus;
        this.type = type;
    }

    @Override
    public final void run() {
        // Only type 1 does anything; any other type returns without touching the screen.
        if (type != 1) {
            return;
        }
        // For type 1, target must be an NfcPaySettingActivity, or this cast throws
        // ClassCastException.
        NfcPaySettingActivity activity = (NfcPaySettingActivity) target;
        activity.setMNfcStatus(nfcStatus);
        boolean active = "1".equals(nfcStatus);
        ((SwitchButton) activity.findViewById(R.id.paySb)).setChecked(active);
        activity.setLayoutEnabled((ConstraintLayout) activity.findViewById(R.id.payLimitCl), active);
        // The loading indicator is shown before the limits request goes out.
        activity.showLoading();
        activity.mPresenter.queryLimit();
    }
}
