/*
 * Enables the upgrade button upWalletTv on UpgradeTermActivity only while the terms checkbox is
 * checked, pairing the enabled state with full opacity.
 */
package com.valdenix.hcesdk.wallet;

import android.widget.CompoundButton;
import android.widget.TextView;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.wallet.UpgradeTermActivity;

public final class TermCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final UpgradeTermActivity activity;

    public TermCheckListener(UpgradeTermActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Unchecking disables the button and dims it to 0.6 alpha, so its look matches whether it
        // can be tapped.
        if (checked) {
            ((TextView) activity.findViewById(R.id.upWalletTv)).setEnabled(true);
            ((TextView) activity.findViewById(R.id.upWalletTv)).setAlpha(1f);
        } else {
            ((TextView) activity.findViewById(R.id.upWalletTv)).setEnabled(false);
            ((TextView) activity.findViewById(R.id.upWalletTv)).setAlpha(0.6f); //透明度

        }
    }
}
