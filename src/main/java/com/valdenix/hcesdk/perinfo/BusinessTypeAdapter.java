/*
 * Shows business type entries in a RecyclerView, one category text per row, and reports a tapped
 * row to an optional OnItemClickListener. Rows are inflated from item_business_type and wrapped in
 * BaseViewHolder. Binding attaches a BusinessTypeClickListener that carries the row's bean and its
 * holder.
 */
package com.valdenix.hcesdk.perinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valdenix.hcesdk.base.BaseViewHolder;
import com.valdenix.hcesdk.coupon.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.bean.BusinessTypeListBean;

public class BusinessTypeAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Starts as an empty list and is replaced as a whole by setData.
     */
    public List<BusinessTypeListBean.BusinessTypeBean> items;
    /**
     * May stay null, in which case row taps do nothing.
     */
    public OnItemClickListener<BusinessTypeListBean.BusinessTypeBean> clickListener;

    public BusinessTypeAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * A null argument is ignored and the current rows are kept. Otherwise the list is kept by
     * reference, so later changes to the caller's list show after the next notify.
     */
    public void setData(List<BusinessTypeListBean.BusinessTypeBean> items) {
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        BusinessTypeListBean.BusinessTypeBean bean = items.get(position);
        TextView nameTv = viewHolder.getView(R.id.typeTv);
        nameTv.setText(bean.getCategory());

        // A new listener is attached on every bind, replacing the one left from the row's previous
        // item.
        viewHolder.itemView.setOnClickListener(new BusinessTypeClickListener(this,bean,viewHolder));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_business_type, parent, false);
        return new BaseViewHolder(view);
    }
}
