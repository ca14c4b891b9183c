/*
 * Shows a success or failure result screen for several account flows, then decides where the user
 * goes next when they tap the action button or press back. The launcher passes these values as
 * extras: the flow name, the status, a mobile number or email, an optional message and an eKYC
 * origin. doGetExtra copies them into fields, and initView and initDate read those fields to
 * choose the header title, icon, headline and message. handleResultAction routes by resultPager. A
 * successful registration logs in with the cached registration record; most other cases start a
 * ConfirmDialogHelper flow whose callback leads on to MainActivity or another screen. Presenter
 * and flow results arrive through callbacks that move their view work onto the UI thread with
 * runOnUiThread.
 */
package my.gov.norlenix.paybills.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.sftp.IntentUtils;
import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.path.PathJoiner;
import com.valdenix.hcesdk.analytics.AnalyticsTracker;
import com.valdenix.hcesdk.perinfo.MyAccountNavigator;
import com.valdenix.hcesdk.perinfo.BusinessRegistrationNavigator;
import com.valdenix.hcesdk.perinfo.RegistrationSuccessCallback;
import com.valdenix.hcesdk.perinfo.SupplementHttpCallback;
import com.valdenix.hcesdk.perinfo.SupplementPresenter;
import com.valdenix.hcesdk.perinfo.SupplementView;
import com.valdenix.hcesdk.perinfo.UserApi;
import com.valdenix.hcesdk.util.ActivityStack;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.AesEncryptor;
import com.valdenix.hcesdk.util.ChecksumRegistry;
import com.valdenix.hcesdk.util.CommonUtils;
import com.valdenix.hcesdk.request.RequestParams;
import com.valdenix.hcesdk.download.ConfirmDialogHelper;
import com.valdenix.hcesdk.download.FlowCallback;
import com.valdenix.hcesdk.statusbar.StatusBarUtils;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.MyApplication;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.bean.RegistrationBean;
import om.rrtx.mobile.rrtxcommon.utils.AdaptScreenUtils;
import my.gov.norlenix.paybills.utils.KeyUtils;
import my.gov.norlenix.paybills.utils.MaskUtils;
import my.gov.norlenix.paybills.wallet.UpgradeListActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe：forget,setting,etc.other status show
 */
public class ResultStatusActivity extends BaseSuperActivity<SupplementView,SupplementPresenter> implements View.OnClickListener,SupplementView{
    public TextView titleText;
    public TextView messageText;
    public TextView actionButton;
    /**
     * Usually a mobile number that may contain spaces, which are stripped before use; in the email
     * password flow it holds an email address instead.
     */
    public String mobileNumber;
    /**
     * Selects the flow this screen reports on and is compared against the USERREGISTRATION,
     * FORGOT*, SUPPLEMENT and EKYC constants; any other value makes handleResultAction just
     * finish.
     */
    public String resultPager;
    public ImageView closeButton;
    public String resultStatus;
    public ImageView statusIcon;
    /**
     * Read from the "flag" extra; completeRegistration only checks it for "Malaysian" to pick the
     * analytics event name.
     */
    public String flagType;
    public String message;
    /**
     * Filled from cached JSON, by handleResultAction for a registration login or by
     * completeRegistration for the supplement cache.
     */
    public RegistrationBean registrationBean;
    public static final String MOBILECODE = "mobileCode";
    public static final String SUCCESS = "success";//成功
    public static final String FAIL = "fail";//失败
    public static final String USERREGISTRATION = "userRegistration";
    public static final String FORGOTPASSWORDMOBILE = "forgotPasswordMobile";
    public static final String FORGOTPASSWORDEMAIL = "forgotPasswordEmail";
    public static final String FORGOTUSERNAME = "forgotUserName";
    public static final String SUPPLEMENT = "supplement";
    public static final String EKYC = "eKYC";
    /**
     * Only consulted when resultPager is EKYC; the values compared are "unsuspension",
     * "changeDevice", "activateAccount", "changeMobileInfo", "T1MerchantRegistration" and
     * "walletUpVerify".
     */
    public String ekycFrom;

    /**
     * Puts "flag" through IntentUtils and the rest as plain extras under the keys doGetExtra reads
     * back; ekycFrom stays null, so no eKYC sub-branch matches for screens opened this way.
     */
    public static void jumpSendMessageActivity(Context context, String flag,String resultStatus, String resultPager,String mobile, String message) {
        Intent intent = IntentUtils.createIntent(context, ResultStatusActivity.class,"flag",flag);
        intent.putExtra("resultStatus", resultStatus);
        intent.putExtra("resultPager",resultPager);
        intent.putExtra("mobile",mobile);
        intent.putExtra("message",message);
        context.startActivity(intent);
    }
    /**
     * The only launcher that sets ekycFrom, so eKYC result screens must be opened through this
     * overload.
     */
    public static void jumpSendMessageActivity(Context context,String flag,String resultStatus, String resultPager,String mobile,String message, String ekycFrom) {
        Intent intent = IntentUtils.createIntent(context, ResultStatusActivity.class,"flag",flag);
        intent.putExtra("resultStatus", resultStatus);
        intent.putExtra("resultPager",resultPager);
        intent.putExtra("mobile",mobile);
        intent.putExtra("message",message);
        intent.putExtra("ekycFrom",ekycFrom);
        context.startActivity(intent);
    }
    @Override
    public void doGetExtra() {
        super.doGetExtra();
        // Missing extras come back as null; TextUtils.equals accepts null, so those comparisons
        // simply fail and fall through to default branches.
        flagType = getIntent().getStringExtra("flag");
        mobileNumber = getIntent().getStringExtra("mobile");
        resultStatus = getIntent().getStringExtra("resultStatus");
        resultPager = getIntent().getStringExtra("resultPager");
        message = getIntent().getStringExtra("message");
        ekycFrom = getIntent().getStringExtra("ekycFrom");
    }
    //处理界面跳转
    public final void handleResultAction(){
        if(TextUtils.equals(resultPager,USERREGISTRATION)){//user registration
            if(TextUtils.equals(resultStatus,SUCCESS)){//success
                String cache = ChecksumRegistry.getValue(mContext, "UserRegisterBean", "");
                // With no cached registration record the tap returns before showLoading, so
                // nothing visible happens.
                if(TextUtils.isEmpty(cache)) return;
                registrationBean = new Gson().fromJson(cache, RegistrationBean.class);
                showLoading();
                //login with the cached registration data
                SupplementPresenter presenter = mPresenter;
                String password = registrationBean.getPassword();
                String userName = registrationBean.getUserName();
                String mobile = mobileNumber;
                UserApi userApi = presenter.userApi;
                SupplementHttpCallback callback = new SupplementHttpCallback(presenter);
                // Builds the login request from the cached username and password plus the number
                // this screen was given; the response is handled by SupplementHttpCallback
                // wrapping the presenter.
                RequestParams params = StringHelper.createParams("loginType", "2", "userId", userName);
                // Spaces are removed, e.g. "12 345 6789" becomes "123456789".
                params.put("phoneNo", mobile.replace(" ", ""));
                // The plain cached password is AES-encrypted with the key from KeyUtils.getBK3
                // before it goes into the request.
                params.put("password", AesEncryptor.withKey(KeyUtils.getBK3(userApi.context)).encrypt(password));
                params.put("passwordType", "1");
                params.put("gestureNo", "");
                params.put("tag", CommonUtils.getTag(userApi.context));
                params.put("registrationID", MyApplication.getInstance().getRId());
                params.put("token", "");
                params.put("validateCode", "");
                params.put("deviceOS", "1");
                params.put("deviceName", Build.BRAND + Build.MODEL);
                params.put("deviceVersion", CommonUtils.getPackageInfo(MyApplication.getInstance()).versionName);
                new HttpCommon(userApi.context, callback).post(params, ApiUrls.LOGIN, 3);
            }else{//fail
                completeRegistration();
            }
        }else if(TextUtils.equals(resultPager,SUPPLEMENT)){//supplement
            completeRegistration();
        }else if(TextUtils.equals(resultPager,EKYC)){
            // These three origins share the completion path, which opens MainActivity from the
            // flow callback.
            if (TextUtils.equals(ekycFrom, "unsuspension") || TextUtils.equals(ekycFrom, "changeDevice") || TextUtils.equals(ekycFrom, "activateAccount")) {
                completeRegistration();
            }
            if (TextUtils.equals(ekycFrom, "changeMobileInfo")) {//change mobile number
                // Only on success is the session's customerInfo rewritten with the new, space-free
                // number, so later screens reading that value see it; a parse failure is printed
                // and the flow below still starts.
                if (TextUtils.equals(resultStatus, SUCCESS)) {
                String customerInfo = SessionDataPlugin.getTempVal("customerInfo");
                try {
                    JSONObject jsonObject = new JSONObject(customerInfo);
                    jsonObject.remove("mobileNo");
                    String replace = mobileNumber.replace(" ", "");
                    jsonObject.put("mobileNo",replace);
                    SessionDataPlugin.setTempVal("customerInfo",jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                }
                // Loading is shown and the account flow starts whether or not the number change
                // succeeded.
                showLoading();
                new ConfirmDialogHelper().start(this, "15000000", new MyAccountNavigator(this));
            }
            if (TextUtils.equals(ekycFrom, "T1MerchantRegistration")) {//business registration
                showLoading();
                new ConfirmDialogHelper().start(this, "36000000", new BusinessRegistrationNavigator(this));
            }
        }else{
            finish();
        }
    }

    /**
     * Shows loading, then starts the flow; both callbacks post to the UI thread so dismissLoading
     * and startActivity touch views from the main thread. onSuccess decides the next screen from
     * resultPager, resultStatus and ekycFrom.
     */
    public final void completeRegistration(){
        showLoading();
        new ConfirmDialogHelper().start(this, "000000001", new FlowCallback() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // Stays null unless the flow is SUPPLEMENT or one of the listed eKYC
                        // origins; a null or empty value makes the check below return, so
                        // analytics and the second MainActivity launch are skipped.
                        String supplementCache = null;
                        if(TextUtils.equals(resultPager,SUPPLEMENT)){
                            supplementCache = ChecksumRegistry.getValue(mContext, "SupplementBean", "");
                        }
                        //ekyc
                        if (TextUtils.equals(resultPager, EKYC)) {
                            if (TextUtils.equals(ekycFrom, "changeDevice")) {
                                // A device change closes every activity on the tracked stack
                                // before MainActivity is opened below.
                                ActivityStack.getInstance().finishAll();
                            }
                            if (TextUtils.equals(ekycFrom, "changeMobileInfo") || TextUtils.equals(ekycFrom, "unsuspension") || TextUtils.equals(ekycFrom, "changeDevice") || TextUtils.equals(ekycFrom, "activateAccount")) {
                                supplementCache = ChecksumRegistry.getValue(mContext, "SupplementBean", "");
                            }
                        }
                        // A failed registration has no supplement cache, so this clear-task launch
                        // of MainActivity is the only navigation it gets.
                        if(TextUtils.equals(resultPager,USERREGISTRATION) && TextUtils.equals(resultStatus,FAIL)){//submit fail
                            Intent intent = new Intent(ResultStatusActivity.this,MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("url","000000001/000000001.html");
                            startActivity(intent);
                        }
                        if(TextUtils.isEmpty(supplementCache)) return;
                        //取缓存
                        registrationBean = new Gson().fromJson(supplementCache, RegistrationBean.class);
                        //event
                        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance(ResultStatusActivity.this);
                        // The event name depends only on flagType: "Malaysian" gives
                        // Register-Malaysian, anything else, null included, gives Register-Others.
                        if(TextUtils.equals(flagType,"Malaysian")){//Malaysian
                            analyticsTracker.trackEvent("Register-Malaysian",null);
                        }else{
                            analyticsTracker.trackEvent("Register-Others",null);
                        }
                        // Clearing the cache makes a later pass through here return early at the
                        // isEmpty check instead of logging the event again.
                        ChecksumRegistry.setValue(mContext, "SupplementBean", "");
                        Intent intent = new Intent(ResultStatusActivity.this,MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("url","000000001/000000001.html");
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onFail(String jsonStringData) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
            }
        });
    }

    @Override
    public int createContentView() {
        return R.layout.activity_result_status;
    }

    @Override
    public void imageSuccess() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoading();
                new ConfirmDialogHelper().start(ResultStatusActivity.this, "000000002", new RegistrationSuccessCallback(ResultStatusActivity.this));
            }
        });

    }

    @Override
    public SupplementPresenter createPresenter() {
        return new SupplementPresenter(mContext);
    }

    @Override
    public void initDate() {
        super.initDate();
        if(TextUtils.equals(resultStatus,SUCCESS)){//success
            titleText.setText(getResources().getString(R.string.transaction_was_successful));
            titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // Headline size is 30 pt passed through AdaptScreenUtils.pt2Px, so it scales with the
            // screen adaptation.
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PT, AdaptScreenUtils.pt2Px(30));
            if(TextUtils.equals(resultPager,FORGOTUSERNAME) && !TextUtils.isEmpty(mobileNumber)){
                String mobile = mobileNumber.replace(" ", "");
                // Spaces are stripped before masking so MaskUtils sees only digits.
                String hideMobile = MaskUtils.displayMobile(mobile);
                String messageValue = getResources().getString(R.string.your_username_has_sent)+"(" +  hideMobile +").";
                messageText.setText(messageValue);
            }else if(TextUtils.equals(resultPager,USERREGISTRATION)){
                messageText.setText(R.string.your_application_submitted_get_back_via_email);
            }else if(TextUtils.equals(resultPager,FORGOTPASSWORDMOBILE) && !TextUtils.isEmpty(mobileNumber)){
                String mobile = mobileNumber.replace(" ", "");
                String hideMobile = MaskUtils.displayMobile(mobile);
                String messageValue = getResources().getString(R.string.your_verify_code_has_send) +" (" + hideMobile +").";
                messageText.setText(messageValue);
            }else if(TextUtils.equals(resultPager,FORGOTPASSWORDEMAIL) && !TextUtils.isEmpty(mobileNumber)){
                String hideMobile = new StringBuilder("*****").append(mobileNumber.replaceAll(".*(?=@)|\\s", "")).toString();
                String messageValue = getResources().getString(R.string.your_verify_code_has_send) +" " + hideMobile +".";
                messageText.setText(messageValue);
            }else if(TextUtils.equals(resultPager,SUPPLEMENT)){
                messageText.setText(R.string.thank_u_for_authorize_ur_bank);
            }else if(TextUtils.equals(resultPager,EKYC)){
                if (TextUtils.equals(ekycFrom, "unsuspension") && !TextUtils.isEmpty(mobileNumber)) {
                    String declaration = getResources().getString(R.string.an_pin_code_has_send_to);
                    String mobile = mobileNumber.replace(" ", "");
                    String hideMobile = MaskUtils.displayMobile(mobile);
                    String send = getResources().getString(R.string.your_verify_code_has_send) + "(" + hideMobile + ").";
                    messageText.setText(PathJoiner.join(declaration, " ", send));
                }else if(TextUtils.equals(ekycFrom, "changeMobileInfo") && !TextUtils.isEmpty(mobileNumber)){
                    String mobile = mobileNumber.replace(" ", "");
                    String hideMobile = MaskUtils.displayMobile(mobile);
                    String stringBuilder = getResources().getString(R.string.your_new_mobile_number_has_been_update) + " (" + hideMobile + ").";
                    messageText.setText(stringBuilder);
                }else if (TextUtils.equals(ekycFrom, "changeDevice") && !TextUtils.isEmpty(mobileNumber)) {
                    // Shows the caller's message when one was passed; otherwise it falls back to
                    // the default device-change text.
                    String messageValue = TextUtils.isEmpty(message) ? getResources().getString(R.string.change_device_successful) : message;
                    messageText.setText(messageValue);
                } else if (TextUtils.equals(ekycFrom, "T1MerchantRegistration")) {
                    String s = getResources().getString(R.string.you_can_start_your_registration_through_the_key_operator);
                    messageText.setText(s);
                }else if (TextUtils.equals(ekycFrom, "activateAccount")) {
                    String s = getResources().getString(R.string.your_activate_account_has_has_been_send_to_your_mobile_no);
                    messageText.setText(s);
                }else if(TextUtils.equals(ekycFrom, "walletUpVerify")){//upgrade verification
                    // This origin shows no result text; it opens UpgradeListActivity and closes
                    // this screen at once.
                    startActivity(new Intent(ResultStatusActivity.this, UpgradeListActivity.class));
                    finish();
                }
            }
        }else{//fail
            titleText.setText(getResources().getString(R.string.transaction_was_unsuccessful));
            titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PT, AdaptScreenUtils.pt2Px(30));
            // Precedence on failure is the default text, then any passed message, then the
            // activateAccount text, which overrides both.
            messageText.setText(R.string.something_went_wrong_register_failed);
            if(!TextUtils.isEmpty(message)){
                messageText.setText(message);
            }
            //activate Account dynamic send to error user message
            if (TextUtils.equals(ekycFrom, "activateAccount")) {
                String s = getResources().getString(R.string.send_activate_account_fail);
                messageText.setText(s);
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        actionButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(mContext, "#F5931E");
        ConstraintLayout parentLayout = findViewById(R.id.cl_parent_layout);
        if(parentLayout != null){
            parentLayout.setBackgroundColor(getResources().getColor(R.color.color_f5931e));
        }
        closeButton = findViewById(R.id.iv_nav_close);
        closeButton.setImageResource(R.mipmap.nav_close_orange);
        closeButton.setVisibility(View.GONE);
        TextView titleView = findViewById(R.id.text_header_title);
        titleView.setTextColor(getResources().getColor(R.color.white));
        titleText = findViewById(R.id.tv_title);
        messageText = findViewById(R.id.tv_message);
        actionButton = findViewById(R.id.btn_action);
        statusIcon = findViewById(R.id.iv_status_icon);
        // Titles follow resultPager and then ekycFrom; an unmatched combination keeps the layout's
        // default header text.
        if(TextUtils.equals(resultPager,FORGOTUSERNAME)){
            titleView.setText(getString(R.string.forgot_details_forgot_username));
        }else if(TextUtils.equals(resultPager,USERREGISTRATION)){
            titleView.setText(R.string.register_app_bar_title);
        }else if(TextUtils.equals(this.resultPager, FORGOTPASSWORDMOBILE) || TextUtils.equals(this.resultPager, FORGOTPASSWORDEMAIL)){
            titleView.setText(R.string.forgot_details_forgot_password);
        }else if(TextUtils.equals(resultPager,SUPPLEMENT)){
            titleView.setText(R.string.register_submit_success_before_add_details_title);
        }else if(TextUtils.equals(resultPager,EKYC)){
            if (TextUtils.equals(ekycFrom, "unsuspension") || TextUtils.equals(ekycFrom, "activateAccount")) {
                titleView.setText(R.string.unsuspension);
            } else if(TextUtils.equals(ekycFrom, "changeMobileInfo")){
                titleView.setText(R.string.edit_profile_change_mobile_number);
            }else if (TextUtils.equals(ekycFrom, "changeDevice")) {
               titleView.setText("Device Change");
            }else if (TextUtils.equals(ekycFrom, "T1MerchantRegistration")) {
                titleView.setText("Business Registration");
            }
        }
        // Anything other than SUCCESS gets the failure icon, matching initDate's split.
        if(TextUtils.equals(resultStatus,SUCCESS)){//success
            statusIcon.setImageResource(R.mipmap.transaction_was_success_icon);
        }else {//fail
            statusIcon.setImageResource(R.mipmap.transaction_was_unsuccess_icon);
        }
    }
    @Override
    public void onBackPressed() {
        handleResultAction();
    }

    @Override
    public void onClick(View view) {
        handleResultAction();
    }

    @Override
    public void supplementFail(String message) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void supplementImgFail(String message) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
            }
        });
    }
}
