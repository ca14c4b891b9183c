/*
 * Handles a tap on one country row: it looks up the adapter's itemClickListener at that moment
 * and, if one is set, passes it the bound item and the holder's current adapter position.
 */
package com.valdenix.hcesdk.perinfo;

import android.view.View;

import com.valdenix.hcesdk.base.BaseViewHolder;
import com.valdenix.hcesdk.coupon.OnItemClickListener;

import my.gov.norlenix.paybills.bean.CountryBean;

public class CountryItemClickListener implements View.OnClickListener {
    public final CountryAdapter adapter;
    public final CountryBean.CountryListBean item;
    public final BaseViewHolder holder;

    public CountryItemClickListener(CountryAdapter adapter, CountryBean.CountryListBean item, BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Read at click time, so a listener set after the row was bound still gets the click.
        OnItemClickListener<CountryBean.CountryListBean> listener = this.adapter.itemClickListener;
        if (listener != null) {
            listener.itemClickListener(this.item, this.holder.getAdapterPosition());
        }
    }
}
