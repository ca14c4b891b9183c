/*
 * Runs a multi-step identity-verification flow inside one activity. It reads launch extras and a
 * saved registration record, then asks the server which verification engine to use. It then swaps
 * personal-info, capture, video, document and card-charge fragments into one container and updates
 * a step progress bar. Each fragment reports back through its callback interface, and this class
 * builds a JSON request and posts or uploads it. The presenter's replies come back through the
 * EkycView methods, which move to the UI thread and choose the next step or a result screen. Most
 * flow state sits in static fields read by many branches, and saveBeans persists the three beans
 * before submissions and jumps.
 */
package my.gov.norlenix.paybills.ekyc;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.hutool.core.date.DateTime;

import com.google.gson.Gson;
import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.action.EkycDialogListener;
import com.valdenix.hcesdk.card.CardChargeFragment;
import com.valdenix.hcesdk.card.PasswordDialogFragment;
import com.valdenix.hcesdk.dialogs.SingleButtonDialog;
import com.valdenix.hcesdk.ekyc.CheckDeviceCallback;
import com.valdenix.hcesdk.ekyc.EkycDocumentCallback;
import com.valdenix.hcesdk.ekyc.IdentityRequest;
import com.valdenix.hcesdk.ekyc.EkycPresenter;
import com.valdenix.hcesdk.ekyc.EkycSdkCallback;
import com.valdenix.hcesdk.ekyc.EkycView;
import com.valdenix.hcesdk.ekyc.EngineSubmitCallback;
import com.valdenix.hcesdk.ekyc.SubmitCallback;
import com.valdenix.hcesdk.ekyc.UpiSubmitCallback;
import com.valdenix.hcesdk.ekyc.VideoSubmitCallback;
import io.reactivex.functions.Consumer;
import com.valdenix.hcesdk.liveness.UiUpdateRunnable2;
import com.valdenix.hcesdk.permission.PermissionHelper;
import com.valdenix.hcesdk.request.RequestParams;
import io.reactivex.internal.functions.Functions;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.ChecksumRegistry;
import com.valdenix.hcesdk.util.CommonUtils;

import java.io.File;
import java.util.List;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.bean.EkycBean;
import my.gov.norlenix.paybills.bean.PersonalInfoBean;
import my.gov.norlenix.paybills.bean.RegistrationBean;
import my.gov.norlenix.paybills.login.MobileCodeActivity;
import my.gov.norlenix.paybills.login.ResultStatusActivity;
import my.gov.norlenix.paybills.unionay.UnionSuccessActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.utils.NewToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object both receives user input from every step fragment, through their callback interfaces,
 * and receives server results from the presenter, through EkycView, so all routing decisions live
 * in this class.
 */
public class EkycActivity extends BaseSuperActivity<EkycView, EkycPresenter> implements AddressInfoFragment.InformationCallback, EkycFragment.EkycCallback,
		VideoRecordFragment.VideoCallback, DocumentFragment.DocumentCallback, CardChargeFragment.ChargeCallback, EkycView {
	
	/**
	 * Intent extra key for the nationality-style flag; later code compares the stored value with
	 * "Others" and "Malaysian".
	 */
	public static final String FLAG = "flag";
	/**
	 * Holds captured images, main JSON, ids and paths across steps; it is rebuilt empty in
	 * initDate and filled by the capture, video, submit and document callbacks.
	 */
	public EkycBean ekycBean;
	public RegistrationBean registrationBean;
	public PersonalInfoBean personalInfoBean;
	/**
	 * These are static, so they keep their values across launches while the process lives;
	 * initView reassigns the extras-driven ones only when the launch JSON is non-empty, so stale
	 * values can carry into a later launch.
	 */
	public static String mFlag, mEkycFrom, mToken;
	public static String mJumpName, extraJson;
	/**
	 * mEkycSDK starts at "0" and is replaced by the server's engine choice in getEkycSDKSuccess;
	 * routing treats "0" and "1" differently.
	 */
	public static String mEndpoint, mGender, mDOB, mEkycSDK = "0";
	/**
	 * mStartTime holds a compact yyyyMMddHHmmss timestamp once reformatted from a server event
	 * time or the info step's start time; it stays "0" until then.
	 */
	public static String goPerInfo = "false", ekycMessage, mStartTime = "0", mIDNo, mIdType;
	/**
	 * Attempt count reported by the last submit reply; 3 or more turns a "fail" into the
	 * final-failure dialog.
	 */
	public static int ATTEMPT = 0;
	/**
	 * Boxed Booleans, so passing mEkycStatus.toString() to the presenter sends "true" or "false".
	 * ekycRequested marks a verifyEkyc call started from step 1, and goToDoc sends a unionpay
	 * launch straight to the document step.
	 */
	public static Boolean mEkycStatus = false, mSimple = false, drabelioFull = false, ekycRequested = false, goToDoc = false;

	/**
	 * ekycScenario is a code string chosen in additionalNextCallBack or videoCallBack and sent
	 * with each submission; openCardFee is handed to the charge fragment as its "charge" argument.
	 */
	public static String ekycScenario, openCardFee, customerId, ekycResultStatus;

	//Layout
	public View progressLayout, secondLine;
	public ImageView backButton, step1Icon, step2Icon, step3Icon;
	public TextView step1Text, step2Text, step3Text;
	/**
	 * Reused for result dialogs: showResultDialog replaces it with a fresh SingleButtonDialog each
	 * time.
	 */
	public SingleButtonDialog loadingDialog;
	public DocumentFragment documentFragment;
	public CardChargeFragment chargeFragment;
	public AddressInfoFragment informationFragment;
	public EkycFragment additionalFragment;
	public VideoRecordFragment videoFragment;
	/**
	 * Emits a Boolean grant result for a set of runtime permissions; the video and document steps
	 * subscribe to it.
	 */
	public PermissionHelper permissionHelper;
	
	@Override
	public EkycPresenter createPresenter() {
		// The presenter gets the activity context; its api field supplies the context for every
		// HttpCommon request built here.
		return new EkycPresenter(mContext);
	}
	
	@Override
	public int createContentView() {
		return R.layout.activity_ekyc;
	}
	
	/**
	 * Starts this activity with the three extras that doGetExtra reads back; json is the launch
	 * options object parsed in initView.
	 */
	public static void jumpEKYCActivity(Context context, String jumpName, String flag, String json) {
		Intent intent = new Intent(context, EkycActivity.class);
		intent.putExtra("jumpName", jumpName);
		intent.putExtra(FLAG, flag);
		intent.putExtra("json", json);
		context.startActivity(intent);
	}

	// Shows the eKYC result message; the button hands the action code back to the flow
	public static void showResultDialog(EkycActivity activity, String message, String action) {
		// Hides any loading indicator first so only the result dialog stays on screen.
		activity.dismissLoading();
		activity.loadingDialog = new SingleButtonDialog(activity.mContext);
		activity.loadingDialog.show();
		activity.loadingDialog.setMessage(message);
		// The single button shows the cancel text; pressing it is handled by EkycDialogListener
		// with the action code, which is "1" after a third full-submit failure, "2" or "3" after
		// video failures and "" otherwise.
		activity.loadingDialog.setButtonText(activity.getResources().getString(R.string.cancel));
		activity.loadingDialog.callback = new EkycDialogListener(activity, action);
	}

	// Asks for camera and storage access before the document step
	public static void requestDocumentPermissions(EkycActivity activity) {
		activity.dismissLoading();
		// From API 33 on, READ_MEDIA_IMAGES replaces the two external-storage permissions; camera
		// access is requested on every version.
		String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
				? new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES}
				: new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
		// EkycDocumentCallback receives the grant result and continues the document step; errors
		// go to RxJava's missing-error handler rather than to code here.
		activity.permissionHelper.request(permissions)
				.subscribe(new EkycDocumentCallback(activity), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
	}

	public void addFragment(Fragment fragment, String tag) {
		// A fragment that is already added is skipped, so repeated routing to the same step does
		// not stack a second copy in the container.
		if (fragment == null || !fragment.isAdded()) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.add(R.id.fl_ekyc_content, fragment);
			if (!TextUtils.isEmpty(tag)) {
				// The tag becomes the back-stack name used by popBackStack(name, 0) in
				// showInformationFragment and onBackPressed; with an empty tag the fragment cannot
				// be popped by name.
				transaction.addToBackStack(tag);
			}
			transaction.commit();
		}
	}
	
	@Override
	public void doGetExtra() {
		super.doGetExtra();
		// Writes straight into the static fields, replacing whatever a previous launch left there.
		mFlag = getIntent().getStringExtra(FLAG);
		mJumpName = getIntent().getStringExtra("jumpName");
		extraJson = getIntent().getStringExtra("json");
	}
	
	@Override
	public void initDate() {
		super.initDate();

		// The helper and both beans are recreated per launch, so data captured earlier is
		// discarded unless it was saved and reloaded elsewhere.
		permissionHelper = new PermissionHelper(this);
		personalInfoBean = new PersonalInfoBean();
		ekycBean = new EkycBean();

		// With goPerInfo "false" the progress bar starts with step 1 done and step 2 current; this
		// uses the step views and text assigned in initView, so initView must have run first.
		if (!TextUtils.isEmpty(goPerInfo) && goPerInfo.equals("false")) {
			step1Icon.setImageResource(R.mipmap.step_success);
			step2Icon.setImageResource(R.mipmap.step_doing);
			setBold(step2Text);
		}

		// The fragments are created here and wired to this activity in initListener, which
		// therefore has to run after this method.
		informationFragment = new AddressInfoFragment();
		additionalFragment = new EkycFragment();
		documentFragment = new DocumentFragment();
		videoFragment = new VideoRecordFragment();

		Bundle bundle = new Bundle();
		// openCardFee is the value parsed from the launch JSON in initView, or a leftover static
		// value if the JSON lacked it.
		bundle.putString("charge", openCardFee);
		chargeFragment = new CardChargeFragment();
		chargeFragment.setArguments(bundle);
		// The attempt counter is reset for every launch; submit replies overwrite it.
		ATTEMPT = 0;

		// Ask the server which eKYC SDK to use
		IdentityRequest model = mPresenter.api;
		EkycSdkCallback callback = new EkycSdkCallback(mPresenter);
		RequestParams params = new RequestParams<>();
		// Nothing is shown in the container until this reply arrives: EkycSdkCallback passes it to
		// the presenter, which calls getEkycSDKSuccess or getEkycSDKFail.
		new HttpCommon(model.context, callback).post(params, ApiUrls.GET_EKYC_SDK, 0);
	}

	@Override
	public void initView() {
		ConstraintLayout titleLayout = findViewById(R.id.cl_title);
		titleLayout.setBackgroundColor(getResources().getColor(R.color.color_f5931e));

		//Set from
		if (!TextUtils.isEmpty(extraJson)) {
			// String options missing from the JSON become null, ekycStatus counts as verified only
			// when it is "1", and a missing goToDoc becomes false.
			try {
				JSONObject jsonObject = new JSONObject(extraJson);
				mEkycFrom = jsonObject.optString("ekycFrom");

				// A missing key sets goPerInfo to null, overwriting the "false" default; later
				// checks treat an empty value like "false" in some branches but not in others.
				goPerInfo = jsonObject.has("goPerInfo") ? jsonObject.optString("goPerInfo") : null;
				mEkycStatus = jsonObject.has("ekycStatus") && jsonObject.optString("ekycStatus").equals("1");
				mGender = jsonObject.has("gender") ? jsonObject.optString("gender") : null;
				mDOB = jsonObject.has("dateOfBirth") ? jsonObject.optString("dateOfBirth") : null;
				String username = jsonObject.has("username") ? jsonObject.optString("username") : null;
				customerId = jsonObject.has("customerId") ? jsonObject.optString("customerId") : null;
				openCardFee = jsonObject.has("openCardFee") ? jsonObject.optString("openCardFee") : null;
				goToDoc = jsonObject.has("goToDoc") ? jsonObject.optBoolean("goToDoc") : false;
			} catch (JSONException e) {
				// A malformed launch JSON is rethrown unchecked and ends the activity with a
				// crash.
				throw new RuntimeException(e);
			}
		}

		//Set userInfo
		String json;
		// The storage key depends on mJumpName and matches the key saveBeans writes, so a
		// registration and a supplement flow each reload their own record.
		if (mJumpName.equals("userRegistration")) {
			json = ChecksumRegistry.getString(mContext, "UserRegisterBean", "");
		} else {
			json = ChecksumRegistry.getString(mContext, "SupplementBean", "");
		}
		if (!TextUtils.isEmpty(json)) {
			// The ID number and its type are copied out because verifyEkyc and the mSimple rule
			// read them from static fields.
			registrationBean = new Gson().fromJson(json, RegistrationBean.class);
			mIDNo = registrationBean.getCarNo();
			mIdType = registrationBean.getIdType();
		} else {
			// With nothing stored, a new empty bean is used so later getters have an object to run
			// on.
			registrationBean = new RegistrationBean();
		}

		backButton = findViewById(R.id.iv_back);
		backButton.setImageResource(R.mipmap.back);

		step1Icon = findViewById(R.id.step1_icon);
		step2Icon = findViewById(R.id.step2_icon);
		step3Icon = findViewById(R.id.step3_icon);
		step1Text = findViewById(R.id.step1_text);
		step2Text = findViewById(R.id.step2_text);
		step3Text = findViewById(R.id.step3_text);
		secondLine = findViewById(R.id.line2);

		TextView title = findViewById(R.id.tv_title);
		progressLayout = findViewById(R.id.cl_logo_bar);
		// Default layout shows two steps; the third step, its connecting line and its label stay
		// hidden unless the unionpay branch below opens them.
		progressLayout.setVisibility(View.VISIBLE);
		step1Icon.setVisibility(View.VISIBLE);
		step2Icon.setVisibility(View.VISIBLE);
		step1Text.setVisibility(View.VISIBLE);
		step2Text.setVisibility(View.VISIBLE);
		secondLine.setVisibility(View.GONE);
		step3Text.setVisibility(View.GONE);
		step3Icon.setVisibility(View.GONE);
		// A supplement launch coming from SupplyInfo with goPerInfo "true" and an already verified
		// status gets the information title and no progress bar.
		if (TextUtils.equals(mJumpName, "supplement") && TextUtils.equals(goPerInfo, "true") && mEkycStatus && TextUtils.equals(mEkycFrom, "SupplyInfo")) {
			title.setText(getString(R.string.s_information));
			hideViews();
		} else if (TextUtils.equals(mEkycFrom, "unsuspension") || TextUtils.equals(mEkycFrom, "activateAccount")){
			title.setText(R.string.s_ekyc);
		} else {
			title.setText(getString(R.string.s_account_setting));
		}
		title.setTextColor(getResources().getColor(R.color.white));
		findViewById(R.id.line).setVisibility(View.GONE);

		// A unionpay origin reached from neither registration nor mobileCode either skips the bar
		// entirely when goToDoc is set, or shows three steps with the third labelled "Document".
		if (!TextUtils.equals(mJumpName, "userRegistration") && !TextUtils.equals(mJumpName, "mobileCode") && TextUtils.equals(mEkycFrom, "unionpay")) {
			if (goToDoc) {
				title.setText(R.string.s_open_card);
				hideViews();
			} else {
				secondLine.setVisibility(View.VISIBLE);
				step3Text.setVisibility(View.VISIBLE);
				step3Icon.setVisibility(View.VISIBLE);
				step3Text.setText("Document");

				ViewGroup.MarginLayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) step1Icon.getLayoutParams();
				// setMargins takes raw pixels: 106 on the outer sides and 69 on top, so the three
				// icons sit symmetrically whatever the screen density.
				layoutParams1.setMargins(106, 69, 0, 0);
				step1Icon.setLayoutParams(layoutParams1);
				ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) step2Icon.getLayoutParams();
				layoutParams2.setMargins(0,69,0,0);
				// Ending step 2 at step 3's start chains the middle icon between its neighbours
				// once the third icon is visible.
				layoutParams2.endToStart = R.id.step3_icon;
				step2Icon.setLayoutParams(layoutParams2);
				ViewGroup.MarginLayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) step3Icon.getLayoutParams();
				layoutParams3.setMargins(0,69,106,0);
				step3Icon.setLayoutParams(layoutParams3);
			}
		}
	}
	
	@Override
	public void initListener() {
		super.initListener();
		// Each fragment reports its result straight to this activity, which is how the steps hand
		// control back here.
		informationFragment.callback = this;
		additionalFragment.ekycCallback = this;
		videoFragment.callback = this;
		documentFragment.documentCallback = this;
		chargeFragment.chargeCallback = this;

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	//Step1 - Show personal information fragment
	public final void showInformationFragment() {
		// With flags 0 the named entry itself is kept and only entries above it are popped, so
		// step 1 becomes visible again without being recreated.
		getSupportFragmentManager().popBackStack("informationFragment", 0);
		step1Icon.setImageResource(R.mipmap.step_doing);
		step2Icon.setImageResource(R.mipmap.step_undo);
		step3Icon.setImageResource(R.mipmap.step_undo);
		setBold(step1Text);
		setNormal(step2Text);
		setNormal(step3Text);
	}

	/**
	 * Typeface.defaultFromStyle returns the platform default typeface in the given style, so the
	 * label keeps the default family.
	 */
	public final void setBold(TextView textView) {
		textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
	}

	public final void setNormal(TextView textView) {
		textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
	}

	/**
	 * Hides the whole progress bar, including the optional third step, for flows that show a
	 * single screen.
	 */
	public final void hideViews() {
		progressLayout.setVisibility(View.GONE);
		step1Icon.setVisibility(View.GONE);
		step2Icon.setVisibility(View.GONE);
		step1Text.setVisibility(View.GONE);
		step2Text.setVisibility(View.GONE);
		secondLine.setVisibility(View.GONE);
		step3Text.setVisibility(View.GONE);
		step3Icon.setVisibility(View.GONE);
	}

	//Step1.1 - On Next Click
	@Override
	public void informationCallBack(PersonalInfoBean infoBean, String startTime) {
		// Copies only the address, region and occupation fields from the form into the activity's
		// own bean, so other fields already set on it are kept.
		showLoading();
		personalInfoBean.setGoPerInfo(goPerInfo);
		personalInfoBean.setAddress(infoBean.getAddress());
		personalInfoBean.setPostcode(infoBean.getPostcode());
		personalInfoBean.setCity(infoBean.getCity());
		personalInfoBean.setState(infoBean.getState());
		personalInfoBean.setAddCountry(infoBean.getAddCountry());

		personalInfoBean.setDistrict(infoBean.getDistrict());
		personalInfoBean.setDivision(infoBean.getDivision());
		personalInfoBean.setSubdistrict(infoBean.getSubdistrict());

		personalInfoBean.setRace(infoBean.getRace());
		personalInfoBean.setOccupation(infoBean.getOccupation());
		personalInfoBean.setEmployer(infoBean.getEmployer());

		// Gender and date of birth come from the form only for the "Others" flag; otherwise they
		// come from the launch JSON values parsed in initView.
		if (mFlag.equals("Others")) {
			personalInfoBean.setGender(infoBean.getGender());
			personalInfoBean.setDateOfBirth(infoBean.getDateOfBirth());
		} else {
			personalInfoBean.setGender(mGender);
			personalInfoBean.setDateOfBirth(mDOB);
		}
		// Saving happens before any network call or screen jump, so the next screen can reload the
		// same records.
		saveBeans();

		// With engine "0" or the Others flag, an unverified user triggers verifyEkyc, and a
		// verified user goes to the video step, a token request or the mobile-code screen
		// depending on origin. With engine "1", verified registration and SupplyInfo users go to
		// the mobile code and everyone else goes to the capture step.
		if(TextUtils.equals(mEkycSDK, "0") || TextUtils.equals(mFlag, "Others")) {
			if (mEkycStatus) {
				if(TextUtils.equals(mEkycFrom, "unsuspension") || TextUtils.equals(mEkycFrom, "changeDevice") || TextUtils.equals(mEkycFrom, "changeMobileInfo")) {
					if (mSimple) {
						// Example: a start time written as "yyyy-MM-dd HH:mm:ss" comes out as the
						// same digits with separators removed, in yyyyMMddHHmmss form.
						mStartTime = CommonUtils.reformatDate(startTime, "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss");
						showVideoFragment();
					} else {
						mPresenter.retrieveToken();
					}
				} else if(TextUtils.equals(mJumpName, "userRegistration") || TextUtils.equals(mEkycFrom, "SupplyInfo")) {
					// Normalizes the stored mobile number: "+60012345678" loses every "+60" to
					// give "012345678", leading zeros are stripped to give "12345678", and the
					// jump re-adds the prefix as "+6012345678".
					String mobileNo = registrationBean.getMobile().replace("+60", "").replaceAll("^(0+)", "").trim();
					dismissLoading();
					MobileCodeActivity.jumpMobileCodeActivity(mContext, "+60" + mobileNo, mJumpName);
				} else {
					mPresenter.retrieveToken();
				}
			} else {
				// Tells verifyEkycSuccess that this check came from step 1, so it continues the
				// flow instead of reopening the information fragment.
				ekycRequested = true;
				mPresenter.verifyEkyc(mIDNo, registrationBean.getUserName());
			}
		} else {
			if (mEkycStatus) {
				if (TextUtils.equals(mJumpName, "userRegistration") || TextUtils.equals(mEkycFrom, "SupplyInfo")) {
					String mobileNo = registrationBean.getMobile().replace("+60", "").replaceAll("^(0+)", "").trim();
					dismissLoading();
					MobileCodeActivity.jumpMobileCodeActivity(mContext, "+60" + mobileNo, mJumpName);
				} else {
					showAdditionalFragment();
				}
			} else {
				showAdditionalFragment();
			}
		}
	}

	public final void showAdditionalFragment() {
		// The capture step goes on the back stack under its own name so onBackPressed can return
		// to it from the document step.
		addFragment(additionalFragment, "additionalFragment");
		step1Icon.setImageResource(R.mipmap.step_success);
		step2Icon.setImageResource(R.mipmap.step_doing);
		step3Icon.setImageResource(R.mipmap.step_undo);
		dismissLoading();
	}

	@Override
	public void additionalBack() {
		// For wallet upgrade, merchant registration and account activation, leaving the capture
		// step closes the activity; other origins may return to step 1.
		if (!TextUtils.equals(mEkycFrom, "walletUpVerify") && !TextUtils.equals(mEkycFrom, "T1MerchantRegistration")
				&& !TextUtils.equals(mEkycFrom, "activateAccount")) {
			if (TextUtils.isEmpty(goPerInfo) || TextUtils.equals(goPerInfo, "false")) {
				// finish() only schedules closing, so the step-1 reset below still runs before the
				// activity goes.
				finish();
			}
			showInformationFragment();
		} else {
			finish();
		}
	}

	//Step2
	//Step2.1 - On Next Click
	@Override
	public void additionalNextCallBack(EkycBean bean, String videoPath) {
		showLoading();

		// The engine-1 path applies only to the "Malaysian" flag with server engine "1"; it takes
		// its start time from the capture result rather than from mStartTime.
		boolean socaSimple = TextUtils.equals(mFlag, "Malaysian") && TextUtils.equals(mEkycSDK, "1");
		if (socaSimple) {
			ekycBean.setStartTime(bean.getStartTime());
		} else {
			ekycBean.setStartTime(mStartTime);
		}

		ekycBean.setMainJson(bean.getMainJson());
		ekycBean.setFrontNricBase64(bean.getFrontNricBase64());
		ekycBean.setBackNricBase64(bean.getBackNricBase64());
		ekycBean.setPassportBase64(bean.getPassportBase64());
		ekycBean.setFaceBase64(bean.getFaceBase64());
		ekycBean.setVideoPath(bean.getVideoPath());
		ekycBean.setBusinessId(bean.getBusinessId());

		// Scenario codes follow the launch route. For example, supplement with unsuspension gives
		// "2" when this is the engine-1 path, the user is verified and mSimple is true, and "3"
		// otherwise. A plain supplement gives "1" when isFirst is "1" and "4" otherwise. An
		// unmatched jump name leaves the previous static value.
		if (TextUtils.equals(mJumpName, "userRegistration")) {
			ekycScenario = "0"; //userRegistration
		} else if (TextUtils.equals(mJumpName, "supplement")) {
			if (TextUtils.equals(mEkycFrom, "unsuspension")) {
				ekycScenario = socaSimple && mEkycStatus && mSimple ? "2" : "3"; //unsuspension
			} else if (TextUtils.equals(mEkycFrom, "walletUpVerify")) {
				ekycScenario = "8"; //walletUpVerify
			} else if (TextUtils.equals(mEkycFrom, "changeDevice")) {
				ekycScenario = socaSimple && mEkycStatus && mSimple ? "9" : "10"; //changeDevice
			} else if (TextUtils.equals(mEkycFrom, "T1MerchantRegistration")) {
				ekycScenario = "12"; //T1MerchantRegistration
			} else if (TextUtils.equals(mEkycFrom, "unionpay")) {
				ekycScenario = "5"; //unionpay
			} else if (TextUtils.equals(mEkycFrom, "activateAccount")) {
				ekycScenario = "11"; //activateAccount
			} else {
				ekycScenario = TextUtils.equals(registrationBean.getIsFirst(), "1") ? "1" : "4";
			}
		} else if (TextUtils.equals(mJumpName, "mobileCode")) {
			ekycScenario = socaSimple && mEkycStatus && mSimple ? "6" : "7"; //mobileCode
		}

		// Persists the updated ekycBean and scenario-affected records before the request is built.
		saveBeans();

		if (socaSimple) {
			// On the engine-1 path, a verified simple user with no front or back NRIC image gets
			// the simple submit, which sends identity data and main JSON but no images; any other
			// case gets the full submit with front, back and face images.
			if(mEkycStatus && mSimple && TextUtils.isEmpty(bean.getFrontNricBase64()) && TextUtils.isEmpty(bean.getBackNricBase64())) {
				String userInfo = buildUserInfoJson();
				IdentityRequest model = mPresenter.api;
				EngineSubmitCallback callback = new EngineSubmitCallback(mPresenter);
				JSONObject request = new JSONObject();
				try {
					request.put("nric", registrationBean.getCarNo());
					request.put("userName", registrationBean.getUserName());
					request.put("fullName", registrationBean.getFullName());
					request.put("idType", registrationBean.getIdType());
					request.put("additionalInfo", userInfo);
					request.put("spgVersion", CommonUtils.getPackageInfo(model.context).versionName);
					String brand = Build.BRAND;
					String deviceModel = Build.MODEL;
					// Device name and model are the same brand+model string joined with no
					// separator.
					request.put("deviceName", brand + deviceModel);
					request.put("deviceModel", brand + deviceModel);
					request.put("deviceVersion", Build.VERSION.RELEASE);
					request.put("ekycScenario", ekycScenario);
					request.put("ekycSDKVersion", CommonUtils.getEkycSdkVersion("1"));
					request.put("ekycEngine", "1");
					request.put("businessId", ekycBean.getBusinessId());
					request.put("startTime", ekycBean.getStartTime());
					request.put("mainJson", ekycBean.getMainJson());
					new HttpCommon(model.context, callback).post(2, ApiUrls.SERVICE_PATH + File.separator + ApiUrls.EKYC_SIMPLE_SUBMIT, request.toString());
				} catch (JSONException e) {
					// If building the JSON fails, the stack trace is printed and no request is
					// sent.
					e.printStackTrace();
				}
			} else {
				String userInfo = buildUserInfoJson();
				IdentityRequest model = mPresenter.api;
				EngineSubmitCallback callback = new EngineSubmitCallback(mPresenter);
				JSONObject request = new JSONObject();
				try {
					request.put("nric", registrationBean.getCarNo());
					request.put("userName", registrationBean.getUserName());
					request.put("fullName", registrationBean.getFullName());
					request.put("idType", registrationBean.getIdType());
					request.put("frontImageBase64", ekycBean.getFrontNricBase64());
					request.put("backImageBase64", ekycBean.getBackNricBase64());
					request.put("faceBase64", ekycBean.getFaceBase64());
					request.put("mainJson", ekycBean.getMainJson());
					request.put("ekycScenario", ekycScenario);
					request.put("startTime", ekycBean.getStartTime());
					request.put("additionalInfo", userInfo);
					request.put("spgVersion", CommonUtils.getPackageInfo(model.context).versionName);
					String brand = Build.BRAND;
					String deviceModel = Build.MODEL;
					request.put("deviceName", brand + deviceModel);
					request.put("deviceModel", brand + deviceModel);
					request.put("deviceVersion", Build.VERSION.RELEASE);
					request.put("ekycSDKVersion", CommonUtils.getEkycSdkVersion("1"));
					request.put("ekycEngine", "1");
					new HttpCommon(model.context, callback).post(3, ApiUrls.SERVICE_PATH + File.separator + ApiUrls.EKYC_FULL_SUBMIT, request.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			// Engine-0 submission: idType "2" sends passport number and passport image, and every
			// other type sends the NRIC number and both NRIC images.
			String userInfo = buildUserInfoJson();
			IdentityRequest model = mPresenter.api;
			SubmitCallback callback = new SubmitCallback(mPresenter);
			JSONObject request = new JSONObject();
			try {
				if (TextUtils.equals(registrationBean.getIdType(), "2")) {
					request.put("passportNo", registrationBean.getCarNo());
					request.put("passportBase64", ekycBean.getPassportBase64());
				} else {
					request.put("nric", registrationBean.getCarNo());
					request.put("frontImageBase64", ekycBean.getFrontNricBase64());
					request.put("backImageBase64", ekycBean.getBackNricBase64());
				}
				request.put("userName", registrationBean.getUserName());
				request.put("fullName", registrationBean.getFullName());
				request.put("idType", registrationBean.getIdType());
				request.put("mainJson", ekycBean.getMainJson());
				request.put("startTime", ekycBean.getStartTime());
				request.put("additionalInfo", userInfo);
				request.put("spgVersion", CommonUtils.getPackageInfo(model.context).versionName);
				String brand = Build.BRAND;
				String deviceModel = Build.MODEL;
				request.put("deviceName", brand + deviceModel);
				request.put("deviceModel", brand + deviceModel);
				request.put("deviceVersion", Build.VERSION.RELEASE);
				request.put("ekycScenario", ekycScenario);
				request.put("ekycSDKVersion", CommonUtils.getEkycSdkVersion("0"));
				request.put("ekycEngine", "0");
				String endpoint;
				// The endpoint follows idType: "1" uses the NRIC endpoint, "2" uses the passport
				// endpoint and any other value, including null, uses the other-ID endpoint.
				if (TextUtils.equals(registrationBean.getIdType(), "1")) {
					endpoint = ApiUrls.EKYC_SUBMIT_NRIC;
				} else if (TextUtils.equals(registrationBean.getIdType(), "2")) {
					endpoint = ApiUrls.EKYC_SUBMIT_PASSPORT;
				} else {
					endpoint = ApiUrls.EKYC_SUBMIT_OTHER_ID;
				}
				// When a video path exists the request goes as a multipart upload with one file
				// part named "video"; otherwise only the JSON body is posted.
				if (ekycBean.getVideoPath() != null) {
					String[] fileNames = {"video"};
					String[] filePaths = {ekycBean.getVideoPath()};
					new HttpCommon(model.context, callback).uploadFile(3, ApiUrls.SERVICE_PATH + File.separator + endpoint, request.toString(), fileNames, filePaths);
				} else {
					new HttpCommon(model.context, callback).post(3, ApiUrls.SERVICE_PATH + File.separator + endpoint, request.toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	//Step3 - Show video fragment
	public final void showVideoFragment() {
		// Any loading indicator is cleared before the permission prompt so the system dialog is
		// not hidden behind it.
		dismissLoading();
		String[] permissions;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// Recording adds RECORD_AUDIO to the camera and media permissions; on API 33 and above
			// media images replace the storage pair.
			permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES};
		} else {
			permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
					Manifest.permission.READ_EXTERNAL_STORAGE};
		}
		permissionHelper.request(permissions)
				.subscribe(new Consumer<Boolean>() {
					@Override
					public void accept(Boolean permissionGranted) throws Exception {
						// Denying any requested permission closes the whole activity instead of
						// staying on the current step.
						if (permissionGranted) {
							addFragment(videoFragment, "videoFragment");
						} else {
							finish();
						}
					}
				}, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
	}

	//Step3.1 - On Next Click
	@Override
	public void videoCallBack(String videoPath) {
		// The video path reuses the start time already saved in mStartTime rather than one from
		// the video fragment.
		ekycBean.setStartTime(mStartTime);
		ekycBean.setVideoPath(videoPath);

		showLoading();

		// Only these three origins set a scenario here ("2", "6" and "9"); any other origin keeps
		// the code from an earlier step or launch.
		if (TextUtils.equals(mEkycFrom, "unsuspension")) {
			ekycScenario = "2";
		} else if (TextUtils.equals(mEkycFrom, "changeMobileInfo")) {
			ekycScenario = "6";
		} else if (TextUtils.equals(mEkycFrom, "changeDevice")) {
			ekycScenario = "9";
		}
		saveBeans();

		String userInfo = buildUserInfoJson();
		IdentityRequest model = mPresenter.api;
		VideoSubmitCallback callback = new VideoSubmitCallback(mPresenter);
		JSONObject request = new JSONObject();
		try {
			String endpoint;
			// The video submit carries the ID number but no document images: idType "2" goes to
			// the passport video endpoint and every other type to the NRIC one.
			if (TextUtils.equals(registrationBean.getIdType(), "2")) {
				request.put("passportNo", registrationBean.getCarNo());
				endpoint = ApiUrls.VIDEO_SUBMIT_PASSPORT;
			} else {
				request.put("nric", registrationBean.getCarNo());
				endpoint = ApiUrls.VIDEO_SUBMIT_NRIC;
			}
			request.put("userName", registrationBean.getUserName());
			request.put("fullName", registrationBean.getFullName());
			request.put("additionalInfo", userInfo);
			request.put("spgVersion", CommonUtils.getPackageInfo(model.context).versionName);
			String brand = Build.BRAND;
			String deviceModel = Build.MODEL;
			request.put("deviceName", brand + deviceModel);
			request.put("deviceModel", brand + deviceModel);
			request.put("deviceVersion", Build.VERSION.RELEASE);
			request.put("ekycScenario", ekycScenario);
			request.put("startTime", mStartTime);
			request.put("ekycSDKVersion", CommonUtils.getEkycSdkVersion("0"));
			request.put("ekycEngine", "0");
			if (videoPath != null) {
				String[] fileNames = {"video"};
				String[] filePaths = {videoPath};
				new HttpCommon(model.context, callback).uploadFile(2, ApiUrls.SERVICE_PATH + File.separator + endpoint, request.toString(), fileNames, filePaths);
			} else {
				new HttpCommon(model.context, callback).post(2, ApiUrls.SERVICE_PATH + File.separator + endpoint, request.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void chargeCallBack() {
		// Builds the card application, which is uploaded through UpiSubmitCallback; success and
		// failure return as submitUPISuccess and submitUPIFail.
		showLoading();
		saveBeans();
		IdentityRequest model = mPresenter.api;
		UpiSubmitCallback callback = new UpiSubmitCallback(mPresenter);
		JSONObject request = new JSONObject();
		try {
			// The identity block is added only when a card back path exists; for unionpay it is
			// filled from the submit reply in submitSuccess, so a flow that skipped that submit
			// sends only type and device id.
			if (!TextUtils.isEmpty(ekycBean.getCardBackPath())) {
				request.put("idType", registrationBean.getIdType());
				request.put("address", personalInfoBean.getAddress());
				request.put("postCode", personalInfoBean.getPostcode());
				request.put("city", personalInfoBean.getCity());
				request.put("state", personalInfoBean.getState());
				request.put("county", personalInfoBean.getAddCountry());
				request.put("ekycId", ekycBean.getEkycId());
				request.put("nricFrontUrl", ekycBean.getCardFrontPath());
				request.put("nricBackUrl", ekycBean.getCardBackPath());
				request.put("nricFaceUrl", ekycBean.getVideoPath());
				request.put("mainJson", ekycBean.getMainJson());
				request.put("faceBase64", ekycBean.getFaceBase64());
			}
			String[] filePaths;
			String[] fileNames;
			// A captured bill photo is attached as the "othersPhoto" part; without one both file
			// arrays are null and only the JSON is uploaded.
			if (!TextUtils.isEmpty(ekycBean.getBillsFrontPath())) {
				fileNames = new String[]{"othersPhoto"};
				filePaths = new String[]{ekycBean.getBillsFrontPath()};
			} else {
				fileNames = null;
				filePaths = null;
			}
			// type carries the crop flag stored by documentCallBack.
			request.put("type", ekycBean.getSnapshot());
			request.put("deviceId", CommonUtils.getDeviceId(model.context));
			new HttpCommon(model.context, callback).uploadFile(0, ApiUrls.SERVICE_PATH + File.separator + ApiUrls.UPI_CARD_APPLY, request.toString(), fileNames, filePaths);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final void saveBeans() {
		// Uses the same key choice as initView, so the registration record round-trips between
		// this activity and the screens it opens.
		if (mJumpName.equals("userRegistration")) {
			ChecksumRegistry.putString(mContext, "UserRegisterBean", new Gson().toJson(registrationBean));
		} else {
			ChecksumRegistry.putString(mContext, "SupplementBean", new Gson().toJson(registrationBean));
		}
		// Personal and eKYC data always use fixed keys; a null bean is skipped rather than
		// overwriting the stored copy.
		if (personalInfoBean != null) {
			ChecksumRegistry.putString(mContext, "PersonalInfoBean", new Gson().toJson(personalInfoBean));
		}
		if (ekycBean != null) {
			ChecksumRegistry.putString(mContext, "EkycBean", new Gson().toJson(ekycBean));
		}
	}

	public final String buildUserInfoJson() {
		JSONObject userInfo = new JSONObject();
		try {
			// The "Others" flag sends the ID number as passportNo with purpose and country codes;
			// every other flag sends it as nric.
			if (mFlag.equals("Others")) {
				userInfo.put("passportNo", registrationBean.getCarNo());
				userInfo.put("purposeCode", registrationBean.getPurposeCode());
				userInfo.put("countryCode", registrationBean.getCountryCode());
			} else {
				userInfo.put("nric", registrationBean.getCarNo());
			}

			userInfo.put("mobileNo", registrationBean.getMobile());
			userInfo.put("email", registrationBean.getEmail());
			userInfo.put("fullName", registrationBean.getFullName());
			userInfo.put("userName", registrationBean.getUserName());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A JSONException only stops adding fields, so the string returned can be partial.
		return userInfo.toString();
	}

	@Override
	public void documentCallBack(String path, String cropFlag) {
		// The document fragment's result is kept on ekycBean for chargeCallBack, which uploads the
		// path as the bill photo and sends the crop flag as type.
		ekycBean.setBillsFrontPath(path);
		ekycBean.setSnapshot(cropFlag);
		runOnUiThread(new UiUpdateRunnable2(this, 1));
	}

	@Override
	public void getEkycSDKSuccess(String json, String eventTime) {
		// The body runs through runOnUiThread because it touches views and fragments.
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					JSONObject jsonObject = new JSONObject(json);

					mEkycSDK = jsonObject.optString("ekycSDK");
					CrashlyticsUtils.setCustomKey("ekycSDK", mEkycSDK);

					// Engine "1" accepts idTypes "1", "2" and "4" for the simple path and engine
					// "0" only "1" and "2". Example: idType "4" gives true under engine "1" and
					// false under engine "0".
					if (mEkycSDK.equals("1")) {
						mSimple = TextUtils.equals(mIdType, "2") || TextUtils.equals(mIdType, "1") || TextUtils.equals(mIdType, "4");
					} else {
						mSimple = TextUtils.equals(mIdType, "2") || TextUtils.equals(mIdType, "1");
					}

					// Registration, or unsuspension with goPerInfo "true", starts at step 1. A
					// unionpay origin or jump goes to the document step when goToDoc is set and to
					// step 1 otherwise.
					if (mJumpName.equals("userRegistration") || (mEkycFrom.equals("unsuspension") && TextUtils.equals(goPerInfo, "true"))) {
						dismissLoading();
						addFragment(informationFragment, "informationFragment"); //Step1
					} else if (TextUtils.equals(mEkycFrom, "unionpay") || TextUtils.equals(mJumpName, "unionpay")) {
						if (goToDoc) {
							requestDocumentPermissions(EkycActivity.this);
						} else {
							dismissLoading();
							addFragment(informationFragment, "informationFragment"); //Step1
						}
					} else if ((mSimple && TextUtils.equals(mJumpName, "mobileCode"))
							|| (TextUtils.equals(mEkycFrom, "unsuspension") || TextUtils.equals(mEkycFrom, "changeDevice"))) {
						if (mEkycStatus) {
							if (mSimple) {
								// The server's event time becomes the start time sent with the
								// video submission.
								mStartTime = CommonUtils.reformatDate(eventTime, "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss");
								showVideoFragment();
							} else {
								mPresenter.retrieveToken();
							}
						} else {
							showLoading();
							mPresenter.verifyEkyc(mIDNo, registrationBean.getUserName());
						}
					} else {
						// All other routes check the verification status first; verifyEkycSuccess
						// continues from there.
						showLoading();
						mPresenter.verifyEkyc(mIDNo, registrationBean.getUserName());
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A malformed reply is logged to the crash report and no step is opened.
					CrashlyticsUtils.recordException(e);
				}
			}
		});
	}

	@Override
	public void getEkycSDKFail(String message) {
		runOnUiThread(new Runnable() {
			public void run() {
				dismissLoading();
				// The server message is shown as a toast and the user stays on the current screen.
				NewToastUtils.show(mContext, message);
			}
		});
	}

	@Override
	public void verifyEkycSuccess(String json, String eventTime) {
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					JSONObject jsonObject = new JSONObject(json);
					String ekycLog = jsonObject.optString("ekycLog");
					String ekycVerify = jsonObject.optString("ekycVerify");
					CrashlyticsUtils.setCustomKey("ekycLog", ekycLog);
					CrashlyticsUtils.setCustomKey("ekycVerify", ekycVerify);

					// Verified only when ekycLog is non-empty and not "0" and ekycVerify is "1".
					// Example: ekycLog "2" with ekycVerify "1" gives true, and ekycLog "0" gives
					// false whatever ekycVerify is.
					mEkycStatus = !ekycLog.equals("") && !ekycLog.equals("0") && ekycVerify.equals("1");

					// A check not started from step 1, with goPerInfo "true", shows step 1 first;
					// informationCallBack later asks again with ekycRequested set.
					if (TextUtils.equals(goPerInfo, "true") && !ekycRequested) {
						addFragment(informationFragment, "informationFragment");
						dismissLoading();
					} else {
						if (ekycRequested) {
							ekycRequested = false;
						}

						// With engine "0" or the Others flag, an unverified user always goes to a
						// token request; a verified user branches by origin.
						if (TextUtils.equals(mEkycSDK, "0") || TextUtils.equals(mFlag, "Others")) {
							if(mEkycStatus) {
								if (TextUtils.equals(mEkycFrom, "unionpay")) {
									requestDocumentPermissions(EkycActivity.this);
								} else if (TextUtils.equals(mEkycFrom, "changeMobileInfo") || TextUtils.equals(mEkycFrom, "unsuspension") || TextUtils.equals(mEkycFrom, "changeDevice")) {
									if (mSimple) {
										mStartTime = CommonUtils.reformatDate(eventTime, "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss");
										showVideoFragment();
									} else {
										mPresenter.retrieveToken();
									}
								} else if (TextUtils.equals(mEkycFrom, "SupplyInfo") || TextUtils.equals(mJumpName, "userRegistration")) {
									dismissLoading();
									String mobileNo = registrationBean.getMobile().replace("+60", "").replaceAll("^(0+)", "").trim();
									MobileCodeActivity.jumpMobileCodeActivity(mContext, "+60" + mobileNo, mJumpName);
								} else {
									mPresenter.retrieveToken();
								}
							} else {
								mPresenter.retrieveToken();
							}
						} else {
							// With engine "1", verified unionpay users go to the document step,
							// verified registration and SupplyInfo users go to the mobile code,
							// and everyone else goes to the capture step.
							if(mEkycStatus) {
								if (TextUtils.equals(mEkycFrom, "unionpay")) {
									requestDocumentPermissions(EkycActivity.this);
								} else if (TextUtils.equals(mEkycFrom, "SupplyInfo") || TextUtils.equals(mJumpName, "userRegistration")) {
									dismissLoading();
									String mobileNo = registrationBean.getMobile().replace("+60", "").replaceAll("^(0+)", "").trim();
									MobileCodeActivity.jumpMobileCodeActivity(mContext, "+60" + mobileNo, mJumpName);
								} else {
									// drabelioFull is cleared before a verified user re-enters
									// capture, so a flag set by a third video failure does not
									// carry over.
									drabelioFull = false;
									showAdditionalFragment();
								}
							} else {
								showAdditionalFragment();
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					CrashlyticsUtils.recordException(e);
				}
			}
		});
	}

	@Override
	public void verifyEkycFail(String message) {
		runOnUiThread(new Runnable() {
			public void run() {
				dismissLoading();
				NewToastUtils.show(mContext, message);
			}
		});
	}

	@Override
	public void tokenSuccess(String json, String eventTime) {
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					JSONObject jsonObject = new JSONObject(json);
					// Token and URL are kept in static fields for the capture step; this class
					// only logs the URL to the crash report.
					mToken = jsonObject.optString("ekycToken");
					mEndpoint = jsonObject.optString("ekycUrl");
					// Each token reply resets the start time from its event time, replacing any
					// earlier value.
					mStartTime = CommonUtils.reformatDate(eventTime, "yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss");

					CrashlyticsUtils.setCustomKey("ekycUrl", mEndpoint);

					showAdditionalFragment();
				} catch (JSONException e) {
					e.printStackTrace();
					CrashlyticsUtils.recordException(e);
				}
			}
		});
	}

	@Override
	public void tokenFail(String message) {
		runOnUiThread(new Runnable() {
			public void run() {
				dismissLoading();
				NewToastUtils.show(mContext, message);
			}
		});
	}

	@Override
	public void submitSuccess(String json) {
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					JSONObject jsonObject = new JSONObject(json);
					// The id key is "ekyc_id"; missing keys become empty strings through
					// optString.
					String ekycId = jsonObject.optString("ekyc_id");
					String mainJson = jsonObject.optString("mainJson");
					ekycMessage = jsonObject.optString("ekycMsg");
					ekycResultStatus = jsonObject.optString("ekycStatus");
					// A missing attempt count reads as 0, which keeps a failure below the
					// three-attempt limit.
					ATTEMPT = jsonObject.optInt("ekycAttempt");

					ekycBean.setEkycId(ekycId);
					ekycBean.setMainJson(mainJson);

					// Success routing follows the launch route: registration goes to the mobile
					// code, unionpay goes to the document step, supplement origins call the
					// matching presenter action and mobileCode changes the number.
					if (ekycResultStatus.equals("success")) {
						String mobileNo = registrationBean.getMobile();
						if (TextUtils.equals(mJumpName, "userRegistration")) {
							//jump to register page
							dismissLoading();
							saveBeans();
							// Passes the stored mobile number as it is, without the "+60"
							// normalization used in the step-1 jumps.
							MobileCodeActivity.jumpMobileCodeActivity(mContext, mobileNo, "userRegistration");
						} else if (TextUtils.equals(mEkycFrom, "unionpay")) {
							//Set cardFrontUrl, cardBackUrl, video
							ekycBean.setCardFrontPath(jsonObject.optString("nricFrontUrl"));
							ekycBean.setCardBackPath(jsonObject.optString("nricBackUrl"));
							ekycBean.setVideoPath(jsonObject.optString("nricFaceUrl"));
							dismissLoading();
							requestDocumentPermissions(EkycActivity.this);
						} else if (TextUtils.equals(mJumpName, "supplement")) {
							saveBeans();
							if (TextUtils.equals(mEkycFrom, "unsuspension")) {
								showLoading();//unsuspendEkyc
								mPresenter.unsuspendEkyc(registrationBean, personalInfoBean, ekycBean, mEkycStatus.toString(), customerId);
							} else if (TextUtils.equals(mEkycFrom, "walletUpVerify")) {//postSID
								mPresenter.postSid(registrationBean, personalInfoBean, ekycBean, mEkycStatus.toString(), customerId);
							} else if (TextUtils.equals(mEkycFrom, "changeDevice")) {
								showLoading();//changeDevice
								mPresenter.changeDevice(registrationBean, personalInfoBean, ekycBean, mEkycStatus.toString(), customerId);
							} else if (TextUtils.equals(mEkycFrom, "T1MerchantRegistration")) {
								showLoading();//postSID
								mPresenter.postSid(registrationBean, personalInfoBean, ekycBean, mEkycStatus.toString(), customerId);
							} else if (TextUtils.equals(mEkycFrom, "activateAccount")) {
								showLoading();//activateEkyc
								mPresenter.activateEkyc(registrationBean, personalInfoBean, ekycBean, mEkycStatus.toString(), customerId);
							} else {
								dismissLoading();
								// A supplement launch from any other origin goes to the
								// mobile-code screen after saving.
								MobileCodeActivity.jumpMobileCodeActivity(mContext, mobileNo, "supplement");
							}
						} else if (TextUtils.equals(mJumpName, "mobileCode")) {
							showLoading();//changeMobileNo
							mPresenter.changeMobileNo(registrationBean, personalInfoBean, ekycBean, goPerInfo, mEkycStatus.toString());
						}
					} else {
						// A "fail" on the third attempt or later uses action "1" and clears
						// drabelioFull. An "error" gets the error text plus the current time
						// prefixed. Any other status shows the server message with an empty
						// action.
						if (ATTEMPT >= 3 && ekycResultStatus.equals("fail")) {
							drabelioFull = false;
							showResultDialog(EkycActivity.this, ekycMessage, "1");
						} else if (ekycResultStatus.equals("error")) {
							//Set error time
							DateTime errorTime = DateTime.now();
							String message = getResources().getString(R.string.error_msg)
									+ errorTime + ": " + ekycMessage;
							//Show error message
							showResultDialog(EkycActivity.this, message, "");
						} else {
							showResultDialog(EkycActivity.this, ekycMessage, "");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					CrashlyticsUtils.recordException(e);
				}
			}
		});
	}

	@Override
	public void submitFail(String message) {
		runOnUiThread(new Runnable() {
			public void run() {
				dismissLoading();
				NewToastUtils.show(mContext, message);
			}
		});
	}

	@Override
	public void submitVideoSuccess(String json) {
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					JSONObject jsonObject = new JSONObject(json);
					String ekycId = jsonObject.optString("ekyc_id");
					// The video reply returns document and face images, which replace the capture
					// fields so later actions send the server's copies.
					ekycBean.setFrontNricBase64(jsonObject.optString("frontNricBase64"));
					ekycBean.setBackNricBase64(jsonObject.optString("backNricBase64"));
					ekycBean.setPassportBase64(jsonObject.optString("passportBase64"));
					ekycBean.setFaceBase64(jsonObject.optString("faceBase64"));
					ekycBean.setMainJson(jsonObject.optString("mainJson"));
					ekycBean.setEkycId(ekycId);
					ekycMessage = jsonObject.optString("ekycMsg");
					ekycResultStatus = jsonObject.optString("ekycStatus");
					ATTEMPT = jsonObject.optInt("ekycAttempt");

					if (ekycResultStatus.equals("success")) {
						// Records are saved before the follow-up call; an origin other than these
						// three gets no follow-up.
						saveBeans();
						if (TextUtils.equals(mEkycFrom, "changeMobileInfo")) {
							mPresenter.changeMobileNo(registrationBean, personalInfoBean, ekycBean, goPerInfo, mEkycStatus.toString());
						} else if (TextUtils.equals(mEkycFrom, "unsuspension")) {
							mPresenter.unsuspendEkyc(registrationBean, personalInfoBean, ekycBean, mEkycStatus.toString(), customerId);
						} else if (TextUtils.equals(mEkycFrom, "changeDevice")) {
							mPresenter.changeDevice(registrationBean, personalInfoBean, ekycBean, mEkycStatus.toString(), customerId);
						}
					} else if (ekycResultStatus.equals("fail")) {
						// Under 3 failures the dialog uses action "2". From the third on it uses
						// "3" and sets drabelioFull.
						if (ATTEMPT < 3) {
							showResultDialog(EkycActivity.this, ekycMessage, "2");
						} else {
							drabelioFull = true;
							showResultDialog(EkycActivity.this, ekycMessage, "3");
						}
					} else {
						// Any status other than success or fail, including "error", shows the
						// message with an empty action.
						showResultDialog(EkycActivity.this, ekycMessage, "");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					CrashlyticsUtils.recordException(e);
				}
			}
		});
	}

	@Override
	public void submitVideoFail(String message) {
		runOnUiThread(new Runnable() {
			public void run() {
				dismissLoading();
				NewToastUtils.show(mContext, message);
			}
		});
	}

	@Override
	public void submitUPISuccess(String json) {
		runOnUiThread(new Runnable() {
			public void run() {
				dismissLoading();

				if (chargeFragment != null) {
					// The password dialog is closed only if the charge fragment created one.
					PasswordDialogFragment dialogFragment = chargeFragment.passwordDialog;
					if (dialogFragment != null) {
						dialogFragment.dismiss();
					}
				}
				// On success the flow ends at the union success screen and this activity closes,
				// so back does not return to the charge step.
				UnionSuccessActivity.jumpUnionSuccessActivity(mContext, "applyFinish");
				finish();
			}
		});
	}

	@Override
	public void submitUPIFail(String message) {
		runOnUiThread(new Runnable() {
			public void run() {
				dismissLoading();
				if (chargeFragment != null) {
					PasswordDialogFragment dialogFragment = chargeFragment.passwordDialog;
					if (dialogFragment != null) {
						// On failure the password input is cancelled and the charge button
						// re-enabled so the user can retry from the same screen.
						dialogFragment.cancelPasswordInput();
					}
					chargeFragment.setChargeEnabled(true);
				}
				NewToastUtils.show(mContext, message);
			}
		});
	}

	@Override
	public void ekycPostSIDSuccess() {
		runOnUiThread(new Runnable() {
			public void run() {
				dismissLoading();
				// The result screen gets the stored mobile number; the progress bar is then marked
				// complete on all three steps.
				ResultStatusActivity.jumpSendMessageActivity(mContext, mFlag, "success", "eKYC", registrationBean.getMobile(), null, mEkycFrom);
				step1Icon.setImageResource(R.mipmap.step_success);
				step2Icon.setImageResource(R.mipmap.step_success);
				step3Icon.setImageResource(R.mipmap.step_success);
				setBold(step1Text);
				setBold(step2Text);
				setBold(step3Text);
			}
		});
	}

	@Override
	public void ekycPostSIDFail(String message) {
		dismissLoading();
		// The failure screen receives the server message together with the stored mobile number.
		ResultStatusActivity.jumpSendMessageActivity(mContext, mFlag, "fail", "eKYC", registrationBean.getMobile(), message, mEkycFrom);
	}

	@Override
	public void ekycActivateSuccess() {
		runOnUiThread(new Runnable() {
			public void run() {
				dismissLoading();
				ResultStatusActivity.jumpSendMessageActivity(mContext, mFlag, "success", "eKYC", registrationBean.getMobile(), null, mEkycFrom);
			}
		});
	}

	@Override
	public void ekycActivateFail(String message) {
		runOnUiThread(new Runnable() {
			public void run() {
				dismissLoading();
				// Failure screens pass an empty mobile number and the server message instead.
				ResultStatusActivity.jumpSendMessageActivity(mContext, mFlag, "fail", "eKYC", "", message, mEkycFrom);
			}
		});
	}

	@Override
	public void ekycUnsuspendSuccess() {
		runOnUiThread(new Runnable() {
			public void run() {
				dismissLoading();
				ResultStatusActivity.jumpSendMessageActivity(mContext, mFlag, "success", "eKYC", registrationBean.getMobile(), null, mEkycFrom);
			}
		});
	}

	@Override
	public void ekycUnsuspendFail(String message) {
		runOnUiThread(new Runnable() {
			public void run() {
				dismissLoading();
				ResultStatusActivity.jumpSendMessageActivity(mContext, mFlag, "fail", "eKYC", "", message, mEkycFrom);
			}
		});
	}

	@Override
	public void ekycChangeDeviceSuccess() {
		runOnUiThread(new Runnable() {
			public void run() {
				// Device change goes on to a device check built from five values saved earlier
				// under fixed keys, each defaulting to "" when absent; the result screen waits for
				// checkDeviceSuccess or checkDeviceFail.
				IdentityRequest model = mPresenter.api;
				CheckDeviceCallback callback = new CheckDeviceCallback(mPresenter);
				RequestParams params = new RequestParams<>();
				params.put("mobileNo", ChecksumRegistry.getString(model.context, "mobileNo", ""));
				params.put("mobileValidateCode", ChecksumRegistry.getString(model.context, "mobileValidateCode", ""));
				params.put("tag", ChecksumRegistry.getString(model.context, "tag", ""));
				params.put("deviceName", ChecksumRegistry.getString(model.context, "deviceName", ""));
				params.put("customerNo", ChecksumRegistry.getString(model.context, "customerNo", ""));
				new HttpCommon(model.context, callback).post(params, ApiUrls.CHECK_DEVICE, 0);
			}
		});
	}

	@Override
	public void ekycChangeDeviceFail(String message) {
		runOnUiThread(new Runnable() {
			public void run() {
				dismissLoading();
				ResultStatusActivity.jumpSendMessageActivity(mContext, mFlag, "fail", "eKYC", "", message, mEkycFrom);
			}
		});
	}

	@Override
	public void checkDeviceSuccess(String json) {
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					JSONObject jsonObject = new JSONObject(json);
					// The server's intMsg text is shown on the success screen.
					String message = jsonObject.optString("intMsg");
					String mobileNo = registrationBean.getMobile();
					dismissLoading();
					ResultStatusActivity.jumpSendMessageActivity(mContext, mFlag, "success", "eKYC", mobileNo, message, mEkycFrom);
				} catch (JSONException e) {
					e.printStackTrace();
					CrashlyticsUtils.recordException(e);
				}
			}
		});
	}

	@Override
	public void checkDeviceFail(String message) {
		runOnUiThread(new Runnable() {
			public void run() {
				dismissLoading();
				ResultStatusActivity.jumpSendMessageActivity(mContext, mFlag, "fail", "eKYC", "", message, mEkycFrom);
			}
		});
	}

	@Override
	public void ekycChangeMobileNoSuccess(String smsCode) {
		runOnUiThread(new Runnable() {
			public void run() {
				dismissLoading();
				ResultStatusActivity.jumpSendMessageActivity(mContext, mFlag, "success", "eKYC", registrationBean.getMobile(), null, mEkycFrom);
			}
		});
	}

	@Override
	public void ekycChangeMobileNoFail(String message) {
		runOnUiThread(new Runnable() {
			public void run() {
				dismissLoading();
				ResultStatusActivity.jumpSendMessageActivity(mContext, mFlag, "fail", "eKYC", "", message, mEkycFrom);
			}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		// Only forwards to the superclass; no request code is handled here.
		super.onActivityResult(requestCode, resultCode, data);
	}

	//Click back button function
	@Override
	public void onBackPressed() {
		// The last fragment in the manager's list is taken as the visible step.
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		if (fragments.size() > 0) {
			Fragment currentFragment = fragments.get(fragments.size() - 1);
			// && binds tighter than ||, so this reads as capture step during registration, or
			// capture step during unionpay; both return to step 1.
			if (currentFragment instanceof EkycFragment && TextUtils.equals(mJumpName, "userRegistration")
					|| (currentFragment instanceof EkycFragment && TextUtils.equals(mEkycFrom, "unionpay"))) { //back to step1
				showInformationFragment();
			} else if (currentFragment instanceof DocumentFragment) {
				// From the document step, a goToDoc launch closes the activity. Otherwise a
				// verified user returns to step 1 and an unverified user returns to the capture
				// step with step 2 current.
				if (mEkycStatus){
					if (goToDoc) {
						finish();
					} else {
						showInformationFragment();
					}
				} else {
					if (goToDoc) {
						finish();
					} else {
						getSupportFragmentManager().popBackStack("additionalFragment", 0);
						step1Icon.setImageResource(R.mipmap.step_success);
						step2Icon.setImageResource(R.mipmap.step_doing);
						step3Icon.setImageResource(R.mipmap.step_undo);
						setBold(step1Text);
						setBold(step2Text);
						setNormal(step3Text);
					}
				}
			} else if (currentFragment instanceof CardChargeFragment){
				// From the charge step, pops back to the entry named "documentFragment" and marks
				// all three steps done.
				getSupportFragmentManager().popBackStack("documentFragment", 0);
				step1Icon.setImageResource(R.mipmap.step_success);
				step2Icon.setImageResource(R.mipmap.step_success);
				step3Icon.setImageResource(R.mipmap.step_success);
				setBold(step1Text);
				setBold(step2Text);
				setBold(step3Text);
			} else if (currentFragment instanceof EkycFragment && !TextUtils.equals(mEkycFrom, "unionpay")
					|| currentFragment instanceof VideoRecordFragment && mSimple) {
				// The capture step outside unionpay, or video with a simple ID, closes the
				// activity when goPerInfo is empty or "false"; the step-1 reset after it still
				// runs.
				if (TextUtils.isEmpty(goPerInfo) || TextUtils.equals(goPerInfo, "false")) {
					finish();
				}
				showInformationFragment();
			} else if (currentFragment instanceof EkycFragment
					|| currentFragment instanceof DocumentFragment
					|| currentFragment instanceof CardChargeFragment){
				//Unusual
			} else {
				// Any other visible fragment, such as step 1 itself, closes the activity.
				finish();
			}
		} else {
			// With no fragments added yet, for example while the engine request is pending, back
			// closes the activity.
			finish();
		}
	}
}
