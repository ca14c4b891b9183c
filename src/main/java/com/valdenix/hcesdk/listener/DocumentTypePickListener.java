/*
 * Wheel picker callback for the document type field of the registration form.
 */
package com.valdenix.hcesdk.listener;

import com.valdenix.hcesdk.widget.WheelPickerDialog;

import my.gov.norlenix.paybills.login.UserRegistrationDetailsActivity;

/**
 * Puts the chosen document type in the ID type field and refreshes the submit state.
 */
public final class DocumentTypePickListener implements WheelPickerDialog.OnItemSelectedListener {
    public final UserRegistrationDetailsActivity activity;

    public DocumentTypePickListener(UserRegistrationDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(String key, String value) {
        // Only the shown value goes into the field and the key is ignored; updateSubmitState runs
        // afterwards so the submit state reflects the new text.
        activity.idTypeEdit.setText(value);
        activity.updateSubmitState();
    }
}
