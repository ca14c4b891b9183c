/*
 * Keeps the adapter's selectedBills list in step with one bill's checkbox and, after every change,
 * passes the whole selection to MyBillActivity.confirmUnsubscribe.
 */
package com.valdenix.hcesdk.paybill;

import android.widget.CompoundButton;

import my.gov.norlenix.paybills.bean.PayBillBean;
import my.gov.norlenix.paybills.paybill.MyBillActivity;

public class BillCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final BillListAdapter adapter;
    public final PayBillBean.BillListBean bill;

    public BillCheckListener(BillListAdapter adapter, PayBillBean.BillListBean bill) {
        this.adapter = adapter;
        this.bill = bill;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // The contains check keeps each bill in the list at most once.
            if (!this.adapter.selectedBills.contains(this.bill)) {
                this.adapter.selectedBills.add(this.bill);
            }
        } else {
            if (this.adapter.selectedBills.contains(this.bill)) {
                this.adapter.selectedBills.remove(this.bill);
            }
        }
        // Called even when the list did not change, and with the adapter's own list rather than a
        // copy.
        MyBillActivity.confirmUnsubscribe(this.adapter.selectedBills);
    }
}
