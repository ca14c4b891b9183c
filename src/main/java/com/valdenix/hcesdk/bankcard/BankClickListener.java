/*
 * Click handler for one BankAdapter row: it makes the row the adapter's selection, redraws every
 * row, then passes the row's BankBean and position to the adapter's itemClickListener if one is
 * set.
 */
package com.valdenix.hcesdk.bankcard;

import android.view.View;

import com.valdenix.hcesdk.base.BaseViewHolder;
import com.valdenix.hcesdk.coupon.OnItemClickListener;

import my.gov.norlenix.paybills.bean.BankBean;

public class BankClickListener implements View.OnClickListener {

    public final BankAdapter adapter;
    public final BaseViewHolder holder;
    public final BankBean bankInfo;

    public BankClickListener(BankAdapter adapter, BaseViewHolder holder, BankBean bankInfo) {
        this.adapter = adapter;
        this.holder = holder;
        this.bankInfo = bankInfo;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, not at bind time, so it reflects where the row sits
        // now.
        adapter.selectedPosition = holder.getAdapterPosition();
        adapter.notifyDataSetChanged();
        OnItemClickListener<BankBean> itemClickListener = adapter.itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.itemClickListener(this.bankInfo, this.holder.getAdapterPosition());
        }
    }
}
