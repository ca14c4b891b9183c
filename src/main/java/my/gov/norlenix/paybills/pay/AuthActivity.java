/*
 * Authorises a payment that another app requests by passing its package name and an order string.
 * The presenter loads the order, and the merchant and amount are shown; pay hands a JSON payment
 * payload to CouponActivity. Back closes the order on the server. While the other app's result
 * service is bound, results are sent to it over AIDL and that app is relaunched. The presenter
 * reports through OrderView callbacks: order load, cancel, timestamp and finish-order. A finished
 * order moves on to PaymentShakeActivity, and every error path ends in a dialog that reports code
 * 0 to the caller.
 */
package my.gov.norlenix.paybills.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.dialogs.SingleButtonDialog;
import com.valdenix.hcesdk.sftp.IntentUtils;
import com.valdenix.hcesdk.launch.PackageIntents;
import com.valdenix.hcesdk.payment.OrderPresenter;
import com.valdenix.hcesdk.payment.OrderView;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.ChecksumRegistry;

import java.util.HashMap;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.marketing.CouponActivity;
import my.gov.norlenix.paybills.utils.NewToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import sharepay.paylibrary.SarawerPayAidl;

public class AuthActivity extends BaseSuperActivity<OrderView, OrderPresenter> implements OrderView, View.OnClickListener {
    /**
     * Holds the instance that last ran initView, so isFinishAuthActivity can finish it from
     * another screen.
     */
    public static Activity activity;
    public String merchantId;
    public String transFlow;
    public String tranOrderNo;
    public String amount;
    public String pkgName;
    public String serviceCharge;
    public String orderInfo;
    public String extraValue;

    public String merchantName;
    public String payFlag;
    /**
     * True only when bindService succeeded; it gates both unbinding and every result sent back to
     * the caller.
     */
    public boolean serviceBound;
    public SarawerPayAidl payService;

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            // Connection is asynchronous, so payService is null until this runs; sendPayResult
            // skips the AIDL call while it is null.
            payService = SarawerPayAidl.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    public ImageView backButton;
    public TextView amountText;
    public TextView merchantNameText;
    public TextView merchantAddressText;
    public TextView payButton;
    public SingleButtonDialog loadingDialog;

    @Override
    public int createContentView() {
        return R.layout.pay_activity_auth;
    }

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public void doGetExtra() {
        Intent intent = getIntent();
        pkgName = intent.getStringExtra("pkgName");
        orderInfo = intent.getStringExtra("orderInfo");
    }

    @Override
    public void initView() {
        activity = this;
        //设置框颜色
        Window window = getWindow();
        window.setStatusBarColor(Color.parseColor("#f5931e"));

        if (!TextUtils.isEmpty(pkgName)) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(pkgName, "sharepay.paylibrary.SarawakPayResultService"));
            // Binds by an explicit component inside the calling app's package; the result of
            // bindService is stored so onDestroy unbinds only a real binding.
            serviceBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }

        ConstraintLayout titleLayout = findViewById(R.id.rl_title);
        if (titleLayout != null) {
            titleLayout.setBackgroundColor(getResources().getColor(R.color.color_f5931e));
        }
        backButton = findViewById(R.id.back_btn);
        if (backButton != null) {
            backButton.setImageResource(R.drawable.ic_svg_back_white);
        }
        TextView titleView = findViewById(R.id.title_tv);
        if (titleView != null) {
            titleView.setText(activity.getString(R.string.tittle_auth_payment));
            titleView.setTextColor(getResources().getColor(R.color.white));
        }
        ImageView merchantIconView = findViewById(R.id.icon_iv);
        merchantNameText = findViewById(R.id.merchantName_tv);
        merchantAddressText = findViewById(R.id.merchantAddress_tv);
        amountText = findViewById(R.id.amount_tv);
        payButton = findViewById(R.id.pay_btn);
    }

    @Override
    public void initDate() {
        super.initDate();
        if (!TextUtils.isEmpty(orderInfo)) {
            showLoading();
            // With an order string present, a loading indicator covers the request until
            // requestOrderSuccess or requestOrderFail dismisses it.
            mPresenter.requestOrder(orderInfo);
        } else {
            // No order string: the retry dialog reports code 0 with an empty result as soon as it
            // is confirmed.
            showRetryDialog("");
        }

    }

    @Override
    public void initListener() {
        super.initListener();
        backButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
     */
    public static void jumpAuth(Context context, String info, String pkgName) {
        Intent intent = IntentUtils.createIntent(context, AuthActivity.class, "orderInfo", info);
        intent.putExtra("pkgName", pkgName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  //设置标记
        context.startActivity(intent);
    }

    /**
     * Each call builds a new dialog and replaces loadingDialog, so onDestroy can dismiss only the
     * most recent one; confirming sends code 0 with resultStr and closes the screen.
     */
    public final void showRetryDialog(String resultStr) {
        loadingDialog = new SingleButtonDialog(this);
        loadingDialog.show();
        loadingDialog.setMessage(getResources().getString(R.string.please_warning));
        loadingDialog.setButtonText("");
        loadingDialog.callback = new SingleButtonDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                sendPayResult(0, resultStr);
                finish();
            }
        };
    }


    @Override
    public void requestOrderSuccess(String data) {
        dismissLoading();
        try {
            JSONObject object = new JSONObject(data);
            String resStatus = object.optString("ResStatus");
            // ResData is read before the status check, so a reply missing ResData throws and
            // reaches the catch, which shows the same dialog as a failed status.
            JSONObject resDataObject = object.getJSONObject("ResData");
            if ("0".equals(resStatus)) {
                merchantId = resDataObject.optString("mallId");
                transFlow = resDataObject.optString("transFlows");
                tranOrderNo = resDataObject.optString("merOrderNo");
                extraValue = resDataObject.optString("mdrMode");
                serviceCharge = resDataObject.optString("serviceCharge");
                payFlag = resDataObject.optString("flag");
                // optBoolean yields false when errorFlag is absent, so a missing flag counts as no
                // error and the order is shown.
                boolean errorFlag = resDataObject.optBoolean("errorFlag");
                if (!errorFlag) {
                    amount = resDataObject.optString("orderAmt");
                    amountText.setText(amount + "");
                    merchantName = resDataObject.optString("merName");
                    merchantNameText.setText(merchantName);
                    merchantAddressText.setText(resDataObject.optString("merAddress"));
                } else {
                    showRetryDialog(getString(R.string.please_warning));
                }
            } else {
                showRetryDialog(getString(R.string.please_warning));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showRetryDialog(getString(R.string.please_warning));
        }
    }

    @Override
    public void requestOrderFail(String info) {
        dismissLoading();
        showRetryDialog(getString(R.string.please_warning));
    }

    @Override
    public void requestCancelSuccess(String data) {

        dismissLoading();

        try {
            JSONObject object = new JSONObject(data);
            JSONObject resDataObject = object.getJSONObject("ResData");
            // optString yields an empty string when encryptMsg is absent, so the caller still gets
            // code 0.
            String resultString = resDataObject.optString("encryptMsg");
            sendPayResult(0, resultString);
        } catch (JSONException e) {
            sendPayResult(0, "");
        }
        finish();
    }


    @Override
    public void requestCancelFail(String info) {
        dismissLoading();
        sendPayResult(0, "");
        finish();
    }

    @Override
    public void requestTimeStampSuccess(String data) {
        try {
            JSONObject object = new JSONObject(data);
            JSONObject resDataObject = object.getJSONObject("ResData");
            // The timestamp is fed to finishOrder with transFlow from the loaded order. A reply
            // without it is only logged, and the loading indicator stays up.
            String timestamp = resDataObject.getString("FAPTimestamp");
            mPresenter.finishOrder(transFlow, timestamp, "", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestTimeStampFail(String info) {
        dismissLoading();
    }

    @Override
    public void requestFinishOrderSuccess(String data) {
        dismissLoading();
        try {
            JSONObject object = new JSONObject(data);
            String resStatus = object.optString("ResStatus");
            // Only status "0" moves on to PaymentShakeActivity with the ResData JSON and the
            // caller's package name; any other status shows ResMsg and keeps this screen open.
            if ("0".equals(resStatus)) {
                JSONObject resDataObject = object.getJSONObject("ResData");
                PaymentShakeActivity.jumpPaymentShakeActivity(mContext, resDataObject.toString(), pkgName);
                finish();
            } else {
                String message = object.getString("ResMsg");
                NewToastUtils.show(mContext, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestFinishOrderFail(String info) {
        dismissLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                closeOrder();
                break;
            case R.id.pay_btn:
                try {
                    // Fields come from the loaded order and the session; before
                    // requestOrderSuccess fills them they are null, and JSONObject.put drops a key
                    // whose value is null.
                    JSONObject object = new JSONObject();
                    object.put("userId", SessionDataPlugin.getUserId());
                    object.put("description", "Pay");
                    object.put("paymentMethod", "e-Wallet");
                    object.put("customerNo", SessionDataPlugin.getCustomerNo());
                    object.put("businessNo", merchantId);
                    object.put("merchantName", merchantName);
                    object.put("remark", "");
                    object.put("amount", amount);
                    object.put("cashierNo", "");
                    object.put("flowNo", "");
                    object.put("transFlow", transFlow);
                    // Numeric 3, unlike the string fields around it, goes into the payload as is.
                    object.put("paySource", 3);
                    object.put("pkgName", pkgName);
                    object.put("flag", payFlag);
                    object.put("mdrMode", extraValue);
                    object.put("serviceCharge", serviceCharge);
                    CouponActivity.jumpCoupon(this, object.toString(), "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }

    }

    @Override
    public void onBackPressed() {
        // The system back key also closes the order on the server instead of just leaving.
        closeOrder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the session flag and the three stored values so a later request does not see this
        // payment's state.
        SessionDataPlugin.setTempVal("isAppPay", "0");
        ChecksumRegistry.save(mContext, "pkgName", "");
        ChecksumRegistry.save(mContext, "payFlag", "");
        ChecksumRegistry.save(mContext, "orderInfo", "");
        if (serviceBound) {
            unbindService(serviceConnection);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

    }

    /**
     * Finishes the held instance only when result is true; a null reference makes this a no-op.
     */
    public static void isFinishAuthActivity(boolean result) {
        if (result) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //更新数据
        String newPkgName = intent.getStringExtra("pkgName");
        // A request from another app binds that app's result service in place of the first one's.
        if (!TextUtils.equals(newPkgName, pkgName)) {
            if (serviceBound) {
                unbindService(serviceConnection);
            }
            // unbindService does not call onServiceDisconnected, so the old binder is dropped here
            // to keep sendPayResult from reaching the previous app.
            payService = null;
            serviceBound = false;
            if (!TextUtils.isEmpty(newPkgName)) {
                Intent service = new Intent();
                service.setComponent(new ComponentName(newPkgName, "sharepay.paylibrary.SarawakPayResultService"));
                serviceBound = bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
            }
        }
        pkgName = newPkgName;
        orderInfo = intent.getStringExtra("orderInfo");
        // Each new order string restarts the order request, with the same empty-string handling as
        // initDate.
        if (!TextUtils.isEmpty(orderInfo)) {
            showLoading();
            mPresenter.requestOrder(orderInfo);
        } else {
            showRetryDialog("");
        }
    }

    public void closeOrder() {
        showLoading();
        // The map keys are the server's names; merOrderNo carries tranOrderNo and tranOrderNo
        // carries transFlow, as loaded from the order, and 102 is passed as the request code.
        HashMap map = new HashMap<>();
        map.put("merchantId", merchantId);
        map.put("merOrderNo", tranOrderNo);
        map.put("tranOrderNo", transFlow);
        new HttpCommon(mPresenter.activity, mPresenter).post(map, ApiUrls.CLOSE_ORDER, 102);
    }

    public final void sendPayResult(int code, String data) {
        // When no service is bound, nothing is sent and the calling app is not relaunched; a
        // RemoteException is logged and the relaunch still happens.
        if (serviceBound) {
            try {
                if (payService != null) {
                    payService.payResult(code, data);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            Intent back = PackageIntents.launchIntent(AuthActivity.this, pkgName);
            startActivity(back);
        }
    }

}
