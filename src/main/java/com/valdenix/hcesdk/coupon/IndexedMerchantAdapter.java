/*
 * Shows merchants as rows with a name, address and logo, optionally preceded by an alphabetical
 * index header. Headers are worked out during binding by comparing each row's upper-cased initial
 * with the previous row's. They group rows correctly only when setData receives a list ordered by
 * name. Only the detail view inside a row takes clicks; a MerchantClickListener forwards the
 * merchant and its current position to listener.
 */
package com.valdenix.hcesdk.coupon;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.base.BaseViewHolder;
import com.valdenix.hcesdk.params.CustomerParamMaps;
import com.valdenix.hcesdk.imageloader.DisplayOptions;
import com.valdenix.hcesdk.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import my.gov.norlenix.paybills.bean.MerchantBean;

public class IndexedMerchantAdapter extends RecyclerView.Adapter {

    public List<MerchantBean.MerListBean> merchants;
    public Context context;
    public boolean showHeaders;
    public OnItemClickListener<MerchantBean.MerListBean> listener;

    public IndexedMerchantAdapter(Context context){
        this.context = context;
        // Starts with an empty list, so counting and binding work before setData is called.
        merchants = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return merchants!=null?merchants.size():0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        MerchantBean.MerListBean ritem = merchants.get(position);
        String name = ritem.getMerCstName();

        TextView textView = baseViewHolder.getView(R.id.tv_name);
        textView.setText(name);

        TextView tvAddr = baseViewHolder.getView(R.id.tv_address);
        tvAddr.setText(ritem.getAddress());

        TextView tvDetail = baseViewHolder.getView(R.id.tv_item2_detail);

        ImageView ivIcon = baseViewHolder.getView(R.id.logo);
        DisplayOptions.ImageOptionsBuilder builder = new DisplayOptions.ImageOptionsBuilder();
        builder.loadingResId = R.drawable.merchant_default_logo;
        builder.failResId = R.drawable.merchant_default_logo;
        builder.emptyResId = R.drawable.merchant_default_logo;
        builder.cacheInMemory = true;
        builder.cacheOnDisk = true;
        DisplayOptions options = CustomerParamMaps.toDisplayOptions(builder, Bitmap.Config.RGB_565);

        CommonUtils.displayImage(ivIcon, ritem.getLogoUrl(), options);

        //Sort and show a index on the merchant list
        TextView tvIndex = baseViewHolder.getView(R.id.tv_index);
        View lineView = baseViewHolder.getView(R.id.line);
        //bulid the index bar
        if(showHeaders){
            // The first row always shows its own upper-cased first character, even a digit or
            // symbol, because there is no previous row to compare with.
            if(position == 0){
                String s = name.toUpperCase().charAt(0)+"";
                tvIndex.setText(s);
                tvIndex.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
            }else {
                name = name.toUpperCase();
                String prevName = merchants.get(position - 1).getMerCstName().toUpperCase();
                // A row whose initial is a cased letter gets a header only when that letter
                // differs from the previous row's initial; for example, Apple, avis, Bolt give the
                // headers A, none, B.
                if(Character.isUpperCase(name.charAt(0))){
                    if(name.charAt(0)== prevName.charAt(0)){
                        // Every branch sets both visibilities, because a recycled holder would
                        // otherwise keep the header state of the row it showed before.
                        tvIndex.setVisibility(View.GONE);
                        lineView.setVisibility(View.GONE);
                    }else{
                        tvIndex.setVisibility(View.VISIBLE);
                        lineView.setVisibility(View.VISIBLE);

                        String s = name.charAt(0)+"";
                        tvIndex.setText(s);
                    }
                }else{
                    // Initials without case, such as digits or symbols, share one "#" header,
                    // shown only on the first such row after a letter row; for example, 7-Eleven
                    // and then 99 Cafe after Zara give #, then none.
                    if(Character.isUpperCase(prevName.charAt(0))){
                        String s = "#";
                        tvIndex.setVisibility(View.VISIBLE);
                        lineView.setVisibility(View.VISIBLE);
                        tvIndex.setText(s);
                    }else{
                        tvIndex.setVisibility(View.GONE);
                        lineView.setVisibility(View.GONE);
                    }
                }
            }
        }else{
            tvIndex.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }

        // Here only the detail view is clickable, not the whole row.
        tvDetail.setOnClickListener(new MerchantClickListener(this, ritem, baseViewHolder));
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_indexed_merchant_layout, parent, false);
        return new BaseViewHolder(v);
    }

    public void setData(List<MerchantBean.MerListBean> merchants) {
        // Null or empty input becomes a fresh empty list; otherwise the caller's list is kept by
        // reference, so later changes to it appear on the next rebind.
        if(merchants == null || merchants.size()==0){
            this.merchants = new ArrayList<>();
        }else{
            this.merchants = merchants;
        }
        // All rows are rebound because a change to one item can change the header of the row after
        // it.
        notifyDataSetChanged();
    }
}
