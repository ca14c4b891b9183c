/*
 * Shows merchants as full rows with a name, business category, contact number, address and logo,
 * plus the same optional alphabetical headers used by the indexed merchant list. Header state
 * comes from comparing each row's upper-cased initial with the previous row's during binding. So
 * setData needs a list ordered by name for each letter to get only one header. A tap anywhere on a
 * row reports the merchant and its current adapter position to itemListener.
 */
package com.valdenix.hcesdk.coupon;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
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

public class MerchantAdapter extends RecyclerView.Adapter {

    public List<MerchantBean.MerListBean> merchants;
    public Context context;
    public boolean showHeaders;
    public OnItemClickListener<MerchantBean.MerListBean> itemListener;

    public MerchantAdapter(Context context){
        this.context = context;
        // Starts empty, so the adapter can be attached before any data arrives.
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

        TextView tvCategory = baseViewHolder.getView(R.id.tv_category);
        tvCategory.setText(ritem.getBusinessCope());

        TextView tvPhone = baseViewHolder.getView(R.id.tv_phone);
        // The literal text "null" is treated like an empty value, so such a phone shows only the
        // Contact No.: label.
        String ph = TextUtils.isEmpty(ritem.getPhone()) || TextUtils.equals("null", ritem.getPhone()) ? "" : ritem.getPhone();
        tvPhone.setText("Contact No.:"+ph);

        TextView tvAddr = baseViewHolder.getView(R.id.tv_address);
        tvAddr.setText(ritem.getAddress());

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
            // The first row always gets a header from its own upper-cased first character,
            // whatever kind of character that is.
            if(position == 0){
                String s = name.toUpperCase().charAt(0)+"";
                tvIndex.setText(s);
                tvIndex.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
            }else {
                name = name.toUpperCase();
                String prevName = merchants.get(position - 1).getMerCstName().toUpperCase();
                // For a cased letter, the header is hidden when the initial repeats the previous
                // row's and shows that letter otherwise; for example, Bata, bistro, Cafe give B,
                // none, C.
                if(Character.isUpperCase(name.charAt(0))){
                    if(name.charAt(0)== prevName.charAt(0)){
                        tvIndex.setVisibility(View.GONE);
                        lineView.setVisibility(View.GONE);
                    }else{
                        tvIndex.setVisibility(View.VISIBLE);
                        lineView.setVisibility(View.VISIBLE);

                        String s = name.charAt(0)+"";
                        tvIndex.setText(s);
                    }
                }else{
                    // Any other initial shows "#" only directly after a letter row, so a run of
                    // names starting with digits or symbols gets a single "#" at its top.
                    if(Character.isUpperCase(prevName.charAt(0))){
                        String s = "#";
                        tvIndex.setVisibility(View.VISIBLE);
                        lineView.setVisibility(View.VISIBLE);
                        tvIndex.setText(s);
                    }else{
                        // Both views are set on every path, because a recycled holder keeps
                        // whatever visibility its last row had.
                        tvIndex.setVisibility(View.GONE);
                        lineView.setVisibility(View.GONE);
                    }
                }
            }
        }else{
            tvIndex.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }
        // A tapped row reports its merchant to itemListener, when one is set.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    // The position is read at click time instead of being captured at bind time,
                    // so it stays current after items move; RecyclerView returns NO_POSITION (-1)
                    // while a layout update is pending.
                    itemListener.itemClickListener(ritem, baseViewHolder.getAdapterPosition());
                }
            }
        });
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_merchant_layout, parent, false);
        return new BaseViewHolder(v);
    }

    public void setData(List<MerchantBean.MerListBean> merchants) {
        // Null or empty input is replaced with a new empty list; a non-empty list is kept by
        // reference, not copied.
        if(merchants == null || merchants.size()==0){
            this.merchants = new ArrayList<>();
        }else{
            this.merchants = merchants;
        }
        // A full refresh recomputes every header, since each one depends on the row before it.
        notifyDataSetChanged();
    }
}
