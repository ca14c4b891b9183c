/*
 * Applies a wheel picker choice to UserRegistrationDetailsActivity. It stores in transactionId the
 * id that getPurposeId gives for the chosen text, shows the text in the purpose field, shows or
 * hides the other-purpose input, then updates the submit state.
 */
package com.valdenix.hcesdk.perinfo;

import android.view.View;
import java.util.Objects;

import com.valdenix.hcesdk.widget.WheelPickerDialog;

import my.gov.norlenix.paybills.login.UserRegistrationDetailsActivity;

public final class PurposeSelectListener implements WheelPickerDialog.OnItemSelectedListener {
    public final UserRegistrationDetailsActivity activity;

    public PurposeSelectListener(UserRegistrationDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(String key, String value) {
        UserRegistrationDetailsActivity registrationActivity = this.activity;
        Objects.requireNonNull(registrationActivity);

        registrationActivity.transactionId = UserRegistrationDetailsActivity.getPurposeId(value);

        registrationActivity.purposeTypeEdit.setText(value);
        // Only these two exact labels change the other-purpose layout; any other value leaves its
        // visibility as it was.
        if (value.equals("Make and receive digital payments")) {
            registrationActivity.otherPurposeLayout.setVisibility(View.GONE);
        } else if (value.equals("Others")) {
            registrationActivity.otherPurposeLayout.setVisibility(View.VISIBLE);
        }
        registrationActivity.updateSubmitState();
    }
}
