/*
 * Fills a grid with a fixed set of nine history categories, each shown as a name and an icon.
 * Clicks go through a HistoryTypeClickListener created at bind time. That listener hands the
 * category and its position to itemClickListener when one is set.
 */
package com.valdenix.hcesdk.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.base.BaseViewHolder;
import com.valdenix.hcesdk.coupon.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import my.gov.norlenix.paybills.bean.HistoryTypeBean;

public class HistoryTypeAdapter extends RecyclerView.Adapter {
    public List<HistoryTypeBean> typeItems;
    public Context context;
    public OnItemClickListener<HistoryTypeBean> itemClickListener;

    public HistoryTypeAdapter(Context context) {
        this.context = context;
        // The add order is the grid order. The names are labels that HistoryListPresenter and
        // HistoryDetailsHandler switch on, so renaming one here changes which request and
        // presenter it reaches.
        typeItems = new ArrayList<>();
        typeItems.add(new HistoryTypeBean("Withdrawal", R.drawable.history_cash_out));
        typeItems.add(new HistoryTypeBean("Fund Transfer", R.drawable.history_money_transfer));
        typeItems.add(new HistoryTypeBean("Payment", R.drawable.history_payment));
        typeItems.add(new HistoryTypeBean("Top Up", R.drawable.history_top_up));
        typeItems.add(new HistoryTypeBean("Split Bill", R.drawable.history_split_bill));
        typeItems.add(new HistoryTypeBean("Reward", R.drawable.history_reward));
        typeItems.add(new HistoryTypeBean("Refund", R.drawable.history_refund));
        typeItems.add(new HistoryTypeBean("UnionPay Card Payment", R.drawable.history_clock));
        typeItems.add(new HistoryTypeBean("Service Charge", R.drawable.history_service));
    }

    @Override
    public int getItemCount() {
        return typeItems.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item is inflated against the parent without attaching, so it gets the grid's layout
        // params and RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.grid_manage_item, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        TextView contentView = baseViewHolder.getView(R.id.contentTv);
        ImageView iconImg = baseViewHolder.getView(R.id.logoImg);
        HistoryTypeBean item = typeItems.get(position);
        contentView.setText(item.getName());
        iconImg.setImageResource(item.getIcon());
        // Each bind creates a new listener that captures the current item and holder; the position
        // is read from the holder only at click time.
        baseViewHolder.itemView.setOnClickListener(new HistoryTypeClickListener(this, item, baseViewHolder));
    }
}
