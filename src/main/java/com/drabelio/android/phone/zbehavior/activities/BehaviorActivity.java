/*
 * Hosts the behavior check flow. onCreate checks that the service manager and app description
 * exist, works out the title band height, applies any requested locale, writes the start and enter
 * records, then builds a full-screen container and calls changeFragment. changeFragment reads the
 * JSON config and picks a captcha fragment by captchaType when input mode is 1, or the screen
 * fragment for any other mode, then reuses or adds it under a fixed tag. Touch and generic motion
 * events are copied to that fragment. Because the activity registers itself as the ResultManager
 * callback, onResult writes the exit records, builds a BioFragmentResponse and finishes.
 */
package com.drabelio.android.phone.zbehavior.activities;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.security.bio.common.record.MetaRecord;
import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.mobile.security.bio.service.BioUploadResult;
import com.alipay.mobile.security.bio.service.local.apsecurity.ApSecurityService;
import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.mobile.security.bio.workspace.BioFragmentContainer;
import com.alipay.mobile.security.bio.workspace.BioFragmentResponse;
import com.ap.drabelio.hot.reload.ViewLoadService;
import com.valdenix.hcesdk.bio2.BioResult;
import com.valdenix.hcesdk.bio2.ResultCallback;
import com.valdenix.hcesdk.bio2.ResultManager;
import com.valdenix.hcesdk.behavior.BehaviorDismissListener;
import com.valdenix.hcesdk.error.ErrorMessages;
import com.valdenix.hcesdk.fragment.BehaviorFragment;
import com.valdenix.hcesdk.dl.InputConfig;
import com.valdenix.hcesdk.service.BehaviorService;
import com.valdenix.hcesdk.collections.MapBuilder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import drabelio.ap.com.toolkit.R2;
import drabelio.ap.com.toolkit.ui.DialogHelper;

public class BehaviorActivity extends BioFragmentContainer implements ResultCallback {

    /**
     * Fully qualified name of the fragment class that changeFragment loads by reflection; it stays
     * empty until changeFragment sets it.
     */
    public String mTarget = "";
    /**
     * A single bundle that changeFragment fills; it is either handed to a new fragment or merged
     * into an existing fragment's arguments.
     */
    public Bundle mArgs = new Bundle();
    public String appConfig;
    public BehaviorService bioService;
    public Fragment mFragment;
    public FrameLayout container;
    /**
     * Pixel height of the toolbar plus the status bar, set in onCreate. Until then only events at
     * y <= 0 count as over the title band.
     */
    public int titleHeight = 0;

    // delivers a result to the registered callback and releases the manager
    public static void sendResult(BehaviorActivity activity, int code, BioUploadResult uploadResult) {
        BioResult result = new BioResult();
        result.code = code;
        result.uploadResult = uploadResult;
        ResultManager manager = ResultManager.getInstance();
        ResultCallback callback = manager.callback;
        if (callback != null) {
            callback.onResult(result);
        }
        // The callback is cleared and the shared instance dropped after delivery, and this happens
        // even when no callback was registered.
        manager.callback = null;
        ResultManager.instance = null;
    }

    public void alertSystemError() {
        DialogHelper dialogHelper = new DialogHelper(this);
        // The record and the dialog happen only when the helper reports no dialog showing; the
        // alertAppear record uses page 0 and reason systemException_error.
        if (!dialogHelper.isShowing()) {
            BehaviorService bioService = BioServiceManager.getCurrentInstance().getBioService(BehaviorService.class);
            HashMap<String, String> map = new HashMap<>(2);
            map.put("pageNumber", Integer.toString(0));
            map.put("reason", "systemException_error");
            if (bioService != null) {
                MetaRecord record = bioService.metaRecords.get("alertAppear");
                bioService.recorder.write(record, map);
            }

            dialogHelper.alert(R2.string.system_error_title(), R2.string.system_error_msg(),
                    R2.string.system_error_got_it(), new BehaviorDismissListener(this), null, null);
        }
    }

    public void changeFragment() {
        try {
            // Any failure here, such as bad JSON, missing modules, an empty module list or a null
            // captchaType in the switch, ends the activity through the catch below without showing
            // an alert.
            InputConfig inputConfig = JSON.parseObject(mBioAppDescription.getCfg(), InputConfig.class);
            int mod = inputConfig.getInputMode();
            // Only mode 1 uses a captcha fragment, and its type comes from the first module alone;
            // every other mode, including 0 or a negative value, uses the screen fragment.
            if (mod == 1) {
                String captchaType = inputConfig.getModules().get(0).getColl().getCaptchaType();
                switch (captchaType) {
                    case "shake":
                        mTarget = "com.drabelio.android.phone.zbehavior.fragment.ZbehaviorCaptchaShakeFragment";
                        break;
                    case "press":
                        mTarget = "com.drabelio.android.phone.zbehavior.fragment.ZbehaviorCaptchaPressFragment";
                        break;
                    case "swipe":
                        mTarget = "com.drabelio.android.phone.zbehavior.fragment.ZbehaviorCaptchaSwipeFragment";
                        break;
                    case "flip":
                        mTarget = "com.drabelio.android.phone.zbehavior.fragment.ZbehaviorCaptchaFlipFragment";
                        break;
                    // An unknown captchaType closes the activity without a dialog, so no fragment
                    // is loaded.
                    default:
                        BioLog.e("error_mTarget " + mTarget);
                        finish();
                        return;
                }
            } else {
                mTarget = "com.drabelio.android.phone.zbehavior.fragment.ZbehaviorScreenFragment";
            }
            mArgs.putSerializable("", mBioAppDescription);
            mArgs.putSerializable("config", inputConfig);
            // Negative modes are stored as 0, so -1 becomes 0 and 3 stays 3.
            mArgs.putInt("input_mode", inputConfig.getInputMode() > 0 ? inputConfig.getInputMode() : 0);
            mArgs.putString("input_type", inputConfig.getInputType());
            mArgs.putInt("title_height", titleHeight);
        } catch (Exception e) {
            BioLog.e(e);
            finish();
            return;
        }

        // 生成Fragment
        ClassLoader loader = getClassLoader();
        Class<?> fcls;
        try {
            // Unlike the config failures above, a class that can't be found shows the system error
            // dialog instead of finishing at once.
            fcls = Class.forName(mTarget, true, loader);
        } catch (ClassNotFoundException e) {
            BioLog.e(e);
            alertSystemError();
            return;
        }

        try {
            // 获取容器ID，Fragment的类名
            final int id = container.getId();
            final String clsName = fcls.getName();

            // The tag has the form "BehaviorActivity:<container id>:<class name>", so each target
            // class gets its own tag within the same container.
            String tag = getClass().getSimpleName() + ":" + id + ":" + clsName;

            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();

            // Looking the fragment up by tag lets a fragment that the FragmentManager restored
            // after recreation be reattached instead of added twice. The cast means the target
            // must extend BehaviorFragment; otherwise the ClassCastException reaches the outer
            // catch and shows the alert.
            final BehaviorFragment f = (BehaviorFragment) manager.findFragmentByTag(tag);
            Fragment newFragment;
            if (f != null) {
                if (f.getArguments() == null) {
                    try {
                        f.setArguments(mArgs);
                    } catch (IllegalStateException ignored) {

                    }
                } else {
                    // putAll overwrites keys already present, such as config and title_height,
                    // with the current values.
                    f.getArguments().putAll(mArgs);
                }

                ft.attach(f);
                newFragment = f;
            } else {
                // newInstance needs a public no-argument constructor; if it fails, the outer catch
                // shows the system error dialog.
                newFragment = (BehaviorFragment) fcls.newInstance();
                newFragment.setArguments(mArgs);
                ft.add(container.getId(), newFragment, tag);
            }

            // commit runs later on the main thread, but mFragment is set straight away, so event
            // dispatch targets the fragment even before the transaction runs.
            ft.commit();
            mFragment = newFragment;
        } catch (Exception e) {
            BioLog.e(e);
            alertSystemError();
        }
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        // events over the title area are also passed to the fragment
        if (ev.getY(0) <= titleHeight && mFragment instanceof BehaviorFragment) {
            // Inside the title band the fragment gets a copy whose action is forced to HOVER_EXIT,
            // so it sees the pointer leave. The copy is recycled after use, and the original event
            // is left unchanged for super.
            MotionEvent exit = MotionEvent.obtain(ev);
            exit.setAction(MotionEvent.ACTION_HOVER_EXIT);
            ((BehaviorFragment) mFragment).handleGenericMotion(exit);
            exit.recycle();
        } else if (mFragment != null && mFragment instanceof BehaviorFragment) {
            ((BehaviorFragment) mFragment).handleGenericMotion(ev);
        }

        // super always runs, so the view hierarchy receives every event, including those also
        // given to the fragment.
        return super.dispatchGenericMotionEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only pointer 0 is checked. For example, with titleHeight 216 a touch at y=100 reaches
        // the fragment as an ACTION_UP copy, which ends its gesture, while y=300 reaches it
        // unchanged.
        if (ev.getY(0) <= titleHeight && mFragment instanceof BehaviorFragment) {
            MotionEvent up = MotionEvent.obtain(ev);
            up.setAction(MotionEvent.ACTION_UP);
            ((BehaviorFragment) mFragment).handleTouch(up);
            up.recycle();
        } else if (mFragment != null && mFragment instanceof BehaviorFragment) {
            ((BehaviorFragment) mFragment).handleTouch(ev);
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        boolean hasBackPressAction = false;
        if (mFragment instanceof BehaviorFragment) {
            // the behavior fragment consumes the back press
            hasBackPressAction = true;
        }

        // As a result, once changeFragment has set a BehaviorFragment, back never leaves the
        // activity; the default handling runs only while mFragment is null.
        if (hasBackPressAction) {
            // nothing to do
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before any content is set, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);

        // Both guard checks finish the activity without delivering any result to the callback.
        if (null == BioServiceManager.getCurrentInstance()) {
            BioLog.e(new IllegalStateException("null == BioServiceManager.getCurrentInstance()"));
            finish();
            return;
        }

        if (null == mBioAppDescription) {
            BioLog.e(new IllegalStateException("null == mBioAppDescription"));
            finish();
            return;
        }

        // For example, at density 3 the toolbar is 144 px. If the platform status_bar_height
        // resource exists, its size is added; otherwise ceil(24*3)=72 is added, giving 216.
        float d = getResources().getDisplayMetrics().density;
        int toolbarHeight = (int) (48 * d);
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        toolbarHeight += resourceId > 0 ?
                resources.getDimensionPixelSize(resourceId) : (int) Math.ceil(24 * d);
        titleHeight = toolbarHeight;

        // The BehaviorService class is registered here, before the getBioService lookups below
        // that depend on it.
        BioServiceManager.getCurrentInstance().putBioService(BehaviorService.class.getName(), BehaviorService.class);

        // access to languages
        String lang = (String) mBioAppDescription.getExtProperty().get("locale");
        if (lang != null) {
            try {
                Configuration conf = getResources().getConfiguration();
                Locale loc = null;
                // "en-US" splits into two parts and becomes Locale("en","US"), and "en-" splits
                // into ["en"] and becomes Locale("en"). "a-b-c" has three parts and keeps the
                // current first locale, and "-" splits into an empty array and takes the same
                // path.
                if (lang.contains("-")) {
                    String[] locs = lang.split("-");
                    if (2 == locs.length) {
                        loc = new Locale(locs[0], locs[1]);
                    } else if (1 == locs.length) {
                        loc = new Locale(locs[0]);
                    } else {
                        loc = getResources().getConfiguration().getLocales().get(0);
                    }
                } else {
                    loc = new Locale(lang);
                }
                conf.setLocale(loc);
                // Errors from parsing or applying the locale are only logged, and the activity
                // continues with the existing configuration.
                getBaseContext().getResources().updateConfiguration(conf, getResources().getDisplayMetrics());
            } catch (Exception exception) {
                BioLog.e(exception);
            }
        }

        ViewLoadService viewLoadService = BioServiceManager.getCurrentInstance().getBioService(ViewLoadService.class);
        // The view loader is given this activity as its context before any fragment is created.
        viewLoadService.setContext(this);

        if (this.bioService == null) {
            this.bioService = BioServiceManager.getCurrentInstance().getBioService(BehaviorService.class);
        }

        appConfig = mBioAppDescription.getCfg();

        // These base properties are added to every later record written through this recorder.
        Map<String, String> map = MapBuilder.<String, String>of("productId", "drabelio_zbehavior", "sdkVersion", "1.0");
        map.put("bisToken", mBioAppDescription.getBistoken());
        String apdidToken = ApSecurityService.getStaticApDidToken();
        // The static token is tried first, and the service instance is asked only when that token
        // is empty. If the service is missing too, the empty or null value is stored as is.
        if (TextUtils.isEmpty(apdidToken)) {
            ApSecurityService apSecurityService =
                    BioServiceManager.getCurrentInstance().getBioService(ApSecurityService.class);
            if (apSecurityService != null) {
                apdidToken = apSecurityService.getApDidToken();
            }
        }
        map.put("apdidToken", apdidToken);
        this.bioService.recorder.addExtProperties(map);

        HashMap<String, String> startRecord = new HashMap<>();
        startRecord.put("params", appConfig);
        startRecord.put("deviceBrand", Build.BRAND);
        // The start record carries the raw config string along with the device brand.
        bioService.recorder.write(bioService.metaRecords.get("startZbehavior"), startRecord);

        // 收集模式
        HashMap<String, String> enterRecord = new HashMap<>();
        try {
            InputConfig inputConfig = JSON.parseObject(mBioAppDescription.getCfg(), InputConfig.class);
            // The module is "screen" only when input mode is 0, and "captcha" for any other value.
            String inputMod = inputConfig.getInputMode() == 0 ? "screen" : "captcha";
            enterRecord.put("module", inputMod);

            SensorManager sm = (SensorManager) this.getSystemService(SENSOR_SERVICE);
            Sensor sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // The accelerometer flag is "1" when a default accelerometer exists. If parsing fails,
            // the enter record is still written below, without module and flag.
            if (sensor == null) {
                enterRecord.put("hasAcceleration", "0");
            } else {
                enterRecord.put("hasAcceleration", "1");
            }
        } catch (Exception exception) {
            BioLog.e(exception);
        }
        bioService.recorder.write(bioService.metaRecords.get("ztech_enter"), enterRecord);

        // The callback is registered before the fragment is created, so any result produced
        // through ResultManager reaches onResult.
        ResultManager.getInstance().callback = this;

        FrameLayout frameLayout = new FrameLayout(this);
        FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(lps);
        // The fixed id gives the container a stable value for ft.add and for the fragment tag
        // across recreation.
        frameLayout.setId(android.R.id.primary);
        setContentView(frameLayout);

        container = frameLayout;

        changeFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResult(BioResult bioResult) {
        HashMap<String, String> map = new HashMap<>();
        // The result code goes into the end record as decimal text.
        map.put("zbehaviorResult", Integer.toString(bioResult.code));

        if (this.bioService == null) {
            this.bioService = BioServiceManager.getCurrentInstance().getBioService(BehaviorService.class);
        }

        HashMap<String, String> exitRecord = new HashMap<>();
        try {
            // As in onCreate, a config parse failure is only logged, and the exit record is
            // written without a module.
            InputConfig inputConfig = JSON.parseObject(mBioAppDescription.getCfg(), InputConfig.class);
            String inputMod = inputConfig.getInputMode() == 0 ? "screen" : "captcha";
            exitRecord.put("module", inputMod);
        } catch (Exception exception) {
            BioLog.e(exception);
        }
        bioService.recorder.write(bioService.metaRecords.get("ztech_exit"), exitRecord);

        bioService.recorder.write(bioService.metaRecords.get("endZbehavior"), map);
        BioFragmentResponse bioFragmentResponse = new BioFragmentResponse();
        if (bioResult.uploadResult != null) {
            // Success is set only when the upload's productRetCode equals 1001. suggest copies
            // that code, and the whole upload result is stored as JSON under upload_response.
            bioFragmentResponse.isSucess = bioResult.uploadResult.productRetCode == 1001;
            bioFragmentResponse.suggest = bioResult.uploadResult.productRetCode;
            bioFragmentResponse.resultMessage = bioResult.uploadResult.subMsg;
            bioFragmentResponse.ext.put("upload_response", JSON.toJSONString(bioResult.uploadResult));
        }
        // The error code, the extras and the bis token are copied whether or not an upload result
        // exists.
        bioFragmentResponse.errorCode = bioResult.code;
        bioFragmentResponse.ext.putAll(bioResult.extras);
        bioFragmentResponse.token = getAppDescription().getBistoken();
        // Each listed code fills subCode and subMsg. For 208, the upload result's own subCode and
        // subMsg are used when present. Any other code leaves both fields unset.
        switch (bioResult.code) {
            case 205:
                bioFragmentResponse.subCode = "";
                bioFragmentResponse.subMsg = ErrorMessages.getMessage("");
                break;
            case 209:
                bioFragmentResponse.subCode = "";
                bioFragmentResponse.subMsg = ErrorMessages.getMessage("");
                break;
            case 202:
                bioFragmentResponse.subCode = "";
                bioFragmentResponse.subMsg = ErrorMessages.getMessage("");
                break;
            case 203:
                bioFragmentResponse.subCode = "";
                bioFragmentResponse.subMsg = ErrorMessages.getMessage("");
                break;
            case 207:
                bioFragmentResponse.subCode = "";
                bioFragmentResponse.subMsg = ErrorMessages.getMessage("");
                break;
            case 208:
                if (bioResult.uploadResult != null) {
                    bioFragmentResponse.subCode = bioResult.uploadResult.subCode;
                    bioFragmentResponse.subMsg = bioResult.uploadResult.subMsg;
                } else {
                    bioFragmentResponse.subCode = "";
                    bioFragmentResponse.subMsg = ErrorMessages.getMessage("");
                }
                break;
            case 301:
                bioFragmentResponse.subCode = "";
                bioFragmentResponse.subMsg = ErrorMessages.getMessage("");
                break;
        }
        // The response is sent before the activity finishes; the order of these two calls is not
        // reversed.
        sendResponse(bioFragmentResponse);
        finishActivity(false);
    }
}
