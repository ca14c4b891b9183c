/*
 * Registers a new user by password. The screen takes a password and its confirmation, checks them
 * locally, and posts the encrypted values together with identity fields held in SessionDataPlugin
 * temp storage. The activity is also the LoginView for its LoginPresenter, so later steps arrive
 * as callbacks: a register reply with ResStatus "0" triggers mPresenter.login, a successful login
 * reply stores the token and starts a download of a file named after the customer number, and an
 * "ok" image reply opens a confirm flow that clears caches and restarts at MainActivity. Text and
 * focus listeners keep the clear buttons and the register button in step with the two fields.
 */
package my.gov.norlenix.paybills.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.analytics.AnalyticsTracker;
import com.valdenix.hcesdk.fileio.AppStorage;
import com.valdenix.hcesdk.download.ConfirmDialogHelper;
import com.valdenix.hcesdk.download.FlowCallback;
import com.valdenix.hcesdk.params.CustomerParamMaps;
import com.valdenix.hcesdk.payment.ImageDownloadCallback;
import com.valdenix.hcesdk.payment.LoginCallback;
import com.valdenix.hcesdk.payment.LoginPresenter;
import com.valdenix.hcesdk.payment.LoginView;
import com.valdenix.hcesdk.perinfo.UserApi;
import com.valdenix.hcesdk.request.RequestParams;
import com.valdenix.hcesdk.statusbar.StatusBarUtils;
import com.valdenix.hcesdk.util.ActivityStack;
import com.valdenix.hcesdk.util.AesEncryptor;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.ChecksumRegistry;
import com.valdenix.hcesdk.util.MiscCache;
import com.valdenix.hcesdk.util.SessionCache;

import java.util.Objects;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.utils.KeyUtils;
import my.gov.norlenix.paybills.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own presenter view and as the click, text and focus listener for its widgets, so
 * each callback must tell its sources apart by view id or object identity.
 */
public class UserRegisterActivity extends BaseSuperActivity<LoginView, LoginPresenter> implements View.OnClickListener, TextWatcher, LoginView,View.OnFocusChangeListener {
    public ImageView backButton;
    public TextView registerButton;
    public TextInputEditText passwordInput;
    public TextInputEditText confirmPasswordInput;
    public ImageView clearConfirmPasswordButton;
    public ImageView clearPasswordButton;

    @Override
    public int createContentView() {
        // Layout whose ids initView looks up; a missing id leaves the matching field null.
        return R.layout.activity_register_m;
    }

    @Override
    public void initView() {
        // The status bar colour is passed as a hex string rather than a colour resource.
        StatusBarUtils.setStatusBarColor(mContext, "#F5931E");
        // The font is loaded from assets and set on both input layouts, so their hint and label
        // text use it.
        Typeface typeface = Typeface.createFromAsset(getAssets(),"roboto_regular.ttf");
        TextInputLayout passwordLayout = findViewById(R.id.passwordLayout);
        passwordLayout.setTypeface(typeface);
        TextInputLayout confirmPasswordLayout = findViewById(R.id.confirmPasswordLayout);
        confirmPasswordLayout.setTypeface(typeface);
        ConstraintLayout topView = findViewById(R.id.page_top);
        // The header views are styled only when the layout contains them.
        if (topView != null) {
            topView.setBackgroundColor(getResources().getColor(R.color.color_f5931e));
        }
        backButton = findViewById(R.id.left_iv);
        if (backButton != null) {
            backButton.setImageResource(R.drawable.arrow_back_24dp);
        }
        TextView title = findViewById(R.id.title_tv);
        if (title != null) {
            title.setText(getString(R.string.password_register));
            title.setTextColor(getResources().getColor(R.color.white));
        }
        clearConfirmPasswordButton = findViewById(R.id.cancel_confirm);
        registerButton = findViewById(R.id.btn_register);
        passwordInput = findViewById(R.id.passwordInput);
        confirmPasswordInput = findViewById(R.id.confirmPasswordInput);
        clearPasswordButton = findViewById(R.id.cancel_password);
    }

    @Override
    public void initListener() {
        // The base class sets up its listeners first. Every listener below dereferences a field
        // assigned in initView, so initView must have run before this.
        super.initListener();
        backButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        // One TextWatcher serves both fields; afterTextChanged uses Editable identity to tell them
        // apart.
        passwordInput.addTextChangedListener(this);
        confirmPasswordInput.addTextChangedListener(this);
        // Focus changes decide whether each clear button shows, alongside the text watcher.
        confirmPasswordInput.setOnFocusChangeListener(this);
        passwordInput.setOnFocusChangeListener(this);
        clearConfirmPasswordButton.setOnClickListener(this);
        clearPasswordButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.btn_register:
                String password = String.valueOf(passwordInput.getText());
                String confirmnewpassword = String.valueOf(confirmPasswordInput.getText());

                // Checks run in a fixed order and show only the first failure. For example, "abc"
                // and "abd" give the not-same toast and never reach the pattern check.
                if (!TextUtils.isEmpty(password)  && !TextUtils.isEmpty(confirmnewpassword)) {
                    if (password.equals(confirmnewpassword)) {
                        if (password.matches(ApiUrls.PASSWORD_PATTERN)) {

                            // Loading starts before the request is built, so a throw below leaves
                            // it showing.
                            mPresenter.showLoading();
                            // Identity fields are read from SessionDataPlugin temp storage and
                            // sent under new key names, for example mobileNo becomes phoneNo.
                            String mNum = SessionDataPlugin.getTempVal("mobileNo");
                            String fullName = SessionDataPlugin.getTempVal("fullName");
                            String userId = SessionDataPlugin.getTempVal("userId");
                            String nric = SessionDataPlugin.getTempVal("nric");
                            String email = SessionDataPlugin.getTempVal("email");

                            UserApi userApi = mPresenter.userApi;
                            LoginCallback loginCallback = new LoginCallback(mPresenter);
                            // Throws before any parameter is built if the presenter holds no
                            // UserApi.
                            Objects.requireNonNull(userApi);
                            RequestParams params = CustomerParamMaps.create("registerType", "2");
                            params.put("phoneNo", mNum);
                            params.put("fullName", fullName);
                            params.put("userId", userId);
                            params.put("nric", nric);
                            params.put("email", email);
                            // Each encrypted field builds a new AesEncryptor from the
                            // KeyUtils.getBK3 key. Because the two inputs are equal here,
                            // password, newPwd and newPwdOne all encrypt the same text.
                            params.put("password", AesEncryptor.withKey(KeyUtils.getBK3(userApi.context)).encrypt(password));
                            params.put("flag", "1");
                            params.put("newPwd", AesEncryptor.withKey(KeyUtils.getBK3(userApi.context)).encrypt(password));
                            params.put("newPwdOne", AesEncryptor.withKey(KeyUtils.getBK3(userApi.context)).encrypt(confirmnewpassword));
                            // The reply goes to a LoginCallback wrapping the presenter, not
                            // straight to this activity.
                            new HttpCommon(userApi.context, loginCallback).post(params, ApiUrls.USER_REGISTER, 2);
                        } else {
                            ToastUtil.show(mContext, getResources().getString(R.string.my_password_rules));
                        }
                    } else {
                        ToastUtil.show(mContext, getResources().getString(R.string.new_password_notsame));
                    }
                } else {
                    ToastUtil.show(mContext, getResources().getString(R.string.new_password_toast));
                }


                break;
            // Setting empty text fires afterTextChanged, which hides this clear button and
            // disables the register button.
            case R.id.cancel_password: {
                //清空password数据
                passwordInput.setText("");
            }
            break;
            case R.id.cancel_confirm: {
                //清空confirmPassword数据
                confirmPasswordInput.setText("");
            }
            break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Both fields are read on every change, because the register button depends on both being
        // non-empty.
        Editable passwordText = passwordInput.getText();
        Editable confirm_password = confirmPasswordInput.getText();
        if (passwordText == null || confirm_password ==null) {
            return;
        }
        String password = passwordText.toString();
        String confirmPassword = confirm_password.toString();

        // The Editable passed in is the changed field's own buffer, so a reference comparison is
        // enough to find which clear button to update.
        if (editable == passwordText) {
            if (password.length() > 0) {
                clearPasswordButton.setVisibility(View.VISIBLE);
            } else {
                clearPasswordButton.setVisibility(View.GONE);
            }
        } else if (editable == confirm_password) {
            if (confirmPassword.length() > 0) {
                clearConfirmPasswordButton.setVisibility(View.VISIBLE);
            } else {
                clearConfirmPasswordButton.setVisibility(View.GONE);
            }
        }

        //若两次密码都不为空，则改变登录按钮颜色
        if (password.length() > 0 && confirmPassword.length() > 0) {
            registerButton.setBackgroundResource(R.drawable.bg_xml_btn_able);
            registerButton.setEnabled(true);
        } else {
            registerButton.setBackgroundResource(R.drawable.btn_xml_disable);
            registerButton.setEnabled(false);
        }
    }

    /**
     * No intent flags are added, so the context must be one that can start an activity without
     * FLAG_ACTIVITY_NEW_TASK, such as an Activity.
     */
    public static void jumpUserRegisterActivity(Context context) {
        context.startActivity(new Intent(context, UserRegisterActivity.class));
    }

    @Override
    public void requestFail(String errormsg) {
        // The presenter's error text is shown as-is.
        ToastUtil.show(mContext, errormsg);
    }

    @Override
    public void requestImageSuccess(String status,String headImgUrl) {
        // Any status other than "ok" does nothing, and the screen stays as it is.
        if ("ok".equals(status)) {
            // The image URL is saved before the dialog opens, so it is kept even if the flow
            // fails.
            ChecksumRegistry.saveString(mContext, "headImg", headImgUrl);
            new ConfirmDialogHelper().open(mContext, "000000002", new FlowCallback() {
                @Override
                public void onSuccess() {

                    AnalyticsTracker.getInstance(UserRegisterActivity.this).logEvent("fb_mobile_complete_registration", null);

                    // Caches are cleared and every tracked activity is finished before
                    // MainActivity starts. FLAG_ACTIVITY_NEW_TASK lets the start proceed from
                    // mContext, and the url extra names a page under the same id passed to the
                    // dialog.
                    MiscCache.getInstance().clear();
                    ActivityStack.getInstance().finishAll();
                    SessionCache.getInstance().clear();

                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("url", "000000002/000000002.html");
                    startActivity(intent);
                }

                @Override
                public void onFail(String error) {

                }
            });
        }
    }

    @Override
    public void requestLoginSuccess(String resVal) {

        try {
            // ResData is read twice, once as raw text for storage and once as an object for its
            // fields. If ResData is missing, getJSONObject throws and the catch below records the
            // exception.
            JSONObject jsonObject = new JSONObject(resVal);
            String ResData = jsonObject.optString("ResData");
            JSONObject jsonObj = jsonObject.getJSONObject("ResData");
            if (TextUtils.equals("0", jsonObj.optString("ResStatus"))) {  //requestSuccess 登陆成功

                // customerInfo gets a fresh object parsed from the ResData text, not the jsonObj
                // instance read below.
                SessionDataPlugin.setTempVal("customerInfo", new JSONObject(ResData));   //---->登陆用户信息
                ChecksumRegistry.saveString(this, "customerNoData", "");
                String token = jsonObj.optString("token");
                ChecksumRegistry.saveString(mContext, "loginToken", token);
                // hisMobile holds a one-element JSON array. A userId of u1 is stored as ["u1"],
                // and a null userId is stored as [null].
                String hisMobile = new Gson().toJson(new String[]{SessionDataPlugin.getTempVal("userId")});
                ChecksumRegistry.saveString(mContext, "hisMobile", hisMobile);
                String customerNo = jsonObj.optString("customerNo");
                mPresenter.showLoading();
                // No separator is inserted, so the result depends on whether getFilesPath ends
                // with one: "/files/" and "C1" give "/files/C1.png".
                String configName = AppStorage.getInstance().getFilesPath() + customerNo + ".png";  // Local file path named <customerNo>.png
                mPresenter.userApi.downloadTempFile(customerNo, configName, new ImageDownloadCallback(mPresenter, configName));
            } else {
                // A non-zero ResStatus shows the server's ResMsg.
                String errormsg = jsonObj.optString("ResMsg");
                ToastUtil.show(mContext, errormsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CrashlyticsUtils.recordException(e);
        }
    }

    @Override
    public LoginPresenter createPresenter() {

        // Created with mContext, which the presenter uses for its own requests.
        return new LoginPresenter(mContext);
    }


    //注册成功
    @Override
    public void requestUserRegisterSuccess(String resVal) {
        // Unlike the login reply, the register reply keeps ResStatus at the top level, not under
        // ResData.
        try {
            JSONObject object = new JSONObject(resVal);
            if ("0".equals(object.optString("ResStatus"))) {

                // The fields are read again, and mPresenter.login uses their current text. If the
                // user edits them while the request is pending, the same checks can fail here and
                // no login happens.
                String password = String.valueOf(passwordInput.getText());
                String confirmnewpassword = String.valueOf(confirmPasswordInput.getText());

                if (!TextUtils.isEmpty(password)  && !TextUtils.isEmpty(confirmnewpassword)) {
                    if (password.equals(confirmnewpassword)) {
                        if (password.matches(ApiUrls.PASSWORD_PATTERN)) {
                            // Both flags are stored only after the checks pass and before login
                            // starts.
                            ChecksumRegistry.saveString(mContext, "holidayCashBack", "2");
                            ChecksumRegistry.saveString(mContext, "isNewUserFlag", "1");
                            mPresenter.login(password,confirmnewpassword);
                        } else {
                            ToastUtil.show(mContext, getResources().getString(R.string.my_password_rules));
                        }
                    } else {
                        ToastUtil.show(mContext, getResources().getString(R.string.new_password_notsame));
                    }
                } else {
                    ToastUtil.show(mContext, getResources().getString(R.string.new_password_toast));
                }

            } else {
                String errormsg = object.optString("ResMsg");
                ToastUtil.show(mContext, errormsg);
            }
        } catch (JSONException e) {
            // A malformed reply is only printed; loading is not stopped here.
            e.printStackTrace();
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // A clear button shows only while its field has focus and text. Losing focus hides it even
        // when text remains.
        if(view == confirmPasswordInput){
            Editable content = confirmPasswordInput.getText();
            if(b && content != null && content.length()>0){
                clearConfirmPasswordButton.setVisibility(View.VISIBLE);
            }else{
                clearConfirmPasswordButton.setVisibility(View.GONE);
            }
        }else if(view == passwordInput){
            Editable content = passwordInput.getText();
            if(b && content != null && content.length()>0){
                clearPasswordButton.setVisibility(View.VISIBLE);
            }else{
                clearPasswordButton.setVisibility(View.GONE);
            }
        }
    }
}
