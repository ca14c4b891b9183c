/*
 * Adapts one owner object to several listener interfaces, and each callback casts the owner to the
 * one screen it serves. onItemSelected treats it as UnsuspendAccountActivity and rightBack as
 * QrCodeDisplayFragment, so each instance must be built with the owner type its callback expects,
 * or the cast throws ClassCastException.
 */
package com.valdenix.hcesdk.history;

import android.content.Intent;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.valdenix.hcesdk.dialogs.DoubleButtonDialog;
import com.valdenix.hcesdk.widget.WheelPickerDialog;
import kotlin.text.StringsKt;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.history.widget.DashboardGridLayoutManager;
import my.gov.norlenix.paybills.login.UnsuspendAccountActivity;
import my.gov.norlenix.paybills.nfc.NfcPaySettingActivity;
import my.gov.norlenix.paybills.pay.qrpaymen.QrCodeDisplayFragment;

public final class ActivityCallbacks implements DashboardGridLayoutManager.ItemSource, WheelPickerDialog.OnItemSelectedListener, DoubleButtonDialog.RightActionCallback {
    public final Object owner;

    public ActivityCallbacks(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(String idTypeCode, String idTypeName) {
        // Resets the ID form for the newly picked type: the number is cleared, the type field
        // shows the name and the arrow icon is restored. When activity.idType is "2", a
        // case-sensitive match on "MyPR" switches the number field to digits-only input, and any
        // other name switches it to text input.
        UnsuspendAccountActivity activity = (UnsuspendAccountActivity) this.owner;
        ((TextInputEditText) activity.findViewById(R.id.et_idno)).setText("");
        ((TextInputEditText) activity.findViewById(R.id.et_idType)).setText(idTypeName);
        ((ImageView) activity.findViewById(R.id.iv_idType)).setImageResource(R.drawable.ic_country_arrow);
        if (StringsKt.equals(activity.idType, "2", false)) {
            if (StringsKt.equals(idTypeName, "MyPR", false)) {
                activity.setupIdNoDigitsInput();
            } else {
                activity.setupIdNoTextInput();
            }
        }
    }

    @Override
    public void rightBack() {
        // Opens NfcPaySettingActivity, using the fragment's host activity as the Intent's context.
        Fragment qrCodeDisplayFragment = (QrCodeDisplayFragment) this.owner;
        qrCodeDisplayFragment.startActivity(new Intent(qrCodeDisplayFragment.getActivity(), NfcPaySettingActivity.class));
    }
}
