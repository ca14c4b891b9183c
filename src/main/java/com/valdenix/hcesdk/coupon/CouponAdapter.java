/*
 * Binds a list of coupons into card rows: each row shows the coupon name, a discount line, a logo
 * loaded through CommonUtils.displayImage, and a limits line that joins the minimum spend and the
 * end time. The card background marks the row whose index equals selectedPosition. Each row's
 * click is handed to a CouponToggleClickListener built from this adapter, the holder and the
 * coupon. The list and the listener are public fields assigned from outside; coupons stays null
 * until assigned, and getItemCount reports 0 until then.
 */
package com.valdenix.hcesdk.coupon;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.base.BaseViewHolder;
import com.valdenix.hcesdk.params.CustomerParamMaps;
import com.valdenix.hcesdk.imageloader.DisplayOptions;
import om.rrtx.mobile.rrtxcommon.utils.StringUtils;
import com.valdenix.hcesdk.util.CommonUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import my.gov.norlenix.paybills.bean.MyCouponsBean;
import om.rrtx.mobile.rrtxcommon.utils.BigDecimalUtils;
import my.gov.norlenix.paybills.widget.NewCircleImageView;

public class CouponAdapter extends RecyclerView.Adapter {

    public List<MyCouponsBean.ListBean> coupons;
    public LayoutInflater inflater;
    /**
     * The value -1 matches no row, because bound positions start at 0, so no card is highlighted
     * until this is set.
     */
    public int selectedPosition = -1;
    public OnItemClickListener<MyCouponsBean.ListBean> listener;

    public CouponAdapter(Activity context){
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return coupons == null?0:coupons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        MyCouponsBean.ListBean coupon =coupons.get(position);

        //coupon name
        TextView nameTView = baseViewHolder.getView(R.id.tv_card_name);
        nameTView.setText(coupon.getCouponName());

        // amount
        TextView amtTView = baseViewHolder.getView(R.id.tv_amt);
        //couponType 1 is an amount, otherwise a percentage
        String amt = "1".equals(coupon.getCouponType())?StringUtils.withPrefix("RM",BigDecimalUtils.getStandardAmount(coupon.getDiscountedAmt(), 2, 4))
                :(coupon.getDiscountedAmt() + "%\tOFF");
        amtTView.setText(amt);

        // coupon logo
        NewCircleImageView logoIv = baseViewHolder.getView(R.id.coupon_iv);
        DisplayOptions.ImageOptionsBuilder logoBuilder = new DisplayOptions.ImageOptionsBuilder();
        logoBuilder.loadingResId = R.drawable.avatar;
        logoBuilder.failResId = R.drawable.avatar;
        logoBuilder.emptyResId = R.drawable.avatar;
        logoBuilder.cacheInMemory = true;
        logoBuilder.cacheOnDisk = true;
        // The same avatar drawable is set as the loading, failure and empty image, with memory and
        // disk caching on and the RGB_565 bitmap config.
        DisplayOptions logoOptions = CustomerParamMaps.toDisplayOptions(logoBuilder, Bitmap.Config.RGB_565);

        CommonUtils.displayImage(logoIv, coupon.getLogoUrl(), logoOptions);

        // limits and valid time
        TextView tNameTView = baseViewHolder.getView(R.id.tv_limits);
        String useAmt = coupon.getUseAmtLimit();
        BigDecimal decimal = new BigDecimal(useAmt);
        // Rounding mode 1 is BigDecimal.ROUND_DOWN, which truncates to two places: "49.999"
        // becomes "49.99", and "50" becomes "50.00".
        useAmt = decimal.setScale(2, 1).toString();
        String minspendStr = StringUtils.withPrefix("Min Spend RM", useAmt);

        String endTime = coupon.getEndTime();

        // The end time is read as 14 digits running from year to seconds, then reformatted with
        // English month abbreviations for display.
        SimpleDateFormat sdf = new SimpleDateFormat ("yyyyMMddHHmmss", Locale.CHINA);
        Date parse = null;
        String nameStr;
        try {
            parse = sdf.parse(endTime);
            nameStr = "Valid Until " + new SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.ENGLISH).format(parse);
        } catch (ParseException e) {
            e.printStackTrace();
            // If parsing fails, the validity text is blank, so the view shows only the minimum
            // spend followed by an empty second line.
            nameStr = "";
        }
        tNameTView.setText(minspendStr+"\n"+nameStr);

        ConstraintLayout layout = baseViewHolder.getView(R.id.card_cl);

        // Both branches set a background because holders are recycled; without the else, a reused
        // card would keep the selected look.
        if(selectedPosition == position){
            layout.setBackgroundResource(R.drawable.coupon_select_bg);
        }else{
            layout.setBackgroundResource(R.drawable.coupon_item_bg);
        }

        // A new listener is built on every bind, so the click carries the coupon that this
        // recycled holder shows now.
        baseViewHolder.itemView.setOnClickListener(new CouponToggleClickListener(this, baseViewHolder, coupon));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_coupon_layout, parent, false);
        return new BaseViewHolder(v);
    }
}
