/*
 * Shows a list of countries in a RecyclerView, one item_country row each, with its description as
 * the text. setData swaps in a new list and refreshes every row. Each bound row gets a
 * CountryItemClickListener, which passes the tapped item and its position to the public
 * itemClickListener field if one is set.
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
import my.gov.norlenix.paybills.bean.CountryBean;

public class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Starts empty rather than null, so the adapter shows zero rows until setData is called.
     */
    public List<CountryBean.CountryListBean> countries = new ArrayList<>();

    public OnItemClickListener<CountryBean.CountryListBean> itemClickListener;

    public CountryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        List<CountryBean.CountryListBean> list = this.countries;
        // The field is public and can be set to null directly; this guard then reports zero rows.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_country, parent, false);
        return new BaseViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        CountryBean.CountryListBean item = this.countries.get(position);
        ((TextView) viewHolder.getView(R.id.tvNationality)).setText(item.getCountryDesc());
        // Each bind makes a new listener that captures the item shown now; the position is read
        // from the holder only at click time.
        viewHolder.itemView.setOnClickListener(new CountryItemClickListener(this, item, viewHolder));
    }

    public void setData(List<CountryBean.CountryListBean> countryList) {
        // A null list is ignored, so the current rows stay and no refresh happens.
        if (countryList != null) {
            this.countries = countryList;
            notifyDataSetChanged();
        }
    }
}
