/*
 * Forwards a tap on a business type row to the adapter's click listener, along with the row's bean
 * and position.
 */
package com.valdenix.hcesdk.perinfo;

import android.view.View;

import com.valdenix.hcesdk.base.BaseViewHolder;
import my.gov.norlenix.paybills.bean.BusinessTypeListBean;

public class BusinessTypeClickListener implements View.OnClickListener {
    public final BusinessTypeAdapter adapter;
    public final BusinessTypeListBean.BusinessTypeBean bean;
    public final BaseViewHolder holder;

    public BusinessTypeClickListener(BusinessTypeAdapter adapter,
                                     BusinessTypeListBean.BusinessTypeBean bean, BaseViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at tap time, so one set after binding still receives taps. The
        // position also comes from getAdapterPosition at tap time, not at bind time.
        if (adapter.clickListener!=null){
            adapter.clickListener.itemClickListener(bean,holder.getAdapterPosition());
        }
    }
}
