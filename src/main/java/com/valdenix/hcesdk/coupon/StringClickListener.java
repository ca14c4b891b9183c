/*
 * Selects a string option in a CouponSelectAdapter: it records the tapped row as selectedPosition,
 * passes the string to selectionListener, and then redraws the list.
 */
package com.valdenix.hcesdk.coupon;

import android.view.View;

import com.valdenix.hcesdk.base.BaseViewHolder;

public class StringClickListener implements View.OnClickListener {

    public final CouponSelectAdapter adapter;
    public final BaseViewHolder holder;
    public final String value;

    public StringClickListener(CouponSelectAdapter couponAdapter, BaseViewHolder holder, String value) {
        this.adapter = couponAdapter;
        this.holder = holder;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        // Nothing changes when no listener is set. The position is stored before the rebind, so
        // the tapped row is the one drawn as selected.
        if(adapter.selectionListener != null) {
            adapter.selectedPosition = holder.getAdapterPosition();
            adapter.selectionListener.itemClickListener(value, holder.getAdapterPosition());
            adapter.notifyDataSetChanged();
        }
    }
}
