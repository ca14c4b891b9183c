package my.gov.norlenix.paybills.login;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.perinfo.PasswordDialogFragment;
import com.valdenix.hcesdk.perinfo.PayPwdAgainView;
import com.valdenix.hcesdk.perinfo.PayPwdAgainCallback;
import com.valdenix.hcesdk.perinfo.PayPwdAgainPresenter;
import com.valdenix.hcesdk.request.RequestParams;
import com.valdenix.hcesdk.sftp.IntentUtils;
import com.valdenix.hcesdk.util.AesEncryptor;
import com.valdenix.hcesdk.util.ApiUrls;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.pay.view.PasswordEditText;
import my.gov.norlenix.paybills.utils.KeyUtils;
import my.gov.norlenix.paybills.utils.ToastUtil;
import my.gov.norlenix.paybills.widget.NumPasswordView;

/**
 * Sets a new payment PIN after the forgot-PIN check: requestFlag "0" takes the new PIN, "1" the
 * same PIN again, which is then sent; pagerFlag names the screen the flow started from.
 */
public class SetPinActivity extends BaseSuperActivity<PayPwdAgainView, PayPwdAgainPresenter> implements View.OnClickListener, PasswordEditText.PasswordFullListener, NumPasswordView.NumPasswordListener, PayPwdAgainView {

    public static final String REQUESTFLAG = "requestFlag";
    public ImageView backButton;
    public TextView titleText;
    public TextView nextButton;
    public PasswordEditText passwordEditText;
    public PasswordDialogFragment passwordDialogFragment;
    public String requestFlag;
    public String pagerFlag;
    public String firstPassword;
    public String currentPassword;

    public static void jumpSetPinActivity(Context context, String requestFlag, String pagerFlag) {
        jumpSetPinActivity(context, requestFlag, pagerFlag, "");
    }

    public static void jumpSetPinActivity(Context context, String requestFlag, String pagerFlag, String firstPin) {
        Intent intent = IntentUtils.createIntent(context, SetPinActivity.class, REQUESTFLAG, requestFlag);
        intent.putExtra("pagerFlag", pagerFlag);
        intent.putExtra("firstPin", firstPin);
        context.startActivity(intent);
    }

    @Override
    public int createContentView() {
        return R.layout.activity_set_password_init;
    }

    @Override
    public PayPwdAgainPresenter createPresenter() {
        return new PayPwdAgainPresenter(mContext);
    }

    @Override
    public void doGetExtra() {
        super.doGetExtra();
        requestFlag = getIntent().getStringExtra(REQUESTFLAG);
        pagerFlag = getIntent().getStringExtra("pagerFlag");
        firstPassword = getIntent().getStringExtra("firstPin");
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.back_btn);
        titleText = findViewById(R.id.title_tv);
        titleText.setText(getString(R.string.new_pin));
        findViewById(R.id.forget_btn).setVisibility(View.GONE);
        nextButton = findViewById(R.id.next_btn);
        passwordEditText = findViewById(R.id.pin_edittext);
        TextView title = findViewById(R.id.hintTv);
        title.setText(getResources().getString(TextUtils.equals(requestFlag, "0")
                ? R.string.pls_input_new_pawd : R.string.pls_input_confirm_new_pawd));
    }

    @Override
    public void initDate() {
        super.initDate();
        passwordEditText.setInputType(InputType.TYPE_NULL);
    }

    @Override
    public void initListener() {
        super.initListener();
        nextButton.setOnClickListener(this);
        passwordEditText.setOnClickListener(this);
        passwordEditText.setPasswordFullListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_btn:
                if (TextUtils.equals(requestFlag, "0")) {
                    jumpSetPinActivity(mContext, "1", pagerFlag, currentPassword);
                } else if (!TextUtils.equals(firstPassword, currentPassword)) {
                    ToastUtil.showCenter30(this, "The two passwords entered are inconsistent");
                } else {
                    showLoading();
                    RequestParams params = new RequestParams<>();
                    params.put("payPwd", AesEncryptor.getInstance(KeyUtils.getBK3(mContext)).encrypt(currentPassword));
                    new HttpCommon(mPresenter.model.context, new PayPwdAgainCallback(mPresenter)).post(params, ApiUrls.RESET_PAY_PASSWORD, 2);
                }
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.pin_edittext:
                showNumKeyBoard();
                break;
        }
    }

    public final void showNumKeyBoard() {
        if (passwordDialogFragment == null) {
            passwordDialogFragment = new PasswordDialogFragment();
            passwordDialogFragment.numCallBack = this;
        }
        if (!passwordDialogFragment.isAdded()) {
            passwordDialogFragment.show(getSupportFragmentManager(), "numKeyBord");
        }
        passwordEditText.cancelPassword();
    }

    @Override
    public void deletePassword() {
        passwordEditText.deletePassword();
    }

    @Override
    public void numCallBack(String keyNo) {
        passwordEditText.addPassword(keyNo);
    }

    @Override
    public void passwordFull(String pwd) {
        passwordDialogFragment.dismiss();
        nextButton.setEnabled(true);
        nextButton.setBackgroundResource(R.drawable.layer_green_r40);
        currentPassword = pwd;
    }

    @Override
    public void passwordClear() {
        nextButton.setEnabled(false);
        nextButton.setBackgroundResource(R.drawable.layer_navy_r40);
    }

    @Override
    public void onResume() {
        super.onResume();
        showNumKeyBoard();
    }

    /**
     * The reply is the raw response; ResStatus "0" means the new PIN is set.
     */
    @Override
    public void payPwdAgainSuccess(final String response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                String resMsg;
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                    if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                        ReviseFinishActivity.jumpReviseFinishActivity(mContext, ReviseFinishActivity.PINFLAG, pagerFlag);
                        return;
                    }
                    resMsg = jsonObject.optString("ResMsg");
                } catch (org.json.JSONException e) {
                    resMsg = e.getMessage();
                }
                ToastUtil.showCenter30(SetPinActivity.this, resMsg);
            }
        });
    }

    @Override
    public void payPwdSuccess(String response) {
        payPwdAgainSuccess(response);
    }

    @Override
    public void payPwdAgainFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                ToastUtil.showCenter30(SetPinActivity.this, message);
            }
        });
    }
}
