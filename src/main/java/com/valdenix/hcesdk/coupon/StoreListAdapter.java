/*
 * Binds a list of store entries into RecyclerView rows inflated from store_list_item, each showing
 * an address and a phone number. Callers assign storeList directly, and a null list counts as zero
 * rows. Holders are plain BaseViewHolder instances whose views are looked up by id at bind time.
 */
package com.valdenix.hcesdk.coupon;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.bean.VipDetailsBean;

import com.valdenix.hcesdk.base.BaseViewHolder;

public class StoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 数据源
     */
    public List<VipDetailsBean.ListBean.StoreListBean> storeList;

    public StoreListAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
    }

    /**
     * 布局填充器
     */
    public LayoutInflater inflater;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the row to the RecyclerView, while parent
        // still supplies the layout params.
        View view = inflater.inflate(R.layout.store_list_item, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        // position stays within getItemCount's range, so storeList must not change without
        // notifying the adapter.
        VipDetailsBean.ListBean.StoreListBean item = storeList.get(position);

        TextView storeAddress = viewHolder.getView(R.id.store_address);
        storeAddress.setText(item.getAddress());

        TextView storePhone = viewHolder.getView(R.id.store_phone);
        storePhone.setText(item.getPhone());
    }

    @Override
    public int getItemCount() {
        return storeList == null ? 0 : storeList.size();
    }
}
