/*
 * Reacts to the ID type radio buttons on UnsuspendAccountActivity. Choosing otherRB sets idType to
 * "2", shows the document number hint and calls setupIdNoTextInput. Choosing malaysiaRB sets
 * idType to "1", shows the NRIC hint and calls setupIdNoDigitsInput. Whichever button is checked,
 * the ID type, ID number and user name fields are then cleared and their two status icons hidden,
 * so no entry from the earlier type remains.
 */
package com.valdenix.hcesdk.perinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.login.UnsuspendAccountActivity;

public final class IdTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final UnsuspendAccountActivity activity;

    public IdTypeChangeListener(UnsuspendAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        UnsuspendAccountActivity unsuspendAccountActivity = this.activity;
        String empty = "";
        // Any other checkedId, such as -1 when the group is cleared, keeps idType and the input
        // mode but still clears the fields below.
        if (checkedId == R.id.otherRB) {
            unsuspendAccountActivity.idType = "2";
            TextInputLayout textInputLayout = unsuspendAccountActivity.findViewById(R.id.til_idno);
            textInputLayout.setHint(unsuspendAccountActivity.getResources().getString(R.string.string_id_document_no));
            unsuspendAccountActivity.setupIdNoTextInput();
        } else if (checkedId == R.id.malaysiaRB) {
            unsuspendAccountActivity.idType = "1";
            TextInputLayout textInputLayout = unsuspendAccountActivity.findViewById(R.id.til_idno);
            textInputLayout.setHint(unsuspendAccountActivity.getResources().getString(R.string.string_nric));
            unsuspendAccountActivity.setupIdNoDigitsInput();
        }
        ((TextInputEditText) unsuspendAccountActivity.findViewById(R.id.et_idType)).setText(empty);
        ((TextInputEditText) unsuspendAccountActivity.findViewById(R.id.et_idno)).setText(empty);
        ((TextInputEditText) unsuspendAccountActivity.findViewById(R.id.et_userName)).setText(empty);
        ImageView userNameIcon = unsuspendAccountActivity.findViewById(R.id.iv_userName);
        // Both status icons are hidden because the cleared fields are no longer verified.
        userNameIcon.setVisibility(View.GONE);
        ImageView idNoIcon = unsuspendAccountActivity.findViewById(R.id.iv_idno);
        idNoIcon.setVisibility(View.GONE);
    }
}
