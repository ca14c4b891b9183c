/*
 * Collects an ID type, an ID number, a full name, a Malaysian mobile number and an SMS code to
 * activate an account, then hands off to the eKYC screen. The base-class hooks read intent extras
 * (doGetExtra), bind views (initView), apply input rules for the account type (initDate) and
 * attach listeners; initDate and initListener use views that only initView assigns. Submission is
 * a chain: onClick validates the form and posts a user-info check, checkSuccess then verifies the
 * mobile code, and verificationSuccess stores the collected data and opens eKYC. The Editable
 * fields captured during validation are shared with those later handlers, and each result handler
 * runs its work with runOnUiThread.
 */
package my.gov.norlenix.paybills.login;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.activate.IdTypeSelectCallback;
import com.valdenix.hcesdk.perinfo.CheckCallBack;
import com.valdenix.hcesdk.perinfo.DataPresenter;
import com.valdenix.hcesdk.perinfo.EkycOptionCallBack;
import com.valdenix.hcesdk.perinfo.EkycView;
import com.valdenix.hcesdk.perinfo.MessageCodeCallBack;
import com.valdenix.hcesdk.perinfo.MobileVerifyCallBack;
import com.valdenix.hcesdk.perinfo.UserApi;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.ChecksumRegistry;
import com.valdenix.hcesdk.util.CommonUtils;
import com.valdenix.hcesdk.widget.WheelPickerDialog;

import java.util.HashMap;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.bean.ActivateAccountBean;
import my.gov.norlenix.paybills.ekyc.EkycActivity;
import my.gov.norlenix.paybills.utils.CountDownTimerUtils;
import my.gov.norlenix.paybills.utils.NewToastUtils;
import my.gov.norlenix.paybills.utils.SpannableStringUtils;
import om.rrtx.mobile.rrtxcommon.widget.MyTextInputEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivateAccountActivity extends BaseSuperActivity<EkycView, DataPresenter> implements
        View.OnFocusChangeListener, TextWatcher, View.OnClickListener, EkycView {

    /**
     * Intent extra key for the account type. The value "Others" selects document-number rules.
     * Submit validation also tests for "Malaysian", while initDate treats every value other than
     * "Others" as NRIC.
     */
    public static final String FLAG = "flag";
    public String accountType;
    public ImageView backButton;
    public TextInputEditText idTypeInput, fullNameInput, idNumberInput, verificationCodeInput;
    public TextView labelView, optionalHintView;
    public ImageView clearNameButton, clearNricButton, clearMobileButton, clearCodeButton;
    public MyTextInputEditText mobileInput;
    public TextInputLayout idLayout;
    public WheelPickerDialog dialog;
    /**
     * These are assigned inside the submit checks and read again by checkSuccess and
     * verificationSuccess. They are the inputs' live Editables, so any edit made after submitting
     * changes what those later steps send.
     */
    public Editable idType, nric, fullName, mobileNo, verificationCode;
    public TextView submitButton;
    public TextView getCodeButton;
    public String userName, email, purposeCode, countryCode;
    public ActivateAccountBean accountBean;
    /**
     * Static, so it holds the extra of the most recently created instance. It is forwarded
     * unchanged to the eKYC screen.
     */
    public static String json_extra;
    public String customerId;

    @Override
    public int createContentView() {
        return R.layout.layout_ekyc_activate;
    }

    @Override
    public void doGetExtra() {
        super.doGetExtra();
        accountType = getIntent().getStringExtra(FLAG);
        json_extra = getIntent().getStringExtra("json");
        // An empty or absent extra leaves all five fields null. A key that is missing also gives
        // null rather than optString's empty-string default.
        if (!TextUtils.isEmpty(json_extra)){
            try {
                JSONObject jsonObject = new JSONObject(json_extra);
                customerId = jsonObject.has("customerId") ? jsonObject.optString("customerId") : null;
                userName = jsonObject.has("userName") ? jsonObject.optString("userName") : null;
                email = jsonObject.has("email") ? jsonObject.optString("email") : null;
                purposeCode = jsonObject.has("purposeCode") ? jsonObject.optString("purposeCode") : null;
                countryCode = jsonObject.has("countryCode") ? jsonObject.optString("countryCode") : null;
            } catch (JSONException e) {
                // Malformed JSON is rethrown unchecked, which ends the activity's start-up with a
                // crash.
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void initDate() {
        super.initDate();
        // For "Others", the document number allows up to 15 characters from
        // filter_identity_inum_digits with a text keyboard, and the optional hint is hidden. Every
        // other type gets a 12-character NRIC with a numeric keyboard.
        if (TextUtils.equals(accountType, "Others")){
            labelView.setText(getResources().getString(R.string.enter_doc_no_msg));
            idLayout.setHint(getResources().getString(R.string.txt_doc_number));
            idNumberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            idNumberInput.setKeyListener(DigitsKeyListener.getInstance(getResources().getString(R.string.filter_identity_inum_digits)));
            // Called after setKeyListener because setRawInputType changes only the keyboard type.
            // This keeps the digits listener's character filter while overriding the input type
            // that the listener set.
            idNumberInput.setRawInputType(InputType.TYPE_CLASS_TEXT);
            optionalHintView.setVisibility(View.GONE);
        }else {
            labelView.setText(getResources().getString(R.string.enter_text_nric_msg));
            idLayout.setHint(getResources().getString(R.string.text_nric_hint));
            idNumberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
            idNumberInput.setKeyListener(DigitsKeyListener.getInstance(getResources().getString(R.string.filter_identity_digits)));
            idNumberInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            optionalHintView.setVisibility(View.VISIBLE);
        }
        // Long press is turned off on the ID type field, so no long-press selection actions appear
        // on it.
        idTypeInput.setLongClickable(false);
    }

    @Override
    public void initListener() {
        super.initListener();
        //Focus change listener
        mobileInput.setOnFocusChangeListener(this);
        fullNameInput.setOnFocusChangeListener(this);
        idNumberInput.setOnFocusChangeListener(this);
        mobileInput.setOnFocusChangeListener(this);
        verificationCodeInput.setOnFocusChangeListener(this);
        //Input Text change listener
        fullNameInput.addTextChangedListener(this);
        idNumberInput.addTextChangedListener(this);
        mobileInput.addTextChangedListener(this);
        verificationCodeInput.addTextChangedListener(this);
        // Watching the ID type field makes a picker selection re-run the submit-button check in
        // afterTextChanged.
        idTypeInput.addTextChangedListener(this);

        //Button Click Listener
        backButton.setOnClickListener(this);
        idTypeInput.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        clearNameButton.setOnClickListener(this);
        clearNricButton.setOnClickListener(this);
        clearMobileButton.setOnClickListener(this);
        clearCodeButton.setOnClickListener(this);
        idTypeInput.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        //Header
        ConstraintLayout header = findViewById(R.id.headLayout);
        header.setBackgroundResource(R.color.color_f5931e);

        backButton = findViewById(R.id.headerBackImg);
        backButton.setImageResource(R.drawable.left_back_white_ic);

        TextView headTitle = findViewById(R.id.headTitle);
        headTitle.setText(R.string.error_default_signin_status);
        headTitle.setTextColor(getResources().getColor(R.color.white));
        // One asset typeface is loaded and applied to every input and its layout.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "roboto_regular.ttf");
        idLayout = findViewById(R.id.id_layout);
        idLayout.setTypeface(typeface);
        fullNameInput = findViewById(R.id.fullNameInput);
        fullNameInput.setTypeface(typeface);
        idNumberInput = findViewById(R.id.idNumberInput);
        idNumberInput.setTypeface(typeface);
        mobileInput = findViewById(R.id.mobileInput);
        mobileInput.setTypeface(typeface);
        verificationCodeInput = findViewById(R.id.verificationCodeInput);
        verificationCodeInput.setTypeface(typeface);
        submitButton = findViewById(R.id.submitButton);
        labelView = findViewById(R.id.labelView);
        optionalHintView =findViewById(R.id.optionalHintView);
        clearNameButton = findViewById(R.id.clearNameButton);
        clearNricButton = findViewById(R.id.clearNricButton);
        clearMobileButton = findViewById(R.id.clearMobileButton);
        clearCodeButton = findViewById(R.id.clearCodeButton);

        TextInputLayout idTypeLayout = findViewById(R.id.idType_layout);
        idTypeLayout.setTypeface(typeface);
        idTypeInput = findViewById(R.id.idTypeInput);
        idTypeInput.setTypeface(typeface);
        getCodeButton = findViewById(R.id.getCodeButton);
    }


    @Override
    public void onFocusChange(View view, boolean b) {
        Editable editable;
        if (view == mobileInput){
            editable = mobileInput.getText();
            // When the empty mobile field gains focus, the bold "+60 " prefix is inserted. The
            // watcher is removed around setText so that afterTextChanged does not react to this
            // programmatic edit.
            if (b && editable != null && TextUtils.isEmpty(editable.toString())){
                mobileInput.removeTextChangedListener(this);
                mobileInput.setText(SpannableStringUtils.getBuilder("+60 ", mContext).
                        setBold().create());
                mobileInput.addTextChangedListener(this);
            }
            // The clear button appears only while the field is focused and holds more than the
            // 4-character prefix, for example "+60 1" with length 5.
            if (b && editable != null && editable.length() > 4){
                clearMobileButton.setVisibility(View.VISIBLE);
            }else {
                clearMobileButton.setVisibility(View.GONE);
            }
        }else if (view == fullNameInput){
            editable = fullNameInput.getText();
            // The other fields show their clear button only while focused and non-empty, and hide
            // it on blur.
            if (b && editable != null && editable.length() > 0){
                clearNameButton.setVisibility(View.VISIBLE);
            }else{
                clearNameButton.setVisibility(View.GONE);
            }
        }else if (view == idNumberInput){
            editable = idNumberInput.getText();
            if (b && editable != null && editable.length() > 0){
                clearNricButton.setVisibility(View.VISIBLE);
            }else{
                clearNricButton.setVisibility(View.GONE);
            }
        }else if (view == verificationCodeInput){
            editable = verificationCodeInput.getText();
            if (b && editable != null && editable.length() > 0){
                clearCodeButton.setVisibility(View.VISIBLE);
            }else{
                clearCodeButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.headerBackImg:
                finish();
                break;
            case R.id.idTypeInput: {
                showLoading();
                // "F" is requested for Others and "M" otherwise. The loading indicator stays up
                // until a result handler such as getListSuc or handHttpFail dismisses it.
                String flag = TextUtils.equals(accountType, "Others") ? "F" : "M";
                mPresenter.userApi.queryByType(flag, new EkycOptionCallBack(mPresenter));
                break;
            }
            case R.id.submitButton: {
                // Checks run in a fixed order, and the first failure shows a toast and stops. The
                // assignments inside the conditions capture idType, nric and fullName for the
                // later steps.
                if (TextUtils.isEmpty(idType = idTypeInput.getText())){
                    NewToastUtils.show(mContext, "Please select Id Type");
                }else if (TextUtils.isEmpty(nric = idNumberInput.getText()) && TextUtils.equals(accountType, "Malaysian")){
                    NewToastUtils.show(mContext, "Please enter NRIC");
                }else if (nric.length() != 12 && TextUtils.equals(accountType, "Malaysian")){
                    NewToastUtils.show(mContext, getResources().getString(R.string.nric_format_hint));
                }else if(TextUtils.isEmpty(nric = idNumberInput.getText()) && TextUtils.equals(accountType, "Others")){
                    NewToastUtils.show(mContext, "Please enter ID document number");
                }else if(TextUtils.isEmpty(fullName = fullNameInput.getText())){
                    NewToastUtils.show(mContext, "Please enter Full Name");
                }else if (!fullName.toString().matches(ApiUrls.FULL_NAME_REGEX)){
                    NewToastUtils.show(mContext, getResources().getString(R.string.name_format_hint));
                }else{
                    mobileNo = mobileInput.getText();
                    // The number is normalised by dropping "+60", trimming and stripping leading
                    // zeros. For example, "+60 0123456789" becomes "123456789" (9 digits,
                    // accepted). Only 9 to 12 digits pass.
                    String mobileStr = mobileNo.toString().replace("+60", "").trim().replaceAll("^(0+)", "");
                    if(!TextUtils.isEmpty(mobileStr)){
                        if (mobileStr.length() <= 12 && mobileStr.length() >= 9){
                            if (!TextUtils.isEmpty(verificationCode = verificationCodeInput.getText())){
                                // The code must be exactly 6 characters.
                                if (verificationCode.length() == 6){
                                    showLoading();
                                    DataPresenter presenter = mPresenter;
                                    UserApi userApi = presenter.userApi;
                                    CheckCallBack checkCallBack = new CheckCallBack(presenter);
                                    HashMap<String, Object> params = new HashMap<>();
                                    // The mobile number keeps its "+60" prefix with spaces
                                    // removed, so "+60 123456789" is sent as "+60123456789".
                                    // userId is null when the launching JSON had no customerId.
                                    params.put("mobileNo", mobileNo.toString().replace(" ", ""));
                                    params.put("fullName", fullName.toString());
                                    params.put("nric", nric.toString());
                                    params.put("userId", customerId);
                                    // Posted straight through HttpCommon with the presenter's
                                    // UserApi context and a CheckCallBack, using request code 3.
                                    new HttpCommon(userApi.context, checkCallBack).post(params, ApiUrls.CHECK_USER_INFO_URL, 3);
                                }else{
                                    NewToastUtils.show(mContext, getResources().getString(R.string.verification_code_hint));
                                }
                            }else{
                                NewToastUtils.show(mContext, "Please enter Code");
                            }
                        }else {
                            NewToastUtils.show(mContext, getResources().getString(R.string.mobile_error_hint));
                        }
                    } else{
                        NewToastUtils.show(mContext, "Please enter Mobile No");
                    }
                }
                break;
            }
            case R.id.clearNameButton:
                fullNameInput.setText("");
                break;
            case R.id.clearNricButton:
                idNumberInput.setText("");
                break;
            case R.id.clearMobileButton:
                // Clearing resets the field to the prefix rather than emptying it. The watcher is
                // still attached, so afterTextChanged sees length 4, sets the prefix again with
                // the watcher removed, and hides the clear button.
                mobileInput.setText(SpannableStringUtils.getBuilder("+60 ", mContext).
                        setBold().create());
                break;
            case R.id.clearCodeButton:
                verificationCodeInput.setText("");
                break;
            case R.id.getCodeButton: {
                mobileNo = mobileInput.getText();
                // Uses the same normalisation and the same 9 to 12 digit rule as submit.
                String mobileStr = mobileNo.toString().replace("+60", "").trim().replaceAll("^(0+)", "");
                if(TextUtils.isEmpty(mobileStr)){
                    NewToastUtils.show(mContext,"Please enter Mobile No");
                    return;
                }
                if (mobileStr.length() <= 12 && mobileStr.length() >= 9){
                    showLoading();
                    // A 60-second countdown with one-second ticks starts on the button before the
                    // request is sent, whatever the request's outcome.
                    new CountDownTimerUtils(getCodeButton, 60000L, 1000L).start();
                    mPresenter.userApi.sendMobileCode(mobileNo.toString(), new MessageCodeCallBack(mPresenter));
                }else {
                    NewToastUtils.show(mContext, getResources().getString(R.string.mobile_error_hint));
                }
                break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The current Editables are fetched so the reference comparisons below can tell which
        // field changed.
        Editable mobile = mobileInput.getText();
        Editable idNumber = idNumberInput.getText();
        Editable fullName = fullNameInput.getText();
        Editable verificationCode = verificationCodeInput.getText();
        if (s == fullName){
            if (fullName != null && fullName.length() > 0){
                clearNameButton.setVisibility(View.VISIBLE);
            }else{
                clearNameButton.setVisibility(View.GONE);
            }
        }else if (s == idNumber){
            if (idNumber != null && idNumber.length() > 0){
                clearNricButton.setVisibility(View.VISIBLE);
            }else {
                clearNricButton.setVisibility(View.GONE);
            }
        }else if (s == verificationCode){
            if (verificationCode != null && verificationCode.length() > 0){
                clearCodeButton.setVisibility(View.VISIBLE);
            }else{
                clearCodeButton.setVisibility(View.GONE);
            }
        }else if (s == mobile){
            // A length under 5 means the user has deleted into the "+60 " prefix, so the prefix is
            // restored and the clear button hidden.
            if (mobile != null && mobile.length() < 5){
                mobileInput.removeTextChangedListener(this);
                mobileInput.setText(SpannableStringUtils.getBuilder("+60 ", mContext).
                        setBold().create());
                mobileInput.addTextChangedListener(this);
                clearMobileButton.setVisibility(View.GONE);
            }else{
                if (mobile != null && mobile.toString().replace("+60", "").trim().startsWith("0")){
                    // Index 3 is the prefix's space. Typing "0" right after the prefix gives "+60
                    // 0": the space is removed, the nested watcher call sees "+600" with length 4
                    // and restores "+60 ", so the zero is discarded.
                    s.replace(3,4, "");
                }
                clearMobileButton.setVisibility(View.VISIBLE);
            }
            // After every mobile edit the cursor moves to the end, so typing continues after the
            // prefix.
            mobileInput.setSelection(mobileInput.getText().length());
        }
        fullName = fullNameInput.getText();
        idNumber = idNumberInput.getText();
        mobile = mobileInput.getText();
        verificationCode = verificationCodeInput.getText();
        Editable idType = idTypeInput.getText();
        // Submit enablement is recomputed after any watched change. Mobile passes once its trimmed
        // text exceeds 4 characters, for example "+60 1" with length 5. Others needs any non-empty
        // ID, while every other type needs exactly 12 characters.
        if (fullName != null && idNumber != null && mobile != null && verificationCode != null){
            String fullNameTrim = fullName.toString().trim();
            String idNumberTrim = idNumber.toString().trim();
            String mobileTrim = mobile.toString().trim();
            String codeTrim = verificationCode.toString().trim();
            String idTypeTrim = idType.toString().trim();
            if (TextUtils.equals(accountType, "Others")){
                if (fullNameTrim.length() > 0 && idNumberTrim.length() > 0 && mobileTrim.length() > 4 && codeTrim.length() > 0 && idTypeTrim.length() > 0){
                    submitButton.setBackgroundResource(R.drawable.btn_back);
                    submitButton.setEnabled(true);
                }else {
                    submitButton.setBackgroundResource(R.drawable.btn_back_enable);
                    submitButton.setEnabled(false);
                }
            }else{
                if (fullNameTrim.length() > 0 && idNumberTrim.length() == 12 && mobileTrim.length() > 4 && codeTrim.length() > 0 && idTypeTrim.length() > 0){
                    submitButton.setBackgroundResource(R.drawable.btn_back);
                    submitButton.setEnabled(true);
                }else{
                    submitButton.setBackgroundResource(R.drawable.btn_back_enable);
                    submitButton.setEnabled(false);
                }
            }
        }
    }


    @Override
    public DataPresenter createPresenter() {
        // The presenter is built from mContext. Its userApi member serves every request made on
        // this screen.
        return new DataPresenter(mContext);
    }

    @Override
    public void getListSuc(String json) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // The picker is opened with status "0", which is the only status showIdTypeDialog
                // acts on.
                showIdTypeDialog(ActivateAccountActivity.this, "0", json);
            }
        });
    }

    // Shows the ID type picker built from the given list when the status is "0"
    public static void showIdTypeDialog(ActivateAccountActivity activity, String status, String json) {
        if (status.equals("0")) {
            // The picker is built from the returned JSON and made non-cancellable, so it closes
            // only through a selection. Its callback is attached after show().
            activity.dialog = new WheelPickerDialog(activity.mContext, json);
            activity.dialog.setCancelable(false);
            activity.dialog.show();
            activity.dialog.callback = new IdTypeSelectCallback(activity);
        }
    }

    @Override
    public void verificationSuccess(String json) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // The mobile number is stored as "+60" followed by the normalised digits, so "+60
                // 123456789" becomes "+60123456789".
                String mobileStr = mobileNo.toString().replace("+60", "").trim().replaceAll("^(0+)", "");
                accountBean = new ActivateAccountBean();
                accountBean.setUserName(userName);
                accountBean.setEmail(email);
                accountBean.setPurposeCode(purposeCode);
                accountBean.setCountryCode(countryCode);
                accountBean.setFullName(fullName.toString());
                accountBean.setCarNo(nric.toString());
                accountBean.setMobile("+60" + mobileStr);
                accountBean.setCode(verificationCode.toString());
                // The shown ID type text is converted into a document type code by CommonUtils.
                String documentTypeCode = CommonUtils.getDocumentTypeCode(idType.toString());
                accountBean.setIdType(documentTypeCode);
                // The bean is saved as JSON under "SupplementBean" before eKYC is launched in
                // "supplement" mode. The account type and the original JSON extra are passed along
                // with it.
                ChecksumRegistry.putString(mContext, "SupplementBean", new Gson().toJson(accountBean));
                EkycActivity.jumpEKYCActivity(mContext, "supplement", accountType, json_extra);
            }
        });
    }

    @Override
    public void messageCodeSuccess(String json) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // optString returns "" for a missing ResStatus, which takes the failure branch
                    // and shows ResMsg, possibly empty.
                    boolean isSuccess = TextUtils.equals(jsonObject.optString("ResStatus"), "0");
                    if (isSuccess){
                        JSONObject jsonObjectResData = jsonObject.getJSONObject("ResData");
                        JSONObject jsonObjectData = jsonObjectResData.getJSONObject("data");
                        String mobileCode = jsonObjectData.optString("mobileValidateCode");
                        // The returned code is written into the field only for the build variants
                        // handled by releaseMalaiCallBack and debugCallBack. releaseCallBack
                        // leaves the field for the user to fill.
                        CommonUtils.dispatchBuildCallback(mContext, "configuration", new CommonUtils.EnvironmentCallback() {
                            @Override
                            public void releaseCallBack() {

                            }

                            @Override
                            public void releaseMalaiCallBack() {
                                verificationCodeInput.setText(mobileCode);
                                verificationCodeInput.setSelection(mobileCode.length());
                            }

                            @Override
                            public void debugCallBack() {
                                verificationCodeInput.setText(mobileCode);
                                verificationCodeInput.setSelection(mobileCode.length());
                            }
                        });
                    }else {
                        String errorMsg = jsonObject.optString("ResMsg");
                        NewToastUtils.show(mContext, errorMsg);
                    }

                } catch (JSONException e) {
                    // JSON errors are only printed, and the loading indicator has already been
                    // dismissed above.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void checkSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Loading is dismissed and shown again so the indicator covers the second request.
                // The code is verified with the raw mobile text, prefix and space included, unlike
                // the check request, which strips spaces.
                dismissLoading();
                showLoading();
                DataPresenter presenter = mPresenter;
                String mobile = mobileNo.toString();
                String code = verificationCode.toString();
                presenter.userApi.verifyMobileCode(mobile, code, new MobileVerifyCallBack(presenter, mobile, code));
            }
        });
    }

    @Override
    public void handHttpFail(String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // Every failure shows the received message and clears the loading indicator.
                NewToastUtils.show(mContext, result);
            }
        });
    }
}
