/*
 * Clear-icon click handler for the ID number field. On each click it looks up et_idno through the
 * held activity, so the field is found at click time rather than when the listener is built.
 */
package com.valdenix.hcesdk.terms;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.login.UnsuspendAccountActivity;

/**
 * Clear icon of the ID number field on the unsuspend screen (type 2): empties the field.
 */
public final class IdNoIconClickListener implements View.OnClickListener {
    public final UnsuspendAccountActivity activity;
    /**
     * Stored but never read: onClick clears the same field for any type value.
     */
    public final int type;

    public IdNoIconClickListener(UnsuspendAccountActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        ((TextInputEditText) activity.findViewById(R.id.et_idno)).setText("");
    }
}
