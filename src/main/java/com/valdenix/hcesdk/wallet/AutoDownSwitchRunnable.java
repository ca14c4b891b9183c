/*
 * Applies a fetched auto-download status to the screen of AutoDownWalletSettingActivity. It sets
 * the switch, flags the activity when the status is on, and then reveals the settings panel.
 */
package com.valdenix.hcesdk.wallet;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.suke.widget.SwitchButton;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.wallet.AutoDownWalletSettingActivity;

public final class AutoDownSwitchRunnable implements Runnable {

    public final AutoDownWalletSettingActivity activity;

    public AutoDownSwitchRunnable(AutoDownWalletSettingActivity activity, int status) {
        this.activity = activity;
        this.status = status;
    }

    /**
     * Only 1 counts as on, so any other value such as 0 or 2 leaves the switch unchecked and
     * isLoadingEmail untouched.
     */
    public final int status;

    @Override
    public final void run() {
        ((SwitchButton) activity.findViewById(R.id.autoDownSb)).setChecked(status == 1);

        if (status == 1) {
            activity.isLoadingEmail = true;
        }

        ((ConstraintLayout) activity.findViewById(R.id.autoDownCl)).setVisibility(View.VISIBLE);
    }
}
