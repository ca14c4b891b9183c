/*
 * Lists pub entries by their display text, with at most one row marked as selected by a text
 * colour change and a check icon. The selection is held in selectedPosition and changed by
 * PubItemClickListener, which also notifies listener and redraws the list. items starts empty and
 * is replaced by assigning the public field directly.
 */
package com.valdenix.hcesdk.coupon;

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

import java.util.ArrayList;
import java.util.List;

import my.gov.norlenix.paybills.bean.MerchantBean;

public class PubListAdapter extends RecyclerView.Adapter {

    public List<MerchantBean.PubListBean> items;
    public Context context;
    /**
     * The value -1 selects no row, because positions start at 0.
     */
    public int selectedPosition = -1;
    public OnItemClickListener<MerchantBean.PubListBean> listener;

    public PubListAdapter(Context context){
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items!=null?items.size(): 0;
    }

    @Override
    public void onBindViewHolder(@NonNull  RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        MerchantBean.PubListBean pubItem = items.get(position);

        String name = pubItem.getShowmsg();
        TextView textView = baseViewHolder.getView(R.id.tv_pub);
        textView.setText(name);

        ImageView ivcheck = baseViewHolder.getView(R.id.iv_check);
        // Both branches set the text colour and the icon visibility, so a recycled row never keeps
        // a stale selected look.
        if(position == selectedPosition){
            textView.setTextColor(context.getResources().getColor(R.color.color_f5931e));
            ivcheck.setVisibility(View.VISIBLE);
        }else{
            textView.setTextColor(context.getResources().getColor(R.color.color_131313));
            ivcheck.setVisibility(View.GONE);
        }

        // A new listener is made per bind, so the tap carries the pub item this recycled holder
        // shows now.
        baseViewHolder.itemView.setOnClickListener(new PubItemClickListener(this,baseViewHolder, pubItem));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_pub_layout, parent, false);
        return new BaseViewHolder(v);
    }

}
