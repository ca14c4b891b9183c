/*
 * Runs one of two UI jobs, chosen by the constructor that sets kind. Kind 0, from the activity
 * constructor, turns the ID type arrow icon up on UnsuspendAccountActivity and opens a
 * WheelPickerDialog of ID types that cannot be cancelled; the picker's selection goes to an
 * ActivityCallbacks. Any other kind, from the fragment constructor, compares a response message
 * with the localized not-logged-in string and calls handleNotLoggedIn on the QrCodeDisplayFragment
 * when they match.
 */
package com.valdenix.hcesdk.perinfo;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.history.ActivityCallbacks;
import com.valdenix.hcesdk.widget.WheelPickerDialog;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.login.UnsuspendAccountActivity;
import my.gov.norlenix.paybills.pay.qrpaymen.QrCodeDisplayFragment;

public final class DialogRunnable implements Runnable {
    // 0: show the ID type picker; otherwise: handle a "not logged in" message
    public final int kind;
    /**
     * Holds the ID type list for kind 0, or the response message otherwise.
     */
    public final String value;
    /**
     * The activity or the fragment, cast back in run according to kind.
     */
    public final Object target;

    public DialogRunnable(String idTypeDesList, UnsuspendAccountActivity activity) {
        this.kind = 0;
        this.value = idTypeDesList;
        this.target = activity;
    }

    public DialogRunnable(QrCodeDisplayFragment fragment, String resMsg) {
        this.kind = 1;
        this.target = fragment;
        this.value = resMsg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                String idTypeDesList = this.value;
                UnsuspendAccountActivity unsuspendAccountActivity = (UnsuspendAccountActivity) this.target;
                Intrinsics.checkNotNullParameter(unsuspendAccountActivity, "this$0");
                // A null list leaves the screen as it is and shows no picker.
                if (idTypeDesList != null) {
                    ((ImageView) unsuspendAccountActivity.findViewById(R.id.iv_idType)).setImageResource(R.drawable.ic_country_arrow_up);
                    // Kept in the activity's dialog field; the next steps read it back from there.
                    unsuspendAccountActivity.dialog = new WheelPickerDialog(unsuspendAccountActivity.mContext, idTypeDesList);
                    Dialog dialog = unsuspendAccountActivity.dialog;
                    Intrinsics.checkNotNull(dialog);
                    dialog.setCancelable(false);
                    WheelPickerDialog dialog2 = unsuspendAccountActivity.dialog;
                    Intrinsics.checkNotNull(dialog2);
                    dialog2.show();
                    WheelPickerDialog dialog3 = unsuspendAccountActivity.dialog;
                    Intrinsics.checkNotNull(dialog3);
                    dialog3.callback = new ActivityCallbacks(unsuspendAccountActivity);
                }
                return;
            }
            default: {
                QrCodeDisplayFragment fragment = (QrCodeDisplayFragment) this.target;
                String resMsg = this.value;
                String string = fragment.getResources().getString(R.string.string_user_not_logged_in);
                // The match needs a leading space: if the localized string is "X", only the
                // message " X" triggers handleNotLoggedIn.
                if (TextUtils.equals(resMsg, Intrinsics.stringPlus(" ", string))) {
                    fragment.handleNotLoggedIn();
                }
                return;
            }
        }
    }
}
