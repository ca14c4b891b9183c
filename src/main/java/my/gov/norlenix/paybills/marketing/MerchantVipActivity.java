/*
 * Shows one VIP card's cover image and issuer logo, using the bean and account number passed in
 * the launching Intent. doGetExtra reads the extras, initView binds the views, and initDate loads
 * both images. The details link opens VipCarDetailsActivity for the same account and closes this
 * screen.
 */
package my.gov.norlenix.paybills.marketing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.params.CustomerParamMaps;
import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.imageloader.DisplayOptions;
import com.valdenix.hcesdk.statusbar.StatusBarUtils;
import com.valdenix.hcesdk.util.CommonUtils;

import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.bean.ReceiverVipCarBean;
import my.gov.norlenix.paybills.widget.round.RoundedImageView;

/**
 * The raw BaseSuperActivity type is used, and createPresenter returns null, so this screen has no
 * presenter.
 */
public class MerchantVipActivity extends BaseSuperActivity implements View.OnClickListener {

    public ImageView backButton;
    public RoundedImageView cardImage;
    public ImageView logoImage;
    public TextView detailsView;

    /**
     * Unpacked from the Intent; when it is null, initDate loads no images.
     */
    public ReceiverVipCarBean.ReceiverVipDesBean receiverBean;
    public String accountNo;

    /**
     * The extra keys "ReceiverVipDesBean" and "accNo" must match the ones doGetExtra reads.
     */
    public static void jumpMerchantVipActivity(Context context, ReceiverVipCarBean.ReceiverVipDesBean receiverVipDesBean, String accountNo) {
        Intent intent = new Intent(context, MerchantVipActivity.class);
        intent.putExtra("ReceiverVipDesBean", receiverVipDesBean);
        intent.putExtra("accNo", accountNo);
        context.startActivity(intent);
    }

    @Override
    public int createContentView() {
        return R.layout.activity_merchant_vip_view;
    }

    @Override
    public BasePresenter2 createPresenter() {
        return null;
    }

    @Override
    public void doGetExtra() {
        super.doGetExtra();

        receiverBean = getIntent().getParcelableExtra("ReceiverVipDesBean");
        accountNo = getIntent().getStringExtra("accNo");
    }

    @Override
    public void initDate() {
        // The image views come from initView, so it must have run before this.
        if (receiverBean != null) {
            DisplayOptions.Builder coverBuilder = new DisplayOptions.Builder();
            // The same cover drawable is shown while loading, for an empty URL and on failure.
            coverBuilder.loadingRes = R.drawable.image_cover;
            coverBuilder.emptyRes = R.drawable.image_cover;
            coverBuilder.failRes = R.drawable.image_cover;
            // Cached in memory and on disk, so reopening the same card skips the download.
            coverBuilder.cacheInMemory = true;
            coverBuilder.cacheOnDisk = true;
            // RGB_565 stores two bytes per pixel and no alpha, halving memory against ARGB_8888
            // for opaque images.
            DisplayOptions coverOptions = CustomerParamMaps.createOptions(coverBuilder, Bitmap.Config.RGB_565);
            CommonUtils.displayImage(cardImage, receiverBean.getCardUrl(), coverOptions);

            // The logo gets its own options so its placeholder is the default VIP logo, not the
            // cover image.
            DisplayOptions.Builder logoBuilder = new DisplayOptions.Builder();
            logoBuilder.loadingRes = R.drawable.image_default_vip_logo;
            logoBuilder.emptyRes = R.drawable.image_default_vip_logo;
            logoBuilder.failRes = R.drawable.image_default_vip_logo;
            logoBuilder.cacheInMemory = true;
            logoBuilder.cacheOnDisk = true;
            DisplayOptions logoOptions = CustomerParamMaps.createOptions(logoBuilder, Bitmap.Config.RGB_565);
            CommonUtils.displayImage(logoImage, receiverBean.getLogoUrl(), logoOptions);
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        backButton.setOnClickListener(this);
        detailsView.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // top toolbar
        StatusBarUtils.setStatusBarColor(mContext, "#f5931e");
        ConstraintLayout toolBars = findViewById(R.id.title);
        if (toolBars != null) {
            toolBars.setBackgroundColor(getResources().getColor(R.color.color_f5931e));
        }

        backButton = findViewById(R.id.iv_back);
        if (backButton != null) {
            backButton.setImageResource(R.drawable.ico_back);
        }
        TextView title = findViewById(R.id.tv_title);
        if (title != null) {
            title.setText(getString(R.string.vip_car_details_header));
            title.setTextColor(getResources().getColor(R.color.white));
        }

        findViewById(R.id.line).setVisibility(View.GONE);

        cardImage = findViewById(R.id.cover);
        logoImage = findViewById(R.id.issue_logo);

        detailsView = findViewById(R.id.vip_details);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.vip_details:
                // The account number and the "check" argument go to the details screen. This
                // activity then finishes, so Back skips over it.
                VipCarDetailsActivity.jumpVipCarDetailsActivity(mContext, accountNo, "check");
                finish();
                break;
        }
    }
}
