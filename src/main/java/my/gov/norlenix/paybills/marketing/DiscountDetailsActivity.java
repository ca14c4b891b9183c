/*
 * Shows the details of one coupon passed in through the intent by jumpDiscountDetailsActivity,
 * along with a mask flag that decides whether the tag image is visible. initView binds the views
 * and doGetExtra reads the bean and the flag. initDate fills the views from both of these, so it
 * works only after both have run. When no coupon arrives, initDate leaves every view as the layout
 * defines it, and the screen shows only the title bar with its back button.
 */
package my.gov.norlenix.paybills.marketing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.path.PathJoiner;
import com.valdenix.hcesdk.imageloader.DisplayOptions;
import com.valdenix.hcesdk.params.CustomerParamMaps;
import om.rrtx.mobile.rrtxcommon.utils.StringUtils;
import com.valdenix.hcesdk.statusbar.StatusBarUtils;
import com.valdenix.hcesdk.util.CommonUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.bean.MyCouponsBean;

public class DiscountDetailsActivity extends BaseSuperActivity {

    /**
     * Intent key for the mask flag, which jumpDiscountDetailsActivity writes and doGetExtra reads.
     */
    public static final String ISMASK = "isMask";
    public static final String MERCHANTCOUPONS = "merchantCoupons";
    public static final String MyCOUPONS = "myCoupons";
    /**
     * Null when the intent carries no coupon, in which case initDate fills nothing.
     */
    public MyCouponsBean.ListBean  couponBean;
    /**
     * Compared with MyCouponsListActivity.titles[0]; a match hides the tag image, and any other
     * value, null included, shows it.
     */
    public String maskFlag;
    public TextView couponNameText,discountText,discountSubText,limitText;
    public TextView expiryText;
    public ImageView tagImage;
    public ImageView logoImage;
    public ImageView closeButton;


    public static void jumpDiscountDetailsActivity(Context context, String mask, MyCouponsBean.ListBean myCoupons) {
        Intent intent = new Intent(context, DiscountDetailsActivity.class);
        // The bean is cast to Parcelable, so it must implement it or the cast throws; the key
        // "discountDetails" must match the one read in doGetExtra.
        intent.putExtra("discountDetails", (Parcelable) myCoupons);
        intent.putExtra(ISMASK,mask);
        context.startActivity(intent);
    }

    @Override
    public void doGetExtra() {
        couponBean = getIntent().getParcelableExtra("discountDetails");
        maskFlag = getIntent().getStringExtra(ISMASK);
    }

    @Override
    public BasePresenter2 createPresenter() {
        // No presenter is created, because the screen only renders data that came with the intent.
        return null;
    }

    @Override
    public void initDate() {
        super.initDate();
        if(couponBean!=null){
            String targetTypes = couponBean.getCouponName();
            String couponType = couponBean.getCouponType();
            couponNameText.setText(targetTypes);

            String discountContentText;
            // Type "1" is shown as a fixed amount and any other type as a percentage. For example,
            // "5" becomes 5.00 and is formatted with the RM prefix, while "10" under another type
            // becomes "10%\tOFF" with a tab. On this branch the amount must be a decimal string,
            // since new BigDecimal throws on anything else.
            if("1".equals(couponType)){
                String rawDiscountedAmount = couponBean.getDiscountedAmt();
                BigDecimal discountedAmount = new BigDecimal((rawDiscountedAmount));

                discountContentText = StringUtils.formatWithPrefix("RM",discountedAmount.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }else{
                discountContentText = couponBean.getDiscountedAmt() + "%\tOFF";
            }
            // The same text goes into both discount views.
            discountText.setText(discountContentText);
            discountSubText.setText(discountContentText);

            // The spending limit must also be a decimal string; "100" becomes "100.00" after
            // rounding half up to two places and is joined between the two fixed phrases.
            String rawUseAmtLimit = couponBean.getUseAmtLimit();
            BigDecimal useAmtLimit = new BigDecimal((rawUseAmtLimit));
            limitText.setText(PathJoiner.join("Single order spending over RM",useAmtLimit.setScale(2, BigDecimal.ROUND_HALF_UP).toString(), " available"));

            // The default icon stands in while loading, for an empty URL and on failure, and the
            // logo is cached in memory and on disk.
            DisplayOptions.Builder imageOptionsBuilder = new DisplayOptions.Builder();
            imageOptionsBuilder.imageOnLoading = R.drawable.ic_icon_default;
            imageOptionsBuilder.imageForEmptyUri = R.drawable.ic_icon_default;
            imageOptionsBuilder.imageOnFail = R.drawable.ic_icon_default;
            imageOptionsBuilder.cacheInMemory = true;
            imageOptionsBuilder.cacheOnDisk = true;
            // RGB_565 uses two bytes per pixel and keeps no alpha channel.
            DisplayOptions displayImageOptions = CustomerParamMaps.build(imageOptionsBuilder, Bitmap.Config.RGB_565);
            CommonUtils.displayImage(logoImage, couponBean.getLogoUrl(), displayImageOptions);

            // equals is called on the constant side, so a null maskFlag just counts as no match.
            if (MyCouponsListActivity.titles[0].equals(maskFlag)) {

                tagImage.setVisibility(View.GONE);
            } else {

                tagImage.setVisibility(View.VISIBLE);
            }

            try {
                String endTime = couponBean.getEndTime();
                // The end time is parsed from a 14-digit year-month-day-hour-minute-second string
                // and shown with an English month name and a 12-hour clock with AM/PM.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
                Date date01 = sdf.parse(endTime);

                SimpleDateFormat df = new SimpleDateFormat("dd MMMM, yyyy hh:mm:ss a",Locale.ENGLISH);
                String newEndTime = df.format(date01);
                expiryText.setText(newEndTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        // The status bar gets the same orange as the title bar set just below.
        StatusBarUtils.setStatusBarColor(mContext, "#f5931e");
        ConstraintLayout titleLayout = findViewById(R.id.title);
        // Each title view is checked for null, so a layout that lacks one simply skips that step.
        if(titleLayout!=null){
            titleLayout.setBackgroundColor(getResources().getColor(R.color.color_f5931e));
        }
        closeButton = findViewById(R.id.titleleft);
        if(closeButton!=null){
            closeButton.setImageResource(R.drawable.back);
        }
        TextView title = findViewById(R.id.title_text);
        if(title!=null){
            title.setText(getString(R.string.string_card_package));
            title.setTextColor(getResources().getColor(R.color.white));
        }
        // The divider under the title is hidden.
        View xLine = findViewById(R.id.line);
        if(xLine!=null){
            xLine.setVisibility(View.GONE);
        }

        couponNameText = findViewById(R.id.couponName_text);
        discountText = findViewById(R.id.discount_text);
        discountSubText = findViewById(R.id.discount_text_sub);
        limitText = findViewById(R.id.limit_text);
        expiryText = findViewById(R.id.couponValidateDate_text);
        logoImage = findViewById(R.id.merchant_logo);
        tagImage = findViewById(R.id.tag_image);
    }

    @Override
    public int createContentView() {
        return R.layout.activity_discount_details;
    }
}
