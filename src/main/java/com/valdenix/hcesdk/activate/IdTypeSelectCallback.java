/*
 * Picker callback holding the activation screen; on selection it writes the chosen display name
 * into the screen's ID type field.
 */
package com.valdenix.hcesdk.activate;

import com.valdenix.hcesdk.widget.WheelPickerDialog;

import my.gov.norlenix.paybills.login.ActivateAccountActivity;

/**
 * ID type picker of the account activation screen: the chosen name goes into the ID type field;
 * its code is worked out from the name when the form is sent.
 */
public class IdTypeSelectCallback implements WheelPickerDialog.OnItemSelectedListener {

    public final ActivateAccountActivity activity;

    public IdTypeSelectCallback(ActivateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(String code, String name) {
        // The code argument is not kept; the field's earlier text is replaced by the name.
        activity.idTypeInput.setText(name);
    }
}
