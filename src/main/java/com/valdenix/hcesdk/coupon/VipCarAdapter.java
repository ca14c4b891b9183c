/*
 * Binds membership cards into rows. Each row shows the membership name over a background image,
 * with a circular logo, and both images are loaded through CommonUtils.displayImage with their own
 * placeholder drawables. items is a public field assigned from outside; until then it is null and
 * the list shows nothing. A tap on a row goes through a ShipCarClickListener to listener.
 */
package com.valdenix.hcesdk.coupon;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.base.BaseViewHolder;
import com.valdenix.hcesdk.params.CustomerParamMaps;
import com.valdenix.hcesdk.imageloader.DisplayOptions;
import com.valdenix.hcesdk.util.CommonUtils;

import java.util.List;

import my.gov.norlenix.paybills.bean.ShipCarBean;
import my.gov.norlenix.paybills.widget.NewCircleImageView;
import my.gov.norlenix.paybills.widget.rclayout.RCImageView;

public class VipCarAdapter extends RecyclerView.Adapter {

    public List<ShipCarBean.ListBean> items;
    public LayoutInflater inflater;
    public OnItemClickListener<ShipCarBean.ListBean> listener;

    public VipCarAdapter(Activity context){
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items == null?0: items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        ShipCarBean.ListBean item = items.get(position);

        // set vip name
        TextView vipNameTView = baseViewHolder.getView(R.id.tv_card_name);
        vipNameTView.setText(item.getMembershipName());

        //set vip banner
        RCImageView vipBgIv = baseViewHolder.getView(R.id.ship_bg);
        // coupon_bg is set as the loading, failure and empty image for the background, with memory
        // and disk caching on.
        DisplayOptions.ImageOptionsBuilder bgBuilder = new DisplayOptions.ImageOptionsBuilder();
        bgBuilder.loadingResId = R.drawable.coupon_bg;
        bgBuilder.failResId = R.drawable.coupon_bg;
        bgBuilder.emptyResId = R.drawable.coupon_bg;
        bgBuilder.cacheInMemory = true;
        bgBuilder.cacheOnDisk = true;
        DisplayOptions bgOptions = CustomerParamMaps.toDisplayOptions(bgBuilder, Bitmap.Config.RGB_565);

        CommonUtils.displayImage(vipBgIv, item.getBackgroundurl(), bgOptions);

        //vip logo
        NewCircleImageView vipIconIv = baseViewHolder.getView(R.id.ship_icon);
        // The logo uses the avatar drawable for the same three placeholders, and both requests
        // pass RGB_565, a 16-bit format without an alpha channel.
        DisplayOptions.ImageOptionsBuilder iconBuilder = new DisplayOptions.ImageOptionsBuilder();
        iconBuilder.loadingResId = R.drawable.avatar;
        iconBuilder.failResId = R.drawable.avatar;
        iconBuilder.emptyResId = R.drawable.avatar;
        iconBuilder.cacheInMemory = true;
        iconBuilder.cacheOnDisk = true;
        DisplayOptions iconOptions = CustomerParamMaps.toDisplayOptions(iconBuilder, Bitmap.Config.RGB_565);
        CommonUtils.displayImage(vipIconIv, item.getLogoUrl(), iconOptions);

        // A new listener is made per bind, so the tap carries the item that this recycled holder
        // shows now.
        baseViewHolder.itemView.setOnClickListener(new ShipCarClickListener(this, item, baseViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without being attached, because RecyclerView adds it to parent
        // itself.
        View v = inflater.inflate(R.layout.item_ship_layout, parent, false);
        return new BaseViewHolder(v);
    }
}
