/*
 * Drives the app's start-up: it may refresh the bundled web files, fetches a menu checksum list,
 * then handles a fixed series of web bundles one at a time before routing to the guide screen,
 * token auto-login, gesture login or the main screen. setLoad must run first, because it stores
 * the activity every later step uses, shows the loading dialog and queues the request that starts
 * the chain. Each step is a branch of onHttpSuccess keyed by request code. A step either skips its
 * file and calls onHttpSuccess with the next code directly, or downloads the file under that next
 * code. onHttpFail starts nothing new, so the chain stops at the failing step.
 */
package my.gov.cn.rrtx.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.valdenix.hcesdk.download.FileDownloadCallback;
import com.valdenix.hcesdk.download.DownloadChecker;
import com.valdenix.hcesdk.fileio.AppStorage;
import com.valdenix.hcesdk.fileio.AssetExtractor;
import om.rrtx.mobile.rrtxcommon.utils.StringUtils;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.ChecksumRegistry;
import com.valdenix.hcesdk.util.CommonUtils;
import com.valdenix.hcesdk.util.FingerprintPrefs;
import com.valdenix.hcesdk.util.MenuChecksums;
import com.valdenix.hcesdk.dialog.LoadingDialog;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.MyApplication;
import my.gov.norlenix.paybills.activity.GestureLoginActivity;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.jpush.JpushReceiver;
import my.gov.norlenix.paybills.login.InitActivity;
import my.gov.norlenix.paybills.login.LeadActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance serves every step, because each download callback and the auto-login request
 * are handed getInstance() rather than a new object.
 */
public class HttpEventCallBackUpFile4MainInit implements HttpEventCallBack {
    private static HttpEventCallBackUpFile4MainInit instance;
    /**
     * Activity from the latest setLoad call, used for preferences, dialogs, toasts and navigation
     * in every step, so it must be set before any callback arrives.
     */
    private Activity activity;
    /**
     * Spinner created by setLoad; set to null once dismissed, so dimissDialog acts only on the
     * first call after each setLoad.
     */
    public LoadingDialog dialog;
    private final int START_DOWNLOAD_ZIP = 1;
    /**
     * Built with the singleton, so messages run on the looper of the thread that first called
     * getInstance; the copy thread in setLoad posts here so the menu request is not sent from that
     * background thread.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // The reply to this request arrives in onHttpSuccess as request code 100, which
                // begins the file chain.
                case START_DOWNLOAD_ZIP:
                    // step 100
                    new HttpCommon(activity, HttpEventCallBackUpFile4MainInit.this)
                            .post(new HashMap(), "MenuAction.getMenuInf.do", 100);
                    break;
            }
        }
    };

    /**
     * Lazily creates the single instance; synchronized so two threads calling at once cannot
     * create two.
     */
    public static synchronized HttpEventCallBackUpFile4MainInit getInstance() {
        if (instance == null){
            instance = new HttpEventCallBackUpFile4MainInit();
        }
        return instance;
    }
    @Override
    public void OnHttpReceived(int requestId, long writedBytes, long maxBytes) {

    }

    /**
     * Records the activity, shows the spinner and registers the push alias and tags. It then
     * either refreshes local web files after a version change or goes straight to the menu
     * request.
     */
    public void setLoad(Activity act){
        activity = act;

        //就一个气泡圈圈
        dialog = new LoadingDialog(activity);
        // Shown through runOnUiThread so setLoad may be called off the main thread; skipped when
        // the activity is already finishing.
        if (!activity.isFinishing() && dialog != null && !dialog.isShowing()){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.show();
                }
            });
        }

        //把设备id设置为JPush的别名和标签
        bindJPush();

        // Also true on first launch, since no version is stored yet and the empty default never
        // equals a real version name.
        if (isUpData(activity)){
            final AssetExtractor copyFileTask = new AssetExtractor(activity, false);
            // 在后台线程把assets中的www复制到本地目录
            new Thread() {
                // The menu request is queued after the try block, so it is sent even if copying or
                // extraction throws.
                @Override
                public void run() {
                    try {
                        AppStorage appStorage = AppStorage.getInstance();
                        File wwwDir = new File(appStorage.rootPath + "/www/");
                        if (!wwwDir.exists()) {
                            wwwDir.mkdirs();
                        }
                        copyFileTask.copyAssets("www", appStorage.rootPath + "/www/");
                        copyFileTask.extractBundledZips();
                        // The version name is saved only after copying and extraction succeed,
                        // which is what makes isUpData return false next launch; if an earlier
                        // line throws, the next start copies again.
                        ChecksumRegistry.putString(copyFileTask.context, "firstUseApp", "1");
                        Context context = copyFileTask.context;
                        ChecksumRegistry.putString(context, "upVersionName", CommonUtils.getPackageInfo2(context).versionName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    handler.sendEmptyMessage(START_DOWNLOAD_ZIP);
                }
            }.start();

            // These folders are made on the calling thread while the copy thread runs; a failed
            // mkdirs is logged and recorded, and the next folder is still tried.
            AppStorage storage = AppStorage.getInstance();

            File f = new File(storage.rootPath + "/www/temp");
            if (!f.exists()) {
                try {
                    f.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashlyticsUtils.recordException(e);
                }
            }
            f = new File(storage.getDownloadDir());
            if (!f.exists()) {
                try {
                    f.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashlyticsUtils.recordException(e);
                }
            }
            f = new File(storage.getUnzipDir());
            if (!f.exists()) {
                try {
                    f.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashlyticsUtils.recordException(e);
                }
            }
            f = new File(storage.rootPath + "/www/webZips/");
            if (!f.exists()) {
                try {
                    f.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashlyticsUtils.recordException(e);
                }
            }
        }else {
            // Version unchanged: nothing is copied and the chain starts at once.
            handler.sendEmptyMessage(START_DOWNLOAD_ZIP);
        }
    }

    /**
     * The device id becomes both the push alias and the only tag, so the device can be addressed
     * by either; both result callbacks ignore the outcome.
     */
    private void bindJPush(){
        String pid = CommonUtils.getDeviceId(activity.getApplicationContext());
        JPushInterface.setAlias(activity.getApplicationContext(), pid, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
            }
        });
        Set set = new HashSet();
        set.add(pid);
        JPushInterface.setTags(activity.getApplicationContext(), set, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
            }
        });
    }

    @Override
    public void onHttpSuccess(int requestCode, Object response) {
        // Set on every successful response, whatever the request code.
        SessionDataPlugin.nowUserSesion.put("holidayCashBack","1");

        // Codes 0 to 5 each mean the previous file is done and handle the next one: 0 baseJs, 1
        // baseCommon, 2 icon, 3 iconBank, 4 000000001, 5 000000004. For example, code 2 prepares
        // the icon folder and, if no download is needed, calls onHttpSuccess(3); otherwise it
        // downloads under code 3.
        if (requestCode == 0){
            CommonUtils.prepareFile("baseJs");//make sure the file root exists
            HttpEventCallBackUpFile4MainInit callBack = getInstance();
            String path = AppStorage.getInstance().getMenuDir("baseJs");
            // A skip calls this method again on the same thread, so when no file needs downloading
            // the chain runs through to code 6 within one call.
            if (!DownloadChecker.needsDownload(activity, "baseJs")) {
                callBack.onHttpSuccess(1, new Object());
            } else {
                // The download callback is handed this singleton and the file id, so the response
                // for this file is tied back to the start-up flow.
                HttpCommon common = new HttpCommon(activity, new FileDownloadCallback(callBack, activity, null, "baseJs"));
                JSONObject menuJson = new JSONObject();
                try {
                    menuJson.put("menuId", "baseJs");
                    menuJson.put("isIcon", "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Request code 1 here matches the skip path's onHttpSuccess(1), so either route
                // continues at baseCommon.
                common.downloadFile(1, ApiUrls.BASE_URL.concat("DownloadAction.downFile.do"), menuJson.toString(), path);
            }
        }else if (1 == requestCode){
            CommonUtils.prepareFile("baseCommon");//make sure the file root exists
            HttpEventCallBackUpFile4MainInit callBack = getInstance();
            String path = AppStorage.getInstance().getMenuDir("baseCommon");
            if (!DownloadChecker.needsDownload(activity, "baseCommon")) {
                callBack.onHttpSuccess(2, new Object());
            } else {
                HttpCommon common = new HttpCommon(activity, new FileDownloadCallback(callBack, activity, null, "baseCommon"));
                JSONObject menuJson = new JSONObject();
                try {
                    menuJson.put("menuId", "baseCommon");
                    menuJson.put("isIcon", "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                common.downloadFile(2, ApiUrls.BASE_URL.concat("DownloadAction.downFile.do"), menuJson.toString(), path);
            }
        }else if (2 == requestCode){
            CommonUtils.prepareFile("icon");//make sure the file root exists
            HttpEventCallBackUpFile4MainInit callBack = getInstance();
            String path = AppStorage.getInstance().getMenuDir("icon");
            if (!DownloadChecker.needsDownload(activity, "icon")) {
                callBack.onHttpSuccess(3, new Object());
            } else {
                HttpCommon common = new HttpCommon(activity, new FileDownloadCallback(callBack, activity, null, "icon"));
                JSONObject menuJson = new JSONObject();
                try {
                    menuJson.put("menuId", "icon");
                    menuJson.put("isIcon", "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                common.downloadFile(3, ApiUrls.BASE_URL.concat("DownloadAction.downFile.do"), menuJson.toString(), path);
            }
        }else if (3 == requestCode){
            CommonUtils.prepareFile("iconBank");//make sure the file root exists
            HttpEventCallBackUpFile4MainInit callBack = getInstance();
            String path = AppStorage.getInstance().getMenuDir("iconBank");
            if (!DownloadChecker.needsDownload(activity, "iconBank")) {
                callBack.onHttpSuccess(4, new Object());
            } else {
                HttpCommon common = new HttpCommon(activity, new FileDownloadCallback(callBack, activity, null, "iconBank"));
                JSONObject menuJson = new JSONObject();
                try {
                    menuJson.put("menuId", "iconBank");
                    menuJson.put("isIcon", "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                common.downloadFile(4, ApiUrls.BASE_URL.concat("DownloadAction.downFile.do"), menuJson.toString(), path);
            }
        }else if (4 == requestCode){
            CommonUtils.prepareFile("000000001");//make sure the file root exists
            HttpEventCallBackUpFile4MainInit callBack = getInstance();
            String path = AppStorage.getInstance().getMenuDir("000000001");
            if (!DownloadChecker.needsDownload(activity, "000000001")) {
                callBack.onHttpSuccess(5, new Object());
            } else {
                HttpCommon common = new HttpCommon(activity, new FileDownloadCallback(callBack, activity, null, "000000001"));
                JSONObject menuJson = new JSONObject();
                try {
                    menuJson.put("menuId", "000000001");
                    menuJson.put("isIcon", "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                common.downloadFile(5, ApiUrls.BASE_URL.concat("DownloadAction.downFile.do"), menuJson.toString(), path);
            }
        }else if (5 == requestCode){
            CommonUtils.prepareFile("000000004");//make sure the file root exists
            HttpEventCallBackUpFile4MainInit callBack = getInstance();
            String path = AppStorage.getInstance().getMenuDir("000000004");
            if (!DownloadChecker.needsDownload(activity, "000000004")) {
                callBack.onHttpSuccess(6, new Object());
            } else {
                HttpCommon common = new HttpCommon(activity, new FileDownloadCallback(callBack, activity, null, "000000004"));
                JSONObject menuJson = new JSONObject();
                try {
                    menuJson.put("menuId", "000000004");
                    menuJson.put("isIcon", "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                common.downloadFile(6, ApiUrls.BASE_URL.concat("DownloadAction.downFile.do"), menuJson.toString(), path);
            }
        }else if (6 == requestCode){
            //走到这这儿说明 baseCss baseJs baseCommon icon iconBank 000000001 000000004 这几个文件已经处理完毕了，接下来就是启动应用了
            String useLead = ChecksumRegistry.getString(activity, "usedlead", "");
            // The guide screen is shown unless the stored usedlead value equals the literal
            // 3.2.13, so a missing value, read as the empty default, always shows it.
            if (!"3.2.13".equals(useLead)) {
                startLead();
            } else {
                startApp();
            }

        }else if (7 == requestCode){
            // Reply to the token login posted by startApp; success requires ResStatus 0, while the
            // menu reply checks ResCode.
            JSONObject json = null;
            try {
                // A parse failure leaves json empty, which is handled as a failed auto login.
                json = new JSONObject((String) response);
            } catch (JSONException e) {
                e.printStackTrace();
                json = new JSONObject();
            }
            // On success the customer data goes into the session map and preferences, the stored
            // customer number data is cleared and the new token saved, then the flow continues
            // with file 000000002.
            if ("0".equals(json.optString("ResStatus"))) {
                //用户信息放到app全局层面
                SessionDataPlugin.nowUserSesion.put("customerInfo", json.optJSONObject("ResData"));
                ChecksumRegistry.putString(activity, "customerInfo",json.optJSONObject("ResData").toString());
                ChecksumRegistry.putString(activity, "customerNoData", "");
                ChecksumRegistry.putString(activity, "loginToken", json.optJSONObject("ResData").optString("token"));//保存token信息
            }else{
                CrashlyticsUtils.log("Auto login failed");
                // On failure the pending push notification type is cleared and the user lands on
                // the main screen without the 000000002 file being handled.
                JpushReceiver.Notification_type = "";
                ChecksumRegistry.putString(activity, "loginToken", "");//清除以前可能已经无效的来自服务器的token
                dimissDialog();
                Intent it = new Intent();
                it.setClass(activity, MainActivity.class);
                // CLEAR_TOP closes activities above an existing MainActivity in the task instead
                // of stacking another one.
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(it);
                if (activity != null && activity instanceof InitActivity) {
                    activity.finish();
                }
                return;
            }

            // Same skip-or-download pattern as codes 0 to 5, ending at code 8.
            HttpEventCallBackUpFile4MainInit callBack = getInstance();
            String path = AppStorage.getInstance().getMenuDir("000000002");
            if (!DownloadChecker.needsDownload(activity, "000000002")) {
                callBack.onHttpSuccess(8, new Object());
            } else {
                HttpCommon common = new HttpCommon(activity, new FileDownloadCallback(callBack, activity, null, "000000002"));
                JSONObject menuJson = new JSONObject();
                try {
                    menuJson.put("menuId", "000000002");
                    menuJson.put("isIcon", "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                common.downloadFile(8, ApiUrls.BASE_URL.concat("DownloadAction.downFile.do"), menuJson.toString(), path);
            }
        }else if (8 == requestCode){//八个文件下载完毕，dismiss对话框
            // Last step: the spinner is closed before the start screen is left.
            dimissDialog();
            String tag = FingerprintPrefs.getFingerprintFlag(activity);
            //返回0时进入手势登录
            if ("0".equals(tag)){
                activity.startActivity(new Intent(activity,GestureLoginActivity.class));

                if (activity != null && activity instanceof InitActivity) {
                    activity.finish();
                }
                return;
            }
            Intent it = new Intent();
            it.setClass(activity, MainActivity.class);
            // Opens the main screen at the page inside the 000000002 bundle handled in the
            // previous step.
            it.putExtra("url","000000002/000000002.html");
            activity.startActivity(it);

            if (activity != null && activity instanceof InitActivity) {
                activity.finish();
            }
        }else if (100 == requestCode){
            JSONObject json = null;
            try {
                json = new JSONObject(response.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                dimissDialog();
                return;
            }
            // Any ResCode other than 0 shows the server's ResMsg and stops the chain here.
            if (!"0".equals(json.optString("ResCode"))){
                dimissDialog();
                CommonUtils.showToast(activity, json.optString("ResMsg"));
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            JSONArray array = json.optJSONObject("ResData").optJSONArray("list");

            // Maps bsncode to chksum: a list [{bsncode baseCss, chksum a1}, {bsncode icon, chksum
            // b2}] gives {baseCss=a1, icon=b2}, and a repeated bsncode keeps the later chksum.
            for (int i = 0; i < array.length(); i++) {
                JSONObject job = array.optJSONObject(i);
                map.put(job.optString("bsncode"), job.optString("chksum"));
            }
            // Replaces the whole static map, so no entry from an earlier reply survives.
            MenuChecksums.checksums = map;

            CommonUtils.prepareFile("baseCss");//make sure the file root exists
            HttpEventCallBackUpFile4MainInit callBack = getInstance();
            String path = AppStorage.getInstance().getMenuDir("baseCss");
            // Starts the file chain with baseCss; its completion is code 0.
            if (!DownloadChecker.needsDownload(activity, "baseCss")) {
                callBack.onHttpSuccess(0, new Object());
            } else {
                HttpCommon common = new HttpCommon(activity, new FileDownloadCallback(callBack, activity, null, "baseCss"));
                JSONObject menuJson = new JSONObject();
                try {
                    menuJson.put("menuId", "baseCss");
                    menuJson.put("isIcon", "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                common.downloadFile(0, ApiUrls.BASE_URL.concat("DownloadAction.downFile.do"), menuJson.toString(), path);
            }
        }
    }

    /**
     * Failures from any step land here, and nothing new is requested, so the flow stays on the
     * current screen.
     */
    @Override
    public void onHttpFail(int requestCode, HttpRetId id, String errMsg) {
        CrashlyticsUtils.log("[HttpEventCallBackUpFile4MainInit] onHttpFail: requestId " + requestCode);
        // requestCode 为99时不提示错误
        if (99 == requestCode) {
            return;
        }
        // Any other code closes the spinner and shows the error text as a toast.
        dimissDialog();
        CommonUtils.showToast(activity, errMsg);
    }

    /**
     * Guarded against null because the spinner may already have been dismissed in an earlier step.
     */
    private void dimissDialog(){
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Compares the installed version name with the one saved after the last successful asset copy;
     * any difference, a downgrade included, counts as an update.
     */
    private boolean isUpData(Activity act){
        String uName = CommonUtils.getPackageInfo2(act).versionName;
        String oldUName = ChecksumRegistry.getString(act, "upVersionName", "");
        if (oldUName.equals(uName)) return false;
        else return true;
    }

    /**
     * With a saved token, logs in silently and continues at code 7; without one, closes the
     * spinner and opens the main screen directly.
     */
    private void startApp(){
        // 先看是否需要Auto login
        String token = ChecksumRegistry.getString(activity, "loginToken", "");
        if (!StringUtils.isEmpty(token)) {
            CrashlyticsUtils.log("Auto login using token");
            HttpCommon hc = new HttpCommon(activity, HttpEventCallBackUpFile4MainInit.getInstance());
            JSONObject json = new JSONObject();
            try {
                json.put("token", token);
                json.put("formData", "debug");
                json.put("FAPView", "json");
                json.put("passwordType", "1");
                json.put("tag", CommonUtils.getDeviceId(activity));
                json.put("registrationID", MyApplication.getInstance().getRId());

                json.put("loginType","2");
                json.put("deviceOS", "1");
                String Brand = Build.BRAND;
                String Model = Build.MODEL;
                // Brand and model are joined with no separator, so brand BrandX and model M1 give
                // BrandXM1, and the same text is sent as both model and name.
                json.put("deviceModel", Brand + Model);
                json.put("deviceName", Brand + Model);
                json.put("deviceVersion", CommonUtils.getPackageInfo2(MyApplication.getInstance()).versionName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The reply comes back to this singleton as request code 7.
            hc.post(7, ApiUrls.BASE_URL.concat(ApiUrls.TOKEN_LOGIN), json.toString());
        } else {
            dimissDialog();
            Intent it = new Intent();
            it.setClass(activity, MainActivity.class);
            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(it);
            if (activity != null && activity instanceof InitActivity) {
                activity.finish();
            }
        }
    }

    /**
     * Unlike the other exits, this one finishes the activity whatever its type.
     */
    private void startLead(){
        dimissDialog();
        activity.startActivity(new Intent(activity, LeadActivity.class));
        activity.finish();
    }
}
