/*
 * Fills the supplement screen's ID type field from a wheel picker choice and sets the screen's
 * idType code from the chosen name.
 */
package com.valdenix.hcesdk.picker;

import android.text.TextUtils;

import com.valdenix.hcesdk.widget.WheelPickerDialog;

import my.gov.norlenix.paybills.login.SupplementActivity;

/**
 * ID type picker of the supplement screen: shows the chosen name and keeps its code in idType
 * (MyKad "1", Passport "2", MyPR "3", MyTentera "4"), the codes the screen fills the field from.
 */
public class IdTypeSelectListener implements WheelPickerDialog.OnItemSelectedListener {
    public final SupplementActivity activity;

    public IdTypeSelectListener(SupplementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(String code, String name) {
        // The code argument is not used, so idType is derived from the display name alone. A name
        // outside the four still changes the visible text but leaves idType at its previous value.
        activity.idTypeEdit.setText(name);
        if (TextUtils.equals(name, "MyKad")) {
            activity.idType = "1";
        } else if (TextUtils.equals(name, "Passport")) {
            activity.idType = "2";
        } else if (TextUtils.equals(name, "MyPR")) {
            activity.idType = "3";
        } else if (TextUtils.equals(name, "MyTentera")) {
            activity.idType = "4";
        }
    }
}
