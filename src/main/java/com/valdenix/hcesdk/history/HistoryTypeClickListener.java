/*
 * Forwards a tap on a category row to the adapter's itemClickListener, along with the category and
 * the row's current adapter position.
 */
package com.valdenix.hcesdk.history;

import android.view.View;

import com.valdenix.hcesdk.base.BaseViewHolder;
import com.valdenix.hcesdk.coupon.OnItemClickListener;

import my.gov.norlenix.paybills.bean.HistoryTypeBean;

public class HistoryTypeClickListener implements View.OnClickListener {
    public final HistoryTypeAdapter adapter;
    public final HistoryTypeBean typeBean;
    public final BaseViewHolder holder;

    public HistoryTypeClickListener(HistoryTypeAdapter adapter, HistoryTypeBean typeBean, BaseViewHolder holder) {
        this.adapter = adapter;
        this.typeBean = typeBean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The listener is read from the adapter at click time, so one set after binding is still
        // used. With none set, the tap does nothing.
        OnItemClickListener<HistoryTypeBean> listener = adapter.itemClickListener;
        if (listener != null) {
            listener.itemClickListener(typeBean, holder.getAdapterPosition());
        }
    }
}
