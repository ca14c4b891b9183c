/*
 * Shows the result screen after a payment and runs the shake-to-win cash back flow. initView
 * parses the "data" extra read by doGetExtra to fill the amount breakdown, date, reference numbers
 * and barcode, and it requests a cash back query and a coupon dialog. The hasActivity flag, set
 * from that data and refreshed by cashBackSuccess, decides whether a shake or a tap on the
 * activity image calls the presenter's payCash. The result comes back through payCashSuccess. For
 * pay source 3 a remote AIDL service is bound, and on exit returnToMain reports the result to it
 * and relaunches the calling package.
 */
package my.gov.norlenix.paybills.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.lorvatia.xmarketing.ShowMarketingManager;
import com.lorvatia.xmarketing.bean.CouponDialogBean;
import com.valdenix.hcesdk.app.AppLauncher;
import com.valdenix.hcesdk.fileio.ActivityTracker;
import com.valdenix.hcesdk.download.ConfirmDialogHelper;
import com.valdenix.hcesdk.download.FlowCallback;
import com.valdenix.hcesdk.payment.BackAmountRunnable;
import com.valdenix.hcesdk.payment.CashBackPresenter;
import com.valdenix.hcesdk.payment.CashBackView;
import om.rrtx.mobile.rrtxcommon.utils.StringUtils;
import com.valdenix.hcesdk.util.ActivityStack;
import com.valdenix.hcesdk.util.PayStateManager;
import com.valdenix.hcesdk.util.PreferenceUtils;
import com.valdenix.hcesdk.util.ShakeDetector;
import com.valdenix.hcesdk.util.SoundPlayer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import my.gov.cn.rrtx.http.QRCodeUtil;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.FirstActivity;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.utils.NewToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sharepay.paylibrary.SarawerPayAidl;

/**
 * Serves as both the activity and the CashBackView of its CashBackPresenter, so the presenter's
 * results arrive through cashBackSuccess, cashBackFail and payCashSuccess.
 */
public class ShakeActivity extends BaseSuperActivity<CashBackView, CashBackPresenter> implements View.OnClickListener, CashBackView {
    /**
     * Set once the first qualifying shake has fired payCash; it is never reset, so each instance
     * of this screen requests the cash back at most once.
     */
    public boolean shakeHandled = false;
    /**
     * Created in initView, registered in onResume and unregistered in onPause, so shakes are only
     * detected while the screen is in the foreground.
     */
    public ShakeDetector shakeListener;
    public ImageView activityImage, returnImage, luckyDrawCloseImage, mBarcode, closeImage;
    public TextView payAmountText, netAmountText, rightsText, pointsText, merchantNameText,
            dateText, consumeText, tranFlowNoText, orderNoText, campaignLabel, couponLabel;
    public TextView returnText, luckyDrawText, luckyDrawCloseText, campaignText, couponText, descriptionText;
    public TextView resultAmountText, mdrBalanceText, chargeText, backText, tranFlowNoLabel, orderNoLabel, mBarcodeNo;

    // charge
    public ConstraintLayout mdrLayout, resultLayout;
    /**
     * Defaults to "0", and initView replaces it with the "mdrMode" value; chargeAmount is only
     * assigned when that value is "1".
     */
    public String mdrMode = "0", chargeAmount;

    public ConstraintLayout luckyDrawLayout;
    /**
     * Assigned in onServiceConnected and stays null until the bind completes, so returnToMain
     * checks it before calling payResult.
     */
    public SarawerPayAidl payService;
    /**
     * Holds the return value of bindService; it is checked in returnToMain and onDestroy so that
     * unbindService is only called after a bind was requested.
     */
    public boolean isServiceBound;

    /**
     * Mostly filled from the payData JSON in initView; hasActivity holds "1" when a shake campaign
     * is available and "0" when the field is empty.
     */
    public String payData, hasActivity, mDrawNo, mDrawType, mPkgName, successUrl, paymentNo, mEncryptMsg, mPaymentFlowNo;
    /**
     * Selects the flow: 3 binds the result service and reports back to it, 3 and 4 query cash back
     * by paymentFlowNo, 4 exits to successUrl, and any other value (default 0) uses paymentNo and
     * returns to MainActivity.
     */
    public int mPaySource;

    // Shows the cash back amount in the result layout.
    public static void showBackAmount(ShakeActivity activity, String amount) {
        // Makes the result layout visible and sets the status bar to the same red before the
        // amount is written with an "RM" prefix.
        activity.resultLayout.setVisibility(View.VISIBLE);
        activity.getWindow().setStatusBarColor(Color.parseColor("#ee4d4b"));
        activity.resultAmountText.setText("RM" + amount);
    }

    /**
     * Formats with a thousands grouping and exactly two decimals, so 1234.5 becomes "1,234.50" and
     * 0.0 becomes "0.00"; DecimalFormat rounds extra digits half-even.
     */
    public static String formatTosepara(Double number) {
        DecimalFormat df = new DecimalFormat("#,##0.00");
        return df.format(number);
    }


    @Override
    public void cashBackFail(String error) {
        // Posted to the UI thread because the presenter may deliver the failure from a background
        // thread and a toast must be shown from the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NewToastUtils.show(mContext, error);
            }
        });
    }

    @Override
    public void cashBackSuccess(final String response) {
        // Only pay sources 3 and 4 issue queryCashBack in initView, so responses for other sources
        // are ignored.
        if (mPaySource == 3 || mPaySource == 4) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject json = null;
                    try {
                        json = new JSONObject(response);
                        JSONObject resJson = json.getJSONObject("ResData");
                        String activity = resJson.optString("hasActivity");
                        // The "ResData.hasActivity" value from the server overrides the flag taken
                        // from payData, so a later shake uses the server's answer; an empty value
                        // counts as "0" and hides the image.
                        hasActivity = TextUtils.isEmpty(activity) ? "0" : activity;
                        if ("1".equals(hasActivity)) {
                            activityImage.setVisibility(View.VISIBLE);
                        } else {
                            activityImage.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        CrashlyticsUtils.recordException(e);
                    }

                }
            });
        }

    }

    @Override
    public void payCashSuccess(String dataBack) {
        dismissLoading();
        // Dismisses the loading indicator first, then hands the raw response to BackAmountRunnable
        // on the UI thread.
        runOnUiThread(new BackAmountRunnable(this, dataBack));
    }

    @Override
    public CashBackPresenter createPresenter() {
        return new CashBackPresenter(mContext);
    }

    @Override
    public int createContentView() {
        return R.layout.activity_shake;
    }

    @Override
    public void doGetExtra() {
        // These extras must be read before initView, which reads payData, mPkgName and mPaySource;
        // a missing "data" extra makes the JSON parse in initView throw, and the catch there skips
        // every later step.
        payData = getIntent().getStringExtra("data");
        mPkgName = getIntent().getStringExtra("pkgName");
        successUrl = getIntent().getStringExtra("successUrl");
        mPaySource = getIntent().getIntExtra("paySource", 0);
    }

    @Override
    public void initListener() {
        super.initListener();


        returnImage.setOnClickListener(this);
        returnText.setOnClickListener(this);
        luckyDrawText.setOnClickListener(this);
        luckyDrawCloseImage.setOnClickListener(this);
        luckyDrawCloseText.setOnClickListener(this);
        activityImage.setOnClickListener(this);
        backText.setOnClickListener(this);
        closeImage.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Creates the tracker lazily, then finishes every activity it has recorded so that earlier
        // payment screens do not stay under this result screen; null entries are skipped.
        if (ActivityTracker.instance == null) {
            ActivityTracker.instance = new ActivityTracker();
        }
        ActivityTracker activityTracker = ActivityTracker.instance;

        // Iterates the tracker's list directly, so any activity that removes itself from that list
        // inside finish() would modify it during the loop.
        for (Activity activity : activityTracker.activities) {
            if (activity != null) {
                activity.finish();
            }
        }

        activityImage = findViewById(R.id.x_shake_img);
        payAmountText = findViewById(R.id.ticket_sum_text);
        netAmountText = findViewById(R.id.check_unity_text);
        rightsText = findViewById(R.id.x_check_text);
        pointsText = findViewById(R.id.x_score_text);
        merchantNameText = findViewById(R.id.x_point_text);
        dateText = findViewById(R.id.xdate_text);
        consumeText = findViewById(R.id.x_points_text);
        returnImage = findViewById(R.id.iv_success_return);
        returnText = findViewById(R.id.tv_success_return);
        luckyDrawText = findViewById(R.id.tv_xshake_lucky);
        luckyDrawCloseImage = findViewById(R.id.iv_lucky_draw_back);
        luckyDrawCloseText = findViewById(R.id.tv_lucky_draw_back);
        luckyDrawLayout = findViewById(R.id.ll_lucky_draw);
        campaignLabel = findViewById(R.id.coupon_label);
        campaignText = findViewById(R.id.coupon_name_text);
        couponLabel = findViewById(R.id.tv_tag);
        couponText = findViewById(R.id.tv_name_content);
        mdrLayout = findViewById(R.id.cl_charge_sum);
        resultAmountText = findViewById(R.id.tv_recharge_amount);
        closeImage = findViewById(R.id.iv_bank_close);
        backText = findViewById(R.id.tv_back);
        resultLayout = findViewById(R.id.cl_x_result);
        mdrBalanceText = findViewById(R.id.x_balance_text);
        chargeText = findViewById(R.id.charge_value_text);

        // A shake and a tap on activityImage both lead to handleShake, so the two triggers share
        // the shakeHandled guard.
        shakeListener = new ShakeDetector(this);
        shakeListener.listener = new ShakeDetector.OnShakeListener() {
            @Override
            public void onShake() {
                handleShake();
            }
        };
        tranFlowNoText = findViewById(R.id.tran_flow_no_text);
        tranFlowNoLabel = findViewById(R.id.tran_flow_no_label);
        orderNoText = findViewById(R.id.x_order_no_text);
        orderNoLabel = findViewById(R.id.tv_order_no_label);
        descriptionText = findViewById(R.id.xdescription_text);
        mBarcodeNo = findViewById(R.id.mBarcodeNo);
        mBarcode = findViewById(R.id.mBarcode);

        // Binds only when the calling package name is known; BIND_AUTO_CREATE starts the remote
        // result service in that package if it is not running, and payService is filled
        // asynchronously.
        if (mPaySource == 3) {
            if (!TextUtils.isEmpty(mPkgName)) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(mPkgName, "sharepay.paylibrary.SarawakPayResultService"));
                isServiceBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            }
        }

        try {
            JSONObject json = new JSONObject(payData);
            mDrawNo = json.optString("luckyDrawNo");
            mDrawType = json.optString("luckyDrawType");

            if (!TextUtils.isEmpty(mDrawNo)) {
                luckyDrawLayout.setVisibility(View.VISIBLE);
            }

            // Each amount falls back to "0.00" when empty and has commas removed, because
            // BigDecimal and Double.parseDouble reject "1,000.00"; a non-numeric value throws, and
            // the outer catch then skips the rest of the screen setup.
            String smount = TextUtils.isEmpty(json.optString("amount")) ? "0.00" : json.optString("amount").replace(",", "");
            BigDecimal payAmount = new BigDecimal(smount);
            payAmountText.setText("RM " + formatTosepara(Double.parseDouble(smount)));

            String schargeAmount = TextUtils.isEmpty(json.optString("consumeAmount")) ? "0.00" : json.optString("consumeAmount").replace(",", "");
            BigDecimal consumeValue = new BigDecimal(schargeAmount);
            // consumeAmount may arrive signed; minus signs are removed for display since the label
            // already shows "- RM", and the net calculation below uses its absolute value.
            String consumeAmount = "- RM " + formatTosepara(Double.parseDouble(schargeAmount.replace("-", "")));
            consumeText.setText(consumeAmount);

            String desc = json.optString("description");
            descriptionText.setText(TextUtils.isEmpty(desc) ? "N/A" : desc);

            String scampaignAmount = TextUtils.isEmpty(json.optString("campaign")) ? "0.00" : json.optString("campaign").replace(",", "");
            BigDecimal campaignAmount = new BigDecimal(scampaignAmount);

            String scoupon = TextUtils.isEmpty(json.optString("coupon")) ? "0.00" : json.optString("coupon").replace(",", "");

            String srights = TextUtils.isEmpty(json.optString("rights")) ? "0.00" : json.optString("rights").replace(",", "");
            String rightsName = json.optString("rightsName");
            if (TextUtils.isEmpty(rightsName)) {
                rightsName = this.getString(R.string.rights_name);
            }
            // An empty rightsName falls back to the rights_name string resource, and campaign and
            // coupon names later use the same fallback.
            rightsText.setText(rightsName + "\n- RM " + formatTosepara(Double.parseDouble(srights)));

            String spoints = TextUtils.isEmpty(json.optString("points")) ? "0.00" : json.optString("points").replace(",", "");

            pointsText.setText("- RM " + formatTosepara(Double.parseDouble(spoints)));

            BigDecimal couponAmount = new BigDecimal(scoupon);
            String campaignDetailName = json.optString("campaignDetailName");
            String couponName = json.optString("couponName");
            BigDecimal rightsAmount = new BigDecimal(srights);
            BigDecimal pointsAmount = new BigDecimal(spoints);
            // The net amount is computed with BigDecimal to avoid binary rounding: amount 1000.00,
            // consume -10.00, campaign 5.00, coupon 2.00, rights 3.00, points 0.00 gives 1000 - 10
            // - 5 - 2 - 3 - 0 = 980.00, shown as "- RM 980.00".
            String result = payAmount.subtract(consumeValue.abs()).subtract(campaignAmount).subtract(couponAmount).subtract(rightsAmount).subtract(pointsAmount).setScale(2, RoundingMode.HALF_UP).toString();

            netAmountText.setText("- RM " + formatTosepara(Double.parseDouble(result)));
            mdrMode = json.optString("mdrMode");
            if ("1".equals(mdrMode)) {
                mdrLayout.setVisibility(View.VISIBLE);
                chargeAmount = TextUtils.isEmpty(json.optString("serviceCharge")) ? "0.00" : json.optString("serviceCharge").replace(",", "");
                // Like the other amounts, serviceCharge falls back to "0.00" when empty and has
                // thousands separators stripped before parsing.
                chargeText.setText("- RM " + formatTosepara(Double.parseDouble(chargeAmount)));

                // The MDR balance subtracts only the service charge from the paid amount, so
                // 100.00 with a charge of 1.50 shows "- RM 98.50".
                String mdrBalanceAmount = payAmount.subtract(new BigDecimal(chargeAmount)).setScale(2, RoundingMode.HALF_UP).toString();

                mdrBalanceText.setText("- RM " + formatTosepara(Double.parseDouble(mdrBalanceAmount)));
            }
            campaignLabel.setVisibility(View.VISIBLE);
            campaignText.setVisibility(View.VISIBLE);

            // Campaign and coupon rows are always made visible, so a zero amount is shown as "- RM
            // 0.00" rather than hidden.
            if (TextUtils.isEmpty(campaignDetailName)) {
                campaignDetailName = this.getString(R.string.rights_name);
            }
            campaignText.setText(campaignDetailName + "\n- RM " + formatTosepara(Double.parseDouble(scampaignAmount)));

            couponLabel.setVisibility(View.VISIBLE);
            couponText.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(couponName)) {
                couponName = this.getString(R.string.rights_name);
            }
            couponText.setText(couponName + "\n- RM " + formatTosepara(Double.parseDouble(scoupon)));

            String succTime = json.optString("succTime");

            // succTime must be the 14-digit yyyyMMddHHmmss form; it is reformatted as "dd MMM yyyy
            // HH:mm:ss" with English month names, and a missing or malformed value throws
            // ParseException, which ends setup here.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
            Date createAtDate = simpleDateFormat.parse(succTime);
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.ENGLISH);
            String success_date = simpleDateFormat2.format(createAtDate);
            dateText.setText(success_date);


            String merchant = json.optString("merchantName");
            merchantNameText.setText(TextUtils.isEmpty(merchant) ? "" : merchant);

            // A "payBill" flag hides the flow and order number rows; any other flag shows them
            // with "N/A" for empty values.
            if (TextUtils.equals("payBill", json.optString("flag"))) {
                tranFlowNoText.setVisibility(View.GONE);
                tranFlowNoLabel.setVisibility(View.GONE);
                orderNoText.setVisibility(View.GONE);
                orderNoLabel.setVisibility(View.GONE);
            } else {
                tranFlowNoText.setVisibility(View.VISIBLE);
                tranFlowNoLabel.setVisibility(View.VISIBLE);
                orderNoText.setVisibility(View.VISIBLE);
                orderNoLabel.setVisibility(View.VISIBLE);

                String tranFlowNo = json.optString("tranFlowNo");
                tranFlowNoText.setText(TextUtils.isEmpty(tranFlowNo) ? "N/A" : tranFlowNo);
                String orderNo = json.optString("orderNo");
                orderNoText.setText(TextUtils.isEmpty(orderNo) ? "N/A" : orderNo);

                // The barcode is only drawn when a flow number exists, and its pixel size comes
                // from the barcode_width and barcode_height dimensions, truncated to int.
                if (!TextUtils.isEmpty(tranFlowNo)) {
                    mBarcodeNo.setVisibility(View.VISIBLE);
                    mBarcodeNo.setText(tranFlowNo);
                    mBarcode.setVisibility(View.VISIBLE);
                    Bitmap bitmap = QRCodeUtil.getBarcode(tranFlowNo, (int) getResources().getDimension(R.dimen.barcode_width), (int) getResources().getDimension(R.dimen.barcode_height));
                    mBarcode.setImageBitmap(bitmap);
                }
            }

            // This sets the initial shake flag from payData; for sources 3 and 4 cashBackSuccess
            // may replace it later.
            String activity = json.optString("hasActivity");
            hasActivity = TextUtils.isEmpty(activity) ? "0" : activity;

            if ("1".equals(hasActivity)) {
                activityImage.setVisibility(View.VISIBLE);
            } else {
                activityImage.setVisibility(View.GONE);
            }
            String orderNo = "";
            // Sources 3 and 4 keep paymentFlowNo for payCash and encryptMsg for the result report,
            // and they start the cash back query; other sources keep paymentNo, which handleShake
            // passes to payCash instead.
            if (mPaySource == 3 || mPaySource == 4) {
                mPaymentFlowNo = json.optString("paymentFlowNo");
                orderNo = json.optString("orderNo");
                mEncryptMsg = json.optString("encryptMsg");

                mPresenter.queryCashBack(orderNo, mPaymentFlowNo);
            } else {
                paymentNo = json.optString("paymentNo");
            }

            String couponItem = json.optString("couponItem");
            CouponDialogBean dialogBean = new CouponDialogBean();
            List<CouponDialogBean.ConditionsVoBean> voBeans = new ArrayList<>();
            // Each element of the couponItem array is turned back into a string and mapped by Gson
            // to a ConditionsVoBean; when couponItem is empty the bean gets no conditions list,
            // but the dialog is still requested below.
            if (!StringUtils.isEmpty(couponItem)) {
                JSONArray array = new JSONArray(couponItem);
                for (int i = 0; i < array.length(); i++) {
                    Object o = array.get(i);
                    voBeans.add(new Gson().fromJson(String.valueOf(o), CouponDialogBean.ConditionsVoBean.class));
                }
                dialogBean.setConditionsVo(voBeans);
            }
            // The marketing manager is initialised with the session's customer fields before the
            // coupon dialog opens; if customerInfo is absent or not JSON, the JSONObject
            // constructor throws and neither call runs.
            String customerInfo = SessionDataPlugin.getTempVal("customerInfo");
            JSONObject jsonObject = new JSONObject(customerInfo);
            String mobileNo = jsonObject.optString("mobileNo");
            String userId = jsonObject.optString("userId");
            String cstName = jsonObject.optString("cstName");
            String fapSessionId = jsonObject.optString("FAPSessionId");
            ShowMarketingManager.getInstance().init(mContext, "en", userId, cstName, mobileNo, com.valdenix.hcesdk.util.ApiUrls.serverUrl, fapSessionId, "RM");
            ShowMarketingManager.getInstance().jumpShowCouponDialogActivity(mContext, dialogBean);
        } catch (Exception e) {
            e.printStackTrace();
            CrashlyticsUtils.recordException(e);
        }
    }

    /**
     * Only captures the AIDL proxy on connect; a disconnect leaves payService as it was.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            payService = SarawerPayAidl.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    public void onClick(View view) {
        // The four return controls share returnToMain, and both lucky-draw close controls just
        // hide the overlay.
        switch (view.getId()) {
            case R.id.iv_success_return:
            case R.id.tv_success_return:
            case R.id.iv_bank_close:
            case R.id.tv_back:
                returnToMain();
                break;
            case R.id.iv_lucky_draw_back:
            case R.id.tv_lucky_draw_back:
                luckyDrawLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_xshake_lucky:
                luckyDrawLayout.setVisibility(View.GONE);
                // The lucky-draw details (language, draw number, customer number) are stored as a
                // session temp value before any module loads, and this happens whatever the draw
                // type.
                String customerNo = SessionDataPlugin.getCustomerNo();
                JSONObject loginJson = new JSONObject();
                try {
                    loginJson.put("language", "en");
                    loginJson.put("luckyDrawNo", mDrawNo);
                    loginJson.put("appUserId", customerNo);
                    SessionDataPlugin.setTempVal("luckyDrawTempInfo", loginJson);

                } catch (JSONException e) {
                    e.printStackTrace();
                    CrashlyticsUtils.recordException(e);
                }
                // The draw type picks which module code to load, and the page URL opened in
                // FirstActivity is built from that same code; a type other than "1", "2" or "3"
                // only hides the overlay and stores the details.
                if ("1".equals(mDrawType)) {
                    showLoading();
                    new ConfirmDialogHelper().loadModule(this, "27000005", new FlowCallback() {
                        @Override
                        public void onFail(String code) {
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess() {
                            dismissLoading();
                            Intent intent = new Intent(ShakeActivity.this, FirstActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("url", "27000005/27000005.html");
                            startActivity(intent);
                        }
                    });
                } else if ("2".equals(mDrawType)) {
                    showLoading();
                    new ConfirmDialogHelper().loadModule(this, "27000003", new FlowCallback() {
                        @Override
                        public void onFail(String code) {
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess() {
                            dismissLoading();
                            Intent intent = new Intent(ShakeActivity.this, FirstActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("url", "27000003/27000003.html");
                            startActivity(intent);
                        }
                    });
                } else if ("3".equals(mDrawType)) {
                    showLoading();
                    new ConfirmDialogHelper().loadModule(this, "27000004", new FlowCallback() {
                        @Override
                        public void onFail(String code) {
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess() {
                            dismissLoading();
                            Intent intent = new Intent(ShakeActivity.this, FirstActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("url", "27000004/27000004.html");
                            startActivity(intent);
                        }
                    });
                }
                break;
            case R.id.x_shake_img:
                handleShake();
                break;
        }
    }

    public final void returnToMain() {
        if (mPaySource == 3) {
            // The app-to-app path needs both a bound service and an encrypted message; once it
            // runs, mEncryptMsg is cleared, so a second call takes the plain module path instead.
            if (isServiceBound && !TextUtils.isEmpty(mEncryptMsg)) {
                showLoading();

                new ConfirmDialogHelper().loadModule(this, "000000002", new FlowCallback() {
                    @Override
                    public void onFail(String code) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                Intent intent = new Intent(ShakeActivity.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("url", "000000002/000000002.html");
                                startActivity(intent);
                            }
                        });
                    }
                });
                // The result is reported with code 0 and the encrypted message only when the
                // service has connected; a RemoteException is printed and the exit continues.
                try {
                    if (payService != null) {
                        payService.payResult(0, mEncryptMsg);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                // Brings the calling package back to the front after reporting the result.
                startActivity(AppLauncher.getLaunchIntent(mContext, mPkgName));

                // Clears the stored app-pay context so that a later payment does not reuse this
                // caller's package or order data.
                PreferenceUtils.putString(ShakeActivity.this, "pkgName", "");
                PreferenceUtils.putString(ShakeActivity.this, "payFlag", "");
                PreferenceUtils.putString(ShakeActivity.this, "orderInfo", "");
                SessionDataPlugin.setTempVal("isAppPay", "0");
                mEncryptMsg = "";
            } else {
                showLoading();

                new ConfirmDialogHelper().loadModule(this, "000000002", new FlowCallback() {
                    @Override
                    public void onFail(String code) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                Intent intent = new Intent(ShakeActivity.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("url", "000000002/000000002.html");
                                startActivity(intent);
                            }
                        });
                    }
                });
            }
        } else if (mPaySource == 4) {
            // Pay source 4 returns through the browser: successUrl is opened with ACTION_VIEW, and
            // the chooser title asks the user to pick a browser.
            Uri uri = Uri.parse(successUrl);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            // Default sources reopen MainActivity on its home page, then clear the payment state
            // and finish every activity in ActivityStack.
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("url", "000000002/000000002.html");
            startActivity(intent);
            PayStateManager.getInstance().clear();
            ActivityStack.getInstance().finishAll();
        }
        // Runs on every path, so this screen closes right after starting the next screen, without
        // waiting for a module callback.
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, then returnToMain starts the same exit navigation as the
        // return buttons.
        super.onBackPressed();
        returnToMain();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shakeListener != null) {
            shakeListener.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (shakeListener != null) {
            // Unregisters through the detector's own sensorManager, which stops shake events until
            // onResume calls start again.
            shakeListener.sensorManager.unregisterListener(shakeListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only for source 3 when bindService reported success, the same condition under
        // which the bind was made.
        if (mPaySource == 3) {
            if (isServiceBound) {
                unbindService(serviceConnection);
            }
        }
    }

    public final void handleShake() {
        // Shakes do nothing unless a campaign is flagged; the image is made visible again in case
        // the flag was switched on after setup.
        if ("1".equals(hasActivity)) {
            activityImage.setVisibility(View.VISIBLE);
            // The guard is set before the request is sent, so shakes that arrive while payCash is
            // in flight do not send a duplicate request.
            if (!shakeHandled) {
                SoundPlayer.getInstance().play(R.raw.shake);
                shakeHandled = true;

                // Uses the same identifier split as initView: paymentFlowNo for sources 3 and 4,
                // paymentNo for all others.
                if (mPaySource == 3 || mPaySource == 4) {
                    mPresenter.payCash(mPaymentFlowNo);
                } else {
                    mPresenter.payCash(paymentNo);
                }
            }
        }
    }
}
