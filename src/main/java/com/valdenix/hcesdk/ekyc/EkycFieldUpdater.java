/*
 * Fills picker-backed fields on the address screen once the wheel picker reports a choice. Each
 * instance is built with the screen and a number that picks the field. onItemSelected writes the
 * chosen name into the occupation, race, employer or gender field. For the employer field it also
 * shows or hides the employer-number row.
 */
package com.valdenix.hcesdk.ekyc;

import android.text.TextUtils;
import android.view.View;

import com.valdenix.hcesdk.widget.WheelPickerDialog;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.ekyc.AddressInfoFragment;

public final class EkycFieldUpdater implements WheelPickerDialog.OnItemSelectedListener {
    public final AddressInfoFragment screen;

    // Selects which picker field of the screen receives the chosen value
    public final int fieldType;

    @Override
    public final void onItemSelected(String code, String name) {
        // Any fieldType other than 1 to 4 does nothing, and the code argument is not read in any
        // branch.
        if (fieldType == 1) {
            screen.occupationEdit.setText(name);
        } else if (fieldType == 2) {
            screen.raceEdit.setText(name);
        } else if (fieldType == 3) {
            screen.employerEdit.setText(name);
            // Only the exact name "Private" disables employerLayout with a grey border and shows
            // the three employer-number views. Any other employer hides them and clears the
            // number, so an earlier entry is not kept.
            if (TextUtils.equals(name, "Private")) {
                screen.employerLayout.setBackgroundResource(R.drawable.text_view_border_gray);
                screen.employerLayout.setEnabled(false);

                screen.employerNoLayout.setVisibility(View.VISIBLE);
                screen.employerNoEdit.setVisibility(View.VISIBLE);
                screen.employerNoClear.setVisibility(View.VISIBLE);
            } else {
                screen.employerNoEdit.setText("");
                // The dependent view is enabled again, without the grey border; its layout gives
                // it no background of its own.
                screen.employerLayout.setBackground(null);
                screen.employerLayout.setEnabled(true);
                screen.employerNoLayout.setVisibility(View.GONE);
                screen.employerNoEdit.setVisibility(View.GONE);
                screen.employerNoClear.setVisibility(View.GONE);
            }
        } else if (fieldType == 4) {
            screen.genderEdit.setText(name);
        }
    }

    public EkycFieldUpdater(AddressInfoFragment screen, int fieldType) {
        this.screen = screen;
        this.fieldType = fieldType;
    }
}
