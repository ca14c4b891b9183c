/*
 * Click handler for one coupon row: it forwards the row's coupon bean and current position to the
 * adapter's item listener, if one is set.
 */
package com.valdenix.hcesdk.coupon;

import android.view.View;

import my.gov.norlenix.paybills.bean.MerchantCouponsBean;

import com.valdenix.hcesdk.base.BaseViewHolder;

public class CouponItemClickListener implements View.OnClickListener {
    public final CouponListAdapter adapter;
    public final MerchantCouponsBean.ListBean couponBean;
    public final BaseViewHolder holder;

    public CouponItemClickListener(CouponListAdapter adapter, MerchantCouponsBean.ListBean couponBean, BaseViewHolder holder) {
        this.adapter = adapter;
        this.couponBean = couponBean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The listener and the position are read when the click happens, so a listener set later,
        // or a row that has since moved, is reflected.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.itemClickListener(couponBean, holder.getAdapterPosition());
        }
    }
}
