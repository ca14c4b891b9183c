/*
 * Shows the receipt screen after a cashier payment and lets the user shake the phone, or tap the
 * activity image, to claim a cash-back bonus. initView parses the "PaymentData" JSON extra into
 * amount, date, merchant and reference views, then asks the presenter whether a cash-back activity
 * exists, and cashBackSuccess stores that answer in hasActivity. The shake listener is registered
 * in onResume and unregistered in onPause. handleShake sends payCash only when hasActivity is "1",
 * and at most once per screen. A successful payCash opens the bonus screen and closes this one;
 * the close and back paths go through navigateAway, which picks the next screen from the "flag"
 * extra.
 */
package my.gov.norlenix.paybills.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.download.ConfirmDialogHelper;
import com.valdenix.hcesdk.download.FlowCallback;
import com.valdenix.hcesdk.sftp.IntentUtils;
import com.valdenix.hcesdk.payment.CashBackPresenter;
import com.valdenix.hcesdk.payment.CashBackView;
import com.valdenix.hcesdk.util.ShakeFeedback;
import com.valdenix.hcesdk.util.ShakeDetector;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.pay.qrpaymen.QrPaymentActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CashierPayShakeActivity extends BaseSuperActivity<CashBackView, CashBackPresenter> implements CashBackView, View.OnClickListener, ShakeDetector.OnShakeListener {
    /**
     * Created in initView and given this activity as listener in initListener; onResume starts it
     * and onPause unregisters it from its SensorManager.
     */
    public ShakeDetector shakeSensor;
    public static final String MAINPAGE = "mainPage";
    public static final String PAYMENTPAGE = "paymentPage";
    /**
     * Fallback for absent or empty "amount" and "consumeAmount" keys, so BigDecimal parsing gets a
     * number in that case.
     */
    public String defaultAmount = "0.00";
    public String paymentData;
    /**
     * Return target read from the intent; navigateAway compares it with MAINPAGE and PAYMENTPAGE,
     * any other value, including null, only finishes, and payCashSuccess forwards it to the bonus
     * screen.
     */
    public String flag;
    public TextView amountText;
    public TextView dateText;
    public TextView merchantText;
    public TextView totalAmountText;
    public TextView consumeAmountText;
    public TextView orderNoLabel;
    public TextView tranFlowNoLabel;
    public TextView orderNoText;
    public TextView tranFlowNoText;
    public String paymentFlowNo;
    public ImageView activityImage;
    /**
     * Null until cashBackSuccess runs, then "1" or another non-empty value ("0" when the response
     * had none); handleShake acts only on "1", so shakes before the query answers are ignored.
     */
    public String hasActivity;
    /**
     * Set on the first accepted shake and never cleared in this class, which limits the screen to
     * one payCash request even if that request fails.
     */
    public boolean shakeTriggered = false;
    public TextView backButton;
    public ImageView closeButton;

    /**
     * Puts the payment JSON under "PaymentData" and the return target under "flag", the same keys
     * doGetExtra reads, and starts the activity from the given context.
     */
    public static void jumpPaymentShakeActivity(Context context, String paymentData, String flag) {
        Intent intent = IntentUtils.createIntent(context, PaymentShakeActivity.class, "PaymentData", paymentData);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }


    @Override
    public void cashBackSuccess(String res) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject resObject = new JSONObject(res);
                    // getJSONObject throws when "ResData" is missing, so the catch leaves
                    // hasActivity null and every later shake is ignored.
                    JSONObject resAppData = resObject.getJSONObject("ResData");
                    String hasActivity = resAppData.optString("hasActivity");
                    // An empty value is stored as "0"; the visibility check below reads the local
                    // value, which gives the same result because an empty string is not "1".
                    CashierPayShakeActivity.this.hasActivity = TextUtils.isEmpty(hasActivity) ? "0" : hasActivity;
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

    @Override
    public void cashBackFail(final String res) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismisses the loading shown by handleShake; shakeTriggered stays true, so
                // another shake sends nothing after a failure.
                dismissLoading();
                ToastUtil.show(CashierPayShakeActivity.this.mContext, res);
            }
        });
    }

    @Override
    public CashBackPresenter createPresenter() {
        return new CashBackPresenter(CashierPayShakeActivity.this.mContext);
    }

    @Override
    public int createContentView() {
        return R.layout.activity_cashier_cash_back;
    }

    @Override
    public void doGetExtra() {
        paymentData = getIntent().getStringExtra("PaymentData");
        flag = getIntent().getStringExtra("flag");
    }

    @Override
    public void initView() {
        {
            getWindow().setStatusBarColor(Color.parseColor("#f5931e"));
            AuthActivity.isFinishAuthActivity(true);
            amountText = findViewById(R.id.txt_payment_cash_back_amount);
            consumeAmountText = findViewById(R.id.consume_amount_text);
            dateText = findViewById(R.id.tran_date);
            merchantText = findViewById(R.id.txt_payment_cash_back_merchant);
            activityImage = findViewById(R.id.activity_img);
            closeButton = findViewById(R.id.iv_complay_close);
            backButton = findViewById(R.id.back_btn);
            totalAmountText = findViewById(R.id.txt_payment_cash_back_total_amount);
            tranFlowNoText = findViewById(R.id.txt_payment_cash_back_tran_flow_no);
            tranFlowNoLabel= findViewById(R.id.tran_flow_no_txt);
            orderNoText = findViewById(R.id.order_no);
            orderNoLabel = findViewById(R.id.order_no_text);


            shakeSensor = new ShakeDetector(this);
            // With no payment data the views keep their layout defaults and no cash-back query is
            // made, so hasActivity stays null and shaking does nothing.
            if (!TextUtils.isEmpty(paymentData)) {
                try {
                    JSONObject object = new JSONObject(paymentData);
                    paymentFlowNo = object.optString("paymentFlowNo");
                    String orderNo = object.optString("orderNo");

                    // optString returns "" for a missing key, so absent and empty amounts both
                    // become "0.00"; a non-numeric value makes the BigDecimal constructor throw,
                    // and the catch below then skips every later step.
                    String amount = TextUtils.isEmpty(object.optString("amount")) ? defaultAmount : object.optString("amount");
                    BigDecimal bigDecimalAmount = new BigDecimal(amount);
                    // Rounds half up to two places, so "12.345" is shown as "RM12.35".
                    String bigDecimalAmountStr = "RM" + bigDecimalAmount.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                    amountText.setText(bigDecimalAmountStr);

                    String consumeAmount = TextUtils.isEmpty(object.optString("consumeAmount")) ? defaultAmount : object.optString("consumeAmount");
                    BigDecimal bigDecimalConsumeAmount = new BigDecimal(consumeAmount);
                    // The minus sign is stripped only from the displayed text and the signed value
                    // is kept for the total; "-3.5" is shown as "RM3.50".
                    String bigDecimalConsumeAmountStr = "RM" + bigDecimalConsumeAmount.setScale(2, BigDecimal.ROUND_HALF_UP).toString().replace("-", "");
                    consumeAmountText.setText(bigDecimalConsumeAmountStr);

                    // totalAmount = amount + consumeAmount
                    String totalAmount = "RM" + bigDecimalAmount.add(bigDecimalConsumeAmount).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                    // Adds the signed consume amount: 12.345 + (-3.5) = 8.845, rounded half up to
                    // 8.85 and shown as "RM8.85".
                    totalAmountText.setText(totalAmount);

                    //Payment date and time
                    String successDate = object.optString("succTime");
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
                    // "succTime" must be 14 digits in yyyyMMddHHmmss form; a missing or malformed
                    // value makes parse throw, and the merchant, reference rows and cash-back
                    // query are then skipped. The result is reformatted as day, English month
                    // abbreviation, year and 24-hour time.
                    Date date = dateFormat.parse(successDate);
                    SimpleDateFormat newFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss",Locale.ENGLISH);
                    String dateStr = newFormat.format(date);
                    dateText.setText(dateStr);

                    //merchant
                    String merchantStr = object.optString("merchantName");
                    merchantText.setText(!TextUtils.isEmpty(merchantStr) ? merchantStr : "");

                    //payBill then hide tranFlowNo and orderNo info, else show it.
                    String bPaybill = "payBill";
                    // This local flag comes from the payment JSON and hides the field holding the
                    // intent extra; navigateAway still uses the intent value.
                    String flag = object.optString("flag");
                    boolean isPayBill = TextUtils.equals(bPaybill, flag);
                    // Bill payments hide both reference rows; any other flag, including an absent
                    // one, shows them, with "N/A" for empty values.
                    if (isPayBill) {
                        tranFlowNoText.setVisibility(View.GONE);
                        tranFlowNoLabel.setVisibility(View.GONE);
                        orderNoText.setVisibility(View.GONE);
                        orderNoLabel.setVisibility(View.GONE);

                    } else {
                        tranFlowNoText.setVisibility(View.VISIBLE);
                        tranFlowNoLabel.setVisibility(View.VISIBLE);
                        orderNoText.setVisibility(View.VISIBLE);
                        orderNoLabel.setVisibility(View.VISIBLE);
                        //transaction flow no
                        String tranFlowNOStr = object.optString("tranFlowNo");
                        tranFlowNoText.setText(TextUtils.isEmpty(tranFlowNOStr) ? "N/A" : tranFlowNOStr);

                        //order no
                        String orderNoStr = object.optString("orderNo");
                        orderNoText.setText(!TextUtils.isEmpty(orderNoStr) ? orderNoStr : "N/A");
                    }

                    //query hasActivity
                    mPresenter.queryCashBack(orderNo, paymentFlowNo);

                } catch (Exception e) {
                    // Any parse failure above lands here after only the views set so far, and
                    // queryCashBack is never called, so the cash-back image stays in its layout
                    // state.
                    e.printStackTrace();
                    CrashlyticsUtils.recordException(e);
                }
            }

        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Dereferences shakeSensor and the views found in initView, so initView must have run
        // before this.
        shakeSensor.listener = this;
        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        activityImage.setOnClickListener(this);
    }
    /**
     * Picks the next screen from the intent flag and finishes this one on every path: PAYMENTPAGE
     * opens the QR payment screen, MAINPAGE runs the ConfirmDialogHelper flow and opens
     * MainActivity on success, and any other value only finishes.
     */
    public final void navigateAway(){
        if (TextUtils.equals(PAYMENTPAGE, flag)) {
            QrPaymentActivity.jumpQRPaymentActivity(mContext);
        } else if (TextUtils.equals(MAINPAGE, flag)) {
            showLoading();
            ConfirmDialogHelper helper = new ConfirmDialogHelper();
            // Both callback branches switch to the UI thread before touching the loading view;
            // onFail only dismisses it.
            helper.show(this, "000000002", new FlowCallback() {
                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            Intent intent = new Intent(CashierPayShakeActivity.this, MainActivity.class);
                            // With FLAG_ACTIVITY_SINGLE_TOP, a MainActivity already at the top of
                            // the stack receives this intent through onNewIntent instead of a new
                            // instance being created.
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("url", "000000002" + "/" + "000000002" + ".html");
                            startActivity(intent);
                        }
                    });
                }

                @Override
                public void onFail(String res) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                        }
                    });
                }
            });

        }
        // Runs right after the dialog flow is started, without waiting for its callback.
        finish();
    }


    @Override
    public void onShake() {
        handleShake();
    }

    public final void handleShake() {
        if ("1".equals(hasActivity)) {
            activityImage.setVisibility(View.VISIBLE);
            // The guard makes the sound, loading indicator and payCash call happen once; shakes
            // during or after that request do nothing.
            if (!shakeTriggered) {
                ShakeFeedback.getInstance().playSound(R.raw.shake);
                shakeTriggered = true;
                showLoading();
                mPresenter.payCash(paymentFlowNo);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_complay_close:
            case R.id.back_btn:
                navigateAway();
                break;
            case R.id.activity_img:
                // Tapping the activity image takes the same guarded path as a shake.
                handleShake();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first; navigateAway then still opens the next screen and calls
        // finish.
        navigateAway();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shakeSensor != null) {
            shakeSensor.start();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (shakeSensor != null) {
            // Stops sensor callbacks while paused; onResume starts the detector again.
            shakeSensor.sensorManager.unregisterListener(shakeSensor);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void payCashSuccess(String res) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // Vibrates before parsing, so the feedback happens even if the response then fails
                // to parse.
                ShakeFeedback.getInstance().vibrate(1000L);
                try {
                    JSONObject resObject = new JSONObject(res);
                    JSONObject resData = resObject.getJSONObject("ResData");
                    String backAmount = resData.optString("backAmount");
                    // A missing or empty "backAmount" is passed on as "0.00".
                    backAmount = TextUtils.isEmpty(backAmount) ? "0.00" : backAmount;

                    CashierPayBonusActivity.jumpCashierPayBousActivity(mContext, backAmount, flag);
                    finish();
                } catch (JSONException e) {
                    // On a parse failure the loading is already dismissed, this screen stays open
                    // and shakeTriggered is still true.
                    e.printStackTrace();
                }

            }
        });

    }
}
