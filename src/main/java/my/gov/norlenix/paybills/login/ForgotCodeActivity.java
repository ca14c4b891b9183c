/*
 * Sends an SMS verification code to the customer's stored mobile number, then confirms the code
 * the user types before opening a PIN-setting screen. The launcher puts a flag in the intent.
 * doGetExtra reads it, initView uses it to pick the title and hint, and nextConfirmSuccess uses it
 * to choose the next screen. initDate writes to maskedMobileText, so it needs initView to have
 * assigned the views first; it reads the number from session data and requests the first code.
 * Both server calls post through the presenter's model context, and the replies come back through
 * messageCodeSuccess and nextConfirmSuccess, which switch to the UI thread before touching views.
 */
package my.gov.norlenix.paybills.login;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.CommonUtils;
import com.valdenix.hcesdk.perinfo.NextConfirmCallback;
import com.valdenix.hcesdk.perinfo.NextConfirmPresenter;
import com.valdenix.hcesdk.perinfo.SmsCodeCallBack;
import com.valdenix.hcesdk.perinfo.AppContextHolder;
import com.valdenix.hcesdk.perinfo.VerifyCodeView;

import java.util.HashMap;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.nfc.SetNfcPinActivity;
import my.gov.norlenix.paybills.utils.CountDownTimerUtils;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.utils.MaskUtils;
import my.gov.norlenix.paybills.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotCodeActivity extends BaseSuperActivity<VerifyCodeView, NextConfirmPresenter> implements View.OnClickListener, VerifyCodeView {

    /**
     * These are values a caller may pass as the flag. This class compares flag only against the
     * setCardPin and resetCardPin literals; every other value gets the default title and the
     * SetPinActivity path.
     */
    public static final String SHOWAUTOTOPUP = "showAutoTopUp";

    public static final String SETAUTOTOPUP = "setAutoTopUp";
    public static final String COUPONFORGET = "couponForget";
    public static final String UNIONPAYMENT = "unionPayment";
    public static final String WALLETFORGET = "walletForget";
    public static final String PAYMENTFORGET = "paymentForget";
    public static final String CARDSTART = "cardStart";
    public static final String SETAUTODOWNWALLET = "setAutoDownWallet";
    public static final String AUTHFORGET = "authForget";
    public static final String PREAUTHDETAIL = "preAuthDetail";
    public static final String SETCARDPIN = "setCardPin";
    public static final String CHANGECARDPIN = "changeCardPin";
    public static final String RESETCARDPIN = "resetCardPin";
    public static final String VIEWCARDNOFORGET = "viewCardNoForget";
    public static final String CARDSTATUSFORGET = "cardStatusForget";
    public TextView maskedMobileText;
    public EditText codeInput;
    public TextView confirmButton;
    public ImageView backImage;
    /**
     * 短信验证码---------------------------send
     */
    public TextView resendText;
    /**
     * 手机城市电话号码
     */
    public String mobileNo;
    /**
     * Holds the launch reason from the intent extra "flag". It is null when the extra is absent,
     * and because equals is called on the literals, null takes the default branches without
     * throwing.
     */
    public String flag;

    /**
     * type is stored under the same "flag" key that doGetExtra reads back.
     */
    public static void jumpForgotCodeActivity(Context context, String type) {
        Intent intent = new Intent(context, ForgotCodeActivity.class);
        intent.putExtra("flag", type);
        context.startActivity(intent);
    }

    @Override
    public void doGetExtra() {
        super.doGetExtra();
        flag = getIntent().getStringExtra("flag");
        CrashlyticsUtils.log("[doGetExtra] mFlag = " + flag);
    }

    @Override
    public NextConfirmPresenter createPresenter() {
        return new NextConfirmPresenter(mContext);
    }

    @Override
    public int createContentView() {
        return R.layout.activity_forgot_code;
    }

    @Override
    public void initDate() {
        super.initDate();

        try {
            // customerInfo is a JSON string in temporary session data. If it is absent, mobileNo
            // stays null and the masked number is never shown. If the key is missing inside the
            // JSON, optString yields an empty string.
            String customerInfo = SessionDataPlugin.getTempVal("customerInfo");
            if (customerInfo != null) {
                JSONObject jsonObject = new JSONObject(customerInfo);
                mobileNo = jsonObject.optString("mobileNo");
                // Only the masked form is displayed; the raw mobileNo is kept for both server
                // requests.
                String foramtMobileNo = MaskUtils.displayMobile(mobileNo);
                maskedMobileText.setText(foramtMobileNo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CrashlyticsUtils.recordException(e);
        }
        // Sends a code as soon as the data is set up, so the user does not need to tap resend for
        // the first one.
        requestMessageCode();
    }

    public final void requestMessageCode() {
        CrashlyticsUtils.log("Send message");

        showLoading();
        // Runs for 60000 ms with 1000 ms ticks, giving sixty ticks on resendText. The countdown
        // starts before the request is posted, so it runs even if sending fails.
        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(resendText, 60000, 1000);
        countDownTimerUtils.start();

        // Ask the server to send the verification code to the stored mobile number
        NextConfirmPresenter presenter = mPresenter;
        AppContextHolder model = presenter.model;
        // The send-code reply is handled by an SmsCodeCallBack bound to the presenter.
        SmsCodeCallBack callBack = new SmsCodeCallBack(presenter);
        HashMap<String, String> params = new HashMap<>();
        params.put("mobileNo", mobileNo);
        // The same fixed codeType is sent for every flag.
        params.put("codeType", "WJMM");
        new HttpCommon(model.context, callBack).post(params, ApiUrls.SEND_MESSAGE_CODE, 2);
    }

    @Override
    public void initListener() {
        super.initListener();

        backImage.setOnClickListener(this);
        resendText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);



        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String Phone = s.toString();
                // Confirm is enabled only at six or more characters. For example, "12345" makes it
                // gray and disabled, while "123456" or anything longer makes it black and enabled.
                if (Phone.length() < 6) {
                    confirmButton.setBackgroundResource(R.drawable.drawable_gray_round_bg);
                    confirmButton.setEnabled(false);
                } else {
                    confirmButton.setBackgroundResource(R.drawable.drawable_black_round_bg);
                    confirmButton.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void initView() {

        // The title bar and back image are null-checked because the layout might not contain them.
        ConstraintLayout titleBar = findViewById(R.id.cl_bar_title);
        if (titleBar != null) {
            titleBar.setBackgroundColor(getResources().getColor(R.color.color_f5931e));
        }

        backImage = findViewById(R.id.iv_cm_backimage);
        if (backImage != null) {
            backImage.setImageResource(R.drawable.back);
        }
        TextView title = findViewById(R.id.textView58);
        TextView desc = findViewById(R.id.enter_code_desc);
        if (title != null) {
            // These literals equal SETCARDPIN and RESETCARDPIN; the card PIN flows use the
            // card-specific hint string.
            if ("setCardPin".equals(flag)) {
                title.setText("Set UnionPay Tap to Pay PIN");
                desc.setText(getString(R.string.string_forget_pin_hint1));
            } else if ("resetCardPin".equals(flag)) {
                title.setText("Reset UnionPay Tap to Pay PIN");
                desc.setText(getString(R.string.string_forget_pin_hint1));
            } else {
                desc.setText(getString(R.string.string_forget_pin_hint));
                title.setText(getString(R.string.string_Retriever_payment_pin));
            }
            title.setTextColor(getResources().getColor(R.color.white));
        }

        // These views are used afterwards by initDate, initListener and the reply handlers.
        maskedMobileText = findViewById(R.id.enter_code_mobile_no);

        codeInput = findViewById(R.id.code_input);
        resendText = findViewById(R.id.resend_msg);
        confirmButton = findViewById(R.id.confirm_btn_sms_code);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cm_backimage:
                finish();
                break;
            case R.id.confirm_btn_sms_code:
                // 验证短信验证码
                showLoading();
                String codeInputText = codeInput.getText().toString();
                // Both guards return without sending a request: empty input, or fewer than six
                // characters such as "12345".
                if (TextUtils.isEmpty(codeInputText)) {
                    return;
                }

                if (codeInputText.length() < 6) {
                    return;
                }


                NextConfirmPresenter presenter = mPresenter;
                AppContextHolder model = presenter.model;
                NextConfirmCallback callback = new NextConfirmCallback(presenter);
                HashMap<String, String> params = new HashMap<>();
                params.put("mobileNo", mobileNo);
                params.put("mobileValidateCode", codeInputText);
                // Sends the stored mobileNo together with the typed code; the reply arrives
                // through NextConfirmCallback.
                new HttpCommon(model.context, callback).post(params, ApiUrls.CONFIRM_MESSAGE_CODE, 3);

                CrashlyticsUtils.log("Request code confirm");
                break;
            case R.id.resend_msg:
                requestMessageCode();
                break;
        }
    }

    @Override
    public void messageCodeSuccess(final String string) {
        // The reply may arrive off the main thread, so dismissLoading and all view changes run
        // inside runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String resStatus = jsonObject.optString("ResStatus");
                    // ResStatus "0" means success. Any other value goes to the toast branch,
                    // including a missing key, which optString returns as an empty string.
                    if (TextUtils.equals(resStatus, "0")) {
                        // getJSONObject throws JSONException when ResData or data is missing; the
                        // catch below records it, and no toast is shown.
                        JSONObject resData = jsonObject.getJSONObject("ResData");
                        JSONObject data = resData.getJSONObject("data");
                        final String code = data.optString("mobileValidateCode");

                        // dispatchBuildCallback selects one of three callbacks for the
                        // "configuration" key. The debug and releaseMalai branches prefill the
                        // input with the returned code and move the cursor to its end. Prefilling
                        // also fires the text watcher, which enables confirm for a code of six or
                        // more characters. The release branch leaves the field empty.
                        CommonUtils.dispatchBuildCallback(mContext, "configuration", new CommonUtils.EnvironmentCallback() {
                            @Override
                            public void debugCallBack() {
                                codeInput.setText(code);
                                codeInput.setSelection(code.length());
                            }

                            @Override
                            public void releaseCallBack() {

                            }

                            @Override
                            public void releaseMalaiCallBack() {
                                codeInput.setText(code);
                                codeInput.setSelection(code.length());
                            }
                        });
                    } else {
                        String resMsg = jsonObject.optString("ResMsg");
                        ToastUtil.show(mContext, resMsg);
                        CrashlyticsUtils.log("Message code success failed -> " + resMsg);
                        // The server message is wrapped in an Error so it is recorded as an
                        // exception in crash reporting; the user sees the same text in the toast.
                        CrashlyticsUtils.recordException(new Error(resMsg));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    CrashlyticsUtils.recordException(e);
                }
            }
        });
    }

    @Override
    public void nextConfirmSuccess(final String string) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String resStatus = jsonObject.optString("ResStatus");
                    if (TextUtils.equals(resStatus, "0")) {
                        // Card PIN flows open SetNfcPinActivity with "1"; every other flag, null
                        // included, opens SetPinActivity with "0". Both pass flag on, and this
                        // activity stays in the back stack.
                        if ("setCardPin".equals(flag) || "resetCardPin".equals(flag)) {
                            SetNfcPinActivity.jumpSetNfcPinActivity(mContext, "1", flag);
                        } else {
                            SetPinActivity.jumpSetPinActivity(mContext, "0", flag);
                        }
                    } else {
                        // A non-zero status leaves the typed code in place, so the user can tap
                        // confirm again without requesting a new code.
                        String resMsg = jsonObject.optString("ResMsg");
                        ToastUtil.show(mContext, resMsg);
                        CrashlyticsUtils.log("nextConfirmSuccess failed -> " + resMsg);
                        CrashlyticsUtils.recordException(new Error(resMsg));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CrashlyticsUtils.recordException(e);
                }
            }
        });
    }
}
