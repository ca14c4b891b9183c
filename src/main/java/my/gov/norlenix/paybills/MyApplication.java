/*
 * Runs the process-wide startup: it records the application singleton, registers for push and
 * caches the registration ID, posts a system-config request, installs crash reporting, speech,
 * sound and vibration feedback and a default font, and wires marketing callbacks, the HCE service
 * and lifecycle observers. The static fields hold shared objects that other code reads after
 * onCreate has run. The marketing callbacks that open a lucky-draw or prize page share one
 * pattern: show a loading dialog, ask ModuleInstaller to make a module ID available, then on
 * success open FirstActivity with a "url" extra pointing to an HTML page inside that module, and
 * on failure only close the dialog.
 */
package my.gov.norlenix.paybills;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.lorvatia.xmarketing.CouponInfoConfig;
import com.lorvatia.xmarketing.CouponInfoImpl;
import com.lorvatia.xmarketing.ShowMarketingManager;
import com.valdenix.hcesdk.api.service.HceApiService;
import com.valdenix.hcesdk.util.AppContextHolder;
import com.valdenix.hcesdk.util.StartupSettings;
import com.valdenix.hcesdk.util.SystemConfigCallback;
import com.valdenix.hcesdk.util.AppPrefs;
import com.valdenix.hcesdk.util.SoundPoolFeedback;
import com.valdenix.hcesdk.co.WebLoadingDialog;
import com.valdenix.hcesdk.yn.ModuleReadyCallback;

import java.util.HashMap;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.lifecycle.observer.MyLifecycleObserver;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.cn.rrtx.plugins.WindowsPlugin;
import my.gov.norlenix.paybills.activity.FirstActivity;
import my.gov.norlenix.paybills.pay.qrpaymen.QrPaymentActivity;
import my.gov.norlenix.paybills.utils.CrashHandler;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.utils.FontUtils;
import my.gov.norlenix.paybills.utils.TextSpeechUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends MultiDexApplication {
    /**
     * Assigned at the start of onCreate, so it is null for any code that reads it earlier.
     */
    public static MyApplication instance;
    /**
     * In-memory push registration ID; getRId falls back to the copy saved under "rid" when this is
     * empty.
     */
    public String rId;

    public static boolean isUseNativeZip = true;

    public static int STATUS_FORCE_KILLED;

    public static boolean isRefrshAccount = false;

    public static SessionDataPlugin sessionDataPlugin;

    public static WindowsPlugin windowsPlugin;

    public static MyLifecycleObserver observer;

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized MyApplication getInstance() {
        return instance;
    }

    public String getRId() {

        // An empty in-memory ID, for example when registration has not finished in this launch,
        // yields the value saved by an earlier launch, or "" if none was ever saved.
        if (TextUtils.isEmpty(rId)) {
            return AppPrefs.getString(this, "rid", "");
        }
        return rId;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        AppContextHolder.init(getApplicationContext());

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        // The ID can come back empty, so it is saved only when non-empty, which keeps any earlier
        // saved value intact.
        rId = JPushInterface.getRegistrationID(this);

        if (!TextUtils.isEmpty(rId)) {
            AppPrefs.putString(this, "rid", rId);
        }

        // Posts an empty parameter map to the system-config address; SystemConfigCallback receives
        // the response.
        HashMap map = new HashMap();
        SystemConfigCallback callback = new SystemConfigCallback(this);
        HttpCommon request = new HttpCommon(this, callback);
        request.post(map, StartupSettings.SYSTEM_CONFIG, 1);

        CrashlyticsUtils.init(getBaseContext());

        TextSpeechUtils.getInstance().init(this);

        //声音
        SoundPoolFeedback soundHelper = SoundPoolFeedback.getInstance();
        // The feedback singleton is filled in field by field here, so its sound and vibration
        // calls depend on onCreate having run first.
        soundHelper.context = this;
        // Caps playback at two sounds at the same time.
        soundHelper.soundPool = new SoundPool.Builder().setMaxStreams(2).build();
        soundHelper.vibrator = (Vibrator) soundHelper.context.getSystemService(Context.VIBRATOR_SERVICE);

        // Stores the app-private files directory path as a string in a shared holder.
        com.valdenix.hcesdk.sn.FilesDirHolder.getInstance().filesDir = getFilesDir().toString();


        // The "configuration" meta-data value picks crash handling: "0", "1" or a missing value
        // installs CrashHandler, while "2" and any other value skip it.
        String configuration=AppContextHolder.getMetaData(getApplicationContext(),"configuration");
        if (!TextUtils.isEmpty(configuration)) {
            if (TextUtils.equals(configuration,"0")){
                CrashHandler.getInstance().init(getApplicationContext(), this);
            }else if (TextUtils.equals(configuration,"1")){
                CrashHandler.getInstance().init(getApplicationContext(), this);
            }else if (TextUtils.equals(configuration,"2")){
            }
        }else{
            CrashHandler.getInstance().init(getApplicationContext(), this);
        }

        //携帶指定字體庫
        FontUtils.getInstance().replaceSystemDefaultFontFromAsset(this, "roboto_regular.ttf");



        // The coupon callbacks are built once here and handed to ShowMarketingManager at the end
        // of onCreate.
        CouponInfoConfig config = new CouponInfoConfig.Builder()
                .setContext(getApplicationContext())
                .setCouponInfo(new CouponInfoImpl() {

                    // Receives coupon data and does nothing with it.
                    @Override
                    public void getCouponInfo(Context context, JSONObject couponData) {

                    }

                    // NEW_TASK is needed to start an activity from a context that is not an
                    // Activity.
                    @Override
                    public void goPaymentCode(Context context) {
                        Intent intent = new Intent(context, QrPaymentActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    // couponData is passed as a JSON string under "couponDataJson" and must not be
                    // null; CLEAR_TOP closes any activities above an existing QrPaymentActivity in
                    // the task.
                    @Override
                    public void goPaymentCode(Context context, JSONObject couponData) {
                        Intent intent = new Intent(context, QrPaymentActivity.class);
                        intent.putExtra("couponDataJson", couponData.toString());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }

                    // luckyDrawType "1", "2" or "3" selects the module ID and page; any other
                    // value, including a missing key, which optString turns into "", opens
                    // nothing, though the temp info below is still saved.
                    @Override
                    public void goLuckyDraw(Context context, JSONObject luckyDrawInfo) {
                        final String luckyDrawType = luckyDrawInfo.optString("luckyDrawType");
                        final String luckyDrawNo = luckyDrawInfo.optString("luckyDrawNo");
                        // The current session's customer number goes into the temp info with the
                        // draw number and a fixed "en" language.
                        final String appUserId = SessionDataPlugin.getCustomerNo();
                        JSONObject json = new JSONObject();
                        try {
                            json.put("language", "en");
                            json.put("luckyDrawNo", luckyDrawNo);
                            json.put("appUserId", appUserId);
                            // Saved under "luckyDrawTempInfo" before the module check, so it is
                            // written whether or not installation later succeeds.
                            SessionDataPlugin.setTempVal("luckyDrawTempInfo", json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A fresh dialog per call, so isShowing is false just after construction
                        // and show always runs.
                        WebLoadingDialog loadingDialog = new WebLoadingDialog(context);

                        if ("1".equals(luckyDrawType)) {
                            if (!loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                            // context is cast to Activity, so callers must pass an Activity or a
                            // ClassCastException follows; the callback reports either onSuccess or
                            // onFail.
                            new com.valdenix.hcesdk.yn.ModuleInstaller().ensureInstalled((Activity) context, "27000005", new ModuleReadyCallback() {
                                @Override
                                public void onSuccess() {
                                    if (loadingDialog != null) {
                                        if (loadingDialog.isShowing()) {
                                            loadingDialog.dismiss();
                                        }
                                    }

                                    Intent i = new Intent(context, FirstActivity.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // The page path is relative, formed as the module ID, a slash,
                                    // and an HTML file named after the same ID.
                                    i.putExtra("url", "27000005/27000005.html");
                                    context.startActivity(i);
                                }

                                // The error message is ignored; failure only closes the dialog and
                                // opens no screen.
                                @Override
                                public void onFail(String errorMsg) {
                                    if (loadingDialog != null) {
                                        if (loadingDialog.isShowing()) {
                                            loadingDialog.dismiss();
                                        }
                                    }
                                }
                            });

                        } else if ("2".equals(luckyDrawType)) {
                            if (!loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }

                            new com.valdenix.hcesdk.yn.ModuleInstaller().ensureInstalled((Activity) context, "27000003", new ModuleReadyCallback() {
                                @Override
                                public void onSuccess() {
                                    if (loadingDialog != null) {
                                        if (loadingDialog.isShowing()) {
                                            loadingDialog.dismiss();
                                        }
                                    }

                                    Intent i = new Intent(context, FirstActivity.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("url", "27000003/27000003.html");
                                    context.startActivity(i);
                                }

                                @Override
                                public void onFail(String errorMsg) {
                                    if (loadingDialog != null) {
                                        if (loadingDialog.isShowing()) {
                                            loadingDialog.dismiss();
                                        }
                                    }
                                }
                            });

                        } else if ("3".equals(luckyDrawType)) {
                            if (!loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                            new com.valdenix.hcesdk.yn.ModuleInstaller().ensureInstalled((Activity) context, "27000004", new ModuleReadyCallback() {
                                @Override
                                public void onSuccess() {
                                    if (loadingDialog != null) {
                                        if (loadingDialog.isShowing()) {
                                            loadingDialog.dismiss();
                                        }
                                    }

                                    Intent i = new Intent(context, FirstActivity.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra("url", "27000004/27000004.html");
                                    context.startActivity(i);
                                }

                                @Override
                                public void onFail(String errorMsg) {
                                    if (loadingDialog != null) {
                                        if (loadingDialog.isShowing()) {
                                            loadingDialog.dismiss();
                                        }
                                    }
                                }
                            });

                        }
                    }

                    // Unlike goLuckyDraw, this builds and saves the temp info only after the
                    // module is ready, so nothing is stored when installation fails.
                    @Override
                    public void goLuckyDrawCam(Context context, JSONObject luckyDrawInfo) {

                        WebLoadingDialog loadingDialog = new WebLoadingDialog(context);
                        if (!loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        new com.valdenix.hcesdk.yn.ModuleInstaller().ensureInstalled((Activity) context, "28000001", new ModuleReadyCallback() {
                            @Override
                            public void onSuccess() {
                                if (loadingDialog != null) {
                                    if (loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                }

                                final String luckyDrawNo = luckyDrawInfo.optString("luckyDrawNo");
                                final String appUserId = SessionDataPlugin.getCustomerNo();
                                JSONObject json = new JSONObject();
                                try {
                                    json.put("language", "en");
                                    json.put("luckyDrawNo", luckyDrawNo);
                                    json.put("appUserId", appUserId);
                                    SessionDataPlugin.setTempVal("luckyDrawTempInfo", json);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Intent i = new Intent(context, FirstActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.putExtra("url", "28000001/28000001.html");
                                startActivity(i);
                            }

                            @Override
                            public void onFail(String errorMsg) {
                                if (loadingDialog != null) {
                                    if (loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            }
                        });
                    }

                    // Uses the same module ID as lucky-draw type "1" but opens its prize details
                    // page, saving the draw number as "luckyDrawRecordNo" under a different key
                    // and with no language field.
                    @Override
                    public void goWinRecord(Context context, JSONObject luckyDrawInfo) {
                        WebLoadingDialog loadingDialog = new WebLoadingDialog(context);
                        if (!loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        new com.valdenix.hcesdk.yn.ModuleInstaller().ensureInstalled((Activity) context, "27000005", new ModuleReadyCallback() {
                            @Override
                            public void onSuccess() {
                                if (loadingDialog != null) {
                                    if (loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                }

                                final String luckyDrawNo = luckyDrawInfo.optString("luckyDrawNo");
                                final String appUserId = SessionDataPlugin.getCustomerNo();
                                JSONObject json = new JSONObject();
                                try {
                                    json.put("luckyDrawRecordNo", luckyDrawNo);
                                    json.put("appUserId", appUserId);
                                    SessionDataPlugin.setTempVal("luckyDrawRecordTempInfo", json);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Intent i = new Intent(context, FirstActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.putExtra("url", "27000005/PrizeDetails.html");
                                startActivity(i);
                            }

                            @Override
                            public void onFail(String errorMsg) {
                                if (loadingDialog != null) {
                                    if (loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            }
                        });
                    }
                })
                .builder();

        ShowMarketingManager.getInstance().initCouponInfo(config);

        // Starts the HCE service with the wallet ID from StartupSettings.
        HceApiService.initialize(this, StartupSettings.HCE_WALLET_ID);

        // Kept in a static field and attached to the process lifecycle, so it gets app-wide
        // foreground and background events rather than per-activity ones.
        observer = new MyLifecycleObserver();
        androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle().addObserver(observer);
        // The HMS face detector starts its install prompt from the activity in front.
        registerActivityLifecycleCallbacks(com.valdenix.hcesdk.util.ActivityHolder.INSTANCE);
    }

    /**
     * Changes only the in-memory ID; unlike onCreate it does not save to "rid", so getRId after a
     * restart returns the older saved value.
     */
    public void setRId(String rId) {
        this.rId = rId;
    }
}
