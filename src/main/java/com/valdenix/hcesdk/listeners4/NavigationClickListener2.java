/*
 * Handles back and close clicks for several screens by action code. These are closing a details
 * screen, switching a member-card tab, finishing a gift list or a UnionPay web screen, and leaving
 * an upgrade result screen for the account page. The target is cast per branch, so the action must
 * match its type.
 */
package com.valdenix.hcesdk.listeners4;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorvatia.xmarketing.activity.GetDetailsActivity;
import com.lorvatia.xmarketing.fragment.MemberCardFragment;
import kotlin.jvm.internal.Intrinsics;

import my.gov.norlenix.paybills.activity.MyAccountActivity;
import my.gov.norlenix.paybills.egift.GiftCollectionListActivity;
import my.gov.norlenix.paybills.unionay.UnionPayWebViewActivity;
import my.gov.norlenix.paybills.wallet.UpgradeResultActivity;

/** Click listener that picks its behaviour for the target screen by {@code action}. */
public final class NavigationClickListener2 implements View.OnClickListener {
    public final int action;
    public final Object target;

    public NavigationClickListener2(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                GetDetailsActivity.closeActivity((GetDetailsActivity) this.target, view);
                return;
            case 1:
                // Delegates to a fragment's static handler rather than to an activity.
                MemberCardFragment.onActiveTabClick((MemberCardFragment) this.target, view);
                return;
            case 2:
                Activity giftCollectionListActivity = (GiftCollectionListActivity) this.target;
                Intrinsics.checkNotNullParameter(giftCollectionListActivity, "this$0");
                giftCollectionListActivity.finish();
                return;
            case 3:
                Activity activity = (UnionPayWebViewActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            default:
                // Default branch, reached by any action above 3.
                Activity upgradeResultActivity = (UpgradeResultActivity) this.target;
                Intrinsics.checkNotNullParameter(upgradeResultActivity, "this$0");
                Intent intent = new Intent(upgradeResultActivity, MyAccountActivity.class);
                // The account screen receives a relative page path in the "url" extra.
                intent.putExtra("url", "15000000/15000000.html");
                // Reuses an existing MyAccountActivity and drops the screens above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                upgradeResultActivity.startActivity(intent);
                // The result screen is also finished explicitly, which covers the case where no
                // earlier account screen exists for CLEAR_TOP to clear above.
                upgradeResultActivity.finish();
                return;
        }
    }
}
