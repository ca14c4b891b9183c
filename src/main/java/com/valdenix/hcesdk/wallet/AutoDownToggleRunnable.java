/*
 * Flips the auto-download switch on AutoDownWalletSettingActivity to the opposite of its current
 * checked state, reading and writing the same view. Running it twice restores the original state.
 */
package com.valdenix.hcesdk.wallet;

import com.suke.widget.SwitchButton;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.wallet.AutoDownWalletSettingActivity;

public final class AutoDownToggleRunnable implements Runnable {

    public final AutoDownWalletSettingActivity activity;

    public AutoDownToggleRunnable(AutoDownWalletSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((SwitchButton) activity.findViewById(R.id.autoDownSb)).setChecked(!((SwitchButton) activity.findViewById(R.id.autoDownSb)).isChecked());
    }
}
