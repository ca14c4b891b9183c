/*
 * Click handler for one NetBankAdapter row, with the adapter held in the field named presenter; it
 * selects the row and informs the adapter's itemClickListener.
 */
package com.valdenix.hcesdk.bankcard;

import android.view.View;

import com.valdenix.hcesdk.base.BaseViewHolder;
import com.valdenix.hcesdk.coupon.OnItemClickListener;

import my.gov.norlenix.paybills.bean.NetBankBean;

public class NetBankClickListener implements View.OnClickListener {
    public final NetBankAdapter presenter;
    public final NetBankBean.BankListBean bankInfo;
    public final BaseViewHolder holder;

    public NetBankClickListener(NetBankAdapter presenter, NetBankBean.BankListBean bankInfo, BaseViewHolder holder) {
        this.presenter = presenter;
        this.bankInfo = bankInfo;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Only a bank status of exactly "1" reacts; a click on an offline "0" row, or on any other
        // status, leaves both the selection and the listener untouched.
        if ("1".equals(bankInfo.getBank_status())) {
            presenter.selectedPosition = holder.getAdapterPosition();
            presenter.notifyDataSetChanged();
            OnItemClickListener<NetBankBean.BankListBean> itemClickListener = presenter.itemClickListener;
            if (itemClickListener != null) {
                itemClickListener.itemClickListener(this.bankInfo, this.holder.getAdapterPosition());
            }
        }
    }
}
