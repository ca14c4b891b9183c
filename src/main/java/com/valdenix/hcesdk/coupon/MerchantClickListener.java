/*
 * Forwards a tap on a merchant row's detail view to the owning adapter's listener. It passes the
 * merchant captured when the listener was built and the holder's position read at click time.
 */
package com.valdenix.hcesdk.coupon;

import android.view.View;

import com.valdenix.hcesdk.base.BaseViewHolder;

import my.gov.norlenix.paybills.bean.MerchantBean;

public class MerchantClickListener implements View.OnClickListener {
    public final IndexedMerchantAdapter adapter;
    public final MerchantBean.MerListBean item;
    public final BaseViewHolder holder;

    public MerchantClickListener(IndexedMerchantAdapter indexedMerchantAdapter, MerchantBean.MerListBean item, BaseViewHolder holder) {

        this.adapter = indexedMerchantAdapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The listener is looked up on every click, so one set after binding still receives taps;
        // with none set, the tap does nothing.
        if(adapter.listener != null){
            adapter.listener.itemClickListener(item, holder.getAdapterPosition());
        }
    }
}
