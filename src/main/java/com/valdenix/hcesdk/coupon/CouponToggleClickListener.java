/*
 * Click handler for one coupon card that keeps the adapter's single selected position and tells
 * the adapter's listener about each change.
 */
package com.valdenix.hcesdk.coupon;

import android.view.View;

import com.valdenix.hcesdk.base.BaseViewHolder;

import my.gov.norlenix.paybills.bean.MyCouponsBean;

/**
 * Toggles coupon selection. Clicking the selected coupon clears the selection and reports null;
 * clicking another coupon selects it and reports it. With no listener, nothing changes.
 */
public class CouponToggleClickListener implements View.OnClickListener {
    public final CouponAdapter adapter;
    public final BaseViewHolder holder;
    /**
     * The coupon bound to this row, reported when the row becomes selected.
     */
    public final MyCouponsBean.ListBean coupon;

    public CouponToggleClickListener(CouponAdapter couponAdapter, BaseViewHolder holder, MyCouponsBean.ListBean coupon) {
        this.adapter = couponAdapter;
        this.holder = holder;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        if(adapter.listener != null){
            // selectedPosition -1 means nothing is selected; for example, with row 2 selected,
            // clicking row 2 sets -1 and reports null, while clicking row 5 sets 5 and reports
            // that row's coupon.
            if(adapter.selectedPosition == holder.getAdapterPosition()){
                adapter.selectedPosition = -1;
                adapter.listener.itemClickListener(null, holder.getAdapterPosition());
            }else{
                adapter.selectedPosition = holder.getAdapterPosition();
                adapter.listener.itemClickListener(coupon, holder.getAdapterPosition());
            }
            // A full redraw resets the background of the previously selected card.
            adapter.notifyDataSetChanged();
        }
    }
}
