/*
 * Routes clicks by type code. Type 0 forwards to ReceiveCouponActivity.onGoToCardWalletClick, and
 * type 1 calls BackAndRecapture on a FaceLivenessDisplay. Type 2 dismisses a BaseWVActivity's
 * membership dialog, and any other type dismisses a CategoryPopupWindow. The target must match its
 * type, or the cast throws ClassCastException.
 */
package com.valdenix.hcesdk.listeners4;

import android.view.View;

import com.lorvatia.xmarketing.activity.ReceiveCouponActivity;
import com.valdenix.hcesdk.gift.CategoryPopupWindow;
import kotlin.jvm.internal.Intrinsics;
import com.obrarel.ekyc110.faceliveness.FaceLivenessDisplay;

import my.gov.norlenix.paybills.base.BaseWVActivity;

public final class WindowClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public WindowClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ReceiveCouponActivity.onGoToCardWalletClick((ReceiveCouponActivity) this.target, view);
                return;
            case 1:
            FaceLivenessDisplay faceLivenessDisplay = (FaceLivenessDisplay) this.target;
            com.otaliastudios.cameraview.VideoResult result = FaceLivenessDisplay.videoResult;
            faceLivenessDisplay.BackAndRecapture();
            return;
            case 2:
            ((BaseWVActivity) this.target).membershipDialog.dismiss();
            return;
            default:
            CategoryPopupWindow categoryPopup = (CategoryPopupWindow) this.target;
            Intrinsics.checkNotNullParameter(categoryPopup, "this$0");
            categoryPopup.dismiss();
            return;
        }
    }
}
