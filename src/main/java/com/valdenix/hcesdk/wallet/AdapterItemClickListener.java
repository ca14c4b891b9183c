/*
 * Forwards a click on one month row to the adapter's selection listener, passing that month and
 * its row position.
 */
package com.valdenix.hcesdk.wallet;

import android.view.View;

import com.valdenix.hcesdk.coupon.OnItemClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class AdapterItemClickListener implements View.OnClickListener {
    public final MonthAdapter adapter;
    /**
     * Captured when the listener is made, so a click always reports this index; nothing is sent
     * while selectionListener is null.
     */
    public final int position;

    public AdapterItemClickListener(MonthAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        OnItemClickListener onItemClickListener = adapter.selectionListener;
        if (onItemClickListener != null) {
            onItemClickListener.itemClickListener(adapter.months.get(position), position);
        }
    }
}
