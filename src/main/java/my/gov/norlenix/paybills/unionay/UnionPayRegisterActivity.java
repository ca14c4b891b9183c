/*
 * Drives a multi-step UnionPay card application built from fragments in one container. initDate
 * asks the presenter for the user's eKYC status, and verifySuccess picks the route. If the status
 * is "1", the screen goes straight to the document fragment. Otherwise it runs address entry, then
 * documents, then an eKYC session, then NRIC front and back uploads, then the face video upload.
 * The route ends at the charge fragment, whose result leads to the success screen. unionPayBean
 * gathers what the user enters, and ekycBean gathers what the server returns. Network callbacks
 * post UI work through runOnUiThread, and a three-step indicator is kept in step with whichever
 * fragment is shown.
 */
package my.gov.norlenix.paybills.unionay;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.args.BundleUtils;
import com.valdenix.hcesdk.authcode.ContextHolder;
import com.valdenix.hcesdk.authcode.UnionPayEkycPresenter;
import com.valdenix.hcesdk.authcode.EkycSessionCallBack;
import com.valdenix.hcesdk.authcode.EkycSubmitRunnable;
import com.valdenix.hcesdk.authcode.EkycView;
import com.valdenix.hcesdk.authcode.FaceVideoUploadCallback;
import com.valdenix.hcesdk.authcode.FrontIcUploadCallback;
import com.valdenix.hcesdk.authcode.UpgradeRunnable;
import com.valdenix.hcesdk.authcode.VideoCompressCallback;
import com.valdenix.hcesdk.authcode.WalletUiUpdater;
import com.valdenix.hcesdk.base.UiUpdateTask;
import com.valdenix.hcesdk.card.CardChargeFragment;
import com.valdenix.hcesdk.card.PasswordDialogFragment;
import io.reactivex.functions.Consumer;
import com.valdenix.hcesdk.dialogs.SingleButtonDialog;
import com.valdenix.hcesdk.gift.GiftTransactionTask;
import io.reactivex.internal.functions.Functions;
import com.valdenix.hcesdk.liveness.ActivityActionRunnable;
import com.valdenix.hcesdk.liveness.ArgActionRunnable;
import com.valdenix.hcesdk.liveness.ErrorActionRunnable;
import com.valdenix.hcesdk.liveness.UiActionTask;
import com.valdenix.hcesdk.permissions.PermissionRequester;
import com.valdenix.hcesdk.permissions.RootFragment;
import com.valdenix.hcesdk.widget2.RecordDoneRunnable;
import com.valdenix.hcesdk.widget2.StopVideoRunnable;
import com.valdenix.hcesdk.widget2.TakeVideoRunnable;
import com.valdenix.hcesdk.widget2.ActionRunnable;
import com.valdenix.hcesdk.text.ConcatUtils;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.CommonUtils;

import java.io.File;
import java.util.List;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.bean.EkycBean;
import my.gov.norlenix.paybills.bean.UnionPayBean;
import my.gov.norlenix.paybills.ekyc.VideoRecordFragment;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.utils.NewToastUtils;
import my.gov.norlenix.paybills.utils.video.VideoCompress;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives results from the address, document, video and charge fragments through their callback
 * interfaces, and server results as the presenter's EkycView.
 */
public class UnionPayRegisterActivity extends BaseSuperActivity<EkycView, UnionPayEkycPresenter> implements AddressInfoFragment.AddressCallback, UnionPayDocumentFragment.AdditionalCallback, VideoRecordFragment.VideoCallback, CardChargeFragment.ChargeCallback, EkycView {
    public static final String TAG = "UnionPayRegisterActivity";
    public AddressInfoFragment identityFragment;
    public UnionPayDocumentFragment additionalFragment;
    public VideoRecordFragment videoFragment;
    public CardChargeFragment chargeFragment;
    /**
     * Static, so it is shared across instances. It starts as the literal "ekycStatus", which never
     * equals "1", so until verifySuccess overwrites it, additionalNextCallBack takes the full-eKYC
     * branch.
     */
    public static String ekycStatus = "ekycStatus";
    public ImageView backBtn;
    /**
     * Holds what the user enters across fragments. Each callback copies only its own fields into
     * it rather than replacing it, so earlier steps' data survives.
     */
    public UnionPayBean unionPayBean;

    /**
     * Holds what the eKYC server returns (NRIC front base64, stored paths, face base64) for later
     * submission.
     */
    public EkycBean ekycBean;

    public String certNo;
    public String deviceModel;
    public String appVersion;
    public String osVersion;

    public PermissionRequester permissionRequester;

    public String userId;
    public String customerName;

    public SingleButtonDialog unipayDialog;

    /**
     * Set only in ekycGetSessionSuccess. The NRIC uploads and the face video upload all send it,
     * so none of them can start before a session exists.
     */
    public String sessionId;

    public ImageView stepOneIcon;
    public ImageView stepTwoIcon;
    public ImageView stepThreeIcon;

    public TextView stepOneLabel;
    public TextView stepTwoLabel;
    public TextView stepThreeLabel;

    public String openCardFee;

    /**
     * Chooses what chargeCallBack does: submit the eKYC directly when true, or compress the
     * recorded video first when false.
     */
    public boolean chargeEnabled = false;

    /**
     * Static and set from outside through setStartTime. It is passed unchanged to submitEkyc.
     */
    public static String startTime;

    public View dividerLine;
    public View dividerLine1;
    public View dividerLine2;

    public static String getEkycStatus() {
        return ekycStatus;
    }

    /**
     * The fee string is read back in doGetExtra and handed to the charge fragment as its "charge"
     * argument in initDate.
     */
    public static void jumpUnionPayRegisterActivity(Context context, String openCardFee) {
        Intent intent = new Intent(context, UnionPayRegisterActivity.class);
        intent.putExtra("openCardFee", openCardFee);
        context.startActivity(intent);
    }

    public static void setStartTime(String startTime) {
        UnionPayRegisterActivity.startTime = startTime;
    }

    /**
     * An empty or null tag adds the fragment without a back-stack entry. The identity fragment is
     * added this way, so it cannot be popped and is only left by finishing the activity.
     */
    public void addFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_content, fragment);
        if (!TextUtils.isEmpty(tag)) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    /**
     * Pops the document fragment and resets the indicator to step one current, with steps two and
     * three unselected.
     */
    @Override
    public void additionalBack() {
        getSupportFragmentManager().popBackStack();
        stepOneIcon.setImageResource(R.drawable.ic_progress_round);
        stepTwoIcon.setImageResource(R.drawable.ic_union_progress_unselect);
        stepThreeIcon.setImageResource(R.drawable.ic_union_progress_unselect);
        makeBold(stepOneLabel);
        makeNormal(stepTwoLabel);
        makeNormal(stepThreeLabel);
    }

    @Override
    public void additionalNextCallBack(UnionPayBean unionPayBean) {
        // With status "1" only the bill photo and snapshot are needed, and they go straight to
        // uploadBillsPhoto. Otherwise card photos are copied too, and the flow continues into a
        // new eKYC session.
        if (ekycStatus.equals("1")) {
            this.unionPayBean.setBillsFrontPath(unionPayBean.getBillsFrontPath());
            this.unionPayBean.setSnapshot(unionPayBean.getSnapshot());
            showLoading();
            mPresenter.uploadBillsPhoto(this.unionPayBean, ekycBean);
        } else {
            this.unionPayBean.setBillsFrontPath(unionPayBean.getBillsFrontPath());
            this.unionPayBean.setCardBackPath(unionPayBean.getCardBackPath());
            this.unionPayBean.setCardFrontPath(unionPayBean.getCardFrontPath());
            this.unionPayBean.setSnapshot(unionPayBean.getSnapshot());
            // The session request is made only after RECORD_AUDIO is granted. If it is denied,
            // nothing happens and the document fragment stays on screen.
            permissionRequester.request("android.permission.RECORD_AUDIO").subscribe(new Consumer() {
                @Override
                public void accept(Object granted) throws Exception {
                    if ((Boolean) granted) {
                        showLoading();
                        // request a new eKYC session
                        UnionPayEkycPresenter presenter = mPresenter;
                        ContextHolder contextHolder = presenter.holder;
                        EkycSessionCallBack callBack = new EkycSessionCallBack(presenter);
                        // Asks for a new session with an empty JSON body. The reply is handled by
                        // EkycSessionCallBack, which is built on the presenter.
                        new HttpCommon(contextHolder.context, callBack)
                                .post(2, ApiUrls.API_PREFIX + File.separator + ApiUrls.EKYC_GET_SESSION, "{}");
                        stepOneIcon.setImageResource(R.drawable.ic_union_finish);
                        stepTwoIcon.setImageResource(R.drawable.ic_union_finish);
                        stepThreeIcon.setImageResource(R.drawable.ic_progress_round);
                        makeBold(stepOneLabel);
                        makeBold(stepTwoLabel);
                        makeBold(stepThreeLabel);
                    }
                }
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    public final void makeBold(TextView textView) {
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public final void makeNormal(TextView textView) {
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    @Override
    public void chargeCallBack() {
        showLoading();
        // showLoading runs before either branch. The loading state is cleared later by the result
        // handlers such as loadSuccess and loadFail.
        if (chargeEnabled) {
            mPresenter.submitEkyc(ekycBean, sessionId, certNo, userId, customerName, appVersion, deviceModel, osVersion, UnionPayRegisterActivity.startTime);
        } else {
            final UnionPayBean commonUnionpayBean = this.unionPayBean;
            File file = mContext.getExternalFilesDir(null);
            StringBuilder builder = new StringBuilder();
            // The compressed output path is built from the app's external files directory, or an
            // empty prefix when that directory is unavailable, plus "compressVideo" and ".mp4".
            // VideoCompressCallback receives that path and the bean.
            String compressVideoPath = ConcatUtils.joinParts(builder, (file == null) ? "" : (file.getAbsolutePath() + "/"), "compressVideo", ".mp4");
            VideoCompress.compressVideoMedium(commonUnionpayBean.getVideoPath(), compressVideoPath, new VideoCompressCallback(this, compressVideoPath, commonUnionpayBean));
        }
    }

    @Override
    public void doGetExtra() {
        super.doGetExtra();
        openCardFee = getIntent().getStringExtra("openCardFee");
    }

    @Override
    public void ekycConfirmFail(String errorMsg) {
        // Every failure handler here posts to the main thread, because these presenter callbacks
        // may arrive on a worker thread.
        runOnUiThread(new WalletUiUpdater(this, errorMsg, 0));
    }

    @Override
    public void ekycConfirmSuccess(String status, String ekycId, String contractNo) {
        runOnUiThread(new EkycSubmitRunnable(this, status, contractNo));
    }

    @Override
    public void ekycGetSessionFail(String errorCode) {
        runOnUiThread(new WalletUiUpdater(this, errorCode, 0));
    }

    @Override
    public void ekycGetSessionSuccess(String ekycSessionId) {
        // An empty session id is treated as a failure and nothing is uploaded. Otherwise the id is
        // logged to Crashlytics, stored, and used for the NRIC front upload.
        if (TextUtils.isEmpty(ekycSessionId)) {
            runOnUiThread(new RecordDoneRunnable(this, 2));
        } else {
            CrashlyticsUtils.setCustomKey("eKYC_session_id", ekycSessionId);
            sessionId = ekycSessionId;
            // upload the front of the NRIC for this session
            UnionPayEkycPresenter presenter = mPresenter;
            UnionPayBean bean = unionPayBean;
            String nric = certNo;
            ContextHolder contextHolder = presenter.holder;
            FrontIcUploadCallback callback = new FrontIcUploadCallback(presenter);
            // The single file is sent under the form key "nricFrontPhoto", taken from the card
            // front path captured by the document fragment.
            String[] fileKeys = {"nricFrontPhoto"};
            String[] filePaths = {bean.getCardFrontPath()};
            JSONObject params = new JSONObject();
            try {
                params.put("nric", nric);
                params.put("sessionId", ekycSessionId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new HttpCommon(contextHolder.context, callback)
                    .uploadFile(3, ApiUrls.API_PREFIX + File.separator + ApiUrls.EKYC_UPLOAD_FRONT_IC, params.toString(),
                    fileKeys, filePaths);
        }
    }

    @Override
    public void ekycUploadBackIcSuccess(String resp, String backVal) {
        if (!TextUtils.isEmpty(resp)) {
            try {
                // Only backVal is stored for the back of the NRIC. The base64 image in "data" is
                // not kept on ekycBean.
                JSONObject responseObj = (new JSONObject(resp)).optJSONObject("data");
                if (responseObj != null) {
                    responseObj.optString("documentImageBase64");
                    responseObj.remove("documentImageBase64");
                }
                ekycBean.setCardBackPath(backVal);
                this.runOnUiThread(new ActionRunnable(this, 1));
            } catch (JSONException e) {
                e.printStackTrace();
                runOnUiThread(new UpgradeRunnable(this, e, 0));
                CrashlyticsUtils.log("ekycUploadBackIcSuccess, Session Id: " + sessionId);
                CrashlyticsUtils.recordException(e);
            }
        } else {
            // An empty response body takes the error path rather than being parsed.
            runOnUiThread(new ErrorActionRunnable(this, 2));
        }
    }

    @Override
    public void ekycUploadFaceVideoFail(String errorCode) {
        runOnUiThread(new WalletUiUpdater(this, errorCode, 0));
    }

    @Override
    public void ekycUploadFaceVideoSuccess(String resp, String videoVal) {
        if (!TextUtils.isEmpty(resp)) {
            try {
                // The face image base64 from "data" is stored on ekycBean. A missing "data" object
                // is tolerated and only the video path is stored.
                JSONObject data = (new JSONObject(resp)).optJSONObject("data");
                if (data != null) {
                    String v = data.optString("faceImageBase64");
                    data.remove("faceImageBase64");
                    ekycBean.setFaceBase64(v);
                }
                ekycBean.setVideoPath(videoVal);
                runOnUiThread(new ActivityActionRunnable(this, 2));
            } catch (JSONException e) {
                e.printStackTrace();
                runOnUiThread(new ArgActionRunnable(this, e, 1));
                CrashlyticsUtils.log("ekycUploadFaceVideoSuccess, Session Id: " + sessionId);
                CrashlyticsUtils.recordException(e);
            }
        } else {
            runOnUiThread(new StopVideoRunnable(this, 3));
        }
    }

    @Override
    public void ekycUploadFrontIcSuccess(String resp, String val) {
        if (!TextUtils.isEmpty(resp)) {
            try {
                JSONObject responseObj = (new JSONObject(resp)).optJSONObject("data");
                if (responseObj != null) {
                    String v = responseObj.optString("documentImageBase64");
                    responseObj.remove("documentImageBase64");
                    ekycBean.setFrontNricBase64(v);
                }
                ekycBean.setCardFrontPath(val);
                // The back upload is chained here, so the NRIC back goes up only after the front
                // succeeds, using the same session id and NRIC.
                mPresenter.uploadBackIc(unionPayBean, sessionId, certNo);
            } catch (JSONException e) {
                e.printStackTrace();
                runOnUiThread(new GiftTransactionTask(this, e, 2));
                CrashlyticsUtils.log("ekycUploadFrontIcSuccess, Session Id: " + sessionId);
                CrashlyticsUtils.recordException(e);
            }
        } else {
            runOnUiThread(new UiActionTask(this, 1));
        }
    }

    @Override
    public void ekycUploadPhotoFail(String errorCode) {
        runOnUiThread(new UiUpdateTask(this, errorCode, 2));
    }

    @Override
    public void informationCallBack(UnionPayBean unionPayBean) {
        // Only the address fields are copied from the identity fragment's bean.
        this.unionPayBean.setAddress(unionPayBean.getAddress());
        this.unionPayBean.setAddPostCode(unionPayBean.getAddPostCode());
        this.unionPayBean.setAddCity(unionPayBean.getAddCity());
        this.unionPayBean.setAddState(unionPayBean.getAddState());
        this.unionPayBean.setAddCountry(unionPayBean.getAddCountry());
        // On API 33 and above, media access uses READ_MEDIA_IMAGES; on older versions the legacy
        // read and write external storage permissions are requested instead.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{"android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES"}
                : new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"};
        permissionRequester.request(permissions).subscribe(new Consumer() {
            @Override
            public void accept(Object granted) throws Exception {
                if ((Boolean) granted) {
                    // Tagged so that onBackPressed can pop back to this entry from the charge
                    // fragment.
                    addFragment(additionalFragment, "additionalFragment");
                    stepOneIcon.setImageResource(R.drawable.ic_union_finish);
                    stepTwoIcon.setImageResource(R.drawable.ic_progress_round);
                    stepThreeIcon.setImageResource(R.drawable.ic_union_progress_unselect);
                    makeBold(stepOneLabel);
                    makeBold(stepTwoLabel);
                    makeNormal(stepThreeLabel);
                }
            }
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    @Override
    public void initDate() {
        super.initDate();
        // Must exist before any permission request in the callbacks below.
        permissionRequester = new PermissionRequester(this);

        identityFragment = new AddressInfoFragment();
        additionalFragment = new UnionPayDocumentFragment();
        videoFragment = new VideoRecordFragment();
        // The charge fragment gets openCardFee, which doGetExtra reads before this runs.
        Bundle args = BundleUtils.createArgs("charge", openCardFee);
        chargeFragment = new CardChargeFragment();
        chargeFragment.setArguments(args);
        unionPayBean = new UnionPayBean();
        ekycBean = new EkycBean();
        // The status query runs only when cached customer info parses and yields a customer
        // number. Otherwise no fragment is ever added and the screen stays empty.
        String userInfo = SessionDataPlugin.getTempVal("customerInfo");
        if (!TextUtils.isEmpty(userInfo)) {
            try {
                JSONObject jsonObject = new JSONObject(userInfo);
                String userId = jsonObject.optString("customerNo");
                showLoading();
                mPresenter.queryUserStatus(userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Wires this activity into each fragment. The fragments are created in initDate, so
        // initDate must run before this.
        identityFragment.callback = this;
        additionalFragment.callback = this;
        videoFragment.callback = this;
        chargeFragment.chargeCallback = this;
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initView() {
        ConstraintLayout constraintLayout = findViewById(R.id.title_constraint);
        constraintLayout.setBackgroundColor(getResources().getColor(R.color.color_f5931e));

        backBtn = findViewById(R.id.iv_title_back);
        backBtn.setImageResource(R.drawable.back);
        TextView title = findViewById(R.id.tv_title);
        title.setText(getString(R.string.string_apply));
        title.setTextColor(getResources().getColor(R.color.white));
        findViewById(R.id.line).setVisibility(View.GONE);

        stepOneIcon = findViewById(R.id.iv_step1);
        stepTwoIcon = findViewById(R.id.iv_step2);
        stepThreeIcon = findViewById(R.id.iv_step3);
        stepOneLabel = findViewById(R.id.tv_step1);
        stepTwoLabel = findViewById(R.id.tv_step2);
        stepThreeLabel = findViewById(R.id.tv_step3);

        dividerLine = findViewById(R.id.step_line);
        dividerLine1 = findViewById(com.drabelio.builder.R.id.line1);
        dividerLine2 = findViewById(R.id.line2);
        // The step indicator and its divider lines start hidden. verifySuccess shows them only on
        // the full-eKYC route; the status "1" route never shows them.
        dividerLine.setVisibility(View.GONE);
        dividerLine1.setVisibility(View.GONE);
        dividerLine2.setVisibility(View.GONE);

        stepOneIcon.setVisibility(View.GONE);
        stepTwoIcon.setVisibility(View.GONE);
        stepThreeIcon.setVisibility(View.GONE);
        stepOneLabel.setVisibility(View.GONE);
        stepTwoLabel.setVisibility(View.GONE);
        stepThreeLabel.setVisibility(View.GONE);
    }

    @Override
    public void loadFail(String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // After a failed charge, the password entry is cancelled and the charge button is
                // re-enabled so the user can retry.
                if (chargeFragment != null) {
                    PasswordDialogFragment passwordDialog = chargeFragment.passwordDialog;
                    if (passwordDialog != null) {
                        passwordDialog.cancelPasswordInput();
                    }
                    chargeFragment.setChargeEnabled(true);
                }
                NewToastUtils.show(mContext, error);
            }
        });
    }

    @Override
    public void loadSuccess(final String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                if (chargeFragment != null) {
                    PasswordDialogFragment dialog = chargeFragment.passwordDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                // On success, any open password dialog is closed, the success screen opens with
                // "applyFinish", and this activity finishes.
                UnionSuccessActivity.jumpUnionSuccessActivity(mContext, "applyFinish");
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // The last entry in getFragments is treated as the one on screen. Each branch also resets
        // the indicator to match the fragment it returns to.
        Fragment fragment = fragments.get(fragments.size() - 1);
        if (fragment instanceof CardChargeFragment) {
            // Flag 0 pops every entry above the "additionalFragment" entry but keeps that entry,
            // so the user lands back on the document fragment.
            getSupportFragmentManager().popBackStack("additionalFragment", 0);
            stepOneIcon.setImageResource(R.drawable.ic_union_finish);
            stepTwoIcon.setImageResource(R.drawable.ic_progress_round);
            stepThreeIcon.setImageResource(R.drawable.ic_union_progress_unselect);
            makeBold(stepOneLabel);
            makeBold(stepTwoLabel);
            makeNormal(stepThreeLabel);
        } else if (fragment instanceof UnionPayDocumentFragment || fragment instanceof VideoRecordFragment) {
            if (fragment instanceof VideoRecordFragment) {
                stepOneIcon.setImageResource(R.drawable.ic_union_finish);
                stepTwoIcon.setImageResource(R.drawable.ic_progress_round);
                stepThreeIcon.setImageResource(R.drawable.ic_union_progress_unselect);
                makeBold(stepOneLabel);
                makeBold(stepTwoLabel);
                makeNormal(stepThreeLabel);
                getSupportFragmentManager().popBackStack();
            } else {
                stepOneIcon.setImageResource(R.drawable.ic_progress_round);
                stepTwoIcon.setImageResource(R.drawable.ic_union_progress_unselect);
                stepThreeIcon.setImageResource(R.drawable.ic_union_progress_unselect);
                makeBold(stepOneLabel);
                makeNormal(stepTwoLabel);
                makeNormal(stepThreeLabel);
                FragmentManager fm = getSupportFragmentManager();
                // If the document fragment sits directly on a RootFragment with no other
                // fragments, the activity closes instead of popping. For example, on the status
                // "1" route, getFragments may hold [RootFragment, document], so back finishes.
                if (fm.getFragments().size() <= 2 && fm.getFragments().get(0) instanceof RootFragment) {
                    finish();
                } else {
                    fm.popBackStack();
                }
            }
        } else {
            // Any other top fragment, such as the address fragment (added with no back-stack
            // entry), closes the activity.
            finish();
        }
    }

    public void restartEkyc() {
        runOnUiThread(new TakeVideoRunnable(this, 2));
    }

    @Override
    public void verifyFail(String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                NewToastUtils.show(mContext, error);
            }
        });
    }

    @Override
    public void verifySuccess(String data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // The raw response is parsed here, after dismissLoading, so the loading state
                // clears even if the JSON is bad.
                JSONObject object = null;
                try {
                    // If parsing fails, the response is ignored and no step is shown.
                    object = new JSONObject(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                String val = object.optString("ekycStatus");
                String id = object.optString("ekycId");
                // Status "1" needs both a non-empty ekycId and "ekycStatus" equal to "1". For
                // example, {"ekycStatus":"1","ekycId":""} gives "0", and
                // {"ekycStatus":"1","ekycId":"a"} gives "1".
                ekycStatus = CommonUtils.isEmptyOrNull(id) ? "0" : val.equals("1") ? "1" : "0";
                String key = ekycStatus;
                // Both routes show a fragment only after the needed permissions are granted or, on
                // the other route, after the layout is revealed. On denial nothing is added.
                if (ekycStatus.equals("1")) {
                    String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                            ? new String[]{"android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES"}
                            : new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"};
                    permissionRequester.request(permissions).subscribe(new Consumer() {
                        @Override
                        public void accept(Object granted) throws Exception {
                            if ((Boolean) granted) {
                                addFragment(additionalFragment, "additionalFragment");
                            }
                        }
                    }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                } else {
                    dividerLine.setVisibility(View.VISIBLE);
                    dividerLine1.setVisibility(View.VISIBLE);
                    dividerLine2.setVisibility(View.VISIBLE);

                    stepOneIcon.setVisibility(View.VISIBLE);
                    stepTwoIcon.setVisibility(View.VISIBLE);
                    stepThreeIcon.setVisibility(View.VISIBLE);
                    stepOneLabel.setVisibility(View.VISIBLE);
                    stepTwoLabel.setVisibility(View.VISIBLE);
                    stepThreeLabel.setVisibility(View.VISIBLE);

                    // Fields used later by submitEkyc and the uploads are filled here, only on
                    // this route. On the status "1" route, certNo, userId and the device fields
                    // stay unset.
                    addFragment(identityFragment, "");
                    try {
                        JSONObject customerInfo = new JSONObject(SessionDataPlugin.getTempVal("customerInfo"));
                        certNo = customerInfo.optString("certNo");
                        customerName = customerInfo.optString("cstName");
                        userId = SessionDataPlugin.getUserId();
                        // Brand and model are joined with no separator. For example, brand "abc"
                        // and model "X1" give "abcX1".
                        deviceModel = Build.BRAND + Build.MODEL;
                        osVersion = Build.VERSION.RELEASE;

                        try {
                            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                            appVersion = packageInfo.versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        CrashlyticsUtils.log("Failed to parse customerInfo from SessionDataPlugin into json");
                        CrashlyticsUtils.recordException(e);
                    }
                }
            }
        });
    }

    @Override
    public void videoCallBack(String video) {
        // The indicator marks all three steps done before the upload starts. The face video is
        // sent under the key "video", with the current sessionId as its only param.
        unionPayBean.setVideoPath(video);
        stepOneIcon.setImageResource(R.drawable.ic_union_finish);
        stepTwoIcon.setImageResource(R.drawable.ic_union_finish);
        stepThreeIcon.setImageResource(R.drawable.ic_union_finish);
        makeBold(stepOneLabel);
        makeBold(stepTwoLabel);
        makeBold(stepThreeLabel);
        showLoading();
        // upload the recorded face video for the current session
        UnionPayEkycPresenter presenter = mPresenter;
        UnionPayBean bean = unionPayBean;
        String currentSessionId = sessionId;
        ContextHolder contextHolder = presenter.holder;
        FaceVideoUploadCallback callback = new FaceVideoUploadCallback(presenter);
        JSONObject params = new JSONObject();
        String[] fileKeys = {"video"};
        String[] filePaths = {bean.getVideoPath()};
        try {
            params.put("sessionId", currentSessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new HttpCommon(contextHolder.context, callback)
                .uploadFile(5, ApiUrls.API_PREFIX + File.separator + ApiUrls.EKYC_UPLOAD_FACE_VIDEO, params.toString(), fileKeys,
                filePaths);
    }

    @Override
    public UnionPayEkycPresenter createPresenter() {
        // The presenter is built from mContext. Its holder's context is what the direct HttpCommon
        // calls above use.
        return new UnionPayEkycPresenter(mContext);
    }

    @Override
    public int createContentView() {
        return R.layout.activity_union_pay_register;
    }
}
