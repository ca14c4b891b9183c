/*
 * Built for one list row, this listener forwards that row's click to the adapter's
 * itemClickListener with the row's transaction and position. If no listener is set on the adapter,
 * the click does nothing.
 */
package com.valdenix.hcesdk.history;

import android.view.View;

import com.valdenix.hcesdk.base.BaseViewHolder;

import my.gov.norlenix.paybills.bean.HistoryListBean;

public class TransactionClickListener implements View.OnClickListener {

    public final HistoryListBean.TransactionOrderListBean transaction;
    public final FragmentListAdapter parent;
    public final BaseViewHolder holder;

    public TransactionClickListener(FragmentListAdapter fragmentListAdapter,
                             HistoryListBean.TransactionOrderListBean transactionListBean,
                             BaseViewHolder viewHolder) {
        this.parent = fragmentListAdapter;
        this.transaction = transactionListBean;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // The listener is read from the adapter at click time, so one set after binding still
        // receives clicks.
        if (parent.itemClickListener != null) {
            // The position comes from the holder when the click happens, not when this listener
            // was created.
            parent.itemClickListener.itemClickListener(transaction, holder.getAdapterPosition());
        }
    }
}
