/*
 * Handles clicks for three screens, chosen by the kind fixed at construction: kind 0 opens the
 * gift transaction screen from the gift collection list, kind 1 clears the user name field on the
 * unsuspend screen, and any other kind shows a bottom date picker on the wallet download screen.
 * The target is kept as a plain Object and cast inside onClick, so the activity passed in must be
 * the type its kind expects, or the click throws ClassCastException.
 */
package com.valdenix.hcesdk.gift;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.wallet.DatePickerPopup;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.egift.GiftCollectionListActivity;
import my.gov.norlenix.paybills.egift.GiftTransactionActivity;
import my.gov.norlenix.paybills.login.UnsuspendAccountActivity;
import my.gov.norlenix.paybills.wallet.DownWalletActivity;

public final class ClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickListener(BaseSuperActivity baseSuperActivity, int $kind) {
        this.kind = $kind;
        this.target = baseSuperActivity;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 or 1 falls to the date picker branch, so an unknown kind is
        // treated as the wallet screen.
        switch (this.kind) {
            case 0: {
                GiftCollectionListActivity activity = (GiftCollectionListActivity) this.target;
                // The amount extra is taken from whatever receiveAmountTv shows at click time.
                Intent intent = new Intent(activity, GiftTransactionActivity.class).putExtra(ApiUrls.EXTRA_GIFT_TYPE, activity.mGiftType)
                        .putExtra("amount", ((TextView) activity.findViewById(R.id.receiveAmountTv)).getText().toString())
                        .putExtra("receiveTime", activity.getMReceivedDate());
                String mGiftNo = activity.mGiftNo;
                activity.startActivity(intent.putExtra("giftNo", mGiftNo));
                return;
            }
            case 1: {
                UnsuspendAccountActivity activity = (UnsuspendAccountActivity) this.target;
                ((TextInputEditText) activity.findViewById(R.id.et_userName)).setText("");
                return;
            }
            default: {
                DownWalletActivity activity = (DownWalletActivity) this.target;
                PopupWindow popupWindow = activity.datePopWin;
                // A new popup is built only when none exists or the last one is closed; keeping it
                // in datePopWin makes a second tap while it is open do nothing.
                if (popupWindow == null || !popupWindow.isShowing()) {
                    DatePickerPopup datePickerPopup = new DatePickerPopup(activity, (EditText) activity.findViewById(R.id.startDateEt));
                    activity.datePopWin = datePickerPopup;
                    datePickerPopup.setAnimationStyle(R.style.AnimationBottomFade);
                    // 80 is Gravity.BOTTOM
                    datePickerPopup.showAtLocation((ConstraintLayout) activity.findViewById(R.id.selectRangeCl), 80, 0, 0);
                }
                return;
            }
        }
    }
}
