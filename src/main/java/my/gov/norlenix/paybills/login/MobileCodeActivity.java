/*
 * Runs the screen that verifies a mobile number by SMS code before the final registration or
 * supplement request is sent. On start it takes the number from a plain extra or from a JSON
 * extra, shows it masked, starts a 90-step countdown on a main-thread handler and asks the
 * presenter's userApi to send a code. Typing six characters enables Next, which submits the code
 * for checking. Results come back through the RegistrationView methods below, and each moves its
 * work onto the UI thread with runOnUiThread. On verifyNextSuccess the beans saved in PrefUtils
 * are posted as a registration or supplement upload chosen by jumpName, and the result callbacks
 * route to ResultStatusActivity.
 */
package my.gov.norlenix.paybills.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.analytics.AnalyticsTracker;
import com.valdenix.hcesdk.util.AesEncryptor;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.CommonUtils;
import com.valdenix.hcesdk.common.PrefUtils;
import com.valdenix.hcesdk.sftp.IntentUtils;
import com.valdenix.hcesdk.perinfo.MobileCodeCallback;
import com.valdenix.hcesdk.perinfo.MobileVerifyCallback;
import com.valdenix.hcesdk.perinfo.MobileVerifyPresenter;
import com.valdenix.hcesdk.perinfo.RegistrationCallback;
import com.valdenix.hcesdk.perinfo.RegistrationView;
import com.valdenix.hcesdk.perinfo.SupplementCallback;
import com.valdenix.hcesdk.perinfo.UserApi;
import com.valdenix.hcesdk.perinfo.VerifyEkycCallback;
import om.rrtx.mobile.rrtxcommon.utils.StringUtils;

import java.io.File;
import java.util.Locale;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.MyApplication;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.bean.EkycBean;
import my.gov.norlenix.paybills.bean.PersonalInfoBean;
import my.gov.norlenix.paybills.bean.RegistrationBean;
import my.gov.norlenix.paybills.ekyc.EkycActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.utils.KeyUtils;
import my.gov.norlenix.paybills.utils.MaskUtils;
import my.gov.norlenix.paybills.utils.NewToastUtils;
import my.gov.norlenix.paybills.widget.VerificationCodeEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is both the click listener and the RegistrationView handed to its
 * MobileVerifyPresenter, so one object receives user input and request outcomes, and they share
 * the public fields below.
 */
public class MobileCodeActivity extends BaseSuperActivity<RegistrationView, MobileVerifyPresenter> implements View.OnClickListener, RegistrationView {

    /**
     * The resend label also shows the countdown, so its text, colour and enabled state are owned
     * by countdownRunnable and mobileCodeFail.
     */
    public TextView resendCodeButton;
    public TextView nextButton;
    public VerificationCodeEditText codeInput;
    public ImageView backButton;
    public TextView mobileDisplay;

    /**
     * Comes from the MOBILE extra, or is overwritten by the JSON "mobileNo" value in initDate. It
     * is sent to the server as stored; spaces are stripped only for display.
     */
    public String mobileNumber;
    /**
     * Set only when the input reaches six or more characters and never cleared when the text gets
     * shorter; the Next button's enabled state is what keeps a stale value from being submitted.
     */
    public String verificationCode;
    /**
     * Bound to the main looper so countdownRunnable can update views directly without
     * runOnUiThread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Remaining countdown steps. It is reset to 90 before every send, and the runnable decrements
     * it before displaying it.
     */
    public int countdownSeconds = 90;

    /**
     * Filled only from the JSON extra and used only by the changeMobileInfo supplement path to
     * request identity verification.
     */
    public String nric;
    public String username;
    public String jumpName;
    /**
     * Read from the FLAG extra. The value "Malaysian" picks the analytics event on success, and
     * the value is forwarded to ResultStatusActivity and EkycActivity.
     */
    public String userType;
    /**
     * Raw JSON extra. verifyEkycSuccess rewrites it with an ekycStatus field before passing it on
     * to EkycActivity.
     */
    public String jsonData;
    public String ekycFrom;
    /**
     * Intent extra keys shared by the two launchers and doGetExtra; changing one breaks the
     * pairing.
     */
    public static final String MOBILE = "mobile";
    public static final String JUMPNAME = "jumpName";
    public static final String FLAG = "flag";
    public static final String JSON = "json";

    /**
     * All three beans are rebuilt from PrefUtils JSON on each verifyNextSuccess, so they hold
     * nothing before the code is verified.
     */
    public RegistrationBean registrationBean;
    public PersonalInfoBean personalInfoBean;
    public EkycBean ekycBean;

    /**
     * Launcher for callers that already hold the number; no FLAG or JSON extra is set, so initDate
     * takes ekycFrom from EkycActivity.mEkycFrom.
     */
    public static void jumpMobileCodeActivity(Context context, String mobile, String jumpName) {
        Intent intent = IntentUtils.createIntent(context, MobileCodeActivity.class, MOBILE, mobile);
        intent.putExtra(JUMPNAME, jumpName);
        context.startActivity(intent);
    }

    /**
     * Launcher for callers that pass a JSON payload; the number, nric and username are then read
     * from that JSON instead of the MOBILE extra.
     */
    public static void jumpMobileCodeActivity(Context context, String jumpName, String flag, String json) {
        Intent intent = IntentUtils.createIntent(context, MobileCodeActivity.class, JUMPNAME, jumpName);
        intent.putExtra(FLAG, flag);
        intent.putExtra(JSON, json);
        context.startActivity(intent);
    }

    /**
     * Each run is one countdown step, rescheduled one second later until the count hits zero.
     * Starting from 90, run one shows 89 and run ninety reaches 0, so the resend button comes back
     * about 89 seconds after the first post.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // The decrement comes before the check, so a count already at 1 goes straight to the
            // re-enable branch on the next run.
            countdownSeconds--;
            resendCodeButton.setVisibility(View.VISIBLE);
            if (countdownSeconds > 0) {
                // Always prefixes "00:" and pads the count to two digits, so 7 renders as "00:07"
                // and 89 as "00:89".
                String secondsStr = StringUtils.concat("00:", String.format(Locale.ENGLISH, "%02d", countdownSeconds));
                resendCodeButton.setText(secondsStr);
                resendCodeButton.setTextColor(getResources().getColor(R.color.color_2791B0));
                resendCodeButton.setEnabled(false);
                // Only this line keeps the chain alive. Posting the runnable again while a step is
                // pending would start a second chain and decrement twice per second, which is why
                // every caller first disables the resend button.
                handler.postDelayed(countdownRunnable, 1000);
            } else {
                // Clears any pending step so the finished state is not overwritten by a late run.
                handler.removeCallbacks(countdownRunnable);
                resendCodeButton.setTextColor(getResources().getColor(R.color.color_f7ae1d));
                resendCodeButton.setEnabled(true);
                resendCodeButton.setText(R.string.get_verification_code);
            }
        }
    };

    @Override
    public int createContentView() {
        return R.layout.activity_mobile_code;
    }

    @Override
    public void doGetExtra() {
        super.doGetExtra();
        // Any extra the caller did not set comes back null; initDate copes with a null jsonData
        // and a null number.
        mobileNumber = getIntent().getStringExtra(MOBILE);
        jumpName = getIntent().getStringExtra(JUMPNAME);
        userType = getIntent().getStringExtra(FLAG);
        jsonData = getIntent().getStringExtra(JSON);
        CrashlyticsUtils.log("User type = " + userType);
        CrashlyticsUtils.log("Jump name = " + jumpName);
    }

    @Override
    public void initDate() {
        super.initDate();
        dismissLoading();

        // The JSON path replaces the launcher's number with "mobileNo". optString yields an empty
        // string for a missing key, which then skips the masked display.
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject json = new JSONObject(jsonData);
                nric = json.optString("nric");
                username = json.optString("username");
                mobileNumber = json.optString("mobileNo");
                // A missing "ekycFrom" becomes an empty string rather than null, so the
                // TextUtils.equals check in verifyNextSuccess simply fails to match.
                if (json.has("ekycFrom")) {
                    ekycFrom = json.optString("ekycFrom");
                } else {
                    ekycFrom = "";
                }

            } catch (JSONException e) {
                // A malformed JSON extra is recorded and then rethrown unchecked, so activity
                // setup does not continue past this point.
                CrashlyticsUtils.recordException(e);
                throw new RuntimeException(e);
            }
        } else {
            // Without a JSON extra the origin comes from the static field on EkycActivity, so it
            // reflects whatever that class last stored.
            ekycFrom = EkycActivity.mEkycFrom;
        }

        if (!TextUtils.isEmpty(mobileNumber)) {
            // Spaces are removed only for the masked text shown on screen, so "12 345" is
            // displayed as the mask of "12345" while the request below uses the value as stored.
            String phone = mobileNumber.replace(" ","");
            String mobileText = MaskUtils.displayMobile(phone);
            mobileDisplay.setText(mobileText);
        }

        // Needs initView to have run, since the countdown and display both touch views found
        // there. The resend button is disabled here so it cannot start a second countdown chain.
        countdownSeconds = 90;
        handler.post(countdownRunnable);
        resendCodeButton.setEnabled(false);
        // The first code is requested as soon as data is initialised; a failure arrives in
        // mobileCodeFail, a success with the token in sendMessageSuccess.
        mPresenter.userApi.sendMobileCode(mobileNumber, new MobileCodeCallback(mPresenter));
    }

    @Override
    public void initListener() {
        super.initListener();
        resendCodeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Six or more characters enable Next with the active background; anything shorter
                // disables it. Text filled in by sendMessageSuccess passes through here too.
                if (editable.length() >= 6) {
                    verificationCode = editable.toString();
                    nextButton.setEnabled(true);
                    nextButton.setBackgroundResource(R.drawable.btn_submit);
                } else {
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundResource(R.drawable.btn_submit_false);
                }
            }
        });

    }

    @Override
    public void initView() {
        // Restyles the shared login header for this screen and caches the views that the other
        // methods use without null checks.
        ConstraintLayout loginHeader = findViewById(R.id.login_header);
        loginHeader.setBackgroundResource(R.color.color_f5931e);
        backButton = findViewById(R.id.btn_back);
        backButton.setImageResource(R.drawable.back_white_btn);
        TextView title = findViewById(R.id.tv_title);
        title.setText(R.string.verify_mobile_number);
        title.setTextColor(getResources().getColor(R.color.white));
        codeInput = findViewById(R.id.cet_verify);
        nextButton = findViewById(R.id.btn_forgot_next);
        resendCodeButton = findViewById(R.id.tv_resend);

        mobileDisplay = findViewById(R.id.tv_verify_mobile);

        backButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // The header back button is the only way out of this screen, because onBackPressed is
        // overridden to do nothing.
        if (id == R.id.btn_back) {
            finish();
        }

        else if (id == R.id.btn_forgot_next) {
            // Requires exactly six characters. A longer entry still enables Next in the watcher
            // but lands on the code_error toast here. Loading stays visible until a verifyNext
            // callback dismisses it.
            if (!TextUtils.isEmpty(verificationCode) && verificationCode.length() == 6) {
                showLoading();
                mPresenter.userApi.verifyMobileCode(mobileNumber, verificationCode,
                        new MobileVerifyCallback(mPresenter, mobileNumber, verificationCode));
            }
            else {
                NewToastUtils.show(mContext, getResources().getString(R.string.code_error));
            }
        }

        else if (id == R.id.tv_resend) {
            // Reachable only once the countdown has ended or mobileCodeFail re-enabled the button,
            // so no other countdown step is pending when this posts a new chain.
            countdownSeconds = 90;
            handler.post(countdownRunnable);
            mPresenter.userApi.sendMobileCode(mobileNumber, new MobileCodeCallback(mPresenter));
            resendCodeButton.setEnabled(false);
        }
    }

    @Override
    public MobileVerifyPresenter createPresenter() {
        // Built with the activity context; its userApi and ekycApi are what every request in this
        // class goes through.
        return new MobileVerifyPresenter(mContext);
    }

    @Override
    public void mobileCodeFail(String s) {
        CrashlyticsUtils.log("Mobile code fail -> " + s);
        CrashlyticsUtils.recordException(new Error(s));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(countdownRunnable);
                resendCodeButton.setTextColor(getResources().getColor(R.color.color_f7ae1d));
                resendCodeButton.setText(R.string.get_verification_code);
                resendCodeButton.setVisibility(View.VISIBLE);
                resendCodeButton.setEnabled(true);
                NewToastUtils.show(mContext, s);
            }
        });
    }

    @Override
    public void verifyEkycFail(String s) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                NewToastUtils.show(mContext, s);
            }
        });

    }

    @Override
    public void supplementSuccess(final String s) {
        // Stores the server response for the session, logs the registration event by userType,
        // sets preference flags and opens the success result screen with the number and ekycFrom.
        CrashlyticsUtils.log("Supplement success -> " + s);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                AnalyticsTracker tracker = AnalyticsTracker.getInstance(mContext);
                SessionDataPlugin.setTempVal("upCardIssuanceSuccess", s);

                if (TextUtils.equals(userType, "Malaysian")) {
                    tracker.logEvent("Register-Malaysian", null);
                } else {
                    tracker.logEvent("Register-Others", null);
                }

                PrefUtils.putString(mContext, "holidayCashBack", "2");
                // "isNewUserFlag" is "0" after a supplement and "1" after a registration; these
                // two values are the only difference between the two success handlers.
                PrefUtils.putString(mContext, "isNewUserFlag", "0");
                ResultStatusActivity.jumpSendMessageActivity(mContext, userType, "success", jumpName, mobileNumber, null, ekycFrom);
            }
        });
    }

    @Override
    public void supplementFail(final String errorMessage) {
        CrashlyticsUtils.log("Supplement failed -> " + errorMessage);
        CrashlyticsUtils.recordException(new Error(errorMessage));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // Passing ekycFrom lets the result screen tell the changeMobileInfo flow apart
                // from a normal one even on failure.
                ResultStatusActivity.jumpSendMessageActivity(mContext, userType, "fail", jumpName, "", errorMessage, ekycFrom);
            }
        });
    }

    @Override
    public void registrationSuccess(final String s) {
        CrashlyticsUtils.log("Registration success -> " + s);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                AnalyticsTracker tracker = AnalyticsTracker.getInstance(mContext);

                if (TextUtils.equals(userType, "Malaysian")) {
                    tracker.logEvent("Register-Malaysian", null);
                } else {
                    tracker.logEvent("Register-Others", null);
                }

                SessionDataPlugin.setTempVal("upCardIssuanceSuccess", s);
                PrefUtils.putString(mContext, "holidayCashBack", "2");
                PrefUtils.putString(mContext, "isNewUserFlag", "1");
                ResultStatusActivity.jumpSendMessageActivity(mContext, userType, "success", jumpName, mobileNumber, null, ekycFrom);
            }
        });
    }

    @Override
    public void registrationFail(final String errorMessage) {
        CrashlyticsUtils.log("Registration failed -> " + errorMessage);
        CrashlyticsUtils.recordException(new Error(errorMessage));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                ResultStatusActivity.jumpSendMessageActivity(mContext, userType, "fail", jumpName, "", errorMessage, ekycFrom);

            }
        });

    }

    @Override
    public void verifyNextFail(final String s) {
        CrashlyticsUtils.log("Verify Next fail -> " + s);
        CrashlyticsUtils.recordException(new Error(s));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                NewToastUtils.show(mContext, s);
            }
        });

    }

    @Override
    public void verifyNextSuccess(String s) {
        CrashlyticsUtils.log("Verify next success");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String personalInfoBeanJson = PrefUtils.getString(mContext, "PersonalInfoBean", "");
                String ekycBeanJson = PrefUtils.getString(mContext, "EkycBean", "");
                personalInfoBean = new Gson().fromJson(personalInfoBeanJson, PersonalInfoBean.class);
                ekycBean = new Gson().fromJson(ekycBeanJson, EkycBean.class);

                // The registration branch reads personalInfoBean and ekycBean without null checks,
                // so both must have been saved before this screen for the request to be built.
                if (TextUtils.equals(jumpName, "userRegistration")) {
                    String userRegisterBeanJson = PrefUtils.getString(mContext, "UserRegisterBean", "");
                    // A missing registration bean is logged and recorded, and the method stops
                    // with loading dismissed and no request sent.
                    if(TextUtils.isEmpty(userRegisterBeanJson)){
                        dismissLoading();
                        CrashlyticsUtils.log("[User Registration] userRegisterBean from PrefUtils is empty");
                        CrashlyticsUtils.recordException("userRegisterBean from PrefUtils is empty");
                        return;
                    }
                    registrationBean = new Gson().fromJson(userRegisterBeanJson, RegistrationBean.class);
                    UserApi userApi = mPresenter.userApi;
                    RegistrationCallback callback = new RegistrationCallback(mPresenter);
                    JSONObject params = new JSONObject();
                    try {
                        params.put("fullName", registrationBean.getFullName());
                        params.put("mobileNo", registrationBean.getMobile().replace(" ", ""));
                        params.put("email", registrationBean.getEmail());
                        params.put("userName", registrationBean.getUserName());
                        params.put("purposeType", registrationBean.getIdTransaction());
                        params.put("idType", registrationBean.getIdType());
                        params.put("startTime", registrationBean.getStartTime());
                        params.put("gender", personalInfoBean.getGender());
                        params.put("dateOfBirth", personalInfoBean.getDateOfBirth());
                        params.put("address", personalInfoBean.getAddress());
                        params.put("state", personalInfoBean.getState());
                        params.put("postcode", personalInfoBean.getPostcode());
                        params.put("city", personalInfoBean.getCity());
                        params.put("addCountry", personalInfoBean.getAddCountry());
                        params.put("race", personalInfoBean.getRace());
                        params.put("occupation", personalInfoBean.getOccupation());
                        params.put("employer", personalInfoBean.getEmployer());
                        params.put("ekycId", ekycBean.getEkycId());
                        params.put("faceBase64", ekycBean.getFaceBase64());
                        params.put("mainJSON", ekycBean.getMainJson());
                        // Both password fields are encrypted with an AesEncryptor keyed by
                        // KeyUtils.getBK3 before they go into the request body.
                        params.put("password", AesEncryptor.getInstance(KeyUtils.getBK3(userApi.context)).encrypt(registrationBean.getPassword()));
                        params.put("tag", CommonUtils.getDeviceTag(userApi.context));
                        // Brand and model are joined with no separator.
                        params.put("deviceName", Build.BRAND + Build.MODEL);
                        params.put("confirmPassword", AesEncryptor.getInstance(KeyUtils.getBK3(userApi.context)).encrypt(registrationBean.getConfirmPwd()));
                        params.put("spgVersion", CommonUtils.getPackageInfo(userApi.context).versionName);
                        params.put("deviceVersion", Build.VERSION.RELEASE);
                        // "otherPurpose" is sent only when idTransaction is "1". The equals call
                        // needs idTransaction to be non-null, as the idType checks below need
                        // idType.
                        if (registrationBean.getIdTransaction().equals("1")) {
                            params.put("otherPurpose", registrationBean.getOtherPurpose());
                        }
                        // These three fields have fixed values on registration; the supplement
                        // branch sends them only when isFirst is "1".
                        params.put("acknowledgedUPI", "2");
                        params.put("registrationID", MyApplication.getInstance().getRId());
                        params.put("deviceOS", "1");
                        // id types 1 and 4 register with an NRIC, all others with a passport
                        if (!registrationBean.getIdType().equals("1") && !registrationBean.getIdType().equals("4")) {
                            params.put("passportBase64", ekycBean.getPassportBase64());
                            params.put("passportNo", registrationBean.getCarNo());
                            params.put("country", registrationBean.getCountry());
                            params.put("purpose", registrationBean.getPurpose());
                            if (!TextUtils.isEmpty(registrationBean.getCountryCode())) {
                                params.put("countryCode", registrationBean.getCountryCode());
                            }
                            if (!TextUtils.isEmpty(registrationBean.getPurposeCode())) {
                                params.put("purposeCode", registrationBean.getPurposeCode());
                            }
                            // Passport registration goes to REGISTER_PASSPORT as a JSON body, and
                            // no file arguments are passed. The outcome arrives through
                            // RegistrationCallback in registrationSuccess or registrationFail.
                            new HttpCommon(userApi.context, callback)
                                    .uploadFile(0, ApiUrls.SERVER_URL + File.separator + ApiUrls.REGISTER_PASSPORT,
                                    params.toString(), null, null);
                        } else {
                            // The NRIC path adds the region fields and both NRIC images from the
                            // stored beans instead of the passport fields.
                            params.put("nric", registrationBean.getCarNo());
                            params.put("division", personalInfoBean.getDivision());
                            params.put("district", personalInfoBean.getDistrict());
                            params.put("subdistrict", personalInfoBean.getSubdistrict());
                            params.put("frontNricBase64", ekycBean.getFrontNricBase64());
                            params.put("backNricBase64", ekycBean.getBackNricBase64());
                            new HttpCommon(userApi.context, callback)
                                    .uploadFile(0, ApiUrls.SERVER_URL + File.separator + ApiUrls.REGISTER_NRIC,
                                    params.toString(), null, null);
                        }
                    } catch (JSONException e) {
                        // A JSON error here is only printed; no request is sent and loading is not
                        // dismissed.
                        e.printStackTrace();
                    }
                } else if (TextUtils.equals(jumpName, "supplement")) {

                    // For a changeMobileInfo supplement nothing is uploaded here. An identity
                    // check with the nric and username from the JSON extra is requested instead.
                    if(TextUtils.equals(ekycFrom, "changeMobileInfo")) {
                        mPresenter.ekycApi.requestIdentity(nric, username, new VerifyEkycCallback(mPresenter));
                    } else {
                        // A missing supplement bean ends the flow quietly: loading is dismissed
                        // and, unlike registration, nothing is logged.
                        String supplementBeanJson = PrefUtils.getString(mContext, "SupplementBean", "");
                        if(TextUtils.isEmpty(supplementBeanJson)){
                            dismissLoading();
                            return;
                        }
                        registrationBean = new Gson().fromJson(supplementBeanJson, RegistrationBean.class);
                        UserApi userApi = mPresenter.userApi;
                        SupplementCallback callback = new SupplementCallback(mPresenter);
                        JSONObject params = new JSONObject();
                        try {
                            // In the supplement branch userName is optional, and the personal and
                            // eKYC fields are added only when their stored beans exist, so partial
                            // data still produces a request.
                            if (!TextUtils.isEmpty(registrationBean.getUserName())) {
                                params.put("userName", registrationBean.getUserName());
                            }
                            params.put("fullName", registrationBean.getFullName());
                            params.put("mobileNo", registrationBean.getMobile().replace(" ", ""));
                            params.put("email", registrationBean.getEmail());
                            params.put("isFirst", registrationBean.getIsFirst());
                            params.put("idType", registrationBean.getIdType());
                            params.put("startTime", registrationBean.getStartTime());
                            params.put("tag", CommonUtils.getDeviceTag(userApi.context));
                            params.put("deviceName", Build.BRAND + Build.MODEL);
                            params.put("deviceVersion", Build.VERSION.RELEASE);
                            params.put("spgVersion", CommonUtils.getPackageInfo(userApi.context).versionName);
                            if (personalInfoBean != null) {
                                params.put("gender", personalInfoBean.getGender());
                                params.put("dateOfBirth", personalInfoBean.getDateOfBirth());
                                params.put("address", personalInfoBean.getAddress());
                                params.put("postcode", personalInfoBean.getPostcode());
                                params.put("city", personalInfoBean.getCity());
                                params.put("state", personalInfoBean.getState());
                                params.put("addCountry", personalInfoBean.getAddCountry());
                                params.put("race", personalInfoBean.getRace());
                                params.put("occupation", personalInfoBean.getOccupation());
                                params.put("employer", personalInfoBean.getEmployer());
                            }
                            if (ekycBean != null) {
                                params.put("faceBase64", ekycBean.getFaceBase64());
                                params.put("ekycId", ekycBean.getEkycId());
                                params.put("mainJSON", ekycBean.getMainJson());
                            }
                            // Only a first-time supplement, isFirst equal to "1", carries the
                            // acknowledgement, registration ID and OS fields that registration
                            // always sends.
                            if ("1".equals(registrationBean.getIsFirst())) {
                                params.put("acknowledgedUPI", "2");
                                params.put("registrationID", MyApplication.getInstance().getRId());
                                params.put("deviceOS", "1");
                            }
                            // id types 1 and 4 use an NRIC, all others a passport
                            if (!registrationBean.getIdType().equals("1") && !registrationBean.getIdType().equals("4")) {
                                params.put("passportNo", registrationBean.getCarNo());
                                if (ekycBean != null) {
                                    params.put("passportBase64", ekycBean.getPassportBase64());
                                }
                                if (!TextUtils.isEmpty(registrationBean.getCountryCode())) {
                                    params.put("countryCode", registrationBean.getCountryCode());
                                }
                                if (!TextUtils.isEmpty(registrationBean.getPurposeCode())) {
                                    params.put("purposeCode", registrationBean.getPurposeCode());
                                }
                                // Passport supplements go to SUPPLEMENT_PASSPORT and NRIC
                                // supplements to SUPPLEMENT_NRIC below; both report back through
                                // SupplementCallback.
                                new HttpCommon(userApi.context, callback)
                                        .uploadFile(0, ApiUrls.SERVER_URL + File.separator + ApiUrls.SUPPLEMENT_PASSPORT,
                                        params.toString(), null, null);
                            } else {
                                // The NRIC number comes from the same getCarNo field that holds
                                // the passport number on the other path.
                                params.put("nric", registrationBean.getCarNo());
                                if (personalInfoBean != null) {
                                    params.put("division", personalInfoBean.getDivision());
                                    params.put("district", personalInfoBean.getDistrict());
                                    params.put("subdistrict", personalInfoBean.getSubdistrict());
                                }
                                if (ekycBean != null) {
                                    params.put("frontNricBase64", ekycBean.getFrontNricBase64());
                                    params.put("backNricBase64", ekycBean.getBackNricBase64());
                                }
                                new HttpCommon(userApi.context, callback)
                                        .uploadFile(0, ApiUrls.SERVER_URL + File.separator + ApiUrls.SUPPLEMENT_NRIC,
                                        params.toString(), null, null);
                            }
                        } catch (JSONException e) {
                            // As in registration, a JSON error only prints a stack trace and
                            // leaves loading shown.
                            e.printStackTrace();
                        }
                    }

                }
            }
        });
    }

    @Override
    public void verifyEkycSuccess(final String ekycLog) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    JSONObject ekycLogJSON = new JSONObject(ekycLog);
                    JSONObject dataJSON = new JSONObject(jsonData);
                    CrashlyticsUtils.setCustomKey("ekycLog", ekycLogJSON.optString("ekycLog"));
                    CrashlyticsUtils.setCustomKey("ekycVerify", ekycLogJSON.optString("ekycVerify"));

                    // The status is "1" only when ekycLog is non-empty and not "0" and ekycVerify
                    // is exactly "1". For example, ekycLog "3" with ekycVerify "1" gives "1",
                    // while ekycLog "0", an empty ekycLog or ekycVerify "2" each give "0".
                    String ekycStatus = (ekycLogJSON.optString("ekycLog").equals("") || ekycLogJSON.optString("ekycLog").equals("0") || !ekycLogJSON.optString("ekycVerify").equals("1")) ? "0":"1";
                    dataJSON.remove("ekycStatus");
                    dataJSON.put("ekycStatus", ekycStatus);
                    jsonData = dataJSON.toString();

                    dismissLoading();
                    // Passes "mobileCode" as the origin so EkycActivity knows it was entered from
                    // this screen, together with the rewritten jsonData.
                    EkycActivity.jumpEKYCActivity(mContext, "mobileCode", userType, jsonData);

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    @Override
    public void sendMessageSuccess(final String token) {
        CrashlyticsUtils.log("Send message success");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The "configuration" manifest meta-data value decides autofill: "0", "1", an
                // empty value or a missing one fill the code, "2" leaves the input empty, and any
                // other value also leaves it empty.
                String configure = CommonUtils.getMetaDataValue(mContext, "configuration");

                if (!TextUtils.isEmpty(configure)) {
                    if (TextUtils.equals(configure, "0")) {
                        codeInput.setText(token);
                    } else if (TextUtils.equals(configure, "1")) {
                        codeInput.setText(token);
                    } else if (TextUtils.equals(configure, "2")) {
                        // the code is not filled in automatically
                    }
                } else {
                    codeInput.setText(token);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Disable back button.
    }

}
