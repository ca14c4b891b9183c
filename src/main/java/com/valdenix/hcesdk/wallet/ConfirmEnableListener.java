/*
 * Keeps the confirm button enabled exactly while the linked check box is ticked, so the button
 * follows each change of that box.
 */
package com.valdenix.hcesdk.wallet;

import android.widget.CompoundButton;
import android.widget.TextView;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.wallet.SetAutoTopUpActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmEnableListener implements CompoundButton.OnCheckedChangeListener {
    public final SetAutoTopUpActivity activity;

    public ConfirmEnableListener(SetAutoTopUpActivity instance) {
        this.activity = instance;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only changes made after the listener is attached are followed; the starting state is
        // whatever the layout sets.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((TextView) activity.findViewById(R.id.confirmTv)).setEnabled(isChecked);
    }
}
