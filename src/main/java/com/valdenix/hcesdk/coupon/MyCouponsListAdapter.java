/*
 * RecyclerView adapter for the my-coupons screen. Each row shows the coupon name, its discount, a
 * logo, the minimum spend with the expiry, and a voucher icon that depends on the tab, and the
 * card gets a click handler bound to that coupon. coupons and clickListener are public fields set
 * from outside, so after replacing coupons the caller must notify the adapter before the rows
 * change.
 */
package com.valdenix.hcesdk.coupon;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valdenix.hcesdk.base.BaseViewHolder;
import com.valdenix.hcesdk.util.CommonUtils;
import com.valdenix.hcesdk.params.CustomerParamMaps;
import com.valdenix.hcesdk.imageloader.DisplayOptions;
import om.rrtx.mobile.rrtxcommon.utils.StringUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.bean.MyCouponsBean;
import my.gov.norlenix.paybills.marketing.MyCouponsListActivity;
import om.rrtx.mobile.rrtxcommon.utils.BigDecimalUtils;
import my.gov.norlenix.paybills.widget.NewCircleImageView;

/**
 * Binds coupon rows for one status tab. The list stays null until a page arrives, and getItemCount
 * treats null as empty.
 */
public class MyCouponsListAdapter extends RecyclerView.Adapter {


    public List<MyCouponsBean.ListBean> coupons;
    public OnItemClickListener<MyCouponsBean.ListBean> clickListener;
    public LayoutInflater inflater;
    /**
     * Compared with MyCouponsListActivity.titles to decide whether the voucher icon shows; it must
     * not be null once rows bind, because equals is called on it.
     */
    public String titleType;

    public MyCouponsListAdapter(Context context, String titleType) {
        inflater = LayoutInflater.from(context);
        this.titleType = titleType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View view = inflater.inflate(R.layout.recyclerview_mycoupons_item, parent, false);
        BaseViewHolder baseVH = new BaseViewHolder(view);

        return baseVH;
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BaseViewHolder holder = (BaseViewHolder) viewHolder;

        // coupons is non-null here because getItemCount returns 0 while it is null, so no row
        // binds.
        MyCouponsBean.ListBean coupon = coupons.get(position);
        TextView tvTitle = holder.getView(R.id.textview_mycoupons_item_title);
        tvTitle.setText(coupon.getCouponName());

        TextView tvPercent = holder.getView(R.id.textview_mycoupons_item_amount);
        // Type "1" shows a fixed amount in RM. Every other type shows the value as a percentage
        // followed by a tab and "OFF".
        String content = "1".equals(coupon.getCouponType()) ?
                StringUtils.concat("RM", BigDecimalUtils.getStandardAmount(coupon.getDiscountedAmt(), 2, 4)) : coupon.getDiscountedAmt() + "%\tOFF";
        tvPercent.setText(content);

        NewCircleImageView iv = holder.getView(R.id.imageview_mycoupons_item_avatar);
        // The same placeholder image is used while loading, for an empty URL and for a failed
        // load, and images are cached in memory and on disk.
        DisplayOptions.Builder builder = new DisplayOptions.Builder();
        builder.loadingImageRes = R.drawable.img_empty;
        builder.emptyImageRes = R.drawable.img_empty;
        builder.failImageRes = R.drawable.img_empty;
        builder.cacheInMemory = true;
        builder.cacheOnDisk = true;
        // RGB_565 stores two bytes per pixel and has no alpha channel.
        DisplayOptions displayOptions = CustomerParamMaps.build(builder, Bitmap.Config.RGB_565);
        CommonUtils.displayImage(iv, coupon.getLogoUrl(), displayOptions);

        TextView tvMinSpend = holder.getView(R.id.textview_mycoupons_item_minSpend);
        // The minimum spend is cut, not rounded, to 2 decimals, so 12.349 shows as "Min Spend
        // RM12.34".
        String minSpendText = StringUtils.concat("Min Spend RM", new BigDecimal(coupon.getUseAmtLimit()).setScale(2, BigDecimal.ROUND_DOWN).toString());
        // Starts as the raw end time and is replaced by the formatted text or by an empty string.
        String validUntilText = coupon.getEndTime();
        // The end time must be the 14-digit form yyyyMMddHHmmss. It is shown as day, full English
        // month name, year and time.
        SimpleDateFormat sp1 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        try {
            Date date1 = sp1.parse(validUntilText);
            // HH is the 24-hour field and aa adds the AM/PM marker, so an end time at hour 14,
            // minute 30 prints as 14:30 PM.
            SimpleDateFormat sp2 = new SimpleDateFormat("dd MMMM yyyy HH:mm aa", Locale.ENGLISH);
            validUntilText = "Valid Until " + sp2.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
            // If the end time does not parse, the second line is left blank instead of showing the
            // raw value.
            validUntilText = "";
        }
        // The minimum spend and the expiry share one TextView, split by a newline.
        tvMinSpend.setText(minSpendText + "\n" + validUntilText);

        // MyCouponsListActivity.titles must hold at least three entries for the check below.
        NewCircleImageView btn = holder.getView(R.id.imageview_mycoupons_item_voucher);
        // The voucher icon is shown only for the second and third tab titles.
        if (titleType.equals(MyCouponsListActivity.titles[1]) || titleType.equals(MyCouponsListActivity.titles[2])) {
            btn.setVisibility(View.VISIBLE);
        } else {
            btn.setVisibility(View.GONE);
        }

        // The whole card is the click target; its listener receives this adapter, the coupon and
        // the holder.
        CardView tvExpired = holder.getView(R.id.item_layout_mycoupons);

        // A new listener is attached on every bind, replacing the one from the row's previous
        // coupon.
        tvExpired.setOnClickListener(new CouponClickListener(this, coupon, holder));
    }

}
