/*
 * Enables the confirm text on the gift creation screen while the watched check box is checked, and
 * disables it when unchecked.
 */
package com.valdenix.hcesdk.gift;

import android.widget.CompoundButton;
import android.widget.TextView;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.egift.CreateGiftActivity;

public final class ConfirmCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CreateGiftActivity activity;

    public ConfirmCheckListener(CreateGiftActivity activity) {
        this.activity = activity;
    }

    /**
     * The view is looked up on every change, so it must exist in the activity's current layout.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ((TextView) activity.findViewById(R.id.confirmTv)).setEnabled(isChecked);
    }
}
