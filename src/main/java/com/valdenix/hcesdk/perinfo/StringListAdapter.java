/*
 * Lists plain strings in a RecyclerView, one per row inflated from item_string_list, and reports
 * taps through an optional OnItemClickListener by way of StringItemClickListener.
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

public class StringListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<String> items;
    public OnItemClickListener<String> clickListener;

    public StringListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Null is ignored; otherwise the list is kept by reference and all rows are redrawn.
     */
    public void setData(List<String> items) {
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
        // items may arrive with JSON quotes still attached
        String item = items.get(position).replaceAll("\"","");
        TextView nameTv = viewHolder.getView(R.id.raceTv);
        nameTv.setText(item);

        viewHolder.itemView.setOnClickListener(new StringItemClickListener(this,item,viewHolder));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_string_list, parent, false);
        return new BaseViewHolder(view);
    }
}
