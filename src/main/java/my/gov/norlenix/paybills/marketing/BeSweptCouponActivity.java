/*
 * Shows a scanned payment order with its marketing discounts and takes the user through
 * fingerprint or PIN payment to a result screen. jumpBeSweptCoupon passes the order and an
 * optional chosen coupon as JSON extras, which doGetExtra parses into fields. initDate then asks
 * the presenter's model to apply that coupon or to estimate the fee. Replies arrive through the
 * CouponOrderView methods implemented here: getCouponInfoSuccess stores couponData, and the pay
 * button leads to createOrder. paymentOrderSuccess saves the payment result fields and queries the
 * payment status, and isActivitySuccess packs those fields for ShakeActivity. Closing or going
 * back sends closeOrder, and closeOrderSuccess finishes the screen.
 */
package my.gov.norlenix.paybills.marketing;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.hutool.core.util.StrUtil;

import com.lorvatia.xmarketing.R;
import com.lorvatia.xmarketing.ShowMarketingManager;
import com.lorvatia.xmarketing.bean.PointsDetailBean;
import com.lorvatia.xmarketing.bean.UseCouponsBean;
import com.lorvatia.xmarketing.bean.UsePointsBean;
import com.valdenix.hcesdk.coupon.ActivityCallback;
import com.valdenix.hcesdk.coupon.CouponAmountUpdater;
import com.valdenix.hcesdk.coupon.CouponDetailCallback;
import com.valdenix.hcesdk.coupon.CouponOrderInfoCallback;
import com.valdenix.hcesdk.coupon.CouponOrderView;
import com.valdenix.hcesdk.coupon.PaymentDialogRunnable;
import com.valdenix.hcesdk.coupon.PaymentHttpCallback;
import com.valdenix.hcesdk.coupon.PaymentPresenter;
import com.valdenix.hcesdk.fingerprint.FingerprintSupport;
import com.valdenix.hcesdk.sftp.IntentUtils;
import com.valdenix.hcesdk.statusbar.StatusBarUtils;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.FingerprintPrefs;
import com.valdenix.hcesdk.view.ViewTintUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.bean.CouponInfoBean;
import my.gov.norlenix.paybills.login.ForgotCodeActivity;
import my.gov.norlenix.paybills.pay.ShakeActivity;
import my.gov.norlenix.paybills.utils.ToastUtil;
import om.rrtx.mobile.rrtxcommon.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 被扫支付营销优惠券页面
 */
public class BeSweptCouponActivity extends BaseSuperActivity<CouponOrderView, PaymentPresenter> implements CouponOrderView, View.OnClickListener {

    public TextView tvRightsHint;

    public TextView tvRightsAction;

    public TextView tvMembershipRights;

    public TextView tvMembersPoints;

    public ImageView ivMembershipRights;

    public TextView btnCouponPoints;

    public TextView tvProductName, tvAmount, tvCouponHint, tvMarketing, tvTitle, tvTotalAmount, btnPay;

    public ImageView ivClose;

    public TextView tvHeader;

    /**
     * Created only in showPsdPayment, so it stays null on the fingerprint path;
     * paymentOrderSuccess and createOrderFail check it before use.
     */
    public PaymentPinDialog psdDialog;

    /**
     * amount
     * String交易金额
     */
    public String amount;

    /**
     * tranFlow
     * String交易流水号
     */
    public String tranFlow;
    public static final int DEFAULT_INDEX = 0;

    //积分总数
    public int totalPoint = 0;

    public String mallId;
    public String orderNo;

    /**
     * Holds JSON array text from the payment result, which isActivitySuccess parses back into a
     * JSONArray.
     */
    public String couponItem;
    public String coupon;
    //营销活动编号
    public String campaign;
    //营销活动明细名称
    public String campaignDetailName;
    //优惠券明细名称
    public String couponName;
    //支付流水号
    public String paymentFlowNo;

    //交易流水号
    public String tranFlowNo;
    //优惠后金额
    public String consumeAmount;
    //交易时间
    public String succTime;
    /**
     * Order number from the payment result; orderNo is the incoming order's number and is the one
     * closeOrder sends.
     */
    public String paymentOrderNo;

    public String productName;

    public TextView tvPoints;

    /**
     * When non-empty, initDate applies the coupon whose couponDetailNo it carries instead of
     * estimating the fee.
     */
    public String couponJson;

    public String description;


    /**
     * Stays null until getCouponInfoSuccess runs; the voucher and points clicks return early while
     * it is null, and createOrder is given it as it stands.
     */
    public CouponInfoBean.CouponDataBean couponData;

    /**
     * orderJson is read by doGetExtra under the keys tranflow, trxamout, productName, description,
     * mallid and orderno; couponJson may be null or empty.
     */
    public static void jumpBeSweptCoupon(Context mContext, String orderJson, String couponJson) {
        Intent intent = IntentUtils.createIntent(mContext, BeSweptCouponActivity.class, "orderJson", orderJson);
        intent.putExtra("couponJson", couponJson);
        mContext.startActivity(intent);
    }

    @Override
    public int createContentView() {
        return R.layout.activity_be_swept_coupon;
    }

    @Override
    public PaymentPresenter createPresenter() {
        return new PaymentPresenter(mContext);
    }

    @Override
    public void doGetExtra() {
        super.doGetExtra();
        String orderJson = getIntent().getStringExtra("orderJson");
        // optString gives "" for missing keys, while a malformed orderJson is caught and leaves
        // the fields null. initDate then needs amount to be a decimal string, because it builds a
        // BigDecimal from it.
        if (!TextUtils.isEmpty(orderJson)) {
            try {
                JSONObject jsonObject = new JSONObject(orderJson);
                tranFlow = jsonObject.optString("tranflow");
                amount = jsonObject.optString("trxamout");
                productName = jsonObject.optString("productName");
                description = jsonObject.optString("description");
                mallId = jsonObject.optString("mallid");
                orderNo = jsonObject.optString("orderno");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Read whether or not orderJson parsed.
        couponJson = getIntent().getStringExtra("couponJson");
    }

    @Override
    public void initView() {
        // The status bar and the title bar get the same colour, so the header reads as one band.
        StatusBarUtils.setColor(mContext, "#f5931e");
        ConstraintLayout viewById = findViewById(R.id.ctl_title);
        if (viewById != null) {
            viewById.setBackgroundColor(getResources().getColor(R.color.color_f5931e));
        }

        ivClose = findViewById(R.id.iv_close);
        if (ivClose != null) {
            ivClose.setImageResource(R.drawable.back);
        }

        tvProductName = findViewById(R.id.tv_product_name);
        tvAmount = findViewById(R.id.tv_pay_amount);
        tvCouponHint = findViewById(R.id.tv_coupon_hint);
        tvMarketing = findViewById(R.id.tv_marketing);
        tvTitle = findViewById(R.id.tv_title);
        tvTotalAmount = findViewById(R.id.tv_total_amount);
        btnPay = findViewById(R.id.btn_pay);
        tvPoints = findViewById(R.id.userOtherVoucherTv);
        tvRightsHint = findViewById(R.id.membershipRightsTv);
        tvRightsAction = findViewById(R.id.membersPointTv);
        tvMembershipRights = findViewById(R.id.membershipRights);
        tvMembersPoints = findViewById(R.id.membersPoint);
        // The points amount is shown in the same membersPointTv view that opens the points choice.
        btnCouponPoints = tvRightsAction;
        ivMembershipRights = findViewById(R.id.membershipRightsIv);

        findViewById(R.id.line6);
        findViewById(R.id.line7);
        tvHeader = findViewById(R.id.toolbar_title);
        tvHeader.setText(R.string.payment_details);
        tvHeader.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void initDate() {
        super.initDate();
        tvProductName.setText(productName);

        // The local amount shadows the field, so this.amount keeps the raw string sent to the
        // model. setScale(2) with no rounding mode only pads: "25.5" shows as "RM 25.50", but a
        // value such as "10.125", which would need rounding, throws ArithmeticException.
        BigDecimal bigDecimal = new BigDecimal(this.amount);
        String amount = bigDecimal.setScale(2).toString();
        tvAmount.setText("RM " + amount);
        tvTitle.setText(R.string.string_e_wallet);
        tvMarketing.setText(getString(R.string.string_none_selected_use_voucher));
        ViewTintUtils.setTextColorRes(mContext, R.color.hint_text, tvMarketing);

        tvCouponHint.setText(getString(R.string.string_no_available));
        ViewTintUtils.setTextColorRes(mContext, R.color.hint_text, tvCouponHint);

        // The total starts at the full amount until CouponAmountUpdater applies the discounts.
        tvTotalAmount.setText("RM " + amount);



        // A passed coupon is applied by its detail number, and with none the model only estimates
        // the fee; both calls send the raw amount and mallId.
        if(!TextUtils.isEmpty(couponJson)){
            try {
                JSONObject json =new JSONObject(couponJson);
                // A missing key yields "", which is still sent to applyCoupon.
                String couponDetailNo = json.optString("couponDetailNo");

                mPresenter.model.applyCoupon(this.amount, mallId, couponDetailNo, new CouponDetailCallback(mPresenter));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            mPresenter.model.estimateFee(this.amount, mallId, new CouponOrderInfoCallback(mPresenter));
        }

        // The rights and points rows start hidden and empty; initDate does not make them visible
        // again.
        isShowMembershipRights(false);
        isShowMembersPoints(false);
        tvRightsHint.setText("");
        tvRightsAction.setText("");

    }

    @Override
    public void initListener() {
        super.initListener();
        ivClose.setOnClickListener(this);
        tvMarketing.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        tvRightsAction.setOnClickListener(this);
        // btnCouponPoints is the same view as tvRightsAction, so this sets the same listener a
        // second time.
        btnCouponPoints.setOnClickListener(this);
    }

    @Override
    @RequiresApi(api = 24)
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            // Only asks the server to close the order; the screen finishes later, in
            // closeOrderSuccess.
            mPresenter.model.closeOrder(mallId, tranFlow, orderNo, new PaymentHttpCallback(mPresenter));
        }
        else if (v.getId() == R.id.tv_marketing) {

            // customerInfo in the session must be JSON text; text that does not parse is caught
            // and the click does nothing more.
            String memberInfo = SessionDataPlugin.getTempVal("customerInfo");
            try {
                JSONObject memberJson = new JSONObject(memberInfo);
                String mobile_number = memberJson.optString("mobileNo");
                String userId = memberJson.optString("userId");
                String customerNo = memberJson.optString("customerNo");
                String cstName = memberJson.optString("cstName");
                String FAPSessionId = memberJson.optString("FAPSessionId");

                String marketingServerUrl = ApiUrls.serverUrl;
                // The marketing manager is set up with the session user, locale "en" and currency
                // "RM" before the couponData check, so it is initialised even when no discount
                // data has arrived.
                ShowMarketingManager.getInstance().init(mContext, "en", userId, cstName, mobile_number,
                        ApiUrls.serverUrl, FAPSessionId, "RM");

                if(couponData==null){
                    return;
                }

                // Collects only coupons with a non-empty number; for numbers [A, "", B], two beans
                // are built.
                ArrayList<UseCouponsBean> arrayList = new ArrayList<>();

                if(couponData.getCoupon()!=null){
                    if(couponData.getCoupon().getUseList()!=null &&
                            couponData.getCoupon().getUseList().size()>0){
                        for (int i = 0; i < couponData.getCoupon().getUseList().size(); i++) {
                            UseCouponsBean useCoupons = new UseCouponsBean();
                            if(StrUtil.isNotEmpty(couponData.getCoupon().getUseList().get(i).getNo())){
                                useCoupons.no= couponData.getCoupon().getUseList().get(i).getNo();
                                arrayList.add(useCoupons);
                            }
                        }
                    }
                }
                ArrayList<UsePointsBean> usePointsBeans = new ArrayList<>();
                // Each points entry becomes a UsePointsBean carrying its id, points used and
                // deduction amount.
                if(couponData.getPoints()!=null && couponData.getPoints().getPointsDetail()!=null
                        && couponData.getPoints().getPointsDetail().size()>0){
                    List<PointsDetailBean> pointsDetails = couponData.getPoints().getPointsDetail();
                    for (int i = 0; i < pointsDetails.size(); i++) {
                        UsePointsBean usePoint = new UsePointsBean(pointsDetails.get(i).getPointId(),
                                pointsDetails.get(i).getConsumptionPoints(), pointsDetails.get(i).getDeductionAmount());
                        usePointsBeans.add(usePoint);

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }else if (v.getId() == R.id.btn_pay) {
            // Fingerprint payment needs both usable hardware and the user's saved preference; if
            // either is missing, the PIN dialog is shown.
            boolean hasFingerprint = FingerprintSupport.getInstance(this.mContext).isAvailable();
            boolean checkFingerprint = FingerprintPrefs.isEnabled(this.mContext);
            if (hasFingerprint && checkFingerprint) {
                runOnUiThread(new PaymentDialogRunnable(this));
            } else {
                showPsdPayment(tranFlow);
            }

        }else if (v.getId() == R.id.membersPointTv) {
            // The points action repeats the voucher click's session parsing and coupon collection.
            String memberInfo = SessionDataPlugin.getTempVal("customerInfo");
            try {
                JSONObject memberJson = new JSONObject(memberInfo);
                String mobile_number = memberJson.optString("mobileNo");
                String userId = memberJson.optString("userId");
                String customerNo = memberJson.optString("customerNo");
                String cstName = memberJson.optString("cstName");
                String fapSessionId = memberJson.optString("FAPSessionId");

                    String marketingServerUrl = ApiUrls.serverUrl;
                    ShowMarketingManager.getInstance().init(mContext, "en", userId, cstName, mobile_number,
                            ApiUrls.serverUrl, fapSessionId, "RM");

                    ArrayList<UseCouponsBean> arrayList = new ArrayList<>();
                    if(couponData==null){
                        return;
                    }
                    if(couponData.getCoupon()!=null){
                        if(couponData.getCoupon().getUseList()!=null &&
                                couponData.getCoupon().getUseList().size()>0){
                            for (int i = 0; i < couponData.getCoupon().getUseList().size(); i++) {
                                UseCouponsBean useCoupons = new UseCouponsBean();
                                if(StrUtil.isNotEmpty(couponData.getCoupon().getUseList().get(i).getNo())){
                                    useCoupons.no= couponData.getCoupon().getUseList().get(i).getNo();
                                    arrayList.add(useCoupons);
                                }
                            }
                        }
                    }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public void showPsdPayment(String tranflow) {
        //弹出密码输入框
        this.psdDialog = new PaymentPinDialog();
        // Not cancelable, so the dialog closes only through "forgot" or the payment result
        // handlers.
        this.psdDialog.setCancelable(false);
        this.psdDialog.callback = new PaymentPinDialog.PasswordCallback() {
            @Override
            public void onForgot() {
                // The "couponForget" tag is passed to the forgot-code screen before the dialog is
                // dismissed.
                ForgotCodeActivity.jumpForgotCodeActivity(mContext, "couponForget");
                psdDialog.dismiss();
            }

            @Override
            public void onPasswordInput(String payPassword) {
                // The loading indicator shown here is cleared by createOrderFail or
                // isActivitySuccess.
                BeSweptCouponActivity.this.showLoading();
                // Uses the field tranFlow together with the entered PIN and couponData, which may
                // still be null if no discount reply came.
                BeSweptCouponActivity.this.mPresenter.createOrder(tranFlow, payPassword, "0", couponData);
            }
        };
        this.psdDialog.show(this.getSupportFragmentManager(), "pay");
    }

    @Override
    public void getCouponInfoSuccess(CouponInfoBean bean) {
        couponData = bean.getCouponData();
        if (couponData == null) {
            return;
        }

        // A response with coupon data but no points object skips the points totalling.
        if (couponData.getPoints() != null && couponData.getPoints().getPointsDetail() != null &&
                couponData.getPoints().getPointsDetail().size() > 0) {
            for (int i = 0; i < couponData.getPoints().getPointsDetail().size(); i++) {
                // totalPoints must be an integer string, or Integer.valueOf throws
                // NumberFormatException; for totals "120" and "30", totalPoint grows by 150.
                int point = Integer.valueOf(couponData.getPoints().getPointsDetail().get(i).getTotalPoints());
                totalPoint = totalPoint + point;
            }
        }
        // After totalling, the points detail is emptied and its amount blanked, so the couponData
        // later given to createOrder carries no points choice.
        if (couponData.getPoints() != null) {
            couponData.getPoints().setPointsDetail(new ArrayList<>());
            couponData.getPoints().setAmount("");
        }
        couponDataHandler();
    }

    /**
     * Called only after couponData is known to be non-null. Missing or empty amounts and shares
     * count as 0; for amount "50.00", a direct reduction of "5" and an empty coupon amount, the
     * updater gets 50.00, 5 and 0. The results go to CouponAmountUpdater on the UI thread.
     */
    public void couponDataHandler() {

        CouponInfoBean.CouponDataBean.DirectReductionBean promotion = couponData.getDirectReduction();
        CouponInfoBean.CouponDataBean.CouponBean coupon = couponData.getCoupon();
        final BigDecimal promotionAmount = promotion != null && StrUtil.isNotEmpty(promotion.getAmount()) ? new BigDecimal(promotion.getAmount()) : new BigDecimal(0);
        final BigDecimal couponAmount = coupon != null && StrUtil.isNotEmpty(coupon.getAmount()) ? new BigDecimal(coupon.getAmount()) : new BigDecimal(0);
        // Shares must be integer strings when present, or Integer.valueOf throws.
        final Integer promotionIncentive = promotion != null && StrUtil.isNotEmpty(promotion.getShare()) ? Integer.valueOf(promotion.getShare()) : 0;
        final Integer couponIncentive = coupon != null && StrUtil.isNotEmpty(coupon.getShare()) ? Integer.valueOf(coupon.getShare()) : 0;

        final BigDecimal txnAmount = new BigDecimal(this.amount);

        runOnUiThread(new CouponAmountUpdater(this, txnAmount, promotionAmount, couponAmount, promotionIncentive, couponIncentive));

    }

    @Override
    public void isActivitySuccess(String responseBean) {
        // Ends the loading indicator started when the PIN was entered.
        dismissLoading();

        try {
            JSONObject json = new JSONObject(responseBean);
            JSONObject resData = json.optJSONObject("ResData");
            // optJSONObject gives null when "ResData" is absent; hasActivity is then "".
            String hasActivity = resData != null ? resData.optString("hasActivity") : "";

            JSONObject detailJson = new JSONObject();
            // Falls back to "Pay" when the order carried no description.
            String description = TextUtils.isEmpty(this.description) ? "Pay" : this.description;
            detailJson.put("description", description);
            // Sends the raw trxamout string, not the two-decimal text shown on screen.
            detailJson.put("amount", amount);
            detailJson.put("merchantName", productName);
            detailJson.put("hasActivity", hasActivity);
            detailJson.put("consumeAmount", consumeAmount);
            detailJson.put("tranFlowNo", tranFlowNo);
            detailJson.put("orderNo", paymentOrderNo);
            detailJson.put("succTime", succTime);
            detailJson.put("campaign", campaign);
            detailJson.put("coupon", coupon);
            detailJson.put("campaignDetailName", campaignDetailName);
            detailJson.put("couponName", couponName);
            detailJson.put("paymentNo", paymentFlowNo);
            // couponItem is added only when non-empty; text that is not a JSON array throws, is
            // caught, and then no result screen opens.
            if (StringUtils.isNotEmpty(couponItem)) {
                detailJson.put("couponItem", new JSONArray(couponItem));
            }
            Intent intent = new Intent(mContext, ShakeActivity.class);
            intent.putExtra("data", detailJson.toString());
            startActivity(intent);
            // The screen finishes, so going back from the result does not return to this payment
            // page.
            finish();


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void paymentOrderSuccess(String responseBean) {

        // The dialog is closed and its entered digits cleared on the UI thread before the reply
        // code is checked.
        if (psdDialog != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    psdDialog.dismiss();
                    psdDialog.passwordView.cancelPassword();
                }
            });
        }

        JSONObject json;
        try {
            json = new JSONObject(responseBean);
            String resCode = json.optString("ResCode");
            // Only ResCode "0" counts as success; any other code ends the loading and shows the
            // server's message, with the dialog already closed.
            if (TextUtils.equals("0", resCode)) {
                // With code "0", ResData is read directly, so a success reply without it would
                // fail here on null.
                JSONObject object = json.optJSONObject("ResData");
                paymentFlowNo = object.optString("paymentFlowNo");

                tranFlowNo = object.optString("tranFlowNo");
                consumeAmount = object.optString("consumeAmount");
                succTime = object.optString("succTime");
                paymentOrderNo = object.optString("orderNo");


                couponItem = object.optString("couponItem");
                coupon = object.optString("coupon");
                campaign = object.optString("campaign");
                campaignDetailName = object.optString("campaignDetailName");
                couponName = object.optString("couponName");

                // Uses the payment flow number just stored; isActivitySuccess later reads all the
                // fields saved above.
                mPresenter.model.queryPaymentStatus(paymentFlowNo, new ActivityCallback(mPresenter));
            } else {
                createOrderFail(json.optString("ResMsg"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void paymentFail(String msg) {

    }

    @Override
    public void createOrderFail(String msg) {
        // Runs on the UI thread because it touches the dialog and the loading indicator and shows
        // a toast. The entered PIN is cleared so the user can retry.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (psdDialog != null) {
                    psdDialog.passwordView.cancelPassword();
                }
                dismissLoading();
                ToastUtil.show(mContext, msg);
            }
        });
    }

    @Override
    public void closeOrderSuccess() {
        finish();
    }

    /**
     * 会员权益
     */
    public void isShowMembershipRights(final boolean isShow) {
        if (isShow) {
            // The rights label, its icon and the hint text are shown or hidden together.
            tvMembershipRights.setVisibility(View.VISIBLE);
            ivMembershipRights.setVisibility(View.VISIBLE);
            tvRightsHint.setVisibility(View.VISIBLE);

        } else {
            tvMembershipRights.setVisibility(View.GONE);
            ivMembershipRights.setVisibility(View.GONE);
            tvRightsHint.setVisibility(View.GONE);
        }

    }


    /**
     * 显示或隐藏积分
     */
    public void isShowMembersPoints(final boolean isShow) {
        if (isShow) {
            tvMembersPoints.setVisibility(View.VISIBLE);
            // btnCouponPoints is the same view as tvRightsAction, so hiding points also hides that
            // action text.
            btnCouponPoints.setVisibility(View.VISIBLE);
        } else {
            tvMembersPoints.setVisibility(View.GONE);
            btnCouponPoints.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, and the close request is still sent after it.
        super.onBackPressed();
        mPresenter.model.closeOrder(mallId, tranFlow, orderNo, new PaymentHttpCallback(mPresenter));
    }
}
