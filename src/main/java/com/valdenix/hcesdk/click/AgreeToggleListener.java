/*
 * Single click listener that serves two call sites, chosen by mode: mode 0 forwards the click to a
 * static toggle handler on a member-card adapter together with two image views, and any other mode
 * opens the gift collection list for one history item. The three Object fields hold arguments
 * whose meaning depends on mode, so the caller must pass objects matching the branch or the casts
 * in onClick throw ClassCastException.
 */
package com.valdenix.hcesdk.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvatia.xmarketing.adapter.MemberCardItemAdapter;
import com.valdenix.hcesdk.util.ApiUrls;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import my.gov.norlenix.paybills.bean.GiftFlow;
import my.gov.norlenix.paybills.egift.GiftCollectionListActivity;
import my.gov.norlenix.paybills.egift.GiftHistoryListActivity;

public final class AgreeToggleListener implements View.OnClickListener {
    final public Object target;
    final public Object extra;
    final public Object third;
    public final   int mode;

    /**
     * Only target is typed here; extra and third go unchecked until a click, and must be the two
     * ImageViews for mode 0, otherwise an ObjectRef wrapping a GiftFlow and the history activity.
     */
    public AgreeToggleListener(RecyclerView.Adapter target, Object extra, Object third, int mode) {
        this.mode   =   mode;
        this.target =   target;
        this.extra  =   extra;
        this.third  =   third;
    }

    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0: {
                MemberCardItemAdapter.onToggleClick((MemberCardItemAdapter) this.target, (ImageView) this.extra, (ImageView) this.third, it);
                return;
            }
            default: {
                GiftHistoryListActivity.HistoryAdapter historyAdapter   =   (GiftHistoryListActivity.HistoryAdapter) this.target;
                Ref.ObjectRef item   =   (Ref.ObjectRef) this.extra;
                GiftHistoryListActivity giftHistoryListActivity = (GiftHistoryListActivity) this.third;
                Intrinsics.checkNotNullParameter(historyAdapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(giftHistoryListActivity, "this$1");
                Context context = historyAdapter.mContext;
                // With no context the click is ignored rather than launched; otherwise the intent
                // carries the item's gift number and the activity's current gift type.
                if (context != null) {
                    context.startActivity(new Intent(historyAdapter.mContext, GiftCollectionListActivity.class).putExtra("giftNo", ((GiftFlow) item.element).getGiftNo()).putExtra(ApiUrls.EXTRA_TYPE, giftHistoryListActivity.mGiftType));
                }
                return;
            }
        }
    }
}
