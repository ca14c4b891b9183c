/*
 * Handles a click according to the action code. Code 0 goes to the coupon center's available tab
 * handler. Code 1 opens the gift template picker and waits for a result. Any other code hides
 * conWalletRv on the down wallet screen and loads that screen's data again through its presenter.
 */
package com.valdenix.hcesdk.listeners4;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvatia.xmarketing.activity.CouponCenterActivity;
import com.valdenix.hcesdk.util.ApiUrls;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.egift.CreateGiftActivity;
import my.gov.norlenix.paybills.egift.GiftTemplateActivity;
import my.gov.norlenix.paybills.wallet.DownWalletActivity;

public final class CouponTemplateClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public CouponTemplateClickListener(AppCompatActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: CouponCenterActivity.onAvailableTabClick((CouponCenterActivity) target, v);
            break;
            case 1: {
                // The current occasionNo goes along as selectOccasionCode, and the picked template
                // comes back through the creating screen's onActivityResult with
                // REQUEST_CODE_GIFT_TEMPLATE as the request code.
                CreateGiftActivity activity = (CreateGiftActivity) target;
                activity.startActivityForResult(new Intent(activity, GiftTemplateActivity.class)
                        .putExtra("selectOccasionCode", activity.occasionNo), ApiUrls.REQUEST_CODE_GIFT_TEMPLATE);
                break;
            }
            default: {
                DownWalletActivity activity = (DownWalletActivity) target;
                ((ConstraintLayout) activity.findViewById(R.id.conWalletRv)).setVisibility(View.GONE);
                // Loading is shown after the panel is hidden and before the fetch starts, so the
                // wait is visible at once.
                activity.showLoading();
                // The screen's state is loaded again from the server.
                activity.mPresenter.fetchEmailInfo();
            }
        }
    }
}
