/*
 * RecyclerView adapter that shows each string in items as one row of R.layout.item_card_list. Each
 * bind attaches a new ItemClickListener that carries the row's string and holder, and that
 * listener forwards clicks to itemClickListener when one is set.
 */
package com.valdenix.hcesdk.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import om.rrtx.mobile.rrtxcommon.R;

import com.valdenix.hcesdk.base.BaseViewHolder;
import com.valdenix.hcesdk.coupon.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CardListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<String> items;

    public CardListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // items is public and can be set to null; a null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder h = (BaseViewHolder) holder;
        String item = items.get(position);
        TextView textView = (TextView) h.getView(R.id.card_list_tv);
        textView.setText(item);
        // A new listener is set on every bind, so a recycled row always reports its current
        // string.
        h.itemView.setOnClickListener(new ItemClickListener(this, item, h));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_card_list, parent, false);
        return new BaseViewHolder(view);
    }

    public OnItemClickListener<String> itemClickListener;

}
