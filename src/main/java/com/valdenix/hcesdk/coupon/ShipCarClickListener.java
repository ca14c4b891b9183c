/*
 * Passes a tap on a membership card row to VipCarAdapter's listener. It sends the card item
 * captured at bind time and the position read from the holder when the row is tapped.
 */
package com.valdenix.hcesdk.coupon;

import android.view.View;

import com.valdenix.hcesdk.base.BaseViewHolder;

import my.gov.norlenix.paybills.bean.ShipCarBean;

public class ShipCarClickListener implements View.OnClickListener {
    public final ShipCarBean.ListBean item;
    public final VipCarAdapter adapter;
    public final BaseViewHolder holder;

    public ShipCarClickListener(VipCarAdapter vipCarAdapter, ShipCarBean.ListBean item, BaseViewHolder holder) {
        this.adapter = vipCarAdapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the tap is ignored.
        if(adapter.listener != null){
            adapter.listener.itemClickListener(item, holder.getAdapterPosition());
        }
    }
}
