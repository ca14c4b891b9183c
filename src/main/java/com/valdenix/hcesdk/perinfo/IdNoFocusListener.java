/*
 * Focus listener for the unsuspend-account screen. It shows the iv_idno image only while et_idno
 * has focus and holds text, and hides it with GONE otherwise.
 */
package com.valdenix.hcesdk.perinfo;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputEditText;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.login.UnsuspendAccountActivity;

public final class IdNoFocusListener implements View.OnFocusChangeListener {
    public final UnsuspendAccountActivity activity;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        UnsuspendAccountActivity activity;
        activity = this.activity;
        // The view argument is ignored and both widgets are looked up on the activity on each
        // call. For example, focus gained on an empty field gives GONE, and focus lost with text
        // also gives GONE.
        if (hasFocus && (TextInputEditText) activity.findViewById(R.id.et_idno) != null && ((TextInputEditText) activity.findViewById(R.id.et_idno)).length() > 0) {
            ((ImageView) activity.findViewById(R.id.iv_idno)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) activity.findViewById(R.id.iv_idno)).setVisibility(View.GONE);
        }
    }

    public IdNoFocusListener(UnsuspendAccountActivity activity) {
        this.activity = activity;
    }
}
