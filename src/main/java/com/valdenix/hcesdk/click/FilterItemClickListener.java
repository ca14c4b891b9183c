/*
 * Click listener with two modes: mode 0 hands the click, adapter and wrapped item to the filter
 * adapter's static handler, and any other mode opens the gift history list from the gift
 * collection screen's popup menu and then closes that popup. Fields are untyped and cast by mode
 * in onClick.
 */
package com.valdenix.hcesdk.click;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.lorvatia.xmarketing.adapter.FilterCategoryAndNearbyAdapter;
import com.valdenix.hcesdk.util.ApiUrls;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import my.gov.norlenix.paybills.egift.GiftCollectionListActivity;
import my.gov.norlenix.paybills.egift.GiftHistoryListActivity;

public final class FilterItemClickListener implements View.OnClickListener {
    final public Object target;
    final public Object extra;
    final public int mode;

    public FilterItemClickListener(Object target, Object extra, int mode) {
        this.mode   =   mode;
        this.target =   target;
        this.extra  =   extra;
    }

    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0: {
                FilterCategoryAndNearbyAdapter.onItemClick((FilterCategoryAndNearbyAdapter) this.target, (Ref.ObjectRef) this.extra, it);
                return;
            }
            default: {
                GiftCollectionListActivity activity = (GiftCollectionListActivity) this.target;
                PopupWindow mMoreMenuPop = (PopupWindow) this.extra;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(mMoreMenuPop, "$popup");
                // Extra type 0 selects this history list; InstantItemClickListener's mode 1
                // launches the same screen with 1. The popup is dismissed only after startActivity
                // returns, so if launching throws the menu stays open.
                activity.startActivity(new Intent(activity, GiftHistoryListActivity.class).putExtra(ApiUrls.EXTRA_TYPE, 0));
                mMoreMenuPop.dismiss();
                return;
            }
        }
    }
}
