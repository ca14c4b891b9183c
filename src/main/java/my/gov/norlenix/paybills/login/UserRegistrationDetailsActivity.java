/*
 * Collects a new user's registration details for one of two account types, checks them, sends them
 * to the server through the presenter and then hands off to the eKYC screen. The account type
 * comes in as the FLAG extra in doGetExtra. initDate uses it to switch the ID field between a
 * 15-character passport entry with country and purpose pickers and a 12-digit numeric NRIC entry.
 * The activity itself is the text watcher, focus listener, click listener and checkbox listener
 * for every field, so afterTextChanged and onFocusChange toggle clear icons and updateSubmitState
 * recomputes the submit button after every change. Submitting runs an ordered chain of checks in
 * onClick and posts a request with encrypted passwords. The RegisterView callbacks switch to the
 * main thread, and verificationSuccess rebuilds the bean from the Editables captured at submit,
 * stores it as JSON and opens eKYC.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.util.AesEncryptor;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.ChecksumRegistry;
import com.valdenix.hcesdk.util.CommonUtils;
import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.widget.WheelPickerDialog;
import com.valdenix.hcesdk.perinfo.RegisterView;
import com.valdenix.hcesdk.perinfo.RegisterPresenter;
import com.valdenix.hcesdk.perinfo.UserApi;
import com.valdenix.hcesdk.perinfo.PurposeSelectListener;
import com.valdenix.hcesdk.perinfo.PurposeListCallback;
import com.valdenix.hcesdk.perinfo.RegisterVerifyCallback;
import com.valdenix.hcesdk.perinfo.DocumentTypeListCallback;
import com.valdenix.hcesdk.listener.DocumentTypePickListener;
import com.valdenix.hcesdk.dialogs.SingleButtonDialog;
import com.valdenix.hcesdk.request.RequestParams;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.bean.RegistrationBean;
import my.gov.norlenix.paybills.ekyc.EkycActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.utils.KeyUtils;
import my.gov.norlenix.paybills.utils.NewToastUtils;
import my.gov.norlenix.paybills.utils.SpannableStringUtils;
import om.rrtx.mobile.rrtxcommon.widget.MyTextInputEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registration details page
 */
public class UserRegistrationDetailsActivity extends BaseSuperActivity<RegisterView, RegisterPresenter>
        implements View.OnFocusChangeListener, TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener
        , RegisterView {
    /**
     * Intent extra key for the account type; jumpUserRegistrationDetailsActivity writes it and
     * doGetExtra reads it into accountType.
     */
    public static final String FLAG = "flag";
    /**
     * Result extra keys that onActivityResult reads from the country search screen: the display
     * name and the code.
     */
    public static final String COUNTRY = "country";
    public static final String COUNTRYCODESTR = "countryCodeStr";
    /**
     * Wheel picker shared by the document-type list and the purpose list; each showAccountDialog
     * call replaces the previous instance.
     */
    public WheelPickerDialog infoDialog;

    public ImageView backView;
    public ImageView callView;
    public TextView phoneView;
    public ImageView mailView;
    public TextView emailView;
    /**
     * Wrapper layouts whose hint, typeface and visibility initDate changes per account type.
     */
    public TextInputLayout idLayout, countryLayout, purposeLayout;
    public TextInputEditText fullNameEdit;
    public TextInputEditText idNumberEdit;
    public TextInputEditText emailEdit;
    public TextInputEditText userNameEdit;
    /**
     * Mobile field, which keeps a bold "+60 " prefix that afterTextChanged, onFocusChange and the
     * clear icon maintain.
     */
    public MyTextInputEditText mobileEdit;
    public TextInputEditText pwdEdit;
    public TextInputEditText confirmPwdEdit;
    public TextInputEditText countryEdit;
    public TextInputEditText purposeEdit;
    public TextView termsView;
    public CheckBox termsCheckBox;
    public TextView submitButton;
    public TextView existingUserView;
    public TextView accountTypeLabel;
    public TextView passportHintView;
    public ImageView othersIconView;
    public ImageView countryIconView;

    /**
     * Clear icons, each shown only while its field has text (and, from onFocusChange, only while
     * that field has focus).
     */
    public ImageView clearUserNameView;
    public ImageView clearEmailView;
    public ImageView clearMobileView;
    public ImageView clearPwdView;
    public ImageView clearConfirmPwdView;
    public ImageView clearFullNameView;
    public ImageView clearIdNumberView;

    /**
     * Filled only by the submit branch of onClick, which reads each field into these references;
     * verificationSuccess reads them again later, so it relies on a submit having reached the
     * request first.
     */
    public Editable fullNameText;
    public Editable idNumberText;
    public Editable countryText;
    public Editable purposeText;
    public Editable emailText;
    public Editable userNameText;
    public Editable mobileText;
    public Editable passwordText;
    public Editable confirmPwdText;
    public Editable idTypeText;
    public Editable purposeTypeText;
    public Editable otherPurposeText;

    /**
     * Set only by the country search result and sent as countryCode for the Others type when
     * non-empty.
     */
    public String countryCode;
    public TextInputEditText idTypeEdit;
    public TextInputEditText purposeTypeEdit;
    public TextInputEditText otherPurposeEdit;
    public TextInputLayout otherPurposeLayout;
    public String purposeCode;
    public PurposeDialog purposeDialog;
    /**
     * Either "Others" or "Malaysian" as compared throughout; a null or other value takes the
     * Malaysian layout in initDate but skips both ID-number checks on submit.
     */
    public String accountType;
    /**
     * Compared with "1" on submit and in verificationSuccess to decide whether the free-text
     * purpose is copied into the bean.
     */
    public String transactionId;

    public SingleButtonDialog alertDialog;
    /**
     * Built on a successful local check in onClick and built again from the captured Editables in
     * verificationSuccess before it is stored.
     */
    public RegistrationBean registrationBean;

    @Override
    public int createContentView() {
        return R.layout.activity_user_regist_details;
    }

    @Override
    public RegisterPresenter createPresenter() {
        // The presenter's userApi and its context are used directly by onClick to post requests
        // and to derive the encryption key and device tag.
        return new RegisterPresenter(mContext);
    }

    @Override
    public void doGetExtra() {
        super.doGetExtra();
        Intent intent = getIntent();
        // A missing extra leaves accountType null; TextUtils.equals accepts null, so initDate then
        // falls into the Malaysian branch.
        accountType = intent.getStringExtra(FLAG);
    }

    @Override
    public void initView() {
        // Recolours and retitles the shared header included by the layout.
        ConstraintLayout headerBg = findViewById(R.id.mid_pay_normal_header_layput);
        headerBg.setBackgroundResource(R.color.color_f5931e);
        backView = findViewById(R.id.mid_pay_normal_header_back_file_imgs);
        backView.setImageResource(R.drawable.back);
        TextView textView = findViewById(R.id.mid_pay_normal_header_title_file_text);
        textView.setText(R.string.sarawak_pay);
        textView.setTextColor(getResources().getColor(R.color.white));

        // Loads the regular Roboto asset and applies it to the layouts and edit fields below.
        Typeface fontBold = Typeface.createFromAsset(this.getAssets(), "roboto_regular.ttf");
        idLayout = findViewById(R.id.tiet_id_type_layout);
        countryLayout = findViewById(R.id.tiet_country_layout);
        purposeLayout = findViewById(R.id.tiet_purpose_layout);
        othersIconView = findViewById(R.id.user_register_others_file_img);
        countryIconView = findViewById(R.id.user_register_country_icon_file_img);
        idLayout.setTypeface(fontBold);
        countryLayout.setTypeface(fontBold);
        purposeLayout.setTypeface(fontBold);
        fullNameEdit = findViewById(R.id.tiet_full_name);
        fullNameEdit.setTypeface(fontBold);
        idNumberEdit = findViewById(R.id.tiet_id_number);
        idNumberEdit.setTypeface(fontBold);
        countryEdit = findViewById(R.id.user_register_others_country);
        countryEdit.setTypeface(fontBold);
        purposeEdit = findViewById(R.id.user_register_others_purpose);
        purposeEdit.setTypeface(fontBold);
        mobileEdit = findViewById(R.id.tiet_mobile);
        mobileEdit.setTypeface(fontBold);
        emailEdit = findViewById(R.id.tiet_email_address);
        emailEdit.setTypeface(fontBold);
        userNameEdit = findViewById(R.id.tiet_user_name);
        userNameEdit.setTypeface(fontBold);
        pwdEdit = findViewById(R.id.tiet_create_password);
        pwdEdit.setTypeface(fontBold);
        confirmPwdEdit = findViewById(R.id.tiet_confirm_password);
        confirmPwdEdit.setTypeface(fontBold);

        termsCheckBox = findViewById(R.id.cb_accept_terms_check_box);
        termsView = findViewById(R.id.tv_terms_file_text_view);

        submitButton = findViewById(R.id.confirm_create_account_btn);

        clearConfirmPwdView = findViewById(R.id.tet_id_clear_confirm_password_file_img);
        clearPwdView = findViewById(R.id.tet_id_clear_create_password_file_img);
        existingUserView = findViewById(R.id.tet_clear_login_text_view);
        accountTypeLabel = findViewById(R.id.tet_clear_full_name_tv);
        passportHintView = findViewById(R.id.tet_clear_id_type_information_tv);
        phoneView = findViewById(R.id.user_register_phone_text);
        callView = findViewById(R.id.user_register_phone_icon_file_img);

        clearFullNameView = findViewById(R.id.tet_clear_full_name_file_img);
        clearIdNumberView = findViewById(R.id.tet_clear_id_number_file_img);
        clearMobileView = findViewById(R.id.tet_clear_mobile_file_img);
        clearEmailView = findViewById(R.id.tet_clear_email_file_img);
        clearUserNameView = findViewById(R.id.tet_clear_user_name_file_img);
        emailView = findViewById(R.id.user_register_email_text);
        mailView = findViewById(R.id.user_register_email_icon_file_img);

        TextInputLayout mIdTypeLayout = findViewById(R.id.tiet_id_type);
        mIdTypeLayout.setTypeface(fontBold);
        idTypeEdit = findViewById(R.id.tiet_id_type_edit);
        idTypeEdit.setTypeface(fontBold);
        purposeTypeEdit = findViewById(R.id.tiet_purpose_type);
        otherPurposeEdit = findViewById(R.id.user_register_others_other_purpose);
        otherPurposeLayout = findViewById(R.id.user_register_others_other_purpose_layout);
        // The free-text purpose field starts hidden.
        otherPurposeLayout.setVisibility(View.GONE);
    }

    @Override
    public void initDate() {
        super.initDate();
        // Only the exact string "Others" selects the passport layout; any other value, including
        // null, gets the NRIC layout.
        if (TextUtils.equals(accountType, "Others")) {
            //Others
            accountTypeLabel.setText(getResources().getString(R.string.tet_clear_full_name_tv));
            idLayout.setHint(getResources().getString(R.string.tet_hint_passport_no));
            // Passport numbers are capped at 15 characters, and the DigitsKeyListener limits input
            // to the characters in the passport_digits resource.
            idNumberEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            idNumberEdit.setKeyListener(DigitsKeyListener.getInstance(getResources().getString(R.string.passport_digits)));
            // setKeyListener also changes the input type to match the listener, so the raw type is
            // reset afterward to bring back a text keyboard while the character filter stays in
            // force.
            idNumberEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);
            countryLayout.setVisibility(View.VISIBLE);
            purposeLayout.setVisibility(View.VISIBLE);
            othersIconView.setVisibility(View.VISIBLE);
            countryIconView.setVisibility(View.VISIBLE);
            passportHintView.setVisibility(View.GONE);
            // The country and purpose fields are filled from pickers, so long-press is disabled to
            // keep the text selection and paste menu off them.
            countryEdit.setLongClickable(false);
            purposeEdit.setLongClickable(false);
        } else {
            //Malaysian
            accountTypeLabel.setText(getResources().getString(R.string.tet_clear_full_name));
            idLayout.setHint(getResources().getString(R.string.tet_hint_mykad_no));
            // NRIC input is capped at 12 characters, which matches the exact-length-12 check in
            // updateSubmitState and on submit.
            idNumberEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
            idNumberEdit.setKeyListener(DigitsKeyListener.getInstance(getResources().getString(R.string.id_type_number_digits)));
            // Restores a numeric keyboard after the key listener has changed the input type.
            idNumberEdit.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            passportHintView.setVisibility(View.VISIBLE);
            countryLayout.setVisibility(View.GONE);
            purposeLayout.setVisibility(View.GONE);
            othersIconView.setVisibility(View.GONE);
            countryIconView.setVisibility(View.GONE);
        }
        // The document type is always chosen from a picker for both account types, so long-press
        // is disabled here too.
        idTypeEdit.setLongClickable(false);
    }

    @Override
    public void initListener() {
        super.initListener();
        mobileEdit.setOnFocusChangeListener(this);
        pwdEdit.setOnFocusChangeListener(this);
        confirmPwdEdit.setOnFocusChangeListener(this);
        fullNameEdit.setOnFocusChangeListener(this);
        idNumberEdit.setOnFocusChangeListener(this);
        mobileEdit.setOnFocusChangeListener(this);
        emailEdit.setOnFocusChangeListener(this);
        userNameEdit.setOnFocusChangeListener(this);
        purposeTypeEdit.setOnFocusChangeListener(this);
        otherPurposeEdit.setOnFocusChangeListener(this);

        // Picker-filled fields such as country, purpose and document type are watched as well, so
        // filling them from a picker also runs updateSubmitState.
        fullNameEdit.addTextChangedListener(this);
        idNumberEdit.addTextChangedListener(this);
        countryEdit.addTextChangedListener(this);
        purposeEdit.addTextChangedListener(this);
        mobileEdit.addTextChangedListener(this);
        emailEdit.addTextChangedListener(this);
        userNameEdit.addTextChangedListener(this);
        pwdEdit.addTextChangedListener(this);
        confirmPwdEdit.addTextChangedListener(this);
        idTypeEdit.addTextChangedListener(this);
        purposeTypeEdit.addTextChangedListener(this);
        otherPurposeEdit.addTextChangedListener(this);

        // Every click lands in onClick, which dispatches on the view id.
        termsView.setOnClickListener(this);
        backView.setOnClickListener(this);
        countryEdit.setOnClickListener(this);
        purposeEdit.setOnClickListener(this);
        idTypeEdit.setOnClickListener(this);
        termsCheckBox.setOnCheckedChangeListener(this);
        submitButton.setOnClickListener(this);
        existingUserView.setOnClickListener(this);
        phoneView.setOnClickListener(this);
        callView.setOnClickListener(this);
        clearPwdView.setOnClickListener(this);
        clearConfirmPwdView.setOnClickListener(this);
        clearUserNameView.setOnClickListener(this);
        clearEmailView.setOnClickListener(this);
        clearMobileView.setOnClickListener(this);
        clearIdNumberView.setOnClickListener(this);
        clearFullNameView.setOnClickListener(this);
        emailView.setOnClickListener(this);
        mailView.setOnClickListener(this);
        idTypeEdit.setOnClickListener(this);
        purposeTypeEdit.setOnClickListener(this);
        otherPurposeEdit.setOnClickListener(this);
    }

    /**
     * Required by TextWatcher; all work happens in afterTextChanged.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable edit) {
        // Fetches each field's Editable so the changed one can be found by reference comparison
        // with the edit argument.
        Editable mobile = mobileEdit.getText();
        Editable pwd = pwdEdit.getText();
        Editable confirmPwd = confirmPwdEdit.getText();
        Editable dName = fullNameEdit.getText();
        Editable nric = idNumberEdit.getText();

        Editable email = emailEdit.getText();
        Editable userName = userNameEdit.getText();

        // For the plain fields, the clear icon follows whether the field is non-empty.
        if (edit == pwd) {
            if (pwd != null && pwd.length() > 0) {
                clearPwdView.setVisibility(View.VISIBLE);
            } else {
                clearPwdView.setVisibility(View.GONE);
            }
        } else if (edit == confirmPwd) {
            if (confirmPwd != null && confirmPwd.length() > 0) {
                clearConfirmPwdView.setVisibility(View.VISIBLE);
            } else {
                clearConfirmPwdView.setVisibility(View.GONE);
            }
        } else if (edit == dName) {
            if (dName != null && dName.length() > 0) {
                clearFullNameView.setVisibility(View.VISIBLE);
            } else {
                clearFullNameView.setVisibility(View.GONE);
            }
        } else if (edit == nric) {
            if (nric != null && nric.length() > 0) {
                clearIdNumberView.setVisibility(View.VISIBLE);
            } else {
                clearIdNumberView.setVisibility(View.GONE);
            }
        } else if (edit == email) {
            if (email != null && email.length() > 0) {
                clearEmailView.setVisibility(View.VISIBLE);
            } else {
                clearEmailView.setVisibility(View.GONE);
            }
        } else if (edit == userName) {
            if (userName != null && userName.length() > 0) {
                clearUserNameView.setVisibility(View.VISIBLE);
            } else {
                clearUserNameView.setVisibility(View.GONE);
            }
        } else if (edit == mobile) {
            // The prefix "+60 " is four characters, so a length below five means the user has
            // deleted into the prefix or down to it. For example, backspacing "+60 " to "+60"
            // leaves length 3 and restores the full prefix. The watcher is detached during setText
            // so this call does not re-enter itself.
            if (mobile != null && mobile.length() < 5) {
                mobileEdit.removeTextChangedListener(this);
                String number = "+60 ";
                SpannableStringBuilder spannableStringBuilder =
                        SpannableStringUtils.getBuilder(number, mContext).setBold().create();
                mobileEdit.setText(spannableStringBuilder);
                mobileEdit.addTextChangedListener(this);
                clearMobileView.setVisibility(View.GONE);
            } else {
                // Drops a leading zero after the prefix. Typing "0" gives "+60 0". Removing index
                // 3 deletes the space and leaves "+600". The watcher is still attached, so that
                // edit re-enters with length 4, which restores "+60 ", and the zero never stays.
                if (mobile != null && mobile.toString().replace("+60", "").trim().startsWith("0")) {
                    edit.replace(3, 4, "");
                }
                clearMobileView.setVisibility(View.VISIBLE);
            }
            // Keeps the cursor after the last character so the prefix is never edited in the
            // middle.
            mobileEdit.setSelection(mobileEdit.getText().length());
        }
        // Runs after every watched edit, including picker-filled fields, so the button state
        // always reflects the current text.
        updateSubmitState();
    }

    /**
     * Enables the submit button only when every required field for the current account type has
     * content and the terms box is ticked; otherwise it greys the button out and disables it. The
     * detailed format checks are left to the submit handler.
     */
    public final void updateSubmitState() {
        Editable name = fullNameEdit.getText();
        Editable id = idNumberEdit.getText();
        Editable countryValue = countryEdit.getText();
        Editable purposeValue = purposeEdit.getText();
        Editable mobile = mobileEdit.getText();
        Editable email = emailEdit.getText();
        Editable alias = userNameEdit.getText();
        Editable pwd = pwdEdit.getText();
        Editable confrim = confirmPwdEdit.getText();
        Editable document = idTypeEdit.getText();
        Editable purpose = purposeTypeEdit.getText();
        Editable otherPurpose = otherPurposeEdit.getText();

        // If any of these Editables is null, the method returns and leaves the button in its
        // previous state.
        if (name == null || id == null || mobile == null || email == null
                || alias == null || pwd == null || confrim == null || purpose == null || otherPurpose == null) {
            return;
        }
        String nameStr = name.toString().trim();
        String idStr = id.toString().trim();
        String mobileStr = mobile.toString().trim();
        String emailStr = email.toString().trim();
        String userNameStr = alias.toString().trim();
        String pwdStr = pwd.toString().trim();
        String confirmStr = confrim.toString().trim();
        String documentStr = document.toString().trim();
        String purposeStr = purpose.toString().trim();

        // Others requires country and purpose text (from purposeEdit) and a non-empty ID;
        // Malaysian instead requires the purpose type and an ID of exactly 12 characters.
        if (TextUtils.equals(accountType, "Others")) {
            //Others
            if (countryValue == null || purposeValue == null) {
                return;
            }
            String countryStr = countryValue.toString().trim();
            String otherPurposeStr = purposeValue.toString().trim();

            // Mobile must be longer than four characters, that is, more than the bare prefix: "+60
            // 1" (length 5) passes. The user name needs at least five characters after trimming.
            if (nameStr.length() > 0 && idStr.length() > 0 && mobileStr.length() > 4 && emailStr.length() > 0 && userNameStr.length() > 4
                    && pwdStr.length() > 0 && confirmStr.length() > 0 && countryStr.length() > 0 && otherPurposeStr.length() > 0
                    && termsCheckBox.isChecked() && documentStr.length() > 0) {
                submitButton.setBackgroundResource(R.drawable.drawable_black_round_bg);
                submitButton.setEnabled(true);
            } else {
                submitButton.setBackgroundResource(R.drawable.drawable_gray_round_bg);
                submitButton.setEnabled(false);
            }
        } else {
            //Malaysian
            if (nameStr.length() > 0 && idStr.length() == 12 && mobileStr.length() > 4 && emailStr.length() > 0 && userNameStr.length() > 4
                    && pwdStr.length() > 0 && confirmStr.length() > 0 && purposeStr.length() > 0 && termsCheckBox.isChecked()
                    && documentStr.length() > 0) {
                submitButton.setBackgroundResource(R.drawable.drawable_black_round_bg);
                submitButton.setEnabled(true);
            } else {
                submitButton.setBackgroundResource(R.drawable.drawable_gray_round_bg);
                submitButton.setEnabled(false);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Unticking disables submit at once; ticking runs the full check, because the other fields
        // may still be incomplete.
        if (b) {
            updateSubmitState();
        } else {
            submitButton.setBackgroundResource(R.drawable.drawable_gray_round_bg);
            submitButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.mid_pay_normal_header_back_file_imgs:
                finish();
                break;
            case R.id.tv_terms_file_text_view:
                // Opens the terms page in whatever app handles a view intent for web links.
                Uri uri = Uri.parse("https://payments.example/page-0-31-22-Business-Terms-Conditions.html");
                intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            case R.id.tet_id_clear_create_password_file_img:
                pwdEdit.setText("");
                break;
            case R.id.tet_clear_user_name_file_img:
                userNameEdit.setText("");
                break;
            case R.id.tet_clear_mobile_file_img:
                // Resetting to the prefix also runs afterTextChanged, since the watcher stays
                // attached. With length 4 the prefix is set again and the clear icon is hidden.
                String number = "+60 ";
                SpannableStringBuilder spannableStringBuilder =
                        SpannableStringUtils.getBuilder(number, mContext).setBold().create();
                mobileEdit.setText(spannableStringBuilder);
                break;
            case R.id.tet_clear_email_file_img:
                emailEdit.setText("");
                break;
            case R.id.tet_clear_full_name_file_img:
                fullNameEdit.setText("");
                break;
            case R.id.tet_clear_id_number_file_img:
                idNumberEdit.setText("");
                break;
            case R.id.tet_id_clear_confirm_password_file_img:
                confirmPwdEdit.setText("");
                break;
            case R.id.user_register_others_country:
                // The country screen answers through onActivityResult with request code 1, which
                // fills countryEdit and countryCode.
                intent = new Intent(mContext, SearchCountryActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1);
                break;
            // Shows the loading overlay and posts an empty request for the purpose list. The
            // overlay stays up until a RegisterView callback such as purposeListSuccess dismisses
            // it.
            case R.id.user_register_others_purpose: {
                showLoading();
                RegisterPresenter presenter = mPresenter;
                UserApi userApi = presenter.userApi;
                PurposeListCallback callback = new PurposeListCallback(presenter);
                RequestParams params = new RequestParams<>();
                new HttpCommon(userApi.context, callback).post(params, ApiUrls.URL_PURPOSE_LIST, 6);
                break;
            }
            // Requests the document types for the account type: "M" is passed for any type other
            // than Others and "F" for Others. getListSuc shows the returned list in a wheel
            // picker.
            case R.id.tiet_id_type_edit:
                showLoading();
                String gender = "M";
                if (TextUtils.equals(accountType, "Others")) {
                    gender = "F";
                }
                mPresenter.userApi.queryByType(gender, new DocumentTypeListCallback(mPresenter));
                break;
            case R.id.user_register_email_icon_file_img:
            case R.id.user_register_email_text:
                // Opens a mail composer addressed to the contact email; a failure to start it,
                // such as no app handling mailto, is caught and only logged.
                try {
                    intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:" + getString(R.string.contact_email)));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "");
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.user_register_phone_icon_file_img:
            case R.id.user_register_phone_text:
                // A dial intent opens the dialer with the contact number filled in but does not
                // place the call.
                Intent phoneIntent = new Intent("android.intent.action.DIAL",
                        Uri.parse(StringHelper.newBuilder("tel:").append(getResources().getString(R.string.contact_phone)).toString()));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phoneIntent);
                break;
            // The checks run in a fixed order and the first failure shows a toast and stops. Each
            // passing step also captures its Editable into a field for the later request and for
            // verificationSuccess.
            case R.id.confirm_create_account_btn:
                fullNameText = fullNameEdit.getText();
                if (TextUtils.isEmpty(fullNameText) || !fullNameText.toString().matches(ApiUrls.REGEX_FULL_NAME)) {
                    NewToastUtils.show(mContext, getResources().getString(R.string.toast_invalid_full_name));
                } else if ((TextUtils.isEmpty(idNumberText = idNumberEdit.getText()) || idNumberText.length() != 12)
                        && TextUtils.equals(accountType, "Malaysian")) {
                    NewToastUtils.show(mContext, getResources().getString(R.string.toast_nric_len_error));
                } else if (TextUtils.isEmpty(idNumberText = idNumberEdit.getText()) && TextUtils.equals(accountType, "Others")) {
                    NewToastUtils.show(mContext, getResources().getString(R.string.toast_invalid_passport));
                } else {
                    // Country and purpose are required only for Others; break leaves the switch,
                    // so nothing is sent.
                    countryText = countryEdit.getText();
                    if (TextUtils.equals(accountType, "Others")
                            && TextUtils.isEmpty(countryText)) {
                        NewToastUtils.show(mContext, "");
                        break;
                    }
                    purposeText = purposeEdit.getText();
                    if (TextUtils.equals(accountType, "Others")
                            && TextUtils.isEmpty(purposeText)) {
                        NewToastUtils.show(mContext, "");
                        break;
                    }
                    // Document type and purpose type are required for every account type.
                    idTypeText = idTypeEdit.getText();
                    if (TextUtils.isEmpty(idTypeText)) {
                        NewToastUtils.show(mContext, "");
                        break;
                    }
                    purposeTypeText = purposeTypeEdit.getText();
                    if (TextUtils.isEmpty(purposeTypeText)) {
                        NewToastUtils.show(mContext, "");
                        break;
                    }
                    // Choosing the "Others" purpose makes the free-text purpose required, with at
                    // most 100 characters.
                    if (TextUtils.equals(purposeTypeText, "Others")) {
                        otherPurposeText = otherPurposeEdit.getText();
                        if (TextUtils.isEmpty(otherPurposeText)) {
                            NewToastUtils.show(mContext, "");
                            break;
                        }
                        if (otherPurposeText.length() > 100) {
                            NewToastUtils.show(mContext, "");
                            break;
                        }
                    }
                    mobileText = mobileEdit.getText();
                    // Removes the prefix, spaces and any leading zeros before checking length. For
                    // example, "+60 0123456789" becomes "123456789", and its 9 digits fall within
                    // the accepted 9 to 12.
                    String mobileStr = mobileText.toString().replace("+60", "").trim().replaceAll("^(0+)", "");
                    if (TextUtils.isEmpty(mobileStr) || mobileStr.length() > 12 || mobileStr.length() < 9) {
                        NewToastUtils.show(mContext, getResources().getString(R.string.toast_invalid_mobile_number));
                    } else if (TextUtils.isEmpty(emailText = emailEdit.getText())
                            || !emailText.toString().matches(ApiUrls.REGEX_EMAIL)) {
                        NewToastUtils.show(mContext, getResources().getString(R.string.toast_invalid_email_address));
                    } else if (TextUtils.isEmpty(userNameText = userNameEdit.getText())
                            || !userNameText.toString().matches(ApiUrls.REGEX_USER_NAME)) {
                        NewToastUtils.show(mContext, getResources().getString(R.string.toast_input_valid_username));
                    } else {
                        passwordText = pwdEdit.getText();
                        confirmPwdText = confirmPwdEdit.getText();
                        // The passwords are first compared with each other, then each must have at
                        // least 8 characters and match REGEX_PASSWORD.
                        if (!TextUtils.equals(passwordText, confirmPwdText)) {
                            NewToastUtils.show(mContext
                                    , getResources().getString(R.string.pwd_dose_match));
                        } else if (TextUtils.isEmpty(passwordText) || passwordText.length() < 8 || !passwordText.toString().matches(ApiUrls.REGEX_PASSWORD)) {
                            NewToastUtils.show(mContext
                                    , getResources().getString(R.string.pwd_match_tips));
                        } else if (TextUtils.isEmpty(confirmPwdText) || confirmPwdText.length() < 8 || !confirmPwdText.toString().matches(ApiUrls.REGEX_PASSWORD)) {
                            NewToastUtils.show(mContext
                                    , getResources().getString(R.string.pwd_match_tips));
                        } else {
                            // The bean stores the mobile as "+60" followed by the normalised
                            // digits with no space, and the document type as the code that
                            // CommonUtils maps from its label.
                            registrationBean = new RegistrationBean();
                            registrationBean.setFullName(fullNameText.toString());
                            registrationBean.setCarNo(idNumberText.toString());
                            registrationBean.setMobile("+60" + mobileStr);
                            registrationBean.setEmail(emailText.toString());
                            registrationBean.setUserName(userNameText.toString());
                            registrationBean.setPassword(passwordText.toString());
                            registrationBean.setConfirmPwd(confirmPwdText.toString());
                            registrationBean.setIdType(CommonUtils.getDocumentTypeCode(idTypeText.toString()));
                            // Country, purpose and their codes go into the bean only for Others.
                            if (TextUtils.equals(accountType, "Others")) {
                                registrationBean.setCountry(countryText.toString());
                                registrationBean.setPurpose(purposeText.toString());
                                registrationBean.setCountryCode(countryCode);
                                registrationBean.setPurposeCode(purposeCode);
                            }
                            // A transaction id of "1" also copies the free-text purpose.
                            if (transactionId.equals("1")) {
                                registrationBean.setidTransaction(transactionId);
                                registrationBean.setOtherPurpose(otherPurposeEdit.getText().toString());
                            } else {
                                registrationBean.setidTransaction(transactionId);
                            }
                            showLoading();
                            RegisterPresenter presenter = mPresenter;
                            UserApi userApi = presenter.userApi;
                            RegisterVerifyCallback callback = new RegisterVerifyCallback(presenter, registrationBean);
                            // The verify request carries country and purpose only when non-empty,
                            // so a Malaysian request has neither key.
                            RequestParams params = new RequestParams<>();
                            params.put("fullName", registrationBean.getFullName());
                            if (!TextUtils.isEmpty(registrationBean.getCountry())) {
                                params.put("country", registrationBean.getCountry());
                            }
                            if (!TextUtils.isEmpty(registrationBean.getPurpose())) {
                                params.put("purpose", registrationBean.getPurpose());
                            }
                            params.put("mobileNo", registrationBean.getMobile());
                            params.put("email", registrationBean.getEmail());
                            params.put("userName", registrationBean.getUserName());
                            // Passwords are encrypted before they are sent
                            params.put("password", AesEncryptor.getInstance(KeyUtils.getBK3(userApi.context))
                                    .encrypt(registrationBean.getPassword()));
                            params.put("confirmPassword", AesEncryptor.getInstance(KeyUtils.getBK3(userApi.context))
                                    .encrypt(registrationBean.getConfirmPwd()));
                            params.put("tag", CommonUtils.getDeviceTag(userApi.context));
                            // Brand and model are joined with no separator.
                            params.put("deviceName", Build.BRAND + Build.MODEL);
                            // Malaysian accounts send the ID as nric to the Malaysian endpoint;
                            // every other type sends it as passportNo to the foreigner endpoint,
                            // with the codes added only when present.
                            if (TextUtils.equals(accountType, "Malaysian")) {
                                params.put("nric", registrationBean.getCarNo());
                                new HttpCommon(userApi.context, callback).post(params, ApiUrls.URL_REGISTER_MALAYSIAN, 7);
                            } else {
                                params.put("passportNo", registrationBean.getCarNo());
                                if (!TextUtils.isEmpty(registrationBean.getCountryCode())) {
                                    params.put("countryCode", registrationBean.getCountryCode());
                                }
                                if (!TextUtils.isEmpty(registrationBean.getPurposeCode())) {
                                    params.put("purposeCode", registrationBean.getPurposeCode());
                                }
                                new HttpCommon(userApi.context, callback).post(params, ApiUrls.URL_REGISTER_FOREIGNER, 7);
                            }
                        }
                    }
                }

                break;
            case R.id.tet_clear_login_text_view:
                // Opens the existing-user login page in whatever app handles web links.
                uri = Uri.parse("https://id-portal.example/web/ssov1/login");
                intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            // Both ids open the transaction-purpose picker, whose selection is handled by
            // PurposeSelectListener.
            case R.id.tiet_purpose_type:
            case R.id.transactionIv:
                showAccountDialog("1", ApiUrls.TRANSACTION_PURPOSES);
                break;
            default:
                break;
        }
    }

    /**
     * A clear icon shows only while its field has focus and text, and is hidden again when the
     * field loses focus.
     */
    @Override
    public void onFocusChange(View v, boolean b) {
        if (v == (mobileEdit)) {
            Editable mobile = mobileEdit.getText();
            if (b) {
                // When the mobile field gains focus while empty, it is seeded with the bold
                // prefix. The watcher is detached so afterTextChanged does not also run on this
                // programmatic set.
                if (mobile != null && TextUtils.isEmpty(mobile.toString())) {
                    mobileEdit.removeTextChangedListener(this);
                    String number = "+60 ";
                    SpannableStringBuilder spannableStringBuilder =
                            SpannableStringUtils.getBuilder(number, mContext).setBold().create();
                    mobileEdit.setText(spannableStringBuilder);
                    mobileEdit.addTextChangedListener(this);
                }
            }
            // The mobile clear icon needs more than the four prefix characters.
            if (b && mobile != null && mobile.length() > 4) {
                clearMobileView.setVisibility(View.VISIBLE);
            } else {
                clearMobileView.setVisibility(View.GONE);
            }
        } else if (v == (pwdEdit)) {
            Editable pwd = pwdEdit.getText();
            if (b && pwd != null && pwd.length() > 0) {
                clearPwdView.setVisibility(View.VISIBLE);
            } else {
                clearPwdView.setVisibility(View.GONE);
            }
        } else if (v == (confirmPwdEdit)) {
            Editable confirmPwd = confirmPwdEdit.getText();
            if (b && confirmPwd != null && confirmPwd.length() > 0) {
                clearConfirmPwdView.setVisibility(View.VISIBLE);
            } else {
                clearConfirmPwdView.setVisibility(View.GONE);
            }
        } else if (v == (fullNameEdit)) {
            Editable name = fullNameEdit.getText();
            if (b && name != null && name.length() > 0) {
                clearFullNameView.setVisibility(View.VISIBLE);
            } else {
                clearFullNameView.setVisibility(View.GONE);
            }
        } else if (v == (idNumberEdit)) {
            Editable idNumber = idNumberEdit.getText();
            if (b && idNumber != null && idNumber.length() > 0) {
                clearIdNumberView.setVisibility(View.VISIBLE);
            } else {
                clearIdNumberView.setVisibility(View.GONE);
            }
        } else if (v == (emailEdit)) {
            Editable email = emailEdit.getText();
            if (b && email != null && email.length() > 0) {
                clearEmailView.setVisibility(View.VISIBLE);
            } else {
                clearEmailView.setVisibility(View.GONE);
            }
        } else if (v == (userNameEdit)) {
            Editable userName = userNameEdit.getText();
            if (b && userName != null && userName.length() > 0) {
                clearUserNameView.setVisibility(View.VISIBLE);
            } else {
                clearUserNameView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0xffffffff is -1, the value of Activity.RESULT_OK; only the country search request (code
        // 1) is handled, and a missing data intent is ignored.
        if (requestCode == 1 && resultCode == 0xffffffff && data != null) {
            String countryName = data.getStringExtra(COUNTRY);
            countryCode = data.getStringExtra(COUNTRYCODESTR);
            countryEdit.setText(countryName);
        }
    }

    /**
     * Flag "0" opens the document-type picker and "1" the purpose picker; any other flag does
     * nothing. Each dialog is made non-cancelable, so back presses and outside touches do not
     * dismiss it, and its selection callback is attached after show.
     */
    public final void showAccountDialog(final String flag, String message) {
        switch (flag) {
            case "0":
                infoDialog = new WheelPickerDialog(mContext, message);
                infoDialog.setCancelable(false);
                infoDialog.show();
                infoDialog.callback = new DocumentTypePickListener(this);
                break;
            case "1":
                infoDialog = new WheelPickerDialog(mContext, message);
                infoDialog.setCancelable(false);
                infoDialog.show();
                infoDialog.callback = new PurposeSelectListener(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void purposeListSuccess(final String contentStr) {
        // The presenter callbacks wrap their work in runOnUiThread, so dialog and view changes
        // happen on the main thread whatever thread delivered the result.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // Builds the purpose dialog from the raw content string returned by the server.
                purposeDialog = new PurposeDialog(mContext, contentStr);
                purposeDialog.setCancelable(false);
                purposeDialog.show();
                purposeDialog.purposeListener = new PurposeDialog.OnPurposeSelectedListener() {};
            }
        });

    }

    /**
     * Reports that the user already exists; confirming dismisses the dialog and reveals the
     * existing-user link that opens the login page.
     */
    @Override
    public void userExistence(final String content) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                alertDialog = new SingleButtonDialog(mContext);
                alertDialog.show();
                alertDialog.setMessage(content);
                alertDialog.setButtonText(getResources().getString(R.string.login));
                alertDialog.callback = new SingleButtonDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        alertDialog.dismiss();
                        existingUserView.setVisibility(View.VISIBLE);
                    }
                };
            }
        });
    }

    /**
     * Shows the failure text from a list request and clears the loading overlay.
     */
    @Override
    public void getListFail(final String failInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                NewToastUtils.show(mContext, failInfo);
            }
        });
    }

    /**
     * Puts the returned document-type list into the wheel picker under flag "0".
     */
    @Override
    public void getListSuc(final String content) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                showAccountDialog("0", content);
            }
        });
    }

    /**
     * Runs after the server accepts the details. It rebuilds the bean from the Editables captured
     * at submit, adds a start time, saves it as JSON under "UserRegisterBean" and opens eKYC with
     * the gender and birth date taken from documentNo.
     */
    @Override
    public void verificationSuccess(final String documentNo, final String dateTime) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();

                JSONObject paramsObjs = new JSONObject();
                // documentNo is parsed as JSON; if it does not parse, the exception is logged and
                // recorded, and eKYC gets an empty JSON object.
                try {
                    JSONObject document = new JSONObject(documentNo);
                    paramsObjs.put("gender", document.optString("gender"));
                    paramsObjs.put("dateOfBirth", document.optString("dateOfBirth"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    CrashlyticsUtils.recordException(e);
                }

                // Applies the same prefix and leading-zero normalisation as the submit path, so
                // the stored mobile matches what was sent.
                String mobileStr = mobileText.toString().replace("+60", "").trim().replaceAll("^(0+)","");
                registrationBean = new RegistrationBean();
                registrationBean.setFullName(fullNameText.toString());
                registrationBean.setCarNo(idNumberText.toString());
                // Country and purpose are copied for every account type here; the submit path
                // captured both Editables before the request was sent.
                registrationBean.setCountry(countryText.toString());
                registrationBean.setPurpose(purposeText.toString());
                registrationBean.setMobile("+60" + mobileStr);
                registrationBean.setEmail(emailText.toString());
                registrationBean.setUserName(userNameText.toString());
                registrationBean.setPassword(passwordText.toString());
                registrationBean.setConfirmPwd(confirmPwdText.toString());
                registrationBean.setIdType(CommonUtils.getDocumentTypeCode(idTypeText.toString()));
                // Converts the server time from "yyyy-MM-dd HH:mm:ss" to the compact
                // "yyyyMMddHHmmss" form.
                registrationBean.setStartTime(CommonUtils.reformatDate(dateTime,"yyyy-MM-dd HH:mm:ss","yyyyMMddHHmmss"));
                if (TextUtils.equals(accountType, "Others")) {
                    registrationBean.setCountryCode(countryCode);
                    registrationBean.setPurposeCode(purposeCode);
                }
                if (transactionId.equals("1")) {
                    registrationBean.setidTransaction(transactionId);
                    registrationBean.setOtherPurpose(otherPurposeEdit.getText().toString());
                } else {
                    registrationBean.setidTransaction(transactionId);
                }
                // The bean is persisted so later registration steps can read it back under this
                // key.
                ChecksumRegistry.saveString(mContext, "UserRegisterBean", new Gson().toJson(registrationBean));

                dismissLoading();
                // Hands off to eKYC with the flow name, the account type and the gender and birth
                // date JSON.
                EkycActivity.jumpEKYCActivity(mContext,
                        "userRegistration", accountType, paramsObjs.toString());

            }
        });
    }

    @Override
    public void verificationFail(final String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // The error text is compared with the sanctioned-user message resource; an exact
                // match takes the blocking dialog path, and anything else is shown as a toast.
                if (TextUtils.equals(error, getResources().getString(R.string.toast_sanctioned_user))) {
                    sanctionedUser(error);
                } else {
                    NewToastUtils.show(mContext, error);
                }
            }
        });
    }

    /**
     * Shows the registration failure message and clears the loading overlay.
     */
    @Override
    public void userRegistrationFail(final String failInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                NewToastUtils.show(mContext, failInfo);
            }
        });
    }

    /**
     * Maps the exact purpose labels to "0" and "1"; any other text, and null, gives an empty
     * string. The comparison is case-sensitive.
     */
    public static String getPurposeId(String purposeId) {

        if (TextUtils.equals(purposeId, "Make and receive digital payments")) {
            return "0";
        } else if (TextUtils.equals(purposeId, "Others")) {
            return "1";
        } else {
            return "";
        }
    }

    /**
     * Entry point for this screen: it passes the chosen account type as FLAG and leaves a
     * Crashlytics breadcrumb naming the flag.
     */
    public static void jumpUserRegistrationDetailsActivity(Context context, String flag) {
        Intent intent = new Intent(context, UserRegistrationDetailsActivity.class);
        intent.putExtra(FLAG, flag);
        context.startActivity(intent);
        CrashlyticsUtils.log("[User Registration] Account type selected, flag="+flag);
    }

    /**
     * Shows the sanctioned-user message with an OK button. Confirming opens MainActivity at the
     * given page path with the task cleared, so the back stack including this screen is removed;
     * runOnUiThread runs at once when already on the main thread.
     */
    public void sanctionedUser(String content) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                alertDialog = new SingleButtonDialog(mContext);
                alertDialog.show();
                alertDialog.setMessage(content);
                alertDialog.setButtonText(getResources().getString(R.string.ok));
                alertDialog.callback = new SingleButtonDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(mContext, MainActivity.class);
                        intent.putExtra("url", "000000001/000000001.html");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                        mContext.startActivity(intent);
                    }
                };
            }
        });
    }
}
