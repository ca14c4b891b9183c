/*
 * Routes clicks by type code to five targets. Types 0 and 1 forward to the LuckyDrawActivity and
 * CouponFilterPopwindow handlers. Type 2 opens gift transaction details, and type 3 shows an
 * end-date picker on a DownWalletActivity. Any other type finishes an UpgradeTermActivity. The
 * target's class must match the type, or the cast throws ClassCastException. Types 2 and 3 read
 * state from the target at click time, so they see its current values.
 */
package com.valdenix.hcesdk.listeners4;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvatia.xmarketing.activity.LuckyDrawActivity;
import com.lorvatia.xmarketing.popupWindow.CouponFilterPopwindow;
import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.wallet.DatePickerPopup;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.egift.GiftCollectionListActivity;
import my.gov.norlenix.paybills.egift.GiftTransactionActivity;
import my.gov.norlenix.paybills.wallet.DownWalletActivity;
import my.gov.norlenix.paybills.wallet.UpgradeTermActivity;

public final class PopupClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public PopupClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                LuckyDrawActivity.handleClick((LuckyDrawActivity) this.target, view);
                return;
            case 1:
                CouponFilterPopwindow.onDownIconClick((CouponFilterPopwindow) this.target, view);
                return;
            case 2:
                GiftCollectionListActivity giftActivity = (GiftCollectionListActivity) this.target;
                Intrinsics.checkNotNullParameter(giftActivity, "this$0");
                // The transaction screen receives the gift type, the amount text currently shown
                // in receiveAmountTv and the received time. The gift number is added only after it
                // is checked below.
                Intent intent = new Intent(giftActivity, GiftTransactionActivity.class).putExtra(ApiUrls.EXTRA_GIFT_TYPE, giftActivity.mGiftType).putExtra("amount", ((TextView) giftActivity.findViewById(R.id.receiveAmountTv)).getText().toString()).putExtra("receiveTime", giftActivity.getMReceivedDate());
                String giftNo = giftActivity.mGiftNo;
                // mGiftNo is late-initialized. If it is still null, the screen is not opened and
                // UninitializedPropertyAccessException is thrown instead.
                if (giftNo != null) {
                    giftActivity.startActivity(intent.putExtra("giftNo", giftNo));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mGiftNo");
                    throw null;
                }
            case 3:
            DownWalletActivity walletActivity = (DownWalletActivity) this.target;
            Intrinsics.checkNotNullParameter(walletActivity, "this$0");
            PopupWindow popupWindow = walletActivity.datePopWin;
            boolean showing = false;
            // Keeps at most one date popup at a time: if the stored popup is already showing, the
            // click does nothing.
            if (popupWindow != null && popupWindow.isShowing()) {
                showing = true;
            }
            if (!showing) {
                // The new picker writes its result into endDateEt. It is stored in datePopWin
                // before it is shown, so the next click can see that it is showing.
                DatePickerPopup datePicker = new DatePickerPopup(walletActivity, (EditText) walletActivity.findViewById(R.id.endDateEt));
                walletActivity.datePopWin = datePicker;
                datePicker.setAnimationStyle(R.style.AnimationBottomFade);
                // Gravity 80 is Gravity.BOTTOM, so the picker is placed at the bottom of the
                // window with no offset.
                datePicker.showAtLocation((ConstraintLayout) walletActivity.findViewById(R.id.selectRangeCl), 80, 0, 0);
            }
            return;
            default:
            UpgradeTermActivity termActivity = (UpgradeTermActivity) this.target;
            Intrinsics.checkNotNullParameter(termActivity, "this$0");
            termActivity.finish();
            return;
        }
    }
}
