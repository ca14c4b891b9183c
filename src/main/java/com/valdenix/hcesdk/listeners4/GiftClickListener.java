/*
 * Dispatches a click by action code to one of three behaviours: a coupon action on the details
 * screen, a city choice in a country adapter, or opening the gift history from a popup on the
 * create-gift screen. Both the target and the extra object are stored untyped and cast per branch,
 * so each action must be built with the matching pair or the cast fails.
 */
package com.valdenix.hcesdk.listeners4;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.lorvatia.xmarketing.activity.GetDetailsActivity;
import com.lorvatia.xmarketing.adapter.CountryTypeAdapter;
import com.lorvatia.xmarketing.bean.ReceiveCouponBean;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.valdenix.hcesdk.util.ApiUrls;

import my.gov.norlenix.paybills.egift.CreateGiftActivity;
import my.gov.norlenix.paybills.egift.GiftHistoryListActivity;

/** Click listener that picks its behaviour for the target and its extra object by {@code action}. */
public final class GiftClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    /**
     * Second object whose type depends on action: a coupon bean, a Ref.ObjectRef or a PopupWindow.
     */
    public final Object extra;

    public GiftClickListener(Object target, Object extra, int action) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                GetDetailsActivity.onCouponActionClick((GetDetailsActivity) this.target, (ReceiveCouponBean) this.extra, view);
                return;
            case 1:
                CountryTypeAdapter.handleCityClick((CountryTypeAdapter) this.target, (Ref.ObjectRef) this.extra, view);
                return;
            default:
                // Any action other than 0 or 1 expects the create-gift screen and its popup.
                Activity activity = (CreateGiftActivity) this.target;
                PopupWindow popupWindow = (PopupWindow) this.extra;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(popupWindow, "$popup");
                // Opens the history list with KEY_TYPE 0 and then dismisses the popup, so the
                // popup closes only after the new screen is launched.
                activity.startActivity(new Intent(activity, GiftHistoryListActivity.class).putExtra(ApiUrls.KEY_TYPE, 0));
                popupWindow.dismiss();
                return;
        }
    }
}
