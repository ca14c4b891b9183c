/*
 * RecyclerView adapter that binds TransactionOrderListBean rows into item_history_list views held
 * by BaseViewHolder. setDataBeanList replaces the list and addList appends to the current one.
 * Neither calls a notify method, so the caller must refresh the adapter after changing the data.
 * Each bound row gets a TransactionClickListener carrying the adapter, the item and the holder.
 */
package com.valdenix.hcesdk.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valdenix.hcesdk.base.BaseViewHolder;
import com.valdenix.hcesdk.coupon.OnItemClickListener;
import com.valdenix.hcesdk.date.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.bean.HistoryListBean.TransactionOrderListBean;

/**
 * Transaction history rows: counterpart, time, amount and status. A row click reports the bound
 * transaction to itemClickListener.
 */
public class FragmentListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public Context context;
    /**
     * Starts empty, so addList works before any setDataBeanList call.
     */
    public List<TransactionOrderListBean> dataList = new ArrayList<>();
    public OnItemClickListener<TransactionOrderListBean> itemClickListener;

    public FragmentListAdapter(Context context) {
        this.context = context;
    }

    public void setDataBeanList(List<TransactionOrderListBean> list) {
        // The given list is kept by reference, not copied, so later changes to it show in the
        // adapter. A null list is accepted, and getItemCount then returns 0.
        this.dataList = list;
    }

    public void addList(List<TransactionOrderListBean> list) {
        // Appends to whichever list was last set, so a list passed to setDataBeanList grows in the
        // caller's hands too.
        this.dataList.addAll(list);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView adds the view itself while the parent's
        // layout params still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_history_list, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        TransactionOrderListBean item = dataList.get(position);
        ((TextView) holder.getView(R.id.tv_counterpart)).setText(item.getCounterpart());
        ((TextView) holder.getView(R.id.tv_time)).setText(DateFormatUtils.format(DateFormatUtils.parse(item.getCreateTime(), "yyyyMMddHHmmss"), "dd MMM yyyy HH:mm"));
        ((TextView) holder.getView(R.id.tv_amount)).setText(item.getOrderAmount());
        ((TextView) holder.getView(R.id.tv_status)).setText(item.getOrderStatus());
        // A new listener is made on each bind, so a recycled holder always reports the item it
        // currently shows.
        holder.itemView.setOnClickListener(new TransactionClickListener(this, item, holder));
    }
}
