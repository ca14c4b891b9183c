/*
 * Handles a tap on a pub row by moving the adapter's single selection to that row and notifying
 * its listener.
 */
package com.valdenix.hcesdk.coupon;

import android.view.View;

import com.valdenix.hcesdk.base.BaseViewHolder;

import my.gov.norlenix.paybills.bean.MerchantBean;

public class PubItemClickListener implements View.OnClickListener {

    public final BaseViewHolder holder;
    public final MerchantBean.PubListBean pubItem;
    public final PubListAdapter adapter;

    public PubItemClickListener(PubListAdapter pubListAdapter, BaseViewHolder holder, MerchantBean.PubListBean pubItem) {
        this.adapter = pubListAdapter;
        this.holder = holder;
        this.pubItem = pubItem;
    }

    @Override
    public void onClick(View v) {
        if(adapter.listener !=  null){
            // The selection is stored before the callback and the redraw, so the full rebind
            // highlights the new row and clears the old one; with no listener set, the tap changes
            // nothing.
            adapter.selectedPosition = holder.getAdapterPosition();
            adapter.listener.itemClickListener(pubItem, holder.getAdapterPosition());
            adapter.notifyDataSetChanged();
        }
    }
}
