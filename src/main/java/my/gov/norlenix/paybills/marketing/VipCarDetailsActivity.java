/*
 * Shows one membership card for the account number passed as the "accNo" extra and lets the user
 * remove it. initDate sends a details request through the DialogHolder presenter.
 * requestMemberShipSuccess fills the card, member and store views from the first returned entry
 * and keeps that entry in vipDetail for later taps. The more button opens a popup whose remove row
 * leads to VipCarConfirmDialog and then a delete request. The optional "flag" extra decides
 * whether requestDeleteSuccess closes the screen or opens ReceiveVipCarActivity.
 */
package my.gov.norlenix.paybills.marketing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.CommonUtils;
import com.valdenix.hcesdk.coupon.DeleteCallback;
import com.valdenix.hcesdk.coupon.DialogHolder;
import com.valdenix.hcesdk.coupon.DialogShowRunnable;
import com.valdenix.hcesdk.coupon.MemberInfoCallback;
import com.valdenix.hcesdk.coupon.MembershipView;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;
import com.valdenix.hcesdk.imageloader.DisplayOptions;
import com.valdenix.hcesdk.sftp.IntentUtils;
import com.valdenix.hcesdk.request.RequestParams;
import com.valdenix.hcesdk.statusbar.StatusBarUtils;
import com.valdenix.hcesdk.params.CustomerParamMaps;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.bean.VipDetailsBean;
import my.gov.norlenix.paybills.widget.round.RoundedImageView;

/**
 * Implements MembershipView through requestMemberShipSuccess and requestDeleteSuccess. Handles
 * clicks from the views wired in initListener and from the popup's remove row.
 */
public class VipCarDetailsActivity extends BaseSuperActivity<MembershipView, DialogHolder> implements MembershipView,View.OnClickListener{

    public ConstraintLayout storeLayout;
    /**
     * Sent with both the details and the delete request. A null or empty value skips only the
     * details request.
     */
    public String accountNo;

    public ImageView backButton;
    public RoundedImageView backgroundImage;
    public ImageView logoImage;
    public TextView nameText;
    public TextView levelNameText;
    public TextView integralText;

    public TextView memberNameText;
    public TextView createTimeText;
    public TextView addressText;
    public TextView phoneText;
    public TextView couponsButton;
    public ImageView moreButton;

    /**
     * Null until a details response with at least one entry arrives. The store and coupon taps do
     * nothing while it is null.
     */
    public VipDetailsBean.ListBean vipDetail;
    /**
     * Only decides what follows a successful delete.
     */
    public String sourceFlag;

    @Override
    public DialogHolder createPresenter() {
        // The presenter keeps mContext, which initDate and the delete path cast to Activity for
        // runOnUiThread, so it must be an activity context.
        return new DialogHolder(mContext);
    }

    @Override
    public int createContentView() {
        return R.layout.activity_vip_car_details_layout;
    }

    @Override
    public void doGetExtra() {
        super.doGetExtra();
        // Both extras are optional, and each is null when the starter did not supply it.
        accountNo = getIntent().getStringExtra("accNo");
        sourceFlag = getIntent().getStringExtra("flag");
    }


    /**
     * Starts without a flag, so a successful delete simply finishes this screen.
     */
    public static void jumpVipCarDetailsActivity(Context context, String accNo) {
        Intent intent = new Intent(context, VipCarDetailsActivity.class);
        intent.putExtra("accNo", accNo);
        context.startActivity(intent);
    }

    /**
     * Any non-empty flag passed here makes a successful delete open ReceiveVipCarActivity instead
     * of finishing.
     */
    public static void jumpVipCarDetailsActivity(Context context, String accNo, String flag) {
        Intent intent = IntentUtils.createIntent(context, VipCarDetailsActivity.class, "accNo", accNo);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    public void initDate() {
        super.initDate();
        // Without an account number no request is sent, and the card views keep their layout
        // defaults.
        if (!TextUtils.isEmpty(accountNo)) {
            // loads the membership card details for this account
            DialogHolder presenter = mPresenter;
            String accNo = accountNo;
            ((Activity) presenter.context).runOnUiThread(new DialogShowRunnable(presenter));
            PaymentHttpApi httpApi = presenter.model;
            MemberInfoCallback callback = new MemberInfoCallback(presenter);
            // The request body holds a single pair, accNo, and MemberInfoCallback is built around
            // the same presenter.
            RequestParams params = CustomerParamMaps.paramsOf("accNo", accNo);
            new HttpCommon(httpApi.context, callback).post(params, ApiUrls.MEMBERSHIP_DETAILS, 3);
        }
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(mContext, "#f5931e");
        ConstraintLayout topBar = findViewById(R.id.ll_bar);
        // The header views are null-checked. The card and store views looked up below are used
        // without that check.
        if (topBar != null) {
            topBar.setBackgroundColor(getResources().getColor(R.color.color_f5931e));
        }
        backButton = findViewById(R.id.ivc_back);
        if (backButton != null) {
            backButton.setImageResource(R.drawable.ic_back);
        }

        TextView titleText = findViewById(R.id.tv_title);
        if (titleText != null) {
            titleText.setText(getString(R.string.label_my_member));
            titleText.setTextColor(getResources().getColor(R.color.white));
        }

        backgroundImage = findViewById(R.id.iv_background);
        logoImage = findViewById(R.id.iv_logo);
        levelNameText = findViewById(R.id.tv_level_name);
        integralText = findViewById(R.id.tv_integral);

        createTimeText = findViewById(R.id.tv_create_time);
        memberNameText = findViewById(R.id.tv_member_name);
        addressText = findViewById(R.id.tv_address);
        phoneText = findViewById(R.id.tv_phone);

        storeLayout = findViewById(R.id.cl_store);
        couponsButton = findViewById(R.id.btn_coupons);
        moreButton = findViewById(R.id.ivc_more);

        nameText = findViewById(R.id.tv_name);
    }

    @Override
    public void initListener() {
        super.initListener();
        storeLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        couponsButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
    }


    @Override
    public void requestMemberShipSuccess(VipDetailsBean result) {
        // Views are updated through runOnUiThread, so they change on the main thread whichever
        // thread delivers the result.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null result, a null resData, or a null or empty list leaves the screen
                // unchanged. Otherwise only the first list entry is shown.
                if (result == null) return;
                VipDetailsBean.ResDataBean resData = result.getResData();
                if (resData == null) return;
                List<VipDetailsBean.ListBean> lists = resData.getList();
                if (lists == null || lists.size() == 0) return;
                vipDetail = lists.get(0);

                DisplayOptions.ImageOptionsBuilder backgroundImageBuilder = new DisplayOptions.ImageOptionsBuilder();
                // The same drawable covers the loading state, an empty URL and a failed load.
                backgroundImageBuilder.loadingImageRes = R.drawable.bg_vip_card;
                backgroundImageBuilder.emptyUriImageRes = R.drawable.bg_vip_card;
                backgroundImageBuilder.failImageRes = R.drawable.bg_vip_card;
                backgroundImageBuilder.cacheInMemory = true;
                backgroundImageBuilder.cacheOnDisk = true;
                // Only the background honours Exif orientation; the logo options leave it unset.
                backgroundImageBuilder.considerExifParams = true;
                // RGB_565 decodes at 2 bytes per pixel instead of the 4 used by ARGB_8888, and
                // gives up transparency in exchange.
                DisplayOptions backgroundOptions = CustomerParamMaps.buildDisplayOptions(backgroundImageBuilder, Bitmap.Config.RGB_565);
                CommonUtils.displayImage(backgroundImage, vipDetail.getBackgroundUrl(), backgroundOptions);

                DisplayOptions.ImageOptionsBuilder logoImageBuilder = new DisplayOptions.ImageOptionsBuilder();
                logoImageBuilder.loadingImageRes = R.drawable.vip_card_logo;
                logoImageBuilder.emptyUriImageRes = R.drawable.vip_card_logo;
                logoImageBuilder.failImageRes = R.drawable.vip_card_logo;
                logoImageBuilder.cacheInMemory = true;
                logoImageBuilder.cacheOnDisk = true;
                DisplayOptions logoOptions = CustomerParamMaps.buildDisplayOptions(logoImageBuilder, Bitmap.Config.RGB_565);
                CommonUtils.displayImage(logoImage, vipDetail.getLogoUrl(), logoOptions);

                nameText.setText(vipDetail.getCstname());

                levelNameText.setText(vipDetail.getLevelName());
                // String.valueOf turns the total into text whatever its type. An int passed
                // straight to setText would be taken as a string resource id.
                integralText.setText(String.valueOf(vipDetail.getTotalIntegral()));

                memberNameText.setText(vipDetail.getCstname());
                try {
                    String createTime = vipDetail.getCreatetime();
                    // The stored time is a 14-digit string of year, month, day, hour, minute and
                    // second.
                    SimpleDateFormat originalFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
                    Date date = originalFormat.parse(createTime);

                    // Reformats to day, full month name, year and 24-hour time. The English locale
                    // keeps the month name in English whatever the device language is.
                    SimpleDateFormat targetFormat = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss", Locale.ENGLISH);
                    String formattedDateTime = targetFormat.format(date);
                    createTimeText.setText(formattedDateTime);

                } catch (ParseException e) {
                    // A malformed time is only logged, and the create time row keeps its previous
                    // text.
                    e.printStackTrace();
                }

                List<VipDetailsBean.ListBean.StoreListBean> storeList = vipDetail.getStoreList();
                // The store row needs at least one store, and only the first store's address and
                // phone are used.
                if (storeList != null && storeList.size() != 0) {
                    storeLayout.setVisibility(View.VISIBLE);
                    VipDetailsBean.ListBean.StoreListBean storeListBean = storeList.get(0);
                    if (TextUtils.isEmpty(storeListBean.getAddress()) && !TextUtils.isEmpty(storeListBean.getPhone())) {
                        findViewById(com.drabelio.builder.R.id.line1).setVisibility(View.GONE);
                        storeLayout.setVisibility(View.GONE);
                    } else {
                        storeLayout.setVisibility(View.VISIBLE);
                        findViewById(com.drabelio.builder.R.id.line1).setVisibility(View.VISIBLE);
                        addressText.setText(storeListBean.getAddress());
                        phoneText.setText(storeListBean.getPhone());
                    }
                } else {
                    storeLayout.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivc_back:
                finish();
                break;
            // btn_confirm is the remove row inside the more popup; the ivc_more case sets this
            // activity as its click listener.
            case R.id.btn_confirm:

                // Dismissed first so the popup does not stay open behind the confirm dialog.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                VipCarConfirmDialog confirmDialog = new VipCarConfirmDialog(mContext);
                confirmDialog.show();
                // Attached after show(). This works because the dialog reads the listener only
                // when confirm is tapped.
                confirmDialog.listener = new VipCarConfirmDialog.VipCarDialogListener() {
                    @Override
                    public void onConfirmClick() {
                        // removes the membership card of this account
                        DialogHolder presenter = mPresenter;
                        String accNo = accountNo;
                        ((Activity) presenter.context).runOnUiThread(new DialogShowRunnable(presenter));
                        PaymentHttpApi httpApi = presenter.model;
                        DeleteCallback callback = new DeleteCallback(presenter);
                        RequestParams params = CustomerParamMaps.paramsOf("accNo", accNo);
                        // Posts the same accNo pair used by the details request to the delete
                        // endpoint, with a DeleteCallback built around the same presenter.
                        new HttpCommon(httpApi.context, callback).post(params, ApiUrls.DELETE_MEMBERSHIP, 8);
                    }
                };
                break;
            case R.id.cl_store:
                // A tap that comes before the details have loaded does nothing.
                if (vipDetail == null) return;
                List<VipDetailsBean.ListBean.StoreListBean> storeList = vipDetail.getStoreList();
                // Only a list with more than one store opens the store details page. With a single
                // store, whose data is already shown here, the tap does nothing.
                if (storeList != null && storeList.size() > 1) {
                    // The whole vipDetail entry is passed to the next screen as a Gson JSON
                    // string.
                    StoreDetailsActivity.jumpStoreDetailsActivity(mContext, new Gson().toJson(vipDetail));
                }

                break;
            case R.id.ivc_more:
                // Inflated without a parent, so any layout params on the XML root are ignored and
                // the popup's size comes from the dimension resources.
                View moreLayout = LayoutInflater.from(mContext).inflate(R.layout.layout_more_actions, null);
                ConstraintLayout removeButton = moreLayout.findViewById(R.id.btn_confirm);

                // The final true makes the popup focusable, so a back press dismisses it.
                popupWindow = new PopupWindow(moreLayout,
                        (int) getResources().getDimension(R.dimen.more_btn_width),
                        (int) getResources().getDimension(R.dimen.more_btn_height),true);
                // A background drawable is set because on older Android releases a PopupWindow
                // without one ignores outside taps and back presses.
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.showAsDropDown(moreButton);
                removeButton.setOnClickListener(this);
                break;
            case R.id.btn_coupons:
                if(vipDetail!=null){
                    MerchantCouponsListActivity.jumpMerchantCouponsListActivity(mContext, vipDetail.getMCstno(), vipDetail.getPCstno());}
                break;
        }

    }

    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }


    @Override
    public void requestDeleteSuccess() {

        // A missing or empty flag closes the screen, and any other value opens
        // ReceiveVipCarActivity.
        if (TextUtils.isEmpty(sourceFlag)) {
            finish();
        } else {
            ReceiveVipCarActivity.jumpReceiveVipCar(mContext);
        }
    }

    /**
     * Holds the latest more popup so the remove action can dismiss it. It stays null until the
     * more button is first tapped.
     */
    public PopupWindow popupWindow;

}
