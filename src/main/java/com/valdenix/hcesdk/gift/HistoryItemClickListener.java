/*
 * Opens GiftCollectionListActivity when a gift history row is tapped. It passes the row's gift
 * number as "giftNo" and the history activity's mGiftType under ApiUrls.HISTORY_TYPE_KEY.
 */
package com.valdenix.hcesdk.gift;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.valdenix.hcesdk.util.ApiUrls;

import my.gov.norlenix.paybills.bean.Gift;
import my.gov.norlenix.paybills.egift.GiftCollectionListActivity;
import my.gov.norlenix.paybills.egift.GiftHistoryListActivity;

public final class HistoryItemClickListener implements View.OnClickListener {
    public HistoryItemClickListener(GiftHistoryListActivity.HistoryAdapter historyAdapter, Ref.ObjectRef item, GiftHistoryListActivity historyActivity) {
        this.parentHolder = historyAdapter;
        this.item = item;
        this.historyActivity = historyActivity;
    }

    @Override
    public final void onClick(View view) {
        GiftHistoryListActivity.HistoryAdapter adapter = parentHolder;
        // item.element is read at click time and cast to Gift, so the reference must hold a Gift
        // when the row is tapped.
        Ref.ObjectRef item = this.item;
        GiftHistoryListActivity historyActivity = this.historyActivity;
        // These checks throw if any captured reference is null.
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(historyActivity, "this$1");
        // The adapter's context both builds the intent and starts the screen; when it is null the
        // tap does nothing.
        Context context = adapter.mContext;
        if (context != null) {
            context.startActivity(new Intent(adapter.mContext, GiftCollectionListActivity.class)
                    .putExtra("giftNo", ((Gift) item.element).getNo())
                    .putExtra(ApiUrls.HISTORY_TYPE_KEY, historyActivity.mGiftType));
        }
    }

    public final Ref.ObjectRef item;
    public final GiftHistoryListActivity.HistoryAdapter parentHolder;
    public final GiftHistoryListActivity historyActivity;
}
