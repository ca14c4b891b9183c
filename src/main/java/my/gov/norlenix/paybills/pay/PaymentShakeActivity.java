/*
 * Shows the result of a finished payment and lets the user claim a cash-back bonus by shaking the
 * phone or tapping the shake icon. initView parses the payment JSON from the intent to fill in the
 * amounts, date, merchant and barcode. It then calls queryCashBack, and cashBackSuccess stores the
 * answer in hasActivity, which gates startShakeRequest. A successful payCash hands off to
 * BonusActivity, and leaving the screen runs completePayment. When a caller package is given, the
 * activity binds to that app's result service so completePayment can return encryptMsg to it over
 * AIDL.
 */
package my.gov.norlenix.paybills.pay;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdenix.hcesdk.download.ConfirmDialogHelper;
import com.valdenix.hcesdk.download.FlowCallback;
import com.valdenix.hcesdk.sftp.IntentUtils;
import com.valdenix.hcesdk.app.AppLauncher;
import com.valdenix.hcesdk.payment.CashBackPresenter;
import com.valdenix.hcesdk.payment.CashBackView;
import com.valdenix.hcesdk.util.ChecksumRegistry;
import com.valdenix.hcesdk.util.ShakeFeedback;
import com.valdenix.hcesdk.util.ShakeDetector;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import my.gov.cn.rrtx.http.QRCodeUtil;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.BonusActivity;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.utils.NewToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import sharepay.paylibrary.SarawerPayAidl;

public class PaymentShakeActivity
        extends BaseSuperActivity<CashBackView, CashBackPresenter>
        implements CashBackView, ShakeDetector.ShakeListener, View.OnClickListener {
    public ImageView barcodeImage;
    public TextView dateView,consumeAmountView,totalView,merchantNameView,tranFlowNoView,orderNoView,barcodeText,totalAmountView,tranFlowNoLabel,orderNoLabel;
    public ImageView backButton;
    public ImageView shakeIconView;
    public TextView confirmButton;
    public String pkgName;
    /**
     * Used in place of a missing or empty amount or consumeAmount, so the BigDecimal parsing
     * always gets a valid number.
     */
    public String defaultAmount="0.00";
    public String paymentFlowNo;
    public String paymentData;
    /**
     * Set when the first payCash request starts and never reset here, so repeated shakes or taps
     * send at most one request for this screen.
     */
    public boolean shakeRequested = false;
    public ShakeDetector shakeDetector;
    /**
     * Holds "1" when the cash-back query reports an activity and "0" when the field is empty. It
     * stays null until that query succeeds, which keeps startShakeRequest inert until then.
     */
    public String hasActivity;
    /**
     * Read from the payment data. When it is non-empty and the service is bound, completePayment
     * returns it to the calling app and then empties it.
     */
    public String encryptMsg;
    /**
     * Set only once onServiceConnected runs, so it can still be null while bound is already true,
     * which is why completePayment checks it.
     */
    public SarawerPayAidl payService;
    public boolean bound;
    /**
     * Puts the raw payment JSON under the "PaymentData" extra and the calling app's package under
     * "pkgName", the two keys doGetExtra reads back.
     */
    public static void jumpPaymentShakeActivity(final Context context, final String paymentData,String pkgName) {
        Intent intent = IntentUtils.createIntent(context,my.gov.norlenix.paybills.pay.PaymentShakeActivity.class,"PaymentData",paymentData);
        intent.putExtra("pkgName",pkgName);
        context.startActivity(intent);
    }


    @Override
    public void cashBackFail(String resultMessage) {
        // UI work is posted through runOnUiThread so the views are only touched on the main
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                NewToastUtils.show(mContext, resultMessage);
            }
        });
    }

    @Override
    public void cashBackSuccess(String jsonParam) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    JSONObject jsonObject = new JSONObject(jsonParam);
                    JSONObject data = jsonObject.getJSONObject("ResData");
                    String hasActivity1 = data.optString("hasActivity");
                    // An empty hasActivity in ResData counts as "0", so the icon is hidden and
                    // shakes do nothing.
                    if (!TextUtils.isEmpty(hasActivity1)){
                        hasActivity = hasActivity1;
                    }else {
                        hasActivity ="0";
                    }
                    if("1".equals(hasActivity)){
                        //빈 흔들기 가능
                        shakeIconView.setVisibility(View.VISIBLE);
                    }else {//빈 흔들기 가능하지 않음
                        shakeIconView.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // A reply without a ResData object lands here and leaves hasActivity as it
                    // was.
                    e.printStackTrace();
                    CrashlyticsUtils.recordException(e);
                }

            }
        });

    }

     @Override
    public void doGetExtra() {
        paymentData = getIntent().getStringExtra("PaymentData");
        pkgName =getIntent().getStringExtra("pkgName");
    }


    /**
     * Has two exits. With a bound service and a non-empty encryptMsg, it reports result code 0
     * plus encryptMsg to the caller, launches the caller's app and clears the stored app-pay
     * state. In every other case it runs the ConfirmDialogHelper flow for "000000002" and, on
     * success, opens MainActivity at that page.
     */
    public final void completePayment() {
        if(bound){
            if(TextUtils.isEmpty(encryptMsg)){
                showLoading();
                new ConfirmDialogHelper().show(PaymentShakeActivity.this, "000000002", new FlowCallback() {
                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                Intent intent = new Intent(PaymentShakeActivity.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("url", "000000002/000000002.html");
                                startActivity(intent);
                            }
                        });
                    }
                    @Override
                    public void onFail(final String resultMessage) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                            }
                        });
                    }
                });
            }else {
                try {
                    if (payService != null) {
                        // Skipped while the connection is not yet up, but the caller's app is
                        // still launched and the state below still cleared.
                        payService.payResult(0,encryptMsg);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                Intent intent = AppLauncher.getLaunchIntent(mContext,pkgName);
                startActivity(intent);
                // Empty strings overwrite the stored pkgName, payFlag and orderInfo entries.
                // Because encryptMsg is also emptied, a second call of this method takes the
                // dialog branch instead of reporting again.
                ChecksumRegistry.putString(this,"pkgName","");
                ChecksumRegistry.putString(this,"payFlag","");
                ChecksumRegistry.putString(this,"orderInfo","");
                SessionDataPlugin.setTempVal("isAppPay","0");
                encryptMsg ="";
            }
        }else {
            showLoading();
            new ConfirmDialogHelper().show(PaymentShakeActivity.this, "000000002", new FlowCallback() {
                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            Intent intent = new Intent(PaymentShakeActivity.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("url", "000000002/000000002.html");
                            startActivity(intent);
                        }
                    });
                }
                @Override
                public void onFail(final String resultMessage) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                        }
                    });
                }
            });
        }

        // Runs right after either branch starts and does not wait for the dialog's onSuccess or
        // onFail.
        finish();
    }
    /**
     * Called from both onShake and the icon click. It plays the sound and calls payCash only when
     * hasActivity is "1" and no request has been sent yet. The flag is set before the call, so a
     * burst of shake events cannot send a second request.
     */
    public final void startShakeRequest() {
        if("1".equals(hasActivity)) {
            shakeIconView.setVisibility(View.VISIBLE);
            if (!shakeRequested) {
                ShakeFeedback.getInstance().playSound(R.raw.recharge_notice);
                shakeRequested = true;
                showLoading();
                // A successful reply arrives in payCashSuccess carrying the bonus amount.
                mPresenter.payCash(paymentFlowNo);
            }
        }
    }
    @Override
    public CashBackPresenter createPresenter() {
        return new CashBackPresenter(mContext);
    }
    @Override
    public int createContentView() {
        return R.layout.activity_payment_shake;
    }
    @Override
    public void initListener() {
        super.initListener();

        // Relies on initView having run first, since shakeDetector and the views are created
        // there; the detector reports to onShake through this listener field.
        shakeDetector.listener = this;
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        shakeIconView.setOnClickListener(this);
    }
    @Override
    public void initView() {
        getWindow().setStatusBarColor(Color.parseColor("#f5931e"));
        AuthActivity.isFinishAuthActivity(true);
        totalAmountView = findViewById(R.id.totalAmount);
        consumeAmountView = findViewById(R.id.consumeAmount);
        dateView = findViewById(R.id.date);
        merchantNameView = findViewById(R.id.merchantName);
        shakeIconView = findViewById(R.id.shake_icon);
        backButton =findViewById(R.id.back_btn);
        confirmButton =findViewById(R.id.confirm);
        totalView =findViewById(R.id.total);

        tranFlowNoView =findViewById(R.id.tranFlowNo);
        tranFlowNoLabel =findViewById(R.id.tranFlowNoLabel);
        orderNoView =findViewById(R.id.orderNo);
        orderNoLabel =findViewById(R.id.orderNoLabel);
        barcodeText=findViewById(R.id.barcode_text);
        barcodeImage=findViewById(R.id.barcodeImage);
        shakeDetector = new ShakeDetector(this);
        if(!TextUtils.isEmpty(pkgName)){
            Intent intent = new Intent();
            // The result service is looked up by a fixed class name inside the caller's package.
            intent.setComponent(new ComponentName(pkgName,"sharepay.paylibrary.SarawakPayResultService"));
            // bound records whether bindService accepted the request, and onDestroy unbinds only
            // in that case.
            bound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
        //결제
        if (!TextUtils.isEmpty(paymentData)) {
            try {
                JSONObject payment = new JSONObject(paymentData);
                paymentFlowNo = payment.optString("paymentFlowNo");
                String orderNo =payment.optString("orderNo");
                //totalAmount
                String amount =TextUtils.isEmpty(payment.optString("amount"))?defaultAmount:payment.optString("amount");
                BigDecimal amountBig =new BigDecimal(amount);
                // Rounding mode 4 is half-up, so an amount of 10.005 is shown as RM10.01.
                String amountStr = "RM" + amountBig.setScale(2, 4).toString();
                totalAmountView.setText(amountStr);

                //소비금액
                String consumeAmount =TextUtils.isEmpty(payment.optString("consumeAmount"))?defaultAmount:payment.optString("consumeAmount");
                BigDecimal consumeAmountBig =new BigDecimal(consumeAmount);
                // The minus sign is stripped for display only: consumeAmount "-2.50" shows as
                // RM2.50.
                String consumeAmountStr = "RM" + consumeAmountBig.setScale(2, 4).toString().replace("-","");
                consumeAmountView.setText(consumeAmountStr);

                //총금액
                BigDecimal total =amountBig.add(consumeAmountBig);
                String totalDefault = "RM" + total.setScale(2, 4).toString();
                totalView.setText(totalDefault);

                // Has its own catch so an empty or malformed succTime leaves the date view
                // unchanged while the rest of the screen still fills in.
                try {
                    String dateStr =payment.optString("succTime");
                    SimpleDateFormat prevFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
                    Date prevDate = prevFormat.parse(dateStr);
                    SimpleDateFormat afterFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.ENGLISH);
                    String date=afterFormat.format(prevDate);
                    dateView.setText(date);
                } catch (Exception pe) {
                    pe.printStackTrace();
                    CrashlyticsUtils.recordException(pe);
                }

                String merchantName = payment.optString("merchantName");
                merchantNameView.setText(TextUtils.isEmpty(merchantName)?"":merchantName);
                // payBill payments hide the transaction and order rows and leave the barcode
                // untouched. Other payments show those rows, with N/A for missing values.
                if(TextUtils.equals("payBill",payment.optString("flag"))){
                    tranFlowNoView.setVisibility(View.GONE);
                    tranFlowNoLabel.setVisibility(View.GONE);
                    orderNoView.setVisibility(View.GONE);
                    orderNoLabel.setVisibility(View.GONE);
                }else {
                    tranFlowNoView.setVisibility(View.VISIBLE);
                    tranFlowNoLabel.setVisibility(View.VISIBLE);
                    orderNoView.setVisibility(View.VISIBLE);
                    orderNoLabel.setVisibility(View.VISIBLE);

                    String tranFlowNoStr =payment.optString("tranFlowNo");
                    tranFlowNoView.setText(TextUtils.isEmpty(tranFlowNoStr)?"N/A":tranFlowNoStr);
                    orderNoView.setText(TextUtils.isEmpty(payment.optString("orderNo"))?"N/A":payment.optString("orderNo"));
                    barcodeText.setText(tranFlowNoStr);
                    barcodeText.setVisibility(android.view.View.VISIBLE);
                    // The caption and barcode image use the raw tranFlowNo, and the image is sized
                    // from the w_400 and h_100 dimensions.
                    Bitmap bitmap = QRCodeUtil.getBarcode(tranFlowNoStr, (int)getResources().getDimension(R.dimen.w_400), (int)getResources().getDimension(R.dimen.h_100));
                    barcodeImage.setImageBitmap(bitmap);
                    barcodeImage.setVisibility(android.view.View.VISIBLE);
                }
                encryptMsg =payment.optString("encryptMsg");
                // Runs last, after the views are filled. Any earlier exception in this block, such
                // as an unparseable amount, skips it, so hasActivity stays null and shaking stays
                // disabled.
                mPresenter.queryCashBack(orderNo,paymentFlowNo);
            } catch (Exception e) {
                e.printStackTrace();
                CrashlyticsUtils.recordException(e);
            }
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so going back also notifies the caller or starts
        // the confirm flow.
        completePayment();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Confirm and back share the same exit path.
            case R.id.confirm:
            case R.id.back_btn:
                completePayment();
                break;
            case R.id.shake_icon:
                startShakeRequest();
                break;
            default:
                break;
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(bound){
            unbindService(serviceConnection);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Stopping the sensor listener while paused, and restarting it in onResume, limits shake
        // detection to when the screen is in the foreground.
        if (shakeDetector != null) {
            shakeDetector.sensorManager.unregisterListener(shakeDetector);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shakeDetector != null) {
            shakeDetector.start();
        }
    }
    @Override
    public void onShake() {
        startShakeRequest();
    }

    @Override
    public void payCashSuccess(String jsonParam) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // Vibrates for one second, then opens BonusActivity with backAmount (defaulting to
                // "0.00") and passes encryptMsg and pkgName along. If ResData is missing, the
                // screen stays open.
                ShakeFeedback.getInstance().vibrate(1000L);
                try {

                    JSONObject jsonObject = new JSONObject(jsonParam);
                    JSONObject data = jsonObject.getJSONObject("ResData");
                    String backAmount1 = data.optString("backAmount");
                    String backAmount =TextUtils.isEmpty(backAmount1)?"0.00":backAmount1;
                    BonusActivity.jumpBonusActivity(mContext,backAmount,encryptMsg,pkgName);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    CrashlyticsUtils.recordException(e);
                }

            }
        });

    }
    /**
     * onServiceConnected wraps the binder in the SarawerPayAidl proxy that completePayment uses;
     * onServiceDisconnected does nothing.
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

}
