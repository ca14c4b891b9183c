/*
 * Collects and checks a user's name, ID, ID type, mobile number and email for several entry flows,
 * chosen by the ekycFrom value inside a JSON intent extra. initDate parses that JSON, stores
 * several values through ChecksumRegistry, and then shows, hides, locks or pre-fills fields for
 * the chosen flow. afterTextChanged keeps the bold "+60 " mobile prefix in place and decides
 * whether the submit button is enabled. saveAndSubmit either saves the RegistrationBean and jumps
 * straight to EkycActivity, or validates the email and mobile and posts a mobile check through the
 * presenter's UserApi. The EkycListView callbacks run their work on the UI thread and open
 * MobileCodeActivity, EkycActivity, the ID-type picker, or a toast.
 */
package my.gov.norlenix.paybills.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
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
import com.valdenix.hcesdk.sftp.IntentUtils;
import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.perinfo.EkycListCallback;
import com.valdenix.hcesdk.perinfo.EkycListView;
import com.valdenix.hcesdk.perinfo.UserApi;
import com.valdenix.hcesdk.perinfo.VerifyMobileCallback;
import com.valdenix.hcesdk.perinfo.VerifyMobilePresenter;
import com.valdenix.hcesdk.picker.IdTypeSelectListener;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.ChecksumRegistry;
import com.valdenix.hcesdk.util.CommonUtils;
import com.valdenix.hcesdk.widget.WheelPickerDialog;

import java.util.HashMap;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.bean.RegistrationBean;
import my.gov.norlenix.paybills.ekyc.EkycActivity;
import my.gov.norlenix.paybills.utils.NewToastUtils;
import my.gov.norlenix.paybills.utils.SpannableStringUtils;
import om.rrtx.mobile.rrtxcommon.widget.MyTextInputEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The single instance acts as the focus listener, text watcher and click listener for its own
 * fields, and as the EkycListView that receives list and mobile-check results.
 */
public class SupplementActivity extends BaseSuperActivity<EkycListView, VerifyMobilePresenter> implements View.OnFocusChangeListener, TextWatcher, View.OnClickListener, EkycListView {



    /**
     * Intent extra keys: jumpSupplementActivity writes them and doGetExtra reads them back.
     */
    public static final String FLAG = "flag";
    public static final String JSON = "json";
    /**
     * These three layouts are shown or hidden per flow in initDate; contactInputLayout only gets
     * its own hint in the changeMobileInfo flow.
     */
    public TextInputLayout mobileInputLayout;
    public TextInputLayout contactInputLayout;
    public TextInputLayout newMobileInputLayout;

    public ImageView backButton, clearIdTypeButton, clearIdButton, clearNameButton, clearMobileButton, clearNewMobileButton, clearEmailButton, callIcon;
    public TextView submitButton, titleView, callTextView, emailLinkView;
    public TextInputEditText fullNameEdit, emailEdit, idNumberEdit, idTypeEdit;
    public TextInputLayout idInputLayout, countryInputLayout;
    public MyTextInputEditText mobileEdit, newMobileEdit;

    /**
     * Starts as the intent extra, but the unionpay flow overwrites it from acclevel; the value
     * "Others" switches to passport-based rules for the ID field and for the submit check.
     */
    public String entryFlag;
    public String jsonData;
    /**
     * "0" unless the JSON gives isFirst. With "1", getListSuc records a start time; with "0", a
     * pre-filled ID type is locked and enableAdditionalFlag can become "1".
     */
    public String isFirstFlag = "0";
    /**
     * fullName is overwritten from the name field on every text change. idNumberText holds the
     * text of the ID-type field, not the ID number.
     */
    public String fullName, mobileNumber, idNumberText, email;
    /**
     * Filled from the JSON in initDate. gender, dateOfBirth, personalInfoEmpty and ekycStatus are
     * overwritten by the server answer in verifyMobileSuccess before buildEkycJson reads them.
     */
    public String passportNo, userName, idType, countryCode, purposeCode, nric, ekycFrom = "", personalInfoEmpty, userType, ekycStatus, customerId, gender, dateOfBirth, ekycId;
    /**
     * The WheelPickerDialog built in getListSuc from the queried list; the loading indicator
     * itself goes through showLoading and dismissLoading.
     */
    public WheelPickerDialog loadingDialog;
    /**
     * Set in saveAndSubmit to whichever field supplies the number to validate: the new mobile
     * field in changeMobileInfo, otherwise the mobile field.
     */
    public Editable mobileText, emailText;
    /**
     * Static, so a value recorded by getListSuc outlives this activity instance and is read by the
     * next saveAndSubmit; it stays "0" until then.
     */
    public static String mStartTime = "0";
    /**
     * Created fresh in initDate, filled by saveAndSubmit, and stored as Gson JSON under the key
     * "SupplementBean".
     */
    public RegistrationBean registrationBean;

    /**
     * entryFlag goes to IntentUtils.buildIntent together with the FLAG key, and the JSON under
     * JSON; doGetExtra reads both back under the same keys.
     */
    public static void jumpSupplementActivity(Context context, String jsonData, String entryFlag) {
        Intent intent = IntentUtils.buildIntent(context, SupplementActivity.class, FLAG, entryFlag);
        intent.putExtra(JSON, jsonData);
        context.startActivity(intent);
    }

    @Override
    public void doGetExtra() {
        super.doGetExtra();
        // Either value is null if the caller did not supply it. A null jsonData makes the JSON
        // parse in initDate fail into its catch block.
        entryFlag = getIntent().getStringExtra(FLAG);
        jsonData = getIntent().getStringExtra(JSON);
    }

    @Override
    public int createContentView() {
        return R.layout.activity_supplement;
    }

    /**
     * Binds every view and applies the "roboto_regular.ttf" asset typeface to the text fields. The
     * name and ID fields have long-click turned off.
     */
    @Override
    public void initView() {
        ((ConstraintLayout) findViewById(R.id.ll_title)).setBackgroundResource(R.color.color_f5931e);
        backButton = findViewById(R.id.iv_back);
        backButton.setImageResource(R.drawable.icon_blue_back);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "roboto_regular.ttf");
        idInputLayout = findViewById(R.id.tv_id_hint);
        idInputLayout.setTypeface(typeface);
        titleView = findViewById(R.id.tv_title);
        titleView.setTextColor(getResources().getColor(R.color.white));
        countryInputLayout = findViewById(R.id.tv_country_hint);
        fullNameEdit = findViewById(R.id.et_name);
        fullNameEdit.setTypeface(typeface);
        idNumberEdit = findViewById(R.id.et_id);
        idNumberEdit.setTypeface(typeface);
        mobileEdit = findViewById(R.id.et_mobile);
        mobileEdit.setTypeface(typeface);
        newMobileEdit = findViewById(R.id.et_new_mobile);
        newMobileEdit.setTypeface(typeface);
        emailEdit = findViewById(R.id.et_email);
        emailEdit.setTypeface(typeface);
        submitButton = findViewById(R.id.tv_submit);
        fullNameEdit.setLongClickable(false);
        idNumberEdit.setLongClickable(false);
        clearEmailButton = findViewById(R.id.iv_email_clear);
        clearMobileButton = findViewById(R.id.iv_mobile_clear);
        clearNewMobileButton = findViewById(R.id.iv_new_mobile_clear);
        callTextView = findViewById(R.id.tv_call);
        callIcon = findViewById(R.id.iv_call_icon);
        clearNameButton = findViewById(R.id.iv_name_clear);
        clearIdButton = findViewById(R.id.iv_id_clear);
        emailLinkView = findViewById(R.id.tv_email_link);
        ImageView emailLinkIcon = findViewById(R.id.iv_email_link);
        TextInputLayout idTypeHint = findViewById(R.id.tv_idtype_hint);
        idTypeHint.setTypeface(typeface);
        idTypeEdit = findViewById(R.id.et_idtype);
        idTypeEdit.setTypeface(typeface);
        clearIdTypeButton = findViewById(R.id.iv_idtype_clear);
        mobileInputLayout = findViewById(R.id.tv_mobile_hint);
        contactInputLayout = findViewById(R.id.tv_mobile_reg_hint);
        newMobileInputLayout = findViewById(R.id.tv_new_mobile_hint);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    /**
     * The same TextWatcher serves six fields, so afterTextChanged tells them apart by comparing
     * the changed Editable with each field's current text. idTypeEdit has no focus listener;
     * tapping it opens the ID-type query in onClick.
     */
    @Override
    public void initListener() {
        super.initListener();
        mobileEdit.setOnFocusChangeListener(this);
        newMobileEdit.setOnFocusChangeListener(this);
        emailEdit.setOnFocusChangeListener(this);
        idNumberEdit.setOnFocusChangeListener(this);
        fullNameEdit.setOnFocusChangeListener(this);
        fullNameEdit.addTextChangedListener(this);
        idNumberEdit.addTextChangedListener(this);
        mobileEdit.addTextChangedListener(this);
        newMobileEdit.addTextChangedListener(this);
        emailEdit.addTextChangedListener(this);
        idTypeEdit.addTextChangedListener(this);
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        clearEmailButton.setOnClickListener(this);
        clearMobileButton.setOnClickListener(this);
        clearNewMobileButton.setOnClickListener(this);
        callTextView.setOnClickListener(this);
        callIcon.setOnClickListener(this);
        clearNameButton.setOnClickListener(this);
        clearIdButton.setOnClickListener(this);
        emailLinkView.setOnClickListener(this);
        clearEmailButton.setOnClickListener(this);
        idTypeEdit.setOnClickListener(this);
    }

    /**
     * Runs after the views exist, since it writes to them. It parses the JSON first, then applies
     * layout rules in order, so later steps override earlier ones (for example the hint set for
     * the ID field).
     */
    @Override
    public void initDate() {
        super.initDate();
        registrationBean=new RegistrationBean();
        String mobile = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            ekycFrom = jsonObject.optString("ekycFrom");
            // For unionpay the keys differ and the account level decides the flow. acclevel "1" or
            // "2" gives userType "M" and entryFlag "Malaysian"; any other value, including a
            // missing one, gives "F" and "Others".
            if (TextUtils.equals(ekycFrom, "unionpay")) {
                fullName = jsonObject.optString("cstName");
                nric = jsonObject.optString("certNo");
                userName = jsonObject.optString("userId");

                String type=jsonObject.optString("acclevel");
                if (type.equals("1") || type.equals("2")) {
                    userType = "M";
                    entryFlag = "Malaysian";
                } else {
                    userType = "F";
                    entryFlag = "Others";
                }
            } else {
                fullName = jsonObject.optString("fullName");
                nric = jsonObject.optString("nric");
                userName = jsonObject.optString("userName");
                userType = jsonObject.optString("userType");

            }
            // optString returns an empty string for a missing key, so absent values become ""
            // rather than null.
            mobile = jsonObject.optString("mobileNo");
            email = jsonObject.optString("email");
            personalInfoEmpty = jsonObject.optString("perInfoEmpty");
            ekycStatus = jsonObject.optString("ekycStatus");
            passportNo = jsonObject.optString("passportNo");
            idType = jsonObject.optString("idType");
            countryCode = jsonObject.optString("country");
            purposeCode = jsonObject.optString("purpose");
            isFirstFlag = TextUtils.isEmpty(jsonObject.optString("isFirst")) ? "0" : jsonObject.optString("isFirst");
            customerId = jsonObject.optString("customerId");
            dateOfBirth = jsonObject.optString("dateOfBirth");
            ekycId = jsonObject.optString("ekycId");
            String sex = jsonObject.optString("gender");
            // The JSON gender "0" or "Male" maps to "Male"; anything else, including empty, maps
            // to "Female".
            gender = TextUtils.equals(sex, "0") || TextUtils.equals(sex, "Male") ? "Male" : "Female";
            // These five values are written through ChecksumRegistry.putString under fixed keys,
            // outside this activity's fields.
            ChecksumRegistry.putString(mContext, "mobileNo", mobile);
            ChecksumRegistry.putString(mContext, "mobileValidateCode", jsonObject.optString("mobileValidateCode"));
            ChecksumRegistry.putString(mContext, "tag", jsonObject.optString("tag"));
            ChecksumRegistry.putString(mContext, "deviceName", jsonObject.optString("deviceName"));
            ChecksumRegistry.putString(mContext, "customerNo", jsonObject.optString("customerNo"));

            // Only these four flows copy the JSON mobile number into mobileNumber; unionpay skips
            // the mobile field and leaves mobileNumber unset.
            if (TextUtils.equals(ekycFrom, "unsuspension") || TextUtils.equals(ekycFrom, "walletUpVerify") || TextUtils.equals(ekycFrom, "changeDevice") || TextUtils.equals(ekycFrom, "T1MerchantRegistration")) {
                mobileNumber = mobile;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the Others + SupplyInfo combination hides the ID layout and allows up to 15
        // characters of text input. Every other case shows the NRIC hint and allows 12 characters
        // of number input.
        if (TextUtils.equals(entryFlag, "Others")&&TextUtils.equals(ekycFrom, "SupplyInfo")){
            idInputLayout.setVisibility(View.GONE);
            idNumberEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            // setRawInputType runs after setKeyListener, so it picks the keyboard class while the
            // DigitsKeyListener still filters which characters are accepted.
            idNumberEdit.setKeyListener(DigitsKeyListener.getInstance(getResources().getString(R.string.password_access)));//限制EditText的监听
            idNumberEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);
        }else {
            idInputLayout.setHint(getResources().getString(R.string.nric));
            idInputLayout.setVisibility(View.VISIBLE);
            idNumberEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
            idNumberEdit.setKeyListener(DigitsKeyListener.getInstance(getResources().getString(R.string.only_access)));//限制EditText的监听
            idNumberEdit.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // In these five flows this overrides the NRIC hint set just above with the passport hint.
        if (TextUtils.equals(ekycFrom, "unsuspension") || TextUtils.equals(ekycFrom, "walletUpVerify") || TextUtils.equals(ekycFrom, "changeDevice") || TextUtils.equals(ekycFrom, "T1MerchantRegistration") || TextUtils.equals(ekycFrom, "unionpay")) {
            titleView.setText(getResources().getString(R.string.other_information));
            idInputLayout.setHint(getResources().getString(R.string.passport_no));
        } else if (TextUtils.equals(ekycFrom, "changeMobileInfo")) {
            titleView.setText(getResources().getString(R.string.change_mobile_information));
            contactInputLayout.setHint(getResources().getString(R.string.mobile_no_reg));
        } else {
            titleView.setText(getResources().getString(R.string.personal_information));
            idInputLayout.setHint(getResources().getString(R.string.nric));
        }
        // The same five flows take no mobile or email input here, so the mobile layouts and their
        // clear buttons are hidden.
        if (TextUtils.equals(ekycFrom, "unsuspension") || TextUtils.equals(ekycFrom, "walletUpVerify") || TextUtils.equals(ekycFrom, "changeDevice") || TextUtils.equals(ekycFrom, "T1MerchantRegistration") || TextUtils.equals(ekycFrom, "unionpay")) {
            contactInputLayout.setVisibility(View.GONE);
            clearMobileButton.setVisibility(View.GONE);
            mobileInputLayout.setVisibility(View.GONE);
            clearEmailButton.setVisibility(View.GONE);
        }
        // changeMobileInfo shows the current number read-only further down and asks for a new one
        // in newMobileEdit instead of an ID.
        if (TextUtils.equals(ekycFrom, "changeMobileInfo")) {
            countryInputLayout.setVisibility(View.GONE);
            idInputLayout.setVisibility(View.GONE);
            clearIdButton.setVisibility(View.GONE);
            mobileInputLayout.setVisibility(View.GONE);
            clearEmailButton.setVisibility(View.GONE);
            newMobileInputLayout.setVisibility(View.VISIBLE);
            clearNewMobileButton.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(fullName)) {
            fullNameEdit.setEnabled(false);
            fullNameEdit.setFocusable(false);
            fullNameEdit.setFocusableInTouchMode(false);
            fullNameEdit.setText(fullName);
            fullNameEdit.setTextColor(getResources().getColor(R.color.color_707070));
        }
        // This check is also keyed on fullName. Once a name arrived, the ID field is locked and
        // filled with passportNo for Others, or nric otherwise.
        if (!TextUtils.isEmpty(fullName)) {
            idNumberEdit.setEnabled(false);
            idNumberEdit.setFocusable(false);
            idNumberEdit.setFocusableInTouchMode(false);
            if (TextUtils.equals(entryFlag, "Others")) {
                idNumberEdit.setText(passportNo);
            } else {
                idNumberEdit.setText(nric);
            }
            idNumberEdit.setTextColor(getResources().getColor(R.color.color_707070));
        }

        emailEdit.setText(email);
        // Puts the cursor after the pre-filled email so typing continues at the end.
        if (!TextUtils.isEmpty(emailEdit.getText())) {
            emailEdit.setSelection(email.length());
        }
        if (TextUtils.equals(ekycFrom, "changeMobileInfo")) {
            mobileEdit.setText(mobile);
            if (!TextUtils.isEmpty(mobileEdit.getText())) {
                mobileEdit.setEnabled(false);
                mobileEdit.setFocusable(false);
                mobileEdit.setFocusableInTouchMode(false);
                mobileEdit.setTextColor(getResources().getColor(R.color.color_707070));
            }
        }
        // The ID-type codes "1" to "4" map to fixed labels; any other code leaves the field empty.
        if (!TextUtils.isEmpty(idType)) {
            if (TextUtils.equals(idType, "1")) {
                idTypeEdit.setText("MyKad");
            } else if (TextUtils.equals(idType, "2")) {
                idTypeEdit.setText("Passport");
            } else if (TextUtils.equals(idType, "3")) {
                idTypeEdit.setText("MyPR");
            } else if (TextUtils.equals(idType, "4")) {
                idTypeEdit.setText("MyTentera");
            }
        }
        // A known ID type on a non-first visit is locked with its clear button hidden, and submit
        // is enabled at once instead of waiting for afterTextChanged.
        if (!TextUtils.isEmpty(idType) && isFirstFlag.equals("0")) {
            idTypeEdit.setEnabled(false);
            idTypeEdit.setTextColor(getResources().getColor(R.color.color_707070));
            clearIdTypeButton.setVisibility(View.GONE);
            submitButton.setBackgroundResource(R.drawable.bga_r8_yellow_button);
            submitButton.setEnabled(true);
        }
        // A unionpay user who already has an ekycId (neither "" nor "0") and ekycStatus "1" is
        // submitted without input. saveAndSubmit takes its EkycActivity branch for unionpay, so no
        // request is made before this activity finishes.
        if(TextUtils.equals(ekycFrom,"unionpay")&&!TextUtils.equals(ekycId,"")&&!TextUtils.equals(ekycId,"0")&&TextUtils.equals(ekycStatus,"1")){
                saveAndSubmit();
                finish();
        }
    }

    /**
     * First adjusts the field that changed (mobile prefix or clear-button visibility), then
     * re-reads every field and recomputes whether submit is enabled for the current flow.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        Editable mobile = mobileEdit.getText();
        Editable newMobile= newMobileEdit.getText();
        Editable email = emailEdit.getText();
        Editable user = fullNameEdit.getText();
        Editable nric = idNumberEdit.getText();
        if (editable == mobile) {
            // Anything shorter than 5 characters has nothing beyond the 4-character "+60 " prefix,
            // so the field is reset to the bold prefix. The watcher is detached meanwhile so the
            // reset does not re-enter this method.
            if (mobile != null && mobile.length() < 5) {
                mobileEdit.removeTextChangedListener(this);
                SpannableStringBuilder builder = SpannableStringUtils.getBuilder("+60 ", mContext).setBold().create();
                mobileEdit.setText(builder);
                mobileEdit.addTextChangedListener(this);
                clearMobileButton.setVisibility(View.GONE);
            } else {
                // A leading 0 after the prefix is cut by deleting the character at index 3. The
                // watcher stays attached, so the edit calls this method again, and the check
                // repeats until the digits after "+60" no longer start with 0 or the text drops
                // below 5 characters.
                if (mobile != null && mobile.toString().replace("+60", "").trim().startsWith("0")) {
                    editable.replace(3, 4, "");
                }
                clearMobileButton.setVisibility(View.VISIBLE);
            }
            // setText and replace can move the cursor, so it is put back at the end of the number.
            mobileEdit.setSelection(mobileEdit.getText().length());
        } else if (editable == newMobile) {
                if (newMobile != null && newMobile.length() < 5) {
                    newMobileEdit.removeTextChangedListener(this);
                    SpannableStringBuilder builder = SpannableStringUtils.getBuilder("+60 ", mContext).setBold().create();
                    newMobileEdit.setText(builder);
                    newMobileEdit.addTextChangedListener(this);
                    clearNewMobileButton.setVisibility(View.GONE);
                } else {
                    if (newMobile != null && newMobile.toString().replace("+60", "").trim().startsWith("0")) {
                        editable.replace(3, 4, "");
                    }
                    clearNewMobileButton.setVisibility(View.VISIBLE);
                }
                newMobileEdit.setSelection(newMobileEdit.getText().length());
        } else if (editable == email) {
            if (email != null && email.length() > 0) {
                clearEmailButton.setVisibility(View.VISIBLE);
            } else {
                clearEmailButton.setVisibility(View.GONE);
            }
        } else if (editable == user) {
            if (user != null && user.length() > 0) {
                clearNameButton.setVisibility(View.VISIBLE);
            } else {
                clearNameButton.setVisibility(View.GONE);
            }
        } else if (editable == nric) {
            if (nric != null && nric.length() > 0) {
                clearIdButton.setVisibility(View.VISIBLE);
            } else {
                clearIdButton.setVisibility(View.GONE);
            }
        }
        // The fields are re-read because the prefix handling above may have replaced the mobile
        // Editable.
        mobile = mobileEdit.getText();
        newMobile = newMobileEdit.getText();
        email = emailEdit.getText();
        user = fullNameEdit.getText();
        nric = idNumberEdit.getText();
        Editable id = idTypeEdit.getText();

        if (mobile == null || email == null || user == null || nric == null) {
            return;
        }
        String mobileString = mobile.toString().trim();
        String newMobileString = newMobile.toString().trim();
        String emailString = email.toString().trim();
        // These assignments keep fullName, this.nric and idNumberText in step with the screen;
        // saveAndSubmit reads them.
        fullName = user.toString().trim();
        this.nric = nric.toString().trim();
        idNumberText = id.toString().trim();
        if (TextUtils.equals(ekycFrom, "changeMobileInfo")) {
            // The old number only needs more than 11 characters, while the new one needs more than
            // 12 (with its "+60 " prefix), plus a chosen ID type.
            if (mobileString.length() > 11 && newMobileString.length() > 12 && idNumberText.length() > 0) {
                submitButton.setBackgroundResource(R.drawable.bga_r8_yellow_button);
                submitButton.setEnabled(true);
            } else {
                submitButton.setBackgroundResource(R.drawable.ekyc_submit_bg);
                submitButton.setEnabled(false);
            }
        } else if (TextUtils.equals(ekycFrom, "unsuspension") || TextUtils.equals(ekycFrom, "walletUpVerify") || TextUtils.equals(ekycFrom, "changeDevice") || TextUtils.equals(ekycFrom, "T1MerchantRegistration")||TextUtils.equals(ekycFrom, "unionpay")) {
            // These flows have no mobile or email input, so only name, ID and ID type must be
            // non-empty.
            if (fullName.length() > 0 && this.nric.length() > 0 && idNumberText.length() > 0) {
                submitButton.setBackgroundResource(R.drawable.bga_r8_yellow_button);
                submitButton.setEnabled(true);
            } else {
                submitButton.setBackgroundResource(R.drawable.ekyc_submit_bg);
                submitButton.setEnabled(false);
            }
        } else if (TextUtils.equals(entryFlag, "Others")) {
            // For Others the ID number is not required. "+60 123456789" has 13 characters and
            // passes; one digit fewer gives 12 and keeps submit disabled.
            if (mobileString.length() > 12 && emailString.length() > 0 && fullName.length() > 0 && idNumberText.length() > 0) {
                submitButton.setBackgroundResource(R.drawable.bga_r8_yellow_button);
                submitButton.setEnabled(true);
            } else {
                submitButton.setBackgroundResource(R.drawable.ekyc_submit_bg);
                submitButton.setEnabled(false);
            }
        } else {
            // The default case requires every field, including the ID number.
            if (mobileString.length() > 12 && emailString.length() > 0 && fullName.length() > 0 && this.nric.length() > 0 && idNumberText.length() > 0) {
                submitButton.setBackgroundResource(R.drawable.bga_r8_yellow_button);
                submitButton.setEnabled(true);
            } else {
                submitButton.setBackgroundResource(R.drawable.ekyc_submit_bg);
                submitButton.setEnabled(false);
            }
        }

    }

    /**
     * Fills registrationBean from the fields in a fixed order. Redirect flows stop early; the
     * others stop at the first failed email or mobile check. Only a valid number leads to
     * showLoading and the mobile-check request.
     */
    public final void saveAndSubmit() {
        // The document number saved as carNo follows entryFlag: passportNo for Others, nric
        // otherwise.
        String carNo = TextUtils.equals(entryFlag, "Others") ? passportNo : nric;
        registrationBean.setFullName(fullName);
        registrationBean.setCarNo(carNo);
        registrationBean.setMobile(mobileNumber);
        registrationBean.setEmail(String.valueOf(emailEdit.getText()));
        registrationBean.setUserName(userName);
        registrationBean.setStartTime(mStartTime);
        registrationBean.setIsFirst(isFirstFlag);
        // idNumberText is only set in afterTextChanged. While it is empty or unset, the JSON
        // idType code is kept instead of the field label.
        if (!TextUtils.isEmpty(idNumberText)) {
            registrationBean.setIdType(CommonUtils.getDocumentTypeCode(idNumberText));
        } else {
            registrationBean.setIdType(idType);
        }
        if (TextUtils.equals(entryFlag, "Others")) {
            registrationBean.setPurposeCode(purposeCode);
            registrationBean.setCountryCode(countryCode);
        }
        // These five flows save the bean and go straight to EkycActivity with buildEkycJson. The
        // mobile is whatever mobileNumber held, with no validation or request.
        if (TextUtils.equals(ekycFrom, "unsuspension") || TextUtils.equals(ekycFrom, "walletUpVerify") || TextUtils.equals(ekycFrom, "changeDevice") || TextUtils.equals(ekycFrom, "T1MerchantRegistration")||TextUtils.equals(ekycFrom, "unionpay")) {
            String json = new Gson().toJson(registrationBean);
            ChecksumRegistry.putString(mContext, "SupplementBean", json);
            EkycActivity.jumpEKYCActivity(mContext, "supplement", entryFlag, buildEkycJson().toString());
            return;
        }
        if (TextUtils.equals(ekycFrom, "changeMobileInfo")) {
            mobileText = newMobileEdit.getText();
        } else {
            emailText = emailEdit.getText();
            // An empty email or one not matching ApiUrls.EMAIL_REGEX shows a toast and stops
            // before any request.
            if (TextUtils.isEmpty(emailText) || !emailText.toString().matches(ApiUrls.EMAIL_REGEX)) {
                NewToastUtils.show(mContext, getResources().getString(R.string.email_required));
                return;
            }
            mobileText = mobileEdit.getText();
        }
        // Example: "+60 123456789" becomes " 123456789" after the prefix is removed; no zeros
        // lead, and trim gives "123456789".
        String mobile = mobileText.toString()
                .replace("+60", "")
                .replaceAll("^(0+)", "")
                .trim();
        // Only 9 to 12 digits pass. The 9-digit example above passes, and mobileNumber then
        // becomes "+60123456789".
        if (TextUtils.isEmpty(mobileText) || TextUtils.isEmpty(mobile) || mobile.length() > 12 || mobile.length() < 9) {
            NewToastUtils.show(mContext, getResources().getString(R.string.invalid_mobile_no));
            return;
        }
        // The indicator shown here is closed by verifyMobileSuccess or verifyMobileFail.
        showLoading();
        mobileNumber = "+60" + mobile;
        registrationBean.setMobile(mobileNumber);
        // && binds tighter than ||, so SupplyInfo needs isFirstFlag "0", while unsuspension,
        // changeMobileInfo and changeDevice give "1" on their own.
        String res = TextUtils.equals(ekycFrom, "SupplyInfo") && isFirstFlag.equals("0") || TextUtils.equals(ekycFrom, "unsuspension") || TextUtils.equals(ekycFrom, "changeMobileInfo") || TextUtils.equals(ekycFrom, "changeDevice") ? "1" : "0";
        String json = new Gson().toJson(registrationBean);
        // The bean is saved before the request, with the normalised mobile already set.
        ChecksumRegistry.putString(mContext, "SupplementBean", json);
        // Send the mobile number to the server for verification; the result comes back through the presenter
        UserApi userApi = mPresenter.userApi;
        VerifyMobileCallback callback = new VerifyMobileCallback(mPresenter);
        HashMap map = new HashMap<>();
        // Any spaces are removed from the mobile sent to the server.
        map.put("mobile", mobileNumber.replace(" ", ""));
        map.put("nric", nric);
        map.put("userName", userName);
        map.put("tag", CommonUtils.getDeviceTag(userApi.context));
        map.put("deviceName", Build.BRAND + Build.MODEL);
        map.put("enableAdditionalFlag", res);
        new HttpCommon(userApi.context, callback).post(map, ApiUrls.VERIFY_MOBILE, 3);
    }

    /**
     * Collects the current field values into the JSON passed on to EkycActivity or
     * MobileCodeActivity. It reads them at call time, so verifyMobileSuccess calls it only after
     * copying in the server's values. The mobile comes from registrationBean, so setMobile must
     * run first.
     */
    public final JSONObject buildEkycJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nric", nric);
            jsonObject.put("username", userName);
            jsonObject.put("ekycFrom", ekycFrom);
            jsonObject.put("ekycStatus", ekycStatus);
            jsonObject.put("customerId", customerId);
            jsonObject.put("gender", gender);
            jsonObject.put("dateOfBirth", dateOfBirth);
            jsonObject.put("goPerInfo", personalInfoEmpty);
            jsonObject.put("mobileNo", registrationBean.getMobile());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Gaining focus on an empty mobile field inserts the bold "+60 " prefix. Clear buttons show
     * only while their field has focus and holds content; for the mobile fields, content means
     * more than the 4 prefix characters.
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        if (view == mobileEdit) {
            Editable mobile = mobileEdit.getText();
            if (b && mobile != null && TextUtils.isEmpty(mobile.toString())) {
                SpannableStringBuilder builder = SpannableStringUtils.getBuilder("+60 ", mContext).setBold().create();
                mobileEdit.setText(builder);
            }
            if (b && mobile != null && mobile.length() > 4) {
                clearMobileButton.setVisibility(View.VISIBLE);
            } else {
                clearMobileButton.setVisibility(View.GONE);
            }
        }else if (view == newMobileEdit) {
            Editable mobile = newMobileEdit.getText();
            if (b && mobile != null && TextUtils.isEmpty(mobile.toString())) {
                SpannableStringBuilder builder = SpannableStringUtils.getBuilder("+60 ", mContext).setBold().create();
                newMobileEdit.setText(builder);
            }
            if (b && mobile != null && mobile.length() > 4) {
                clearNewMobileButton.setVisibility(View.VISIBLE);
            } else {
                clearNewMobileButton.setVisibility(View.GONE);
            }
        } else if (view == emailEdit) {
            Editable email = emailEdit.getText();
            if (b && email != null && email.length() > 0) {
                clearEmailButton.setVisibility(View.VISIBLE);
            } else {
                clearEmailButton.setVisibility(View.GONE);
            }
        } else if (view == fullNameEdit) {
            Editable user = fullNameEdit.getText();
            if (b && user != null && user.length() > 0) {
                clearNameButton.setVisibility(View.VISIBLE);
            } else {
                clearNameButton.setVisibility(View.GONE);
            }
        } else if (view == idNumberEdit) {
            Editable nric = idNumberEdit.getText();
            if (b && nric != null && nric.length() > 0) {
                clearIdButton.setVisibility(View.VISIBLE);
            } else {
                clearIdButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    /**
     * Dispatches by view id. Clearing a mobile field restores the prefix instead of emptying it,
     * and afterTextChanged then hides that field's clear button because the length is 4.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_email_clear:
                emailEdit.setText("");
                break;

            case R.id.iv_mobile_clear:
                mobileEdit.setText(SpannableStringUtils.getBuilder("+60 ", mContext).setBold().create());
                break;
            case R.id.iv_new_mobile_clear:
                newMobileEdit.setText(SpannableStringUtils.getBuilder("+60 ", mContext).setBold().create());
                break;
            case R.id.tv_call:
            case R.id.iv_call_icon:
                // ACTION_DIAL only opens the dialer with the call_centre number filled in; the
                // user still places the call.
                Uri intentUri = Uri.parse(StringHelper.newBuilder("tel:").append(getResources().getString(R.string.call_centre)).toString());
                Intent intent = new Intent(Intent.ACTION_DIAL, intentUri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.iv_name_clear:
                fullNameEdit.setText("");
                break;

            case R.id.iv_id_clear:
                idNumberEdit.setText("");
                break;

            case R.id.iv_email_link:
            case R.id.tv_email_link:
                // startActivity throws ActivityNotFoundException when no app handles a mailto URI,
                // so the failure is caught and logged.
                try {
                    Intent send = new Intent(Intent.ACTION_SENDTO);
                    String uriText = "mailto:" + getString(R.string.link_email_address);
                    Uri uri = Uri.parse(uriText);
                    send.setData(uri);
                    send.putExtra(Intent.EXTRA_SUBJECT, "");
                    send.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(send);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.tv_submit:
                saveAndSubmit();
                break;
            // Shows the loading indicator and queries the ID-type list for userType; getListSuc
            // and getListFail each call dismissLoading.
            case R.id.et_idtype:
                showLoading();
                mPresenter.userApi.queryByType(userType, new EkycListCallback(mPresenter));
                break;
        }
    }

    /**
     * Copies gender, dateOfBirth, perInfoEmpty and ekyc_status from the server answer, then
     * re-saves the bean and routes on. changeMobileInfo always goes to MobileCodeActivity. Others
     * go there only when personal info is not empty ("false") and the status is "1"; otherwise
     * they go to EkycActivity.
     */
    @Override
    public void verifyMobileSuccess(String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String sex = jsonObject.optString("gender");
                    // Here the server value "1" or "Male" maps to "Male"; anything else maps to
                    // "Female".
                    gender = TextUtils.equals(sex, "1") || TextUtils.equals(sex, "Male") ? "Male" : "Female";
                    dateOfBirth = jsonObject.optString("dateOfBirth");
                    personalInfoEmpty = jsonObject.optString("perInfoEmpty");
                    ekycStatus = jsonObject.optString("ekyc_status");
                    JSONObject jsonEkyc = buildEkycJson();
                    dismissLoading();
                    String json = new Gson().toJson(registrationBean);
                    ChecksumRegistry.putString(mContext, "SupplementBean", json);
                    if (TextUtils.equals(ekycFrom, "changeMobileInfo")) {
                        MobileCodeActivity.jumpMobileCodeActivity(mContext, "supplement", entryFlag, jsonEkyc.toString());
                    } else if (TextUtils.equals(personalInfoEmpty, "false") && TextUtils.equals(ekycStatus, "1")) {
                        MobileCodeActivity.jumpMobileCodeActivity(mContext, "supplement", entryFlag, jsonEkyc.toString());
                    } else {
                        EkycActivity.jumpEKYCActivity(mContext, "supplement", entryFlag, jsonEkyc.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Closes the loading indicator and shows the failure message as a toast on the UI thread.
     */
    @Override
    public void verifyMobileFail(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                NewToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Builds the picker from the returned list on the UI thread. For a first visit it also records
     * the server time, reformatted from the "yyyy-MM-dd HH:mm:ss" pattern to "yyyyMMddHHmmss", as
     * mStartTime.
     */
    @Override
    public void getListSuc(String data, String nowDate) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                if (isFirstFlag.equals("1")) {
                    mStartTime = CommonUtils.reformatDate(nowDate, "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss");
                }
                // Show the ID type picker; the selection is handled by the listener
                loadingDialog = new WheelPickerDialog(mContext, data);
                // Not cancelable, so the picker can only be left through its own controls.
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                loadingDialog.callback = new IdTypeSelectListener(SupplementActivity.this);
            }
        });
    }

    /**
     * Closes the loading indicator from the ID-type query and shows the failure as a toast.
     */
    @Override
    public void getListFail(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                NewToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * The presenter is built with mContext; saveAndSubmit and onClick reach its userApi.
     */
    @Override
    public VerifyMobilePresenter createPresenter() {
        return new VerifyMobilePresenter(mContext);
    }
}
