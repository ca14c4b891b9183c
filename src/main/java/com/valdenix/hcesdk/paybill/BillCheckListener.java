package com.valdenix.hcesdk.paybill;

import android.widget.CompoundButton;

import my.gov.norlenix.paybills.bean.PayBillBean;
import my.gov.norlenix.paybills.paybill.MyBillActivity;

/**
 * Keeps the adapter's selected bills in step with one row's checkbox, with no duplicates.
 */
public class BillCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final BillListAdapter adapter;
    public final PayBillBean.BillListBean bill;

    public BillCheckListener(BillListAdapter adapter, PayBillBean.BillListBean billListBean) {
        this.adapter = adapter;
        this.bill = billListBean;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            BillListAdapter adapter2 = this.adapter;
            PayBillBean.BillListBean billListBean = this.bill;
            // The contains check keeps a bill from being added twice when the checkbox fires
            // again.
            if (!adapter2.selectedBills.contains(billListBean)) {
                adapter2.selectedBills.add(billListBean);
            }
        } else {
            BillListAdapter adapter3 = this.adapter;
            PayBillBean.BillListBean billListBean2 = this.bill;
            if (adapter3.selectedBills.contains(billListBean2)) {
                adapter3.selectedBills.remove(billListBean2);
            }
        }
        // Runs after every change, whether the bill was added or removed.
        MyBillActivity.confirmUnsubscribe(this.adapter.selectedBills);
    }
}
