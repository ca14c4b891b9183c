/*
 * Supplies rows for a RecyclerView of merchant coupons. Callers assign the public coupons list
 * directly, and getItemCount treats a null list as empty. Each bound row shows the coupon name, a
 * discount label chosen by coupon type, and the logo loaded through CommonUtils with a placeholder
 * drawable. It also shows a minimum-purchase and expiry note, and a claim button whose state
 * follows receiveFlag. Clicks on that button go to a CouponItemClickListener built from this
 * adapter, the item and its holder.
 */
package com.valdenix.hcesdk.coupon;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.bean.MerchantCouponsBean;
import my.gov.norlenix.paybills.widget.NewCircleImageView;

import om.rrtx.mobile.rrtxcommon.utils.StringUtils;
import com.valdenix.hcesdk.imageloader.DisplayOptions;
import com.valdenix.hcesdk.base.BaseViewHolder;
import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.params.CustomerParamMaps;
import com.valdenix.hcesdk.util.CommonUtils;

public class CouponListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;

    public CouponListAdapter(Activity activity) {
        this.activity = activity;
        // The inflater is created once from the activity and reused by every onCreateViewHolder
        // call.
        inflater = LayoutInflater.from(activity);
    }

    /**
     * 数据源
     */
    public List<MerchantCouponsBean.ListBean> coupons;

    /**
     * 布局填充器
     */
    public LayoutInflater inflater;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.coupon_item, parent, false);
        // onBindViewHolder casts every holder back to BaseViewHolder, so holders must come from
        // here.
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        final MerchantCouponsBean.ListBean item = coupons.get(position);

        TextView couponTitle = viewHolder.getView(R.id.coupon_title);
        couponTitle.setText(item.getCouponsName());

        TextView discount = viewHolder.getView(R.id.discount);
        String showDiscount = null;
        final String couponType = item.getCouponType();
        // Both random types show a fixed text. fixed-discount appends "%\tOFF" to discounShow, so
        // "15" becomes "15%\tOFF". An unrecognised type leaves the label null.
        if ("random-discount".equals(couponType) || "random-amount".equals(couponType)) {
            showDiscount = "Random Amount Discount";
        } else if ("fixed-discount".equals(couponType)) {
            showDiscount = item.getDiscounShow() + "%\tOFF";
        } else if ("fixed-amount".equals(couponType)) {
            String money = item.getDiscounShow();
            // discounShow is parsed as a decimal and rounded half-up to two places, so "5" gives
            // 5.00 and "3.456" gives 3.46 after the RM prefix. A non-numeric value makes the
            // BigDecimal constructor throw NumberFormatException.
            showDiscount = StringUtils.concat("RM", new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }
        discount.setText(showDiscount);

        NewCircleImageView couponImage = viewHolder.getView(R.id.coupon_image);
        DisplayOptions.ImageOptionsBuilder optionsBuilder = new DisplayOptions.ImageOptionsBuilder();
        optionsBuilder.loadingImgId = R.drawable.logo_rrtx;
        optionsBuilder.loadErrImgId = R.drawable.logo_rrtx;
        optionsBuilder.loadEmptyImgId = R.drawable.logo_rrtx;
        optionsBuilder.memCache = true;
        optionsBuilder.diskCache = true;
        DisplayOptions displayOptions = CustomerParamMaps.buildConfig(optionsBuilder, Bitmap.Config.RGB_565);
        CommonUtils.displayImage(couponImage, item.getLogoUrl(), displayOptions);


        TextView couponNote = viewHolder.getView(R.id.coupon_note);
        String minimumPurchase = StringHelper.newBuilder("Available for minimum purchaseof RM").append(item.getUseAmtLimit()).toString();
        String validUntil;
        // endTime is read as a 14-digit yyyyMMddHHmmss string and re-rendered as day, full month
        // name, year and time. Locale.ENGLISH keeps the month name in English whatever the device
        // language.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        try {
            Date d = sdf1.parse(item.getEndTime());
            SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss", Locale.ENGLISH);
            validUntil = "Valid Until " + sdf2.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
            // If the end time cannot be parsed, the note keeps the minimum-purchase line followed
            // by an empty second line.
            validUntil = "";
        }
        couponNote.setText(minimumPurchase + "\n" + validUntil);

        TextView button = viewHolder.getView(R.id.get_cash_coupon);
        // Only the exact string "true" enables the button. Any other value, including null, gets
        // the disabled "received" style.
        if ("true".equals(item.getReceiveFlag())) {
            button.setEnabled(true);
            button.setText(activity.getString(R.string.get_now));
            button.setBackgroundResource(R.drawable.button_bg_shape);
        } else {
            button.setEnabled(false);
            button.setText(activity.getString(R.string.received));
            button.setBackgroundResource(R.drawable.button_bg_grey_shape);
        }

        // A fresh listener is set on each bind, because recycled holders would otherwise still
        // point at the previous row's item.
        button.setOnClickListener(new CouponItemClickListener(this, item, viewHolder));
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    public OnItemClickListener<MerchantCouponsBean.ListBean> itemClickListener;

}
