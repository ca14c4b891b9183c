/*
 * Runs the screen for recovering a forgotten user name or a forgotten password; the FLAG extra
 * picks which of the two flows is shown. initView reads flow, so doGetExtra must run before it.
 * After that, afterTextChanged enables or disables the submit button on each edit, based on flow
 * and userType. onClick builds the request and posts it through HttpCommon. The sendSuccessMobile,
 * sendSuccessEmail and sendFail methods hand the outcome to ResultStatusActivity or
 * ForgotPasswordSuccessTask. The fields flow, userType and mobileNumber are shared by these steps,
 * and each path changes them.
 */
package my.gov.norlenix.paybills.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.TextKeyListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorvatia.xmarketing.R;
import om.rrtx.mobile.rrtxcommon.utils.StringUtils;
import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.perinfo.ForgotSendCallback;
import com.valdenix.hcesdk.perinfo.ForgotPasswordPresenter;
import com.valdenix.hcesdk.perinfo.ForgotPasswordSuccessTask;
import com.valdenix.hcesdk.perinfo.ForgotPasswordView;
import com.valdenix.hcesdk.perinfo.UserApi;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.request.RequestParams;
import com.valdenix.hcesdk.statusbar.StatusBarUtils;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.utils.NewToastUtils;
import my.gov.norlenix.paybills.utils.SpannableStringUtils;
import om.rrtx.mobile.rrtxcommon.widget.MyTextInputEditText;

/**
 * 忘记用户名和密码页面
 */
public class ForgotUserAndPasswordActivity extends BaseSuperActivity<ForgotPasswordView, ForgotPasswordPresenter> implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener, ForgotPasswordView, RadioGroup.OnCheckedChangeListener {
    /**
     * Intent extra key; jumpForgotUsernameActivity puts USERNAME or PASSWORD under it, and
     * doGetExtra and onNewIntent read it back into flow.
     */
    public static final String FLAG = "flag";//跳转类型
    /**
     * 忘记用户名
     */
    public static final String USERNAME = "userName";
    /**
     * 忘记密码
     */
    public static final String PASSWORD = "password";
    public TextInputEditText idNumberInput;
    public MyTextInputEditText phoneInput;
    public TextView submitButton, dialHotlineText, switchFlowText;
    /**
     * Any value other than USERNAME, including null when the extra is missing, is treated as the
     * password flow by every branch in this class.
     */
    public String flow;
    /**
     * Set only when a user-name request is submitted, and it holds the raw field text with its
     * prefix; sendSuccessMobile passes it on in the user-name flow.
     */
    public String mobileNumber;
    public TextInputLayout idNumberLayout, phoneLayout, userNameLayout;
    public TextView titleText;
    public ImageView clearUserNameButton;
    public TextInputEditText userNameInput;
    public ImageView backButton;
    public ImageView clearIdInputButton;
    public ImageView resetPhonePrefixButton;
    public RadioGroup userTypeGroup;
    public TextView emailText;
    public ImageView emailIcon;
    public ImageView dialIcon;
    //0: nric; 1: passport
    public String userType = "0";

    /**
     * 跳转到忘记用户名和密码的页面
     *
     * @param context 上下文
     * @param flag    类型{@link #USERNAME}/{@link #PASSWORD}
     */
    public static void jumpForgotUsernameActivity(Context context, String flag) {
        // The switch link in onClick calls this from the running screen, passing the opposite
        // flag.
        Intent intent = new Intent(context, ForgotUserAndPasswordActivity.class);
        intent.putExtra(FLAG, flag);
        context.startActivity(intent);
    }

    @Override
    public int createContentView() {
        return R.layout.activity_forgot_user_and_password;
    }

    @Override
    public ForgotPasswordPresenter createPresenter() {
        // onClick reads this presenter's userApi field directly to build its requests, so this
        // must return a presenter whose userApi is set.
        return new ForgotPasswordPresenter(mContext);
    }

    @Override
    public void doGetExtra() {
        super.doGetExtra();
        // Stays null when the extra is absent, which selects the password flow.
        flow = getIntent().getStringExtra(FLAG);
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(mContext, "#F5931E");
        // The font is loaded from assets and set on the three input layouts only.
        Typeface mTypeface = Typeface.createFromAsset(getAssets(),
                "roboto_regular.ttf");
        idNumberLayout = findViewById(R.id.id_number_layout);
        idNumberLayout.setTypeface(mTypeface);
        userNameLayout = findViewById(R.id.user_name_layout);
        userNameLayout.setTypeface(mTypeface);
        phoneLayout = findViewById(R.id.phone_layout);
        phoneLayout.setTypeface(mTypeface);

        ConstraintLayout layout = findViewById(R.id.nav_layout);
        // The navigation layout and back button are checked for null before use, but initListener
        // later calls backButton.setOnClickListener without a check.
        if (layout != null)
            layout.setBackgroundColor(getResources().getColor(R.color.color_f5931e));

        backButton = findViewById(R.id.nav_back_btn);
        if (backButton != null)
            backButton.setImageResource(R.drawable.back);

        titleText = findViewById(R.id.nav_title);
        titleText.setTextColor(getResources().getColor(R.color.white));
        // The visibility and text chosen below must match the same branch in onNewIntent, which
        // redraws the screen when the flag changes.
        switchFlowText = findViewById(R.id.forgot_user_and_password_text);
        //根据传进来的跳转意图切换界面
        if (TextUtils.equals(USERNAME, flow)) {
            titleText.setText(getString(R.string.string_forgot_username));
            phoneLayout.setVisibility(View.GONE);
            userNameLayout.setVisibility(View.VISIBLE);
            switchFlowText.setText(getResources().getString(R.string.string_forgot_password_hint));
        } else {
            titleText.setText(getString(R.string.string_forgot_password));
            userNameLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.VISIBLE);
            switchFlowText.setText(getResources().getString(R.string.string_forgot_username_hint));
        }
        clearIdInputButton = findViewById(R.id.clear_id_input_btn);
        resetPhonePrefixButton = findViewById(R.id.reset_phone_prefix_btn);
        clearUserNameButton = findViewById(R.id.clear_user_name_btn);
        idNumberInput = findViewById(R.id.id_number_text_input);
        phoneInput = findViewById(R.id.phone_text_input);
        userNameInput = findViewById(R.id.user_name_text_input);
        submitButton = findViewById(R.id.submit_btn);
        userTypeGroup = findViewById(R.id.user_type_group);
        dialHotlineText = findViewById(R.id.dial_hotline_text);
        dialIcon = findViewById(R.id.dial_icon);
        emailText = findViewById(R.id.email_text);
        emailIcon = findViewById(R.id.email_icon);
    }

    @Override
    public void initDate() {
        super.initDate();
        // These are the same digit set and 12-character limit that onCheckedChanged applies for
        // radio_0, matching the starting userType of "0".
        idNumberInput.setKeyListener(DigitsKeyListener.getInstance(getResources().getString(R.string.digits_en_num)));
        idNumberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
    }

    @Override
    public void initListener() {
        super.initListener();
        // This one activity serves as the listener for clicks, text changes, focus and radio
        // changes; each handler tells the source apart by view id or object identity.
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        clearUserNameButton.setOnClickListener(this);
        idNumberInput.addTextChangedListener(this);
        phoneInput.addTextChangedListener(this);
        userNameInput.addTextChangedListener(this);
        idNumberInput.setOnFocusChangeListener(this);
        phoneInput.setOnFocusChangeListener(this);
        userNameInput.setOnFocusChangeListener(this);
        resetPhonePrefixButton.setOnClickListener(this);
        clearIdInputButton.setOnClickListener(this);
        userNameInput.setOnClickListener(this);
        dialHotlineText.setOnClickListener(this);
        dialIcon.setOnClickListener(this);
        switchFlowText.setOnClickListener(this);
        userTypeGroup.setOnCheckedChangeListener(this);
        emailText.setOnClickListener(this);
        emailIcon.setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        //ID 手机号 用户名 的输入内容
        Editable idNumberAble = idNumberInput.getText();
        Editable phoneInputAble = phoneInput.getText();
        Editable userNameAble = userNameInput.getText();
        // If any field returns a null Editable, nothing below runs, so neither the clear buttons
        // nor the submit state are updated.
        if (idNumberAble != null &&
                phoneInputAble != null &&
                userNameAble != null
        ) {
            String idNUmber = idNumberAble.toString();
            String phoneNumber = phoneInputAble.toString();
            String userName = userNameAble.toString();
            //如果等于当前的editable 就是正在输入的input
            if (s == idNumberAble) {
                // s is compared by reference with each field's Editable to find which field fired,
                // because all three share this watcher.
                if (idNUmber.length() > 0) {
                    clearIdInputButton.setVisibility(View.VISIBLE);
                } else {
                    clearIdInputButton.setVisibility(View.GONE);
                }
            } else if (s == phoneInputAble) {
                //如果生成的是正在输入的editable
                if (phoneNumber.length() < 5) {
                    // The watcher is taken off before setText so the rewrite does not re-enter
                    // this method. A length under 5 means nothing follows the 4-character prefix
                    // "+60 ". For example, deleting the space leaves "+60" (3 characters), and the
                    // field is reset to the bold "+60 ".
                    phoneInput.removeTextChangedListener(this);
                    phoneInput.setText(SpannableStringUtils.getBuilder("+60 ", mContext).setBold().create());
                    phoneInput.addTextChangedListener(this);
                    resetPhonePrefixButton.setVisibility(View.GONE);
                } else {
                    //删除 +60 后面输入的第一个0
                    if (phoneNumber.replace("+60", "").trim().startsWith("0")) {
                        // This edits s while the watcher is still attached, so afterTextChanged
                        // runs again on the changed text before this call returns.
                        s.replace(3, 4, "");
                    }
                    resetPhonePrefixButton.setVisibility(View.VISIBLE);
                }
                // After the prefix is rewritten or a character is removed, the caret is moved to
                // the end so typing continues after the prefix.
                phoneInput.setSelection(phoneInput.getText().length());
            } else if (s == userNameAble) {
                if (userName.length() > 0) {
                    clearUserNameButton.setVisibility(View.VISIBLE);
                } else {
                    clearUserNameButton.setVisibility(View.GONE);
                }

            }

            if (TextUtils.equals(USERNAME, flow)) {
                //忘记用户名
                if (phoneNumber.length() > 12) {//+60 并且手机号大于8位
                    // A length over 12 with the 4-character prefix means more than 8 characters
                    // after it; for example, "+60 123456789" is 13 characters and passes. With
                    // userType "0" the ID must be exactly 12 characters; with "1" any non-empty ID
                    // will do.
                    if (idNUmber.length() == 12 && TextUtils.equals(userType, "0")) {
                        submitButton.setBackgroundResource(R.drawable.drawable_black_round_bg);
                        submitButton.setEnabled(true);
                    } else if (idNUmber.length() > 0 && TextUtils.equals(userType, "1")) {
                        submitButton.setBackgroundResource(R.drawable.drawable_black_round_bg);
                        submitButton.setEnabled(true);
                    } else {
                        submitButton.setBackgroundResource(R.drawable.drawable_gray_round_bg);
                        submitButton.setEnabled(false);
                    }
                } else {//不可点击
                    submitButton.setBackgroundResource(R.drawable.drawable_gray_round_bg);
                    submitButton.setEnabled(false);
                }
            } else {
                //忘记密码
                if (userName.length() > 4) {
                    // In the password flow the user name must be longer than 4 characters; "abcde"
                    // passes and "abcd" does not. The ID rule is the same as above.
                    if (idNUmber.length() == 12 && TextUtils.equals(userType, "0")) {
                        submitButton.setBackgroundResource(R.drawable.drawable_black_round_bg);
                        submitButton.setEnabled(true);
                    } else if (idNUmber.length() > 0 && TextUtils.equals(userType, "1")) {
                        submitButton.setBackgroundResource(R.drawable.drawable_black_round_bg);
                        submitButton.setEnabled(true);
                    } else {
                        submitButton.setBackgroundResource(R.drawable.drawable_gray_round_bg);
                        submitButton.setEnabled(false);
                    }
                } else {
                    submitButton.setBackgroundResource(R.drawable.drawable_gray_round_bg);
                    submitButton.setEnabled(false);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_back_btn:
                finish();
                break;
            case R.id.email_icon:
            case R.id.email_text:
                // Any exception from starting the mail app is caught and printed, so when no app
                // takes the intent the screen simply stays as it is.
                try {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:" + getString(R.string.string_sains_com)));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "");
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.dial_hotline_text:
            case R.id.dial_icon:
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse(StringHelper.newBuilder("tel:").append(getResources().getString(R.string.string_082_224599)).toString()));
                // The number comes from a string resource, and ACTION_DIAL only fills in the
                // dialer without placing the call.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.forgot_user_and_password_text:
                //在忘记用户名和忘记密码之间切换
                if (TextUtils.equals(USERNAME, flow)) {
                    //切换到忘记密码
                    ForgotUserAndPasswordActivity.jumpForgotUsernameActivity(mContext, PASSWORD);
                } else {
                    //切换到忘记用户名
                    ForgotUserAndPasswordActivity.jumpForgotUsernameActivity(mContext, USERNAME);
                }
                break;
            case R.id.clear_id_input_btn:
                // setText runs afterTextChanged, which hides the clear button and re-checks the
                // submit state.
                idNumberInput.setText("");
                break;
            case R.id.clear_user_name_btn:
                userNameInput.setText("");
                break;
            case R.id.reset_phone_prefix_btn:
                // This setText also goes through afterTextChanged; the 4-character result is under
                // 5, so the watcher rewrites the prefix and hides the reset button.
                phoneInput.setText(SpannableStringUtils.getBuilder("+60 ", mContext).setBold().create());
                phoneInput.setSelection(phoneInput.getText().length());
                break;
            case R.id.submit_btn:
                // The button is disabled before the request so a second tap cannot send it twice.
                // It is re-enabled by a later text change, or when the phone number is rejected.
                submitButton.setEnabled(false);
                showLoading();
                // userType decides whether this value is sent as nric or passportNo.
                String idNumber = idNumberInput.getText().toString();
                if (TextUtils.equals(USERNAME, flow)) {
                    //userName
                    mobileNumber = phoneInput.getText().toString();
                    // The prefix is removed, the text is trimmed and leading zeros are stripped.
                    // For example, "+60 0123456789" becomes "123456789", which is 9 characters and
                    // passes the 9-to-12 check below.
                    String phoneNumber = phoneInput.getText().toString().replace("+60", "").trim().replaceAll("^(0+)", "");
                    if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() <= 12 && phoneNumber.length() >= 9) {
                        showLoading();
                        ForgotPasswordPresenter presenter = mPresenter;
                        String type = userType;
                        String fullPhone = StringUtils.formatPhone("+60", phoneNumber);
                        UserApi userApi = presenter.userApi;
                        ForgotSendCallback callback = new ForgotSendCallback(presenter);
                        RequestParams params = new RequestParams<>();
                        if (TextUtils.equals(type, "0")) {
                            params.put("nric", idNumber);
                        } else {
                            params.put("passportNo", idNumber);
                        }
                        // Spaces are removed from the formatted number before it is sent.
                        params.put("mobileNo", fullPhone.replace(" ", ""));
                        params.put("userType", type);
                        // The request goes out on the user API's context, with a callback built
                        // around the presenter; the result comes back later, so loading stays
                        // shown until a send* method dismisses it.
                        new HttpCommon(userApi.context, callback).post(params, ApiUrls.FORGOT_USERNAME, 4);
                    } else {
                        dismissLoading();
                        submitButton.setEnabled(true);
                        NewToastUtils.show(mContext, getResources().getString(R.string.string_mobile_hint));
                    }
                } else {
                    //password
                    String userName = userNameInput.getText().toString();
                    // This branch runs no input checks of its own; the enabled state that
                    // afterTextChanged sets on the button is the only gate before sending.
                    ForgotPasswordPresenter presenter = mPresenter;
                    String type = userType;
                    UserApi userApi = presenter.userApi;
                    ForgotSendCallback callback = new ForgotSendCallback(presenter);
                    RequestParams params = new RequestParams<>();
                    if (TextUtils.equals(type, "0")) {
                        params.put("nric", idNumber);
                    } else {
                        params.put("passportNo", idNumber);
                    }
                    params.put("userName", userName);
                    params.put("userType", type);
                    new HttpCommon(userApi.context, callback).post(params, ApiUrls.FORGOT_PASSWORD, 4);
                }
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // For each field, its clear or reset button shows only while that field has focus and
        // holds text, so losing focus always hides it.
        if (v == idNumberInput) {
            Editable idNumberAble = idNumberInput.getText();
            if (hasFocus && idNumberAble != null && idNumberAble.length() > 0) {
                clearIdInputButton.setVisibility(View.VISIBLE);
            } else {
                clearIdInputButton.setVisibility(View.GONE);
            }
        } else if (v == phoneInput) {
            Editable phoneInputAble = phoneInput.getText();
            if (hasFocus && phoneInputAble != null) {
                if (TextUtils.isEmpty(phoneInputAble.toString())) {
                    // Focusing an empty phone field inserts the bold prefix; this setText also
                    // runs afterTextChanged.
                    phoneInput.setText(SpannableStringUtils.getBuilder("+60 ", mContext).setBold().create());
                    phoneInput.setSelection(phoneInput.getText().length());
                }
            }
            // A length over 4 means something follows the "+60 " prefix.
            if (hasFocus && phoneInputAble != null && phoneInputAble.length() > 4) {
                resetPhonePrefixButton.setVisibility(View.VISIBLE);
            } else {
                resetPhonePrefixButton.setVisibility(View.GONE);
            }

        } else if (v == userNameInput) {
            Editable userNameAble = userNameInput.getText();
            if (hasFocus && userNameAble != null && userNameAble.length() > 0) {
                clearUserNameButton.setVisibility(View.VISIBLE);
            } else {
                clearUserNameButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The flag is read again and the screen is redrawn the same way initView does.
        flow = intent.getStringExtra(FLAG);
        //根据传进来的跳转意图切换界面
        if (TextUtils.equals(USERNAME, flow)) {
            titleText.setText(getString(R.string.string_forgot_username));
            phoneLayout.setVisibility(View.GONE);
            userNameLayout.setVisibility(View.VISIBLE);
            switchFlowText.setText(getResources().getString(R.string.string_forgot_password_hint));
        } else {
            titleText.setText(getString(R.string.string_forgot_password));
            userNameLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.VISIBLE);
            switchFlowText.setText(getResources().getString(R.string.string_forgot_username_hint));
        }
        // The buttons and fields are reset so no input from the other flow carries over. Clearing
        // the phone field goes through afterTextChanged, which puts the prefix back.
        clearIdInputButton.setVisibility(View.GONE);
        resetPhonePrefixButton.setVisibility(View.GONE);
        clearUserNameButton.setVisibility(View.GONE);
        idNumberInput.setText("");
        userNameInput.setText("");
        phoneInput.setText("");
        idNumberInput.requestFocus();
    }

    @Override
    public void sendSuccessMobile(String number) {
        // The outcome is posted to the UI thread before any views or activities are touched. In
        // the user-name flow the number typed at submit is shown; in the password flow the number
        // given to this method is shown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                if (TextUtils.equals(USERNAME, flow)) {
                    //忘记用户名
                    ResultStatusActivity.jumpSendMessageActivity(mContext, flow, "success", "forgotUserName", mobileNumber, "");
                } else {
                    //忘记密码 mobile
                    ResultStatusActivity.jumpSendMessageActivity(mContext, flow, "success", "forgotPasswordMobile", number, "");
                }
                // The screen is finished once the result screen has been started, so Back does not
                // return to this form.
                finish();
            }
        });

    }

    @Override
    public void sendSuccessEmail(String email) {
        // In the email success case, the dismissal and navigation are left to
        // ForgotPasswordSuccessTask, which is given this activity and the address.
        runOnUiThread(new ForgotPasswordSuccessTask(this, email));

    }

    @Override
    public void sendFail(String reason) {
        // Failures are routed the same way as successes, with an empty number and the reason
        // passed on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                if (TextUtils.equals(USERNAME, flow)) {
                    //忘记用户名
                    ResultStatusActivity.jumpSendMessageActivity(mContext, flow, "fail", "forgotUserName", "", reason);
                } else {
                    //忘记密码 mobile
                    ResultStatusActivity.jumpSendMessageActivity(mContext, flow, "fail", "forgotPasswordMobile", "", reason);
                }
                finish();
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // radio_0 limits the ID to resource digits, at most 12, with a numeric keyboard; radio_1
        // allows free text up to 15 characters. These match the exact-12 and non-empty checks in
        // afterTextChanged.
        if (checkedId == R.id.radio_0) {
            idNumberLayout.setHint(getResources().getString(R.string.string_nric));
            idNumberInput.setKeyListener(DigitsKeyListener.getInstance(getResources().getString(R.string.digits_en_num)));
            idNumberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
            idNumberInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            userType = "0";
        } else if (checkedId == R.id.radio_1) {
            idNumberLayout.setHint(getResources().getString(R.string.string_id_document_no));
            idNumberInput.setKeyListener(TextKeyListener.getInstance());
            idNumberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            idNumberInput.setRawInputType(InputType.TYPE_CLASS_TEXT);
            userType = "1";
        }
        // Switching type clears every field, which runs afterTextChanged and leaves the submit
        // button disabled until the fields meet the rules again.
        idNumberInput.setText("");
        userNameInput.setText("");
        phoneInput.setText("");
        idNumberInput.requestFocus();
        clearUserNameButton.setVisibility(View.GONE);
        resetPhonePrefixButton.setVisibility(View.GONE);
        clearIdInputButton.setVisibility(View.GONE);
    }

}
