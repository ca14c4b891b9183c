/*
 * Runs the payment confirmation screen. It reads the order and an optional coupon from the
 * launching intent, shows the amount with any service charge and discounts, and fetches coupon or
 * fee data. The user can open marketing screens to change coupons, campaigns and points. Payment
 * is confirmed by fingerprint or a PIN dialog, and the presenter then creates the order. The view
 * callbacks chain through insurance, donation and favourite-payee requests before querying
 * activities and opening ShakeActivity. mPaySource steers most branches, and couponData,
 * mTotalAmount, mdrMode and serviceCharge are shared state across the fee, discount and result
 * steps.
 */
package my.gov.norlenix.paybills.marketing;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import cn.hutool.core.util.StrUtil;

import com.lorvatia.xmarketing.R;
import com.lorvatia.xmarketing.ShowMarketingManager;
import com.lorvatia.xmarketing.bean.CouponBean;
import com.lorvatia.xmarketing.bean.DirectReductionBean;
import com.lorvatia.xmarketing.bean.PointsDetailBean;
import com.lorvatia.xmarketing.bean.UseCouponsBean;
import com.lorvatia.xmarketing.bean.UsePointsBean;
import com.valdenix.hcesdk.callback.ForwardingCallback;
import com.valdenix.hcesdk.collections.MapBuilder;
import com.valdenix.hcesdk.coupon.CloseOrderCallBack;
import com.valdenix.hcesdk.coupon.CouponActivityCallback;
import com.valdenix.hcesdk.coupon.CouponInfoCallback;
import com.valdenix.hcesdk.coupon.CouponItemFilter;
import com.valdenix.hcesdk.coupon.CouponTotalUpdater;
import com.valdenix.hcesdk.coupon.CreateOrderHttpCallback;
import com.valdenix.hcesdk.coupon.FavPayeeCheckCallback;
import com.valdenix.hcesdk.coupon.FavPayeeSubmitCallback;
import com.valdenix.hcesdk.coupon.FavPayeeUpdateCallback;
import com.valdenix.hcesdk.coupon.FingerprintAuthStarter;
import com.valdenix.hcesdk.coupon.FingerprintPaymentStarter;
import com.valdenix.hcesdk.coupon.H5CreateOrderCallBack;
import com.valdenix.hcesdk.coupon.PayFeeCallBack;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;
import com.valdenix.hcesdk.coupon.PaymentOrderView;
import com.valdenix.hcesdk.coupon.PaymentOrderPresenter;
import com.valdenix.hcesdk.coupon.ShowPsdPaymentRunnable;
import com.valdenix.hcesdk.dialogs.DoubleButtonDialog;
import com.valdenix.hcesdk.fingerprint.FingerprintAuthCallback;
import com.valdenix.hcesdk.fingerprint.FingerprintHelper;
import com.valdenix.hcesdk.fingerprint.FingerprintSupport;
import com.valdenix.hcesdk.statusbar.StatusBarUtils;
import com.valdenix.hcesdk.history.ResultRunnable;
import com.valdenix.hcesdk.params.HttpParams;
import com.valdenix.hcesdk.sftp.IntentUtils;
import com.valdenix.hcesdk.listeners4.ActionClickListener2;
import androidx.core.content.PermissionChecker;
import om.rrtx.mobile.rrtxcommon.utils.StringUtils;
import com.valdenix.hcesdk.tasks.ArgActionRunnable;
import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.DialogUtils;
import com.valdenix.hcesdk.util.FingerprintPrefs;
import com.valdenix.hcesdk.view.ViewTintUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.bean.CouponInfoBean;
import my.gov.norlenix.paybills.login.ForgotCodeActivity;
import my.gov.norlenix.paybills.pay.ShakeActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.utils.NewToastUtils;
import my.gov.norlenix.paybills.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the screen and as the PaymentOrderView that PaymentOrderPresenter reports to; the
 * presenter is built in createPresenter and reached through mPresenter and mPresenter.api.
 */
public class CouponActivity extends BaseSuperActivity<PaymentOrderView, PaymentOrderPresenter> implements View.OnClickListener, PaymentOrderView {

    /**
     * 产品标题
     */
    public TextView titleText;

    /**
     * 商品金额
     */
    public TextView amountText;

    /**
     * 优惠券右边的价格
     */
    public TextView couponButton;

    /**
     * 支付方式右边的提示
     */
    public TextView paymentMethodText;

    /**
     * 订单总金额右边的提示
     */
    public TextView totalText;

    /**
     * 支付按钮
     */
    public TextView confirmButton;

    /**
     * doGetExtra stores amount with exactly two decimals in both of its branches, and the fee and
     * discount arithmetic parses it back with BigDecimal. transFlow is the order serial sent with
     * payment, close and fee requests, and createOrderSuccess may replace it.
     */
    public String description;
    public String amount;
    public String userId;
    public String transFlow;
    public String paymentMethod;

    /**
     * 返回按钮
     */
    public ImageView closeButton;

    /**
     * 优惠券
     */
    public String couponJson;

    /**
     * 订单信息
     */
    public String orderJson;

    /**
     * Discount state for the order, read by couponDataHandler, the marketing launches in onClick
     * and every order creation call. It is rewritten section by section in updateCouponData;
     * couponDataHandler dereferences it without a check.
     */
    public CouponInfoBean.CouponDataBean couponData;
    /**
     * 轮盘 等其他营销活动的右边价格
     */
    public TextView campaignButton;
    public TextView headerText;
    public TextView tipText;
    public TextView detailText;

    public ConstraintLayout serviceChargeLayout;
    public TextView serviceChargeText;

    public ConstraintLayout membershipLayout;
    public TextView membershipRightsLabel;
    public ImageView membershipRightsIcon;
    public TextView rightsAmountText;

    public TextView membersPointsLabel;
    public TextView membersPointsButton;

    public TextView totalAmountText;
    /**
     * Current PIN dialog, non-null after the first showPsdPayment; onResume uses that to rebuild
     * the dialog after onStop has dismissed it.
     */
    public PaymentPinDialog passwordDialog;

    /**
     * 客户号
     */
    public String customerNo;
    /**
     * 商户号
     */
    public String merchantNo;

    public static final int initialFlag = 0;
    /**
     * 备注
     */
    public String remark;

    /**
     * 收款方编码
     */
    public String cashierNo;

    /**
     * 收银流水号
     */
    public String flowNo;

    /**
     * authenticationCallback must be assigned before startListening runs, because it is passed
     * straight to FingerprintManager.authenticate; cancellationSignal is recreated for each scan
     * and cleared by stopListening.
     */
    public CancellationSignal cancellationSignal;// 指纹取消
    public FingerprintManager.AuthenticationCallback authenticationCallback;
    public FingerprintManager fingerprintManager;
    public FingerprintHelper fingerprintHelper;

    /**
     * Set from the order's "from" field against three different strings, so at most one is true;
     * paymentOrderSuccess picks its follow-up request from them.
     */
    public Boolean isInsurance = false; // 是否从保险点进来的
    public Boolean isDonation = false; // 是否从捐赠点进来的
    public Boolean isIimpactFlag = false; // 是否从iimmpact点进来的

    public String merchantName;
    /**
     * Filled only for donation orders and sent with the favourite-payee submit after a successful
     * donation.
     */
    public String merchantLogo, billType, merIssueReceipt, recurAmount, frequency, frequencyType, recurId; // 捐赠
    public boolean isRecurEnabled;// 是否定投

    /**
     * Time of the last accepted confirm click in milliseconds; clicks less than one second after
     * it are ignored.
     */
    public long lastConfirmClickTime = 0;// 最后一次点击的时间

    public String mPkgName;// 调用的包名
    public String mFlag;// 调用的来源
    public String mProductNo;// 商品号
    /**
     * Branch key for the screen. 2 reads different JSON keys and closes the order on back; 3 and 4
     * go straight to ShakeActivity on payment success; 4 also creates the order first and asks
     * before cancelling. A missing value reads as 0 and takes the default flow.
     */
    public int mPaySource;
    /**
     * 支付流水号
     */
    public String paymentNo;
    /**
     * 请求成功后交易时间
     */
    public String succTime;
    /**
     * Passed unchanged to createOrderWithFlow on both the PIN and fingerprint paths.
     */
    public String otherInfo;
    /**
     * 商户订单号
     */
    public String orderNoValue;
    /**
     * 交易流水号
     */
    public String tranFlowNo;
    /**
     * 消费金额
     */
    public String consumeAmount;
    /**
     * These result fields are copied from the payment ResData in paymentOrderSuccess and written
     * unchanged into the result JSON built by isActivitySuccess.
     */
    public String couponItem;
    public String campaign;
    public String coupon;
    /**
     * 活动名称
     */
    public String campaignDetailName;
    /**
     * 优惠券名称
     */
    public String couponName;
    public String realAmount;
    public String rights;
    public String rightsName;
    public String points;// 积分
    public String luckyDrawType;
    public String luckyDrawNo;

    public int totalPoint = 0;//当前积分

    /**
     * When mdrMode is "1", serviceCharge is added on top of amount. payFeeSuccess and
     * paymentOrderSuccess overwrite both fields, and requestRemainingPayment re-queries the fee
     * for any mdrMode other than "0".
     */
    public String mdrMode;
    public String serviceCharge;// 服务费

    /**
     * Either amount plus serviceCharge when mdrMode is "1", or equal to amount; it is the base for
     * the discount totals and the amount reported to ShakeActivity.
     */
    public String mTotalAmount;// 交易总金额

    public String productName;
    public String trxAmount;
    public String orderNo;
    public String successUrl;

    /**
     * Filled only when the order's "from" is "iimmpact"; the PIN path sends these fields to
     * createPaymentOrder.
     */
    public String iimpactCustomerNo;
    public String businessNo;
    public String productCode;
    public String mobileNo;
    public String paymentAmount;

    /**
     * Starts this screen with the order JSON and the optional coupon JSON as extras, which
     * doGetExtra reads back under "orderJson" and "couponJson". An empty couponJson makes initDate
     * create an order for source 4 or estimate the fee otherwise.
     */
    public static void jumpCoupon(Context mContext, String options, String couponJson) {
        Intent intent = IntentUtils.createIntent(mContext, CouponActivity.class, "orderJson", options);
        intent.putExtra("couponJson", couponJson);
        mContext.startActivity(intent);
    }

    @Override
    public PaymentOrderPresenter createPresenter() {
        return new PaymentOrderPresenter(mContext);
    }

    @Override
    public int createContentView() {
        return R.layout.activity_coupon;
    }

    /**
     * Parses the order JSON once. optString returns an empty string for absent keys, so missing
     * fields become "" rather than null, and a parse failure is logged and recorded while the
     * fields keep their defaults.
     */
    @Override
    public void doGetExtra() {
        super.doGetExtra();

        orderJson = getIntent().getStringExtra("orderJson");
        if (!TextUtils.isEmpty(orderJson)) {
            try {
                JSONObject optionsJson = new JSONObject(orderJson);
                // optInt yields 0 when paySource is absent, which falls into every default branch.
                mPaySource = optionsJson.optInt("paySource");
                isInsurance = optionsJson.optString("from").equals("insurance");
                isDonation = optionsJson.optString("from").equals("donation");
                isIimpactFlag = optionsJson.optString("from").equals("iimmpact");

                userId = optionsJson.optString("userId");
                description = optionsJson.optString("description");

                paymentMethod = optionsJson.optString("paymentMethod");

                customerNo = optionsJson.optString("customerNo");
                remark = optionsJson.optString("remark");
                cashierNo = optionsJson.optString("cashierNo");
                flowNo = optionsJson.optString("flowNo");
                merchantName = optionsJson.optString("merchantName");
                mPkgName = optionsJson.optString("pkgName");
                mFlag = optionsJson.optString("flag");
                mProductNo = optionsJson.optString("productno");
                serviceCharge = optionsJson.optString("serviceCharge");
                mdrMode = optionsJson.optString("mdrMode");

                // Source 2 orders use their own key names (tranflow, trxamout, mallid, orderno);
                // the others use transFlow, amount, businessNo and merOrderNo, and only they carry
                // successUrl.
                if (mPaySource == 2) {
                    transFlow = optionsJson.optString("tranflow");
                    trxAmount = optionsJson.optString("trxamout");
                    amount = new BigDecimal(trxAmount).setScale(2).toString();
                    productName = optionsJson.optString("productName");
                    merchantNo = optionsJson.optString("mallid");
                    orderNo = optionsJson.optString("orderno");
                } else {
                    transFlow = optionsJson.optString("transFlow");
                    // 金额保留两位
                    String mm = optionsJson.optString("amount");
                    // setScale(2) without a rounding mode pads shorter values, e.g. "10" becomes
                    // "10.00" and "12.5" becomes "12.50".
                    amount = new BigDecimal(optionsJson.optString("amount")).setScale(2).toString();
                    merchantNo = optionsJson.optString("businessNo");
                    orderNo = optionsJson.optString("merOrderNo");
                    successUrl = optionsJson.optString("successUrl");
                }


                // Recurring donation settings, used later only by favPayeeCheckSuccess and
                // favPayeeUpdateSuccess; "1" in any letter case enables recurrence.
                if (isDonation) { // 捐赠
                    isRecurEnabled = optionsJson.optString("isRecurEnabled").equalsIgnoreCase("1");
                    billType = optionsJson.optString("billType");
                    merchantLogo = optionsJson.optString("merchantLogo");
                    merIssueReceipt = optionsJson.optString("merIssueReceipt");
                    recurAmount = optionsJson.optString("recurAmount");
                    frequency = optionsJson.optString("frequency");
                    frequencyType = optionsJson.optString("frequencyType");

                    recurId = optionsJson.optString("recurId");
                }

                if (isIimpactFlag) {
                    String refId = optionsJson.optString("refId");
                    productCode = optionsJson.optString("productCode");
                    mobileNo = optionsJson.optString("mobileNo");
                    // paymentAmount keeps the raw amount string, unlike amount, which is rescaled
                    // above.
                    paymentAmount = optionsJson.optString("amount");
                    iimpactCustomerNo = optionsJson.optString("customerNo");
                    optionsJson.optString("transFlow");
                    businessNo = optionsJson.optString("businessNo");
                }

                otherInfo = optionsJson.optString("otherInfo");
            } catch (JSONException e) {
                e.printStackTrace();
                CrashlyticsUtils.recordException(e);
            }
        }
        // 设置优惠券信息
        couponJson = getIntent().getStringExtra("couponJson");
    }

    @Override
    public void initView() {
        // Paints the status bar and header orange; unlike the header layout and back icon,
        // headerText is used without a null check.
        StatusBarUtils.setColor(mContext, "#f5931e");

        ConstraintLayout constraintLayout = findViewById(R.id.headerLayout);
        if (constraintLayout != null)
            constraintLayout.setBackgroundColor(getResources().getColor(R.color.color_f5931e));

        closeButton = findViewById(R.id.backIcon);
        if (closeButton != null) closeButton.setImageResource(R.drawable.scan_close);

        titleText = findViewById(R.id.productNameText);
        amountText = findViewById(R.id.amountText);
        campaignButton = findViewById(R.id.campaignText);
        couponButton = findViewById(R.id.couponText);

        rightsAmountText = findViewById(R.id.rightsAmountText);
        membersPointsButton = findViewById(R.id.membersPointsButton);

        membershipRightsLabel = findViewById(R.id.membershipRightsLabel);
        membersPointsLabel = findViewById(R.id.membersPointsLabel);
        membershipRightsIcon = findViewById(R.id.membershipRightsIcon);


        View accumulatedPointsLabel = findViewById(R.id.accumulatedPointsLabel);
        View accumulatedPointsIcon = findViewById(R.id.accumulatedPointsIcon);
        detailText = findViewById(R.id.detailText);

        paymentMethodText = findViewById(R.id.paymentMethodText);
        totalText = findViewById(R.id.totalText);
        confirmButton = findViewById(R.id.confirmButton);

        tipText = findViewById(R.id.tipText);

        serviceChargeText = findViewById(R.id.serviceChargeText);
        totalAmountText = findViewById(R.id.totalAmountText);

        serviceChargeLayout = findViewById(R.id.serviceChargeLayout);
        membershipLayout = findViewById(R.id.membershipLayout);

        headerText = findViewById(R.id.pageNameLabel);
        headerText.setText(R.string.payment_title);
        headerText.setTextColor(getResources().getColor(R.color.white));
        // Built once here and shown by the fingerprint flow in createOrderSuccess, whose callback
        // reports errors, failures and help text to it.
        fingerprintHelper = new FingerprintHelper(this, new ActionClickListener2(this, 2));
    }


    /**
     * Fills the summary from the parsed order and starts one of three requests: apply the coupon
     * from couponJson, create the H5 order for source 4, or estimate the fee.
     */
    @Override
    public void initDate() {
        super.initDate();

        // Source 2 titles the page with productName; the others use description.
        if (mPaySource == 2) {
            titleText.setText(productName);
        } else {
            titleText.setText(description);
        }
        amountText.setText(StringHelper.newBuilder("RM ").append(amount).toString());
        mTotalAmount = amount;
        // With mdrMode "1", amount 10.00 and serviceCharge 0.50 give mTotalAmount 10.50, rounded
        // half up to two decimals; otherwise the total equals amount.
        if ("1".equals(mdrMode)) {
            serviceChargeLayout.setVisibility(View.VISIBLE);
            membershipLayout.setVisibility(View.VISIBLE);

            serviceChargeText.setText(StringHelper.newBuilder("RM ").append(serviceCharge).toString());
            mTotalAmount = new BigDecimal(amount).add(new BigDecimal(serviceCharge)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            totalAmountText.setText(StringHelper.newBuilder("RM ").append(mTotalAmount).toString());
        }
        totalText.setText(StringHelper.newBuilder("RM ").append(mTotalAmount).toString());


        if (TextUtils.isEmpty(paymentMethod))
            paymentMethodText.setText(R.string.Payment_method);
        else paymentMethodText.setText(paymentMethod);

        // Grey placeholders shown until coupon data arrives and replaces them.
        couponButton.setText(getString(R.string.none_available_coupon));
        ViewTintUtils.setTint(mContext, R.color.color_a7a7a7, couponButton);

        campaignButton.setText(getString(R.string.tip_free));
        ViewTintUtils.setTint(mContext, R.color.color_a7a7a7, campaignButton);

        //获取商家最佳优惠券信息
        if (!TextUtils.isEmpty(couponJson)) {
            try {
                JSONObject object = new JSONObject(couponJson);
                String couponDetailNo = object.optString("couponDetailNo");
                // Only couponDetailNo is taken from the coupon JSON; the reply goes through
                // CouponInfoCallback to the presenter, the same callback the fee estimate uses.
                mPresenter.api.applyCoupon(amount, merchantNo, couponDetailNo, new CouponInfoCallback(mPresenter));
            } catch (JSONException e) {
                e.printStackTrace();
                CrashlyticsUtils.recordException(e);
            }
        } else if (mPaySource == 4) {
            // 创建订单
            showLoading();
            String customerNo = SessionDataPlugin.getCustomerNo();
            PaymentHttpApi httpApi = mPresenter.api;
            H5CreateOrderCallBack callback = new H5CreateOrderCallBack(mPresenter);
            // Request id 15 marks H5 order creation; h5createOrderSuccess then estimates the fee,
            // so source 4 joins the same coupon info path as the default branch.
            HashMap<String, String> map = MapBuilder.of("orderSerialNo", transFlow, "customerNo", customerNo);
            new HttpCommon(httpApi.context, callback).post(map, ApiUrls.H5_CREATE_ORDER_URL, 15);
        } else {
            // 获取订单最新金额
            showLoading();
            mPresenter.api.estimateFee(amount, merchantNo, new CouponInfoCallback(mPresenter));
        }

        // Passing true shows the rights and points rows; the amounts start at zero and "free"
        // until discounts are applied.
        isShowMembershipRights(true);
        isShowMembersPoints(true);
        ViewTintUtils.setTint(mContext, R.color.color_a7a7a7, membersPointsButton);

        rightsAmountText.setText("- RM 0.00");
        membersPointsButton.setText(mContext.getString(R.string.tip_free));

        // Kept for startListening, which is the only place it is used.
        fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
    }

    @Override
    public void initListener() {
        super.initListener();
        closeButton.setOnClickListener(this);
        couponButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        membersPointsButton.setOnClickListener(this);
        campaignButton.setOnClickListener(this);
    }

    /**
     * Starts one fingerprint scan with a fresh CancellationSignal. Without USE_FINGERPRINT
     * granted, it shows an explanatory dialog and returns before scanning. authenticationCallback
     * must already be set, because it receives the result.
     */
    public void startListening(FingerprintManager.CryptoObject cryptoObject) {
        cancellationSignal = new CancellationSignal();
        if (PermissionChecker.checkSelfPermission(CouponActivity.this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            DialogUtils.showConfirmDialog(CouponActivity.this, true, getString(R.string.auth_to_use), null, null);
            return;
        }
        // 开始监听指纹输入
        fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, authenticationCallback, null);


    }

    /**
     * Cancels the running scan if there is one and clears the signal, so a second call does
     * nothing.
     */
    public void stopListening() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onClick(View v) {
        // The back icon follows the same three-way branch as onBackPressed.
        if (v.getId() == R.id.backIcon) {
            if (mPaySource == 2) {
                mPresenter.api.closeOrder(merchantNo, transFlow, orderNo, new CloseOrderCallBack(mPresenter));
            } else if (mPaySource == 4) {
                // 弹出取消确认框
                confirmCancelPayment();
            } else {
                finish();
            }
        }

        // 把已选的优惠券、活动、积分等数据传给营销模块展示
        else if (v.getId() == R.id.campaignText || v.getId() == R.id.couponText || v.getId() == R.id.membersPointsButton) {


            // The clicked view id later selects which marketing screen opens. customerInfo is a
            // session JSON string with the user's identity; a JSON parse failure is logged and
            // recorded and nothing opens.
            int type = v.getId();
            String customerInfo = SessionDataPlugin.getTempVal("customerInfo");
            // 接入营销
            try {
                JSONObject object = new JSONObject(customerInfo);
                String mobileNo = object.optString("mobileNo");
                String mcpUserID = object.optString("userId");
                String customerNo = object.optString("customerNo");
                String customerName = object.optString("cstName");
                String fapaccountnumber = object.optString("FAPSessionId");

                // Initialises the marketing module for this user with language "en" and currency
                // "RM" before any screen is opened.
                ShowMarketingManager.getInstance().init(mContext, "en", mcpUserID, customerName, mobileNo, ApiUrls.serverUrl, fapaccountnumber, "RM");
                String amounts = amount;
                // Nothing opens while couponData is null.
                if (null != couponData) {
                    ArrayList<DirectReductionBean> directReductionBeans = new ArrayList<>();
                    // Only entries with a non-empty no are passed on, each carrying the share flag
                    // of its whole group; an empty or missing list sends an empty list.
                    if (couponData.getDirectReduction() != null && couponData.getDirectReduction().getUseList() != null && couponData.getDirectReduction().getUseList().size() > 0) {
                        for (int m = 0; m < couponData.getDirectReduction().getUseList().size(); m++) {
                            DirectReductionBean directReductionBean = new DirectReductionBean();
                            if (StrUtil.isNotEmpty(couponData.getDirectReduction().getUseList().get(m).getNo())) {
                                directReductionBean.no = couponData.getDirectReduction().getUseList().get(m).getNo();//定向优惠券编码
                                directReductionBean.share = couponData.getDirectReduction().getShare();//定向优惠券是否共享
                                directReductionBeans.add(directReductionBean);
                            }
                        }

                    }


                    ArrayList<UseCouponsBean> useCouponsBeans = new ArrayList<>();
                    if (couponData.getCoupon() != null && couponData.getCoupon().getUseList() != null && couponData.getCoupon().getUseList().size() > 0) {
                        for (int j = 0; j < couponData.getCoupon().getUseList().size(); j++) {
                            UseCouponsBean useCouponsBean = new UseCouponsBean();
                            if (StrUtil.isNotEmpty(couponData.getCoupon().getUseList().get(j).getNo())) {
                                useCouponsBean.no = couponData.getCoupon().getUseList().get(j).getNo();// 商家最佳优惠券
                                useCouponsBean.share = couponData.getCoupon().getShare();
                                useCouponsBeans.add(useCouponsBean);
                            }

                        }

                    }


                    ArrayList<UsePointsBean> pointsBeans = new ArrayList<>();
                    // Points are passed only when the points amount parses to a positive integer
                    // and details exist; for example, amount "0" sends an empty list.
                    if (couponData.getPoints() != null
                            && !TextUtils.isEmpty(couponData.getPoints().getAmount())
                            && Integer.parseInt(couponData.getPoints().getAmount()) > 0
                            && couponData.getPoints().getPointsDetail() != null
                            && couponData.getPoints().getPointsDetail().size() > 0) {
                        List<PointsDetailBean> list = couponData.getPoints().getPointsDetail();
                        for (int j = 0; j < list.size(); j++) {
                            pointsBeans.add(new UsePointsBean(
                                    list.get(j).getPointId(),
                                    list.get(j).getConsumptionPoints(),
                                    list.get(j).getDeductionAmount()
                            ));
                        }

                    }

                    // The members-points screen is not given the points list. The coupon screen
                    // replies through ForwardingCallback and the other two through
                    // CouponActivityCallback.
                    if (type == R.id.couponText) {
                        ShowMarketingManager.getInstance().jumpSelectCouponsActivity(customerNo, merchantNo, amounts, directReductionBeans, useCouponsBeans, pointsBeans, new ArrayList<>(), new ForwardingCallback(this));


                    } else if (type == R.id.membersPointsButton) {
                        ShowMarketingManager.getInstance().jumpMembersPointsActivity(customerNo, merchantNo, amounts, directReductionBeans, useCouponsBeans, new ArrayList<>(), new CouponActivityCallback(this));

                    } else if (type == R.id.campaignText) {
                        ShowMarketingManager.getInstance().jumpCampaignActivity(customerNo, merchantNo, amounts, directReductionBeans, useCouponsBeans, pointsBeans, new ArrayList<>(), new CouponActivityCallback(this));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                CrashlyticsUtils.recordException(e);
            }

        } else if (v.getId() == R.id.confirmButton) {
            // Debounce: after an accepted click at 5000 ms, a click at 5600 ms is dropped without
            // moving the timestamp, and a click at 6100 ms is accepted.
            long currentTime = System.currentTimeMillis();
            long timeD = currentTime - lastConfirmClickTime;
            if (timeD < 1000) {
                return;
            }
            lastConfirmClickTime = System.currentTimeMillis();//首次按钮点击 当前系统时间
            // Sources 2, 3 and 4 use fingerprint when the hardware is available and fingerprint
            // payment is enabled in prefs, otherwise the PIN dialog; they differ only in which
            // starter runnable is posted.
            if (mPaySource == 2) {
                boolean hardwareExist = FingerprintSupport.getInstance(mContext).isAvailable();
                boolean fingerprintOpen = FingerprintPrefs.isEnabled(mContext);
                if (hardwareExist && fingerprintOpen) {
                    // 已开启
                    runOnUiThread(new FingerprintAuthStarter(this));
                } else {
                    // 未开启
                    showPsdPayment(transFlow);
                }
            } else if (mPaySource == 3 || mPaySource == 4) {
                boolean hardwareExist = FingerprintSupport.getInstance(mContext).isAvailable();
                boolean fingerprintOpen = FingerprintPrefs.isEnabled(mContext);
                if (hardwareExist && fingerprintOpen) {
                    // 已开启
                    runOnUiThread(new FingerprintPaymentStarter(this));
                } else {
                    // 未开启
                    showPsdPayment(transFlow);
                }
            } else {
                showLoading();
                // Other sources query the profile first, and CreateOrderHttpCallback carries the
                // order fields for the following step.
                mPresenter.api.queryProfile(new CreateOrderHttpCallback(mPresenter, userId, customerNo, merchantNo, remark, amount, cashierNo, flowNo, mFlag));
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Source 2 closes the order on the server and leaves through closeOrderSuccess or
        // closeOrderFail; source 4 asks for confirmation first; other sources leave at once.
        if (mPaySource == 2) {
            mPresenter.api.closeOrder(merchantNo, transFlow, orderNo, new CloseOrderCallBack(mPresenter));
        } else if (mPaySource == 4) {
            // 弹出取消确认框
            confirmCancelPayment();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 显示取消支付的确认框
     */
    public final void confirmCancelPayment() {
        // The dialog is shown before its texts are set, and only the left "Cancel" button gets a
        // listener, wired to ForwardingCallback.
        DoubleButtonDialog tipsDialog = new DoubleButtonDialog(mContext);
        tipsDialog.show();
        tipsDialog.setDialogTitle("Are you sure you want to cancel the payment?");
        tipsDialog.setLeftText("Cancel");
        tipsDialog.setRightText("Proceed to Pay");
        tipsDialog.setLeftTextColor(getResources().getColor(R.color.color_717171));
        tipsDialog.leftListener = new ForwardingCallback(this);
    }

    @Override
    public void createOrderSuccess(String json) {
        dismissLoading();
        try {
            JSONObject object = new JSONObject(json);
            // transFlow is replaced only when ResCode is "0"; otherwise the earlier serial is
            // kept, and authentication still begins.
            if (TextUtils.equals("0", object.optString("ResCode"))) {
                transFlow = object.optJSONObject("ResData").optString("transFlows");
            }
            boolean hardwareExist = FingerprintSupport.getInstance(mContext).isAvailable();
            boolean fingerprintOpen = FingerprintPrefs.isEnabled(mContext);
            if (hardwareExist && fingerprintOpen) {
                // 已开启指纹，开始指纹验证
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Built for each order so success reads the current field values;
                        // startListening hands it to FingerprintManager.
                        CouponActivity.this.authenticationCallback = new FingerprintAuthCallback(CouponActivity.this.fingerprintHelper) {
                            @Override
                            public void onAuthenticationError(int errorCode, CharSequence errString) {
                                // helper comes from the FingerprintAuthCallback base; both it and
                                // the activity's fingerprintHelper are notified, and either may
                                // update the fingerprint UI.
                                FingerprintHelper authHelper = helper;
                                if (authHelper != null) {
                                    authHelper.onAuthError();
                                }
                                CouponActivity.this.fingerprintHelper.onAuthError();
                            }

                            @Override
                            public void onAuthenticationFailed() {
                                super.onAuthenticationFailed();
                                CouponActivity.this.fingerprintHelper.onAuthFailed();
                            }

                            @Override
                            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                                FingerprintHelper authHelper = helper;
                                if (authHelper != null) {
                                    authHelper.showHelpText(helpString.toString());
                                }
                                CouponActivity.this.fingerprintHelper.onAuthHelp(helpString.toString());
                            }

                            @Override
                            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                                super.onAuthenticationSucceeded(result);
                                // Success sends a null password and flag "1", whereas the PIN path
                                // sends the typed password and flag "0".
                                CouponActivity.this.showLoading();
                                if (CouponActivity.this.isIimpactFlag) {
                                    CouponActivity.this.mPresenter.createPaymentOrder(CouponActivity.this.productCode,
                                            CouponActivity.this.mobileNo,
                                            CouponActivity.this.paymentAmount,
                                            CouponActivity.this.customerNo,
                                            CouponActivity.this.transFlow,
                                            CouponActivity.this.businessNo,
                                            CouponActivity.this.couponData,
                                            null, "1");
                                } else {
                                    CouponActivity.this.mPresenter.createOrderWithFlow(CouponActivity.this.mPaySource,
                                            CouponActivity.this.customerNo, CouponActivity.this.merchantNo,
                                            CouponActivity.this.transFlow, null, "1", CouponActivity.this.otherInfo,
                                            CouponActivity.this.couponData);
                                }
                            }
                        };
                        // No CryptoObject is used, so the scan only confirms a fingerprint
                        // matched.
                        CouponActivity.this.startListening(null);
                        CouponActivity.this.fingerprintHelper.show();
                    }
                });
            } else {
                // Without fingerprint support or consent, the PIN dialog is shown on the UI thread
                // instead.
                runOnUiThread(new ShowPsdPaymentRunnable(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CrashlyticsUtils.recordException(e);
        }
    }

    @Override
    public void createOrderFail(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clears the typed PIN so the user can retry in the same dialog, then reports the
                // server message.
                if (passwordDialog != null) passwordDialog.passwordView.cancelPassword();
                dismissLoading();
                ToastUtil.show(mContext, msg);
            }
        });
    }

    /**
     * 支付成功后回调 营销活动那边
     */

    @Override
    public void paymentOrderSuccess(String json) {
        // The PIN dialog is closed on the UI thread before the response is parsed, whatever the
        // result code.
        if (passwordDialog != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    passwordDialog.dismiss();
                    passwordDialog.passwordView.cancelPassword();
                }
            });
        }
        try {
            JSONObject object = new JSONObject(json);
            String resCode = object.optString("ResCode");
            if (TextUtils.equals("0", resCode)) {
                // Sources 3 and 4 skip the activity query: ResData gains mdrMode, serviceCharge
                // and, when mdrMode is "1", the fee-inclusive amount, and is passed to
                // ShakeActivity.
                if (mPaySource == 3 || mPaySource == 4) {
                    JSONObject object1 = object.getJSONObject("ResData");
                    object1.put("mdrMode", mdrMode);
                    object1.put("serviceCharge", serviceCharge);
                    if ("1".equals(mdrMode)) {
                        object1.put("amount", mTotalAmount);
                    }
                    Intent intent = new Intent(mContext, ShakeActivity.class);
                    intent.putExtra("data", object1.toString());
                    intent.putExtra("pkgName", mPkgName);
                    intent.putExtra("paySource", mPaySource);
                    intent.putExtra("successUrl", successUrl);
                    startActivity(intent);
                    finish();
                } else {
                    // Other sources keep the ResData fields so isActivitySuccess can build the
                    // result page after the follow-up requests.
                    JSONObject resData = object.optJSONObject("ResData");
                    paymentNo = resData.optString("paymentFlowNo");
                    tranFlowNo = resData.optString("tranFlowNo");
                    consumeAmount = resData.optString("consumeAmount");
                    succTime = resData.optString("succTime");
                    orderNoValue = resData.optString("orderNo");
                    couponItem = resData.optString("couponItem");

                    coupon = resData.optString("coupon");
                    campaign = resData.optString("campaign");
                    campaignDetailName = resData.optString("campaignDetailName");
                    couponName = resData.optString("couponName");
                    realAmount = resData.optString("realAmount");

                    rights = resData.optString("rights");
                    rightsName = resData.optString("rightsName");
                    points = resData.optString("points");

                    luckyDrawNo = resData.optString("luckyDrawNo");

                    CrashlyticsUtils.log("luckyDrawNo = " + luckyDrawNo);
                    luckyDrawType = resData.optString("luckyDrawType");
                    CrashlyticsUtils.log("luckyDrawType = " + luckyDrawType);

                    // mdrMode and serviceCharge are overwritten with the server's values here, so
                    // isActivitySuccess reports those.
                    mdrMode = resData.optString("mdrMode");
                    serviceCharge = resData.optString("serviceCharge");

                    // Insurance and donation orders first post their submission and reach
                    // queryActivity through the view callbacks below; iimmpact and plain orders
                    // query activities directly.
                    if (isInsurance) {
                        mPresenter.submitInsurance(orderJson, tranFlowNo);
                    } else if (isDonation) {
                        mPresenter.submitDonation(orderJson, tranFlowNo);
                    } else if (isIimpactFlag) {
                        // Keeps only the text before the first "&", e.g. "Top up&ref" becomes "Top
                        // up", since isActivitySuccess reports remark as the description.
                        remark = remark.split("&")[0];
                        mPresenter.queryActivity(paymentNo);
                    } else {
                        mPresenter.queryActivity(paymentNo);
                    }
                }
            } else {
                // A non-zero ResCode shows the server's ResMsg, and the screen stays open.
                String resMsg = object.getString("ResMsg");
                NewToastUtils.show(mContext, resMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CrashlyticsUtils.recordException(e);
        }
    }

    public void paymentFail(String msg) {

    }

    @Override
    public void onResume() {
        CrashlyticsUtils.log("CouponActivity: onResume");
        super.onResume();
        // Rebuilds the PIN dialog whenever one existed, because onStop dismisses it;
        // showPsdPayment creates a new dialog rather than reusing it.
        if (passwordDialog != null) showPsdPayment(transFlow);
    }


    /**
     * 显示支付密码输入框
     */
    public void showPsdPayment(String transFlow) {
        if (passwordDialog != null) {
            // Dismisses every fragment the filter keeps before adding a new dialog; the cast
            // assumes the filter keeps only PaymentPinDialog instances.
            List<Fragment> list = getSupportFragmentManager().getFragments().stream().filter(CouponItemFilter.FRAGMENT_FILTER).collect(Collectors.toList());
            for (Fragment fragment : list) {
                ((PaymentPinDialog) fragment).dismiss();
            }
        }
        passwordDialog = new PaymentPinDialog();
        // Not cancelable, so the back key and outside touches do not close it.
        passwordDialog.setCancelable(false);
        passwordDialog.callback = new PaymentPinDialog.PasswordCallback() {
            @Override
            public void onForgot() {
                // Opens the forgotten-PIN screen tagged "couponForget" and closes the dialog.
                ForgotCodeActivity.jumpForgotCodeActivity(mContext, "couponForget");
                passwordDialog.dismiss();
            }

            @Override
            public void onPasswordInput(String password) {
                // Source 2 pays through createCouponOrder; iimmpact orders through
                // createPaymentOrder with iimpactCustomerNo; all others through
                // createOrderWithFlow, each with couponData and flag "0".
                showLoading();
                if (mPaySource == 2) {
                    mPresenter.createCouponOrder(transFlow, password, "0", couponData);
                } else {
                    if (isIimpactFlag) {
                        mPresenter.createPaymentOrder(productCode,
                                mobileNo,
                                paymentAmount,
                                iimpactCustomerNo,
                                transFlow,
                                businessNo,
                                couponData,
                                password, "0");
                    } else {
                        mPresenter.createOrderWithFlow(mPaySource, customerNo, merchantNo, transFlow, password, "0", otherInfo, couponData);
                    }
                }
            }
        };
        // Shown under the tag "pay".
        passwordDialog.show(getSupportFragmentManager(), "pay");
    }

    @Override
    public void onPause() {
        CrashlyticsUtils.log("CouponActivity: onPause");
        super.onPause();
    }

    /**
     * 显示或隐藏会员权益视图
     */
    public void isShowMembershipRights(boolean hidden) {
        // Passing true shows the label and amount and false hides them; the icon stays GONE either
        // way.
        if (hidden) {
            membershipRightsLabel.setVisibility(View.VISIBLE);
            membershipRightsIcon.setVisibility(View.GONE);
            rightsAmountText.setVisibility(View.VISIBLE);
        } else {
            membershipRightsLabel.setVisibility(View.GONE);
            membershipRightsIcon.setVisibility(View.GONE);
            rightsAmountText.setVisibility(View.GONE);
        }
    }

    public void isShowMembersPoints(boolean hidden) {
        // Passing true shows the points label and button; false hides both.
        if (hidden) {
            membersPointsLabel.setVisibility(View.VISIBLE);
            membersPointsButton.setVisibility(View.VISIBLE);
        } else {
            membersPointsLabel.setVisibility(View.GONE);
            membersPointsButton.setVisibility(View.GONE);
        }
    }


    public void iimpactactionSubmitpayByWalletCallback(String json) {
        dismissLoading();
        // Uses the paymentNo stored by paymentOrderSuccess for the activity query.
        mPresenter.queryActivity(paymentNo);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        CrashlyticsUtils.log("CouponActivity: onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        CrashlyticsUtils.log("CouponActivity: onStart");
        super.onStart();
    }

    @Override
    public void onStop() {
        CrashlyticsUtils.log("CouponActivity: onStop");
        // Clears the PIN and closes the dialog when the screen stops; passwordDialog stays
        // non-null so onResume rebuilds it.
        if (passwordDialog != null) {
            passwordDialog.passwordView.cancelPassword();
            passwordDialog.dismiss();
        }
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CrashlyticsUtils.log("CouponActivity: onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        CrashlyticsUtils.log("CouponActivity: onDestroy");
        super.onDestroy();
    }

    /**
     * 查询活动后跳转到结果页
     */

    @Override
    public void isActivitySuccess(String json) {
        dismissLoading();
        try {
            JSONObject object = new JSONObject(json);
            // hasActivity is copied as a string from the activity query into the result page data.
            String data = object.optJSONObject("ResData").optString("hasActivity");
            JSONObject jsonObject = new JSONObject();
            // Source 2 reports productName as the merchant and falls back to "Pay" when
            // description is empty; other sources report remark and merchantName.
            if (mPaySource == 2) {
                jsonObject.put("description", TextUtils.isEmpty(description) ? "Pay" : description);
                // With mdrMode "1" the fee-inclusive mTotalAmount is reported, otherwise the order
                // amount; source 2 uses the raw trxAmount, not the rescaled amount.
                if ("1".equals(mdrMode)) {
                    jsonObject.put("amount", mTotalAmount);
                } else {
                    jsonObject.put("amount", trxAmount);
                }
                jsonObject.put("merchantName", productName);
            } else {
                jsonObject.put("description", remark);
                if ("1".equals(mdrMode)) {
                    jsonObject.put("amount", mTotalAmount);
                } else {
                    jsonObject.put("amount", amount);
                }

                jsonObject.put("merchantName", merchantName);
            }
            jsonObject.put("hasActivity", data);// 来自查询活动的接口
            jsonObject.put("consumeAmount", consumeAmount);// 来自支付order的ResData
            jsonObject.put("tranFlowNo", tranFlowNo);
            jsonObject.put("orderNo", orderNoValue);
            jsonObject.put("succTime", succTime);
            //支付order 的接口返回
            jsonObject.put("campaign", campaign);
            jsonObject.put("coupon", coupon);
            jsonObject.put("campaignDetailName", campaignDetailName);
            jsonObject.put("couponName", couponName);
            jsonObject.put("paymentNo", paymentNo);
            jsonObject.put("realAmount", realAmount);
            jsonObject.put("rights", rights);
            jsonObject.put("rightsName", rightsName);
            jsonObject.put("points", points);
            jsonObject.put("luckyDrawType", luckyDrawType);
            jsonObject.put("luckyDrawNo", luckyDrawNo);// 抽奖号
            jsonObject.put("mdrMode", mdrMode);
            jsonObject.put("serviceCharge", serviceCharge);

            // couponItem is parsed so the receiver gets a nested JSON array rather than a string;
            // an empty value leaves the key out.
            if (StringUtils.isNotEmpty(couponItem)) {
                JSONArray array = new JSONArray(couponItem);
                jsonObject.put("couponItem", array);
            }

            Intent intent = new Intent(mContext, ShakeActivity.class);
            intent.putExtra("data", jsonObject.toString());

            startActivity(intent);
            // Finishing means back from the result page does not return to this screen.
            finish();

        } catch (JSONException e) {
            e.printStackTrace();
            CrashlyticsUtils.recordException(e);
        }
    }

    /**
     * Formats with thousands separators and two decimals, e.g. 1234.5 gives "1,234.50";
     * DecimalFormat rounds half-even by default.
     */
    public static String formatTosepara(Double data) {
        DecimalFormat df = new DecimalFormat("#,##0.00");
        return df.format(data);
    }


    @Override
    public void payFeeSuccess(JSONObject data) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                dismissLoading();
                // Applies the fee reply: with mdrMode "1" an empty serviceCharge counts as "0.00"
                // and the total becomes amount plus fee, otherwise the total is amount. Discounts
                // are then recomputed from it.
                mdrMode = data.optString("mdrMode");
                serviceCharge = data.optString("serviceCharge");
                if ("1".equals(mdrMode)) {
                    serviceChargeLayout.setVisibility(View.VISIBLE);// 服务费
                    membershipLayout.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(serviceCharge)) {
                        serviceCharge = "0.00";
                        serviceChargeText.setText(StringHelper.newBuilder("RM ").append(serviceCharge).toString());
                    } else {
                        // A fee of "1234.5" is shown as "RM 1,234.50", while mTotalAmount below
                        // uses the unformatted value.
                        serviceChargeText.setText(StringHelper.newBuilder("RM ").append(formatTosepara(Double.valueOf(serviceCharge))).toString());
                    }
                    // The fee is added to the full order amount, not to the reduced amount sent in
                    // requestRemainingPayment.
                    mTotalAmount = new BigDecimal(amount).add(new BigDecimal(serviceCharge)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                    totalAmountText.setText(StringHelper.newBuilder("RM ").append(mTotalAmount).toString());
                } else {
                    mTotalAmount = amount;
                }
                couponDataHandler();
            }
        });

    }

    @Override
    public void payFeeFail(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // Falls back to the order amount with no fee, then recomputes discounts from
                // whatever mTotalAmount already holds.
                totalText.setText(StringHelper.newBuilder("RM ").append(amount).toString());
                couponDataHandler();
            }
        });
    }

    /**
     * 营销页面二次校验，刷新优惠金额
     */

    public void couponDataHandler() {
        // Empty or missing amounts and share flags count as zero; shares must parse as integers.
        BigDecimal directReduction = new BigDecimal(0);
        BigDecimal coupon = new BigDecimal(0);//商家最佳优惠券

        CouponInfoBean.CouponDataBean.DirectReductionBean couponDirectReduction = couponData.getDirectReduction();
        CouponInfoBean.CouponDataBean.CouponBean couponBean = couponData.getCoupon();

        if (null != couponDirectReduction && StrUtil.isNotEmpty(couponDirectReduction.getAmount())) {
            directReduction = new BigDecimal(couponDirectReduction.getAmount());
        }
        if (null != couponBean && StrUtil.isNotEmpty(couponBean.getAmount())) {
            coupon = new BigDecimal(couponBean.getAmount());
        }

        Integer directReductionShare = 0;
        Integer couponShare = 0;//商家最佳优惠券

        if (null != couponDirectReduction && StrUtil.isNotEmpty(couponDirectReduction.getShare())) {
            directReductionShare = Integer.valueOf(couponDirectReduction.getShare());
        }
        if (null != couponBean && StrUtil.isNotEmpty(couponBean.getShare())) {
            couponShare = Integer.valueOf(couponBean.getShare());
        }

        // Hands the total, both discount amounts and both share flags to CouponTotalUpdater on the
        // UI thread.
        runOnUiThread(new CouponTotalUpdater(this, new BigDecimal(this.mTotalAmount), directReduction, coupon, directReductionShare, couponShare));
    }

    /**
     * 将营销模块返回的优惠数据写入 couponData，并重新请求手续费
     */
    public final void updateCouponData(CouponBean bean) {
        // String.valueOf keeps the marketing amount's own text form for the new coupon bean.
        String couponAmount = String.valueOf(bean.coupon.amount);
        CouponBean.Coupon marketingCoupon = bean.coupon;
        String couponShare = marketingCoupon.share;
        List<CouponBean.UseListBean> couponUseList = marketingCoupon.useList;
        CouponInfoBean.CouponDataBean.CouponBean couponBean = new CouponInfoBean.CouponDataBean.CouponBean();
        couponBean.setAmount(couponAmount);
        couponBean.setShare(couponShare);
        ArrayList<CouponInfoBean.CouponDataBean.UseListBean> couponList = new ArrayList<>();
        if (couponUseList != null && couponUseList.size() > 0) {
            for (int j = 0; j < couponUseList.size(); j++) {
                CouponInfoBean.CouponDataBean.UseListBean useListBean = new CouponInfoBean.CouponDataBean.UseListBean();
                useListBean.setNo(couponUseList.get(j).no);
                // Every deduction and discountAmount must parse as a double.
                useListBean.setDeduction(Double.parseDouble(couponUseList.get(j).deduction));
                useListBean.setDiscountAmount(Double.parseDouble(couponUseList.get(j).discountAmount));
                couponList.add(useListBean);
            }
        }
        couponBean.setUseList(couponList);
        couponData.setCoupon(couponBean);

        String directReductionAmount = String.valueOf(bean.directReduction.amount);
        CouponBean.DirectReduce marketingDirectReduction = bean.directReduction;
        String directReductionShare = marketingDirectReduction.share;
        List<CouponBean.UseListBean> directReductionUseList = marketingDirectReduction.useList;
        CouponInfoBean.CouponDataBean.DirectReductionBean directReductionBean = new CouponInfoBean.CouponDataBean.DirectReductionBean();
        directReductionBean.setAmount(directReductionAmount);
        directReductionBean.setShare(directReductionShare);
        ArrayList<CouponInfoBean.CouponDataBean.UseListBean> directReductionList = new ArrayList<>();
        if (directReductionUseList != null && directReductionUseList.size() > 0) {
            for (int j = 0; j < directReductionUseList.size(); j++) {
                CouponInfoBean.CouponDataBean.UseListBean useListBean = new CouponInfoBean.CouponDataBean.UseListBean();
                useListBean.setNo(directReductionUseList.get(j).no);
                useListBean.setDeduction(Double.parseDouble(directReductionUseList.get(j).deduction));
                useListBean.setDiscountAmount(Double.parseDouble(directReductionUseList.get(j).discountAmount));
                directReductionList.add(useListBean);
            }
        }
        directReductionBean.setUseList(directReductionList);
        couponData.setDirectReduction(directReductionBean);

        List<CouponBean.PointsBean> pointsDetail = bean.points.getPointsDetail();
        ArrayList<PointsDetailBean> pointsList = new ArrayList<>();
        // 类型为2的积分抵扣金额合计
        BigDecimal pointsDeduction = new BigDecimal("0.00");
        if (pointsDetail != null && pointsDetail.size() > 0) {
            for (int j = 0; j < pointsDetail.size(); j++) {
                PointsDetailBean pointsDetailBean = new PointsDetailBean();
                pointsDetailBean.setPointId(pointsDetail.get(j).getPointId());
                pointsDetailBean.setConsumptionPoints(pointsDetail.get(j).getConsumptionPoints());
                pointsDetailBean.setDeductionAmount(pointsDetail.get(j).getDeductionAmount());
                pointsList.add(pointsDetailBean);
                // Only entries with cstType "2" count toward the deduction; entries of 1.50 and
                // 0.50 of type 2 plus 3.00 of another type give 2.00.
                if ("2".equals(pointsDetail.get(j).getCstType())) {
                    pointsDeduction = pointsDeduction.add(new BigDecimal(pointsDetail.get(j).getDeductionAmount()));
                }
            }
        }
        // Points and rights are updated in place, while coupon and direct reduction get new beans.
        couponData.getPoints().setPointsDetail(pointsList);
        couponData.getPoints().setAmount(bean.points.getAmount());

        couponData.getRights().setAmount(bean.rights.getAmount());
        couponData.getRights().setShare(bean.rights.getShare());
        List<CouponBean.UseListBean> rightsUseList = bean.rights.getUseList();
        ArrayList<CouponInfoBean.CouponDataBean.UseListBean> rightsList = new ArrayList<>();
        if (rightsUseList != null && rightsUseList.size() > 0) {
            for (int j = 0; j < rightsUseList.size(); j++) {
                CouponInfoBean.CouponDataBean.UseListBean useListBean = new CouponInfoBean.CouponDataBean.UseListBean();
                useListBean.setNo(rightsUseList.get(j).no);
                useListBean.setDeduction(Double.parseDouble(rightsUseList.get(j).deduction));
                useListBean.setDiscountAmount(Double.parseDouble(rightsUseList.get(j).discountAmount));
                rightsList.add(useListBean);
            }
        }
        couponData.getRights().setUseList(rightsList);

        // merAmount is the total discount and pointsDeduction the type-2 points sum; both are
        // subtracted from amount before the fee is requested.
        requestRemainingPayment(bean.getMerAmount(), pointsDeduction.toString());
    }

    /**
     * 有MDR时按优惠后的金额重新请求手续费，否则直接刷新优惠金额
     */

    public final void requestRemainingPayment(String total, String tipAmount) {
        // Any mdrMode other than "0", including an empty one, re-requests the fee; payFeeSuccess
        // and payFeeFail both end in couponDataHandler, the same call as the else branch.
        if (!"0".equals(mdrMode)) {
            showLoading();
            BigDecimal totalBigDecimal = new BigDecimal(amount);
            BigDecimal tipBigDecimal;
            BigDecimal couponBigDecimal;
            String total2;
            // An empty total counts as no discount.
            if (TextUtils.isEmpty(total)) {
                total = "0.00";
            }
            couponBigDecimal = new BigDecimal(total);
            tipBigDecimal = new BigDecimal(tipAmount);
            tipAmount = tipBigDecimal.toString();
            //总金额减去优惠券金额和积分金额
            total2 = totalBigDecimal.subtract(couponBigDecimal).subtract(tipBigDecimal).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            PaymentHttpApi httpApi = mPresenter.api;
            PayFeeCallBack callback = new PayFeeCallBack(mPresenter);
            HashMap<String, String> map = MapBuilder.of("merchantNo", merchantNo, "amount", total2);
            // The serial and flag are added only when present.
            if (!TextUtils.isEmpty(transFlow)) {
                map.put("tranFlowNo", transFlow);
            }
            if (!TextUtils.isEmpty(mFlag)) {
                map.put("flag", mFlag);
            }
            // Request id 14 marks the fee request.
            new HttpCommon(httpApi.context, callback).post(map, ApiUrls.PAY_FEE_URL, 14);

        } else {
            dismissLoading();
            couponDataHandler();
        }
    }

    @Override
    public void insuranceSubmitSuccess(String json) {
        dismissLoading();
        // Insurance submitted; continues with the activity query that leads to the result page.
        mPresenter.queryActivity(paymentNo);
    }

    @Override
    public void donationSubmitSuccess(String json) { // 捐赠成功
        PaymentHttpApi httpApi = mPresenter.api;
        FavPayeeCheckCallback callback = new FavPayeeCheckCallback(mPresenter);
        // After a donation, checks whether the merchant and bill type are already a favourite
        // payee, as request id 12.
        HashMap<String, String> map = MapBuilder.of("merchantId", merchantNo, "billType", billType);
        new HttpCommon(httpApi.context, callback).post(map, ApiUrls.FAV_PAYEE_CHECK_URL, 12);

    }


    @Override
    public void insuranceSubmitFail(String resMessage) {
        dismissLoading();
        ToastUtil.show(mContext, resMessage);
    }

    @Override
    public void donationSubmitFail(String resMessage) { // 捐赠失败
        dismissLoading();
        ToastUtil.show(mContext, resMessage);
    }

    /**
     * H5下单成功后再获取订单优惠信息
     */

    @Override
    public void h5createOrderSuccess(String json) {
        // The H5 order exists now, so the fee estimate starts the same coupon info path as the
        // default branch of initDate.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                mPresenter.api.estimateFee(amount, merchantNo, new CouponInfoCallback(mPresenter));
            }
        });
    }

    @Override
    public void h5createOrderFail(String msg) {
        // Without an order, this source cannot pay, so the message is shown and the screen closes.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                ToastUtil.show(mContext, msg);
                finish();
            }
        });
    }

    @Override
    public void getCouponInfoSuccess(CouponInfoBean data) {
        // Passes the coupon info to ResultRunnable with code 1 on the UI thread.
        runOnUiThread(new ResultRunnable(this, data, 1));
    }

    @Override
    public void closeOrderSuccess() {
        // Source 4 opens successUrl through a browser chooser and source 3 moves the task to the
        // back; every source then finishes.
        if (mPaySource == 4) {
            // 返回商家页面
            Uri uri = Uri.parse(successUrl);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(uri);
            startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else if (mPaySource == 3) {
            // 退到后台
            moveTaskToBack(true);
        }
        finish();
    }

    @Override
    public void closeOrderFail(String msg) {
        // Passes the message to ArgActionRunnable with code 1 on the UI thread.
        runOnUiThread(new ArgActionRunnable(this, msg, 1));
    }

    @Override
    public void favPayeeCheckSuccess(boolean isExist) {
        // A new favourite payee is submitted only when none exists and recurrence is enabled;
        // otherwise it moves on to the activity query.
        if (!isExist && isRecurEnabled) {
            PaymentHttpApi httpApi = mPresenter.api;
            FavPayeeSubmitCallback callback = new FavPayeeSubmitCallback(mPresenter);
            HashMap<String, String> map = MapBuilder.of("merchantId", merchantNo, "payeeDesc", merchantName);
            map.put("merchantLogo", merchantLogo);
            map.put("merIssueReceipt", merIssueReceipt);
            map.put("recurAmount", recurAmount);
            map.put("frequency", frequency);
            map.put("frequencyType", frequencyType);
            map.put("billType", billType);
            new HttpCommon(httpApi.context, callback).post(map, ApiUrls.FAV_PAYEE_SUBMIT_URL, 12);
        } else {
            dismissLoading();
            mPresenter.queryActivity(paymentNo);
        }
    }

    @Override
    public void favPayeeCheckFail(String msg) {
        dismissLoading();
        mPresenter.queryActivity(paymentNo);
    }

    @Override
    public void favPayeeSubmissionSuccess(String msg) {
        dismissLoading();
        mPresenter.queryActivity(paymentNo);
    }

    @Override
    public void favPayeeSubmissionFail(String msg) {
        dismissLoading();
        mPresenter.queryActivity(paymentNo);
    }

    @Override
    public void favPayeeUpdateSuccess(boolean isExist) {
        // Same condition as favPayeeCheckSuccess, but it posts only recurId to the update URL as
        // request id 12.
        if (!isExist && isRecurEnabled) {

            PaymentHttpApi httpApi = mPresenter.api;
            FavPayeeUpdateCallback callback = new FavPayeeUpdateCallback(mPresenter);
            HashMap<String, String> map = HttpParams.of("recurId", recurId);
            new HttpCommon(httpApi.context, callback).post(map, ApiUrls.FAV_PAYEE_UPDATE_URL, 12);

        } else {

            dismissLoading();
            mPresenter.queryActivity(paymentNo);
        }
    }

    @Override
    public void favPayeeUpdateFail(String msg) {
        dismissLoading();
        mPresenter.queryActivity(paymentNo);
    }
}
