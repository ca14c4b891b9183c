/*
 * Click handler for one coupon row that forwards the coupon and its current adapter position to
 * the adapter's item listener.
 */
package com.valdenix.hcesdk.coupon;

import android.view.View;

import com.valdenix.hcesdk.base.BaseViewHolder;

import my.gov.norlenix.paybills.bean.MyCouponsBean;

public class CouponClickListener implements View.OnClickListener {
    public final MyCouponsBean.ListBean coupon;
    public final BaseViewHolder holder;
    public final MyCouponsListAdapter adapter;


    public CouponClickListener(MyCouponsListAdapter adapter, MyCouponsBean.ListBean coupon, BaseViewHolder holder) {
        this.adapter = adapter;
        this.coupon = coupon;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set on the adapter after binding still
        // applies, and a null listener means the click is ignored.
        OnItemClickListener<MyCouponsBean.ListBean> clickListener = adapter.clickListener;
        if (clickListener != null) {
            clickListener.itemClickListener(coupon, holder.getAdapterPosition());
        }
    }
}
