/*
 * Click handler that hides the downWalletCl panel on WalletAccountActivity. Setting it to GONE
 * removes the panel from layout, so surrounding views reflow instead of leaving an empty gap.
 */
package com.valdenix.hcesdk.wallet;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.wallet.WalletAccountActivity;

public final class HideDownWalletClickListener implements View.OnClickListener {

    public final WalletAccountActivity activity;

    public HideDownWalletClickListener(WalletAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ((ConstraintLayout) activity.findViewById(R.id.downWalletCl)).setVisibility(View.GONE);
    }
}
