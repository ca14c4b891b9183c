/*
 * Binds bills to item_payment_from_account rows, each with a checkbox tied to the shared
 * selectedBills list through BillCheckListener. A null bills list shows no rows; selectedBills
 * must be set before any row is bound because every bind reads it.
 */
package com.valdenix.hcesdk.paybill;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdenix.hcesdk.base.BaseViewHolder;

import java.util.List;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.bean.PayBillBean;

public class BillListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<PayBillBean.BillListBean> bills;
    public List<PayBillBean.BillListBean> selectedBills;

    @Override
    public int getItemCount() {
        List<PayBillBean.BillListBean> list = this.bills;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String acct_name;
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        PayBillBean.BillListBean billListBean = this.bills.get(position);
        TextView nicknameView = baseViewHolder.getView(R.id.payee_nick_name);
        String nickname = billListBean.getNickname();
        // Falls back to the account name when the nickname is null or empty.
        if (TextUtils.isEmpty(nickname)) {
            nickname = billListBean.getAcct_name();
        }
        nicknameView.setText(nickname);
        CheckBox checkBox = baseViewHolder.getView(R.id.checkbox);
        // The listener is replaced before setChecked, so if a recycled checkbox changes state the
        // callback acts on this row's bill, not the one the view showed before. Because the new
        // state matches membership, that callback leaves the list as it is and only
        // confirmUnsubscribe runs.
        checkBox.setOnCheckedChangeListener(new BillCheckListener(this, billListBean));
        if (this.selectedBills.contains(billListBean)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        ((TextView) baseViewHolder.getView(R.id.payee_name)).setText(billListBean.getPayee_desc());
        ((TextView) baseViewHolder.getView(R.id.payee_account)).setText(billListBean.getAcct_id());
        TextView amountView = baseViewHolder.getView(R.id.amount);
        String acct_name2 = billListBean.getAcct_name();
        if (TextUtils.isEmpty(acct_name2)) {
            acct_name = "";
        } else {
            acct_name = acct_name2;
        }
        // The view with id amount receives the account name, or an empty string when that name is
        // null or empty.
        amountView.setText(acct_name);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_payment_from_account, viewGroup, false));
    }
}
