/*
 * Runs the app's splash screen: it stores incoming deep-link and launch-intent data, blocks
 * emulators and rooted devices, and then asks the server whether this app version may continue.
 * doGetExtra records link parameters in ChecksumRegistry and SessionDataPlugin so later screens
 * can act on them, and it opens a target screen straight away when the user is already logged in.
 * initView runs the device checks in sequence and then posts the version check through the
 * UpdatePresenter's model. The upDate and systemConfig callbacks switch to the UI thread, dismiss
 * the loading view and, unless an update is required, continue startup through
 * HttpEventCallBackUpFile4MainInit.setLoad.
 */
package my.gov.norlenix.paybills.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;


import com.lorvatia.xmarketing.ShowMarketingManager;
import com.scottyab.rootbeer.RootBeerNative;
import om.rrtx.mobile.rrtxcommon.utils.StringUtils;
import com.valdenix.hcesdk.base.LoginStateManager;
import com.valdenix.hcesdk.collections.MapBuilder;
import com.valdenix.hcesdk.dialogs.ImageDialog;
import com.valdenix.hcesdk.face.ViewLoadServiceProvider;
import com.valdenix.hcesdk.log.RootLogger;
import com.valdenix.hcesdk.rootcheck.RootDetector;
import com.valdenix.hcesdk.perinfo.AppContextHolder;
import com.valdenix.hcesdk.perinfo.UpdateCallBack;
import com.valdenix.hcesdk.perinfo.UpdatePresenter;
import com.valdenix.hcesdk.perinfo.UpdateView;
import com.valdenix.hcesdk.util.UrlBuilder;
import com.valdenix.hcesdk.statusbar.StatusBarUtils;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.ChecksumRegistry;
import com.valdenix.hcesdk.util.CommonUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Scanner;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBackUpFile4MainInit;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.MyApplication;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.FirstActivity;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.egift.IntoGiftActivity;
import my.gov.norlenix.paybills.marketing.CouponActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.utils.MaskUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the UpdateView for its own UpdatePresenter, so version-check results come back to the
 * override methods at the end of this class.
 */
public class InitActivity extends BaseSuperActivity<UpdateView, UpdatePresenter> implements UpdateView {

    @Override
    public int createContentView() {
        // Logs to the crash-report trail before any check runs, so a crash report shows whether
        // the splash layout was ever reached.
        CrashlyticsUtils.log("Splash screen is showing");
        return R.layout.loading_splash_screen;
    }

    /**
     * Reads the launch data in three passes: the "lk" link parameter, then the marketing
     * parameters of the same URI, then plain intent extras used for app-to-app payment.
     */
    @Override
    public void doGetExtra() {
        super.doGetExtra();
        // from holds the full URI text first and is then reused for the "lk" value.
        String from = "";
        Uri parse = getIntent().getData();

        if (parse != null) {
            // Links can arrive with HTML-escaped ampersands, so "a=1&amp;lk=x" becomes "a=1&lk=x"
            // and getQueryParameter can see lk as its own parameter.
            from = parse.toString().replace("&amp;", "&");
            parse = Uri.parse(from);

            from = parse.getQueryParameter("lk");
            // Without an "lk" parameter nothing is stored or opened here, but the marketing pass
            // below still runs.
            if (!TextUtils.isEmpty(from)) {
                // An h5pay link keeps the whole URI because the payment fields are read from its
                // other parameters later; every other link keeps only the lk value.
                if (from.startsWith("h5pay")) {
                    ChecksumRegistry.saveString(InitActivity.this, "h5data", parse.toString());
                    // The "1" marks a pending H5 payment; it is reset to "0" once the payment
                    // screen has been opened below.
                    SessionDataPlugin.setTempVal("h5Pay", "1");
                } else {
                    ChecksumRegistry.saveString(InitActivity.this, "link", from);
                }

                // Links only open directly when both the stored login token and a customer number
                // exist; otherwise the saved value waits in ChecksumRegistry for a later screen.
                if (isLoggedIn()) {
                    // A "gfs" link is treated as a gift share number and passed whole as
                    // giftShareNo.
                    if (from.startsWith("gfs")) {
                        Intent intent = new Intent(InitActivity.this, IntoGiftActivity.class);
                        intent.putExtra("giftShareNo", from);
                        startActivity(intent);
                        // Clears the saved link after use, so the same gift is not opened a second
                        // time from storage.
                        ChecksumRegistry.saveString(InitActivity.this, "link", "");
                    } else if (from.startsWith("h5pay")) {
                        // This check uses LoginStateManager, a second login test besides
                        // isLoggedIn; when its state is below 1, an h5pay link opens nothing here
                        // and stays saved as h5data.
                        if (LoginStateManager.getInstance().getLoginState() >= 1) {
                            try {
                                // Rebuilds the merchant payment request from the link's query
                                // parameters and the session's user and customer numbers, for the
                                // coupon and payment screen.
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("userId", SessionDataPlugin.getUserId());
                                jsonObject.put("description", MaskUtils.decodeUrlConnSymbol(parse.getQueryParameter("description")));
                                jsonObject.put("paymentMethod", "Pay");
                                jsonObject.put("customerNo", SessionDataPlugin.getCustomerNo());
                                jsonObject.put("businessNo", parse.getQueryParameter("mallId"));
                                jsonObject.put("merchantName", MaskUtils.decodeUrlConnSymbol(parse.getQueryParameter("merName")));
                                jsonObject.put("amount", parse.getQueryParameter("orderAmt"));
                                jsonObject.put("merOrderNo", parse.getQueryParameter("merOrderNo"));
                                jsonObject.put("transFlow", parse.getQueryParameter("transFlows"));
                                // Takes everything after the last "&successUrl=" instead of
                                // calling getQueryParameter, so a success URL that carries its own
                                // "&" parameters is kept whole and not cut at its first "&".
                                jsonObject.put("successUrl", parse.toString().substring(parse.toString().lastIndexOf("&successUrl=") + "&successUrl=".length()));
                                jsonObject.put("paySource", 4);
                                jsonObject.put("flag", parse.getQueryParameter("flag"));
                                jsonObject.put("mdrMode", parse.getQueryParameter("mdrMode"));
                                jsonObject.put("serviceCharge", parse.getQueryParameter("serviceCharge"));
                                // Passes the request as a JSON string with an empty second
                                // argument.
                                CouponActivity.jumpCoupon(InitActivity.this, jsonObject.toString(), "");
                                // Clears the saved payload and the h5Pay flag before finishing, so
                                // the payment is not offered again on the next launch.
                                ChecksumRegistry.saveString(InitActivity.this, "h5data", "");
                                SessionDataPlugin.setTempVal("h5Pay", "0");
                                // Closes the splash screen, so the payment screen is what the user
                                // sees.
                                finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Any other link type opens FirstActivity on a fixed local page path when
                        // the user is logged in.
                        Intent intent = new Intent(this, FirstActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("url", "000000002/000000002.html");
                        startActivity(intent);
                    }
                }
            }
        }

        // Marketing parameters are stored whenever a URI is present, even if one is absent, in
        // which case its saved value becomes whatever getQueryParameter returned.
        if (parse != null) {
            String source = parse.getQueryParameter("source");
            String couponGroupNo = parse.getQueryParameter("couponGroupNo");
            String receiveType = parse.getQueryParameter("type");
            ChecksumRegistry.saveString(InitActivity.this, "source", source);
            ChecksumRegistry.saveString(InitActivity.this, "couponGroupNo", couponGroupNo);
            ChecksumRegistry.saveString(InitActivity.this, "receiveType", receiveType);
            // Set for every URI launch, whether or not a coupon is opened.
            SessionDataPlugin.setTempVal("skipNativePage", "1");
            // Coupon pages open only with a LoginStateManager state of 1 or more; otherwise the
            // saved values wait for a later screen.
            boolean hasLogin = LoginStateManager.getInstance().getLoginState() >= 1;
            if (hasLogin) {
                try {
                    // customerInfo is a JSON string held in SessionDataPlugin; malformed or
                    // missing JSON ends in the catch below, so no coupon screen opens.
                    String customerInfo = SessionDataPlugin.getTempVal("customerInfo");
                    JSONObject customerInfoObj = new JSONObject(customerInfo);
                    String phoneNO = customerInfoObj.optString("mobileNo");
                    String cstNo = customerInfoObj.optString("userId");
                    String nickName = customerInfoObj.optString("cstName");
                    String fapSessionId = customerInfoObj.optString("FAPSessionId");

                    // The marketing manager must be initialised with the customer's details and
                    // session id before jumpReceiveCouponActivity is called.
                    ShowMarketingManager.getInstance().init(mContext, "en", cstNo, nickName, phoneNO,
                            ApiUrls.serverUrl, fapSessionId, "RM");

                    // openH5Type is decided from the raw type before the default is applied: type
                    // "1" gives "5", while an absent or any other type gives "1".
                    String openH5Type = TextUtils.equals("1", receiveType) ? "5" : "1";
                    // An empty type falls back to "1", so a link that has only couponGroupNo still
                    // opens the receive screen with receiveType "1" and openH5Type "1".
                    receiveType = TextUtils.isEmpty(receiveType) ? "1" : receiveType;
                    // The coupon screen needs a coupon group number; without one the values stay
                    // saved.
                    if (StringUtils.isNotEmpty(couponGroupNo) && StringUtils.isNotEmpty(receiveType)) {
                        ShowMarketingManager.getInstance().jumpReceiveCouponActivity(
                                SessionDataPlugin.getCustomerNo(), couponGroupNo, receiveType, openH5Type);
                        // Clears the saved marketing values once used, so the coupon screen does
                        // not open again from storage.
                        ChecksumRegistry.saveString(InitActivity.this, "source", "");
                        ChecksumRegistry.saveString(InitActivity.this, "couponGroupNo", "");
                        ChecksumRegistry.saveString(InitActivity.this, "receiveType", "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CrashlyticsUtils.recordException(e);
                }
            }
        } else {
            // Without any URI, older source and coupon group values are cleared so they do not
            // replay on a normal launch.
            ChecksumRegistry.saveString(InitActivity.this, "source", "");
            ChecksumRegistry.saveString(InitActivity.this, "couponGroupNo", "");
        }

        // These extras come from another app launching a payment; they are saved on every launch,
        // and the saved values are replaced by whatever getStringExtra returns.
        String orderInfo = getIntent().getStringExtra("orderInfo");
        String pkgName = getIntent().getStringExtra("pkgName");
        String payFlag = getIntent().getStringExtra("payFlag");
        ChecksumRegistry.saveString(InitActivity.this, "orderInfo", orderInfo);
        ChecksumRegistry.saveString(InitActivity.this, "pkgName", pkgName);
        ChecksumRegistry.saveString(InitActivity.this, "payFlag", payFlag);
        // The flag is set to "1" on every launch, not only when orderInfo is present.
        SessionDataPlugin.setTempVal("isAppPay", "1");
        String notifyType = getIntent().getStringExtra("type");
        // notifyType is only written when present, so a launch without a type keeps any value
        // saved before.
        if (!TextUtils.isEmpty(notifyType)) {
            ChecksumRegistry.saveString(InitActivity.this, "notifyType", notifyType);
        }

    }

    /**
     * Counts the user as logged in only when a login token is stored and a customer number can be
     * read.
     */
    public final boolean isLoggedIn() {
        String loginToken = ChecksumRegistry.getString(InitActivity.this, "loginToken", "");
        String customerNo = "";
        try {
            // Any exception from getCustomerNo leaves customerNo empty, so the result is false and
            // not a crash.
            customerNo = SessionDataPlugin.getCustomerNo();
        } catch (Exception e) {
            // no customer number means not logged in
        }

        // Example: a saved token with an empty customer number still returns false.
        return (!TextUtils.isEmpty(loginToken) && !TextUtils.isEmpty(customerNo));
    }

    // Detects common emulators from the build properties.
    private boolean isEmulator() {
        // Any single match marks the device as an emulator. Most tests lowercase the value first,
        // but the "unknown", "CMDC" and full-model tests are case-sensitive. Because a model
        // containing "sdk" already matches, a model of "google_sdk" is caught before its own test.
        String fingerprint = Build.FINGERPRINT;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String product = Build.PRODUCT;
        String hardware = Build.HARDWARE;
        return fingerprint.startsWith("generic")
                || fingerprint.startsWith("unknown")
                || manufacturer.contains("unknown")
                || manufacturer.toLowerCase().contains("tiantianvm")
                || manufacturer.toLowerCase().contains("genymotion")
                || manufacturer.toLowerCase().contains("bluestacks")
                || manufacturer.contains("CMDC")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || Build.BOOTLOADER.toLowerCase().contains("nox")
                || Build.BOARD.toLowerCase().contains("nox")
                || model.toLowerCase().contains("google_sdk")
                || model.toLowerCase().contains("sdk")
                || model.toLowerCase().contains("emulator")
                || model.contains("Android SDK built for x86")
                || model.toLowerCase().contains("droid4x")
                || model.toLowerCase().contains("nox")
                || product.toLowerCase().contains("sdk")
                || product.toLowerCase().contains("vbox86p")
                || product.toLowerCase().contains("emulator")
                || product.toLowerCase().contains("nox")
                || product.toLowerCase().contains("andy")
                || product.toLowerCase().contains("simulator")
                || hardware.toLowerCase().contains("goldfish")
                || hardware.toLowerCase().contains("ranchu")
                || hardware.toLowerCase().contains("nox")
                || hardware.toLowerCase().contains("vbox86");
    }

    /**
     * Runs before any network call: an emulator gets a blocking dialog, a rooted device ends the
     * process, and any other device goes on to the version check.
     */
    @Override
    public void initView() {
        if (isEmulator()) {
            // The dialog cannot be dismissed by tapping outside or by the back key, so OK is the
            // only way out.
            androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(mContext, R.style.OpenUrlAlertDialogStyle);
            dialog.setMessage("Example Wallet is only supported in actual device.");
            dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The OK button sends the task to the background and then ends the process, so
                    // the app cannot continue on the emulator.
                    moveTaskToBack(true);
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);
                }
            });
            Dialog dialog1 = dialog.create();
            dialog1.setCanceledOnTouchOutside(false);
            dialog1.setCancelable(false);
            dialog1.show();
        } else {
            // Root checks: each one only runs while the previous ones found nothing.
            RootDetector rootBean = new RootDetector(mContext);

            // The first check tests the RootDetector against the entries of
            // ViewLoadServiceProvider.PRIMARY_LIST.
            ArrayList<String> jailBroken = new ArrayList<>();
            jailBroken.addAll(Arrays.asList(ViewLoadServiceProvider.PRIMARY_LIST));
            boolean isThisRooted = rootBean.matchesAny(jailBroken);

            if (!isThisRooted) {
                jailBroken = new ArrayList<>();
                jailBroken.addAll(Arrays.asList(ViewLoadServiceProvider.SECONDARY_LIST));
                // The second list is combined with a search for an "su" binary; either match
                // counts as rooted.
                isThisRooted = rootBean.matchesAny(jailBroken) || rootBean.hasBinary("su");

                if (!isThisRooted) {
                    // Each key maps to the value that counts as rooted: ro.debuggable set to 1 or
                    // ro.secure set to 0.
                    HashMap propsReader = MapBuilder.of("ro.debuggable", "1", "ro.secure", "0");
                    String[] lines = {};

                    try {
                        // Runs the getprop shell command and reads its whole output; any IO
                        // failure leaves lines empty, which means no match.
                        InputStream inputstream = Runtime.getRuntime().exec("getprop").getInputStream();
                        if (inputstream != null) {
                            // The "\A" delimiter makes Scanner return the whole stream as one
                            // token; an empty stream throws NoSuchElementException, which is
                            // caught.
                            lines = new Scanner(inputstream).useDelimiter("\\A").next().split("\n");
                        }
                    } catch (IOException | NoSuchElementException ex) {
                        ex.printStackTrace();
                    }

                    // Resetting is safe here because this branch only runs when the earlier checks
                    // found nothing.
                    isThisRooted = false;
                    String[] propLines = lines;
                    int lineCount = lines.length;

                    // Every property line is compared with every key, and a match sets rooted
                    // without stopping the loop, so each match is logged.
                    for (int index = 0; index < lineCount; ++index) {
                        String line = propLines[index];
                        Iterator keyIterator = propsReader.keySet().iterator();

                        while (keyIterator.hasNext()) {
                            String key = (String) keyIterator.next();
                            // getprop lines look like "[ro.secure]: [0]", so the key together with
                            // the bracketed value on one line is a match.
                            if (line.contains(key) && line.contains("[" + (String) propsReader.get(key) + "]")) {
                                RootLogger.logDetection();
                                isThisRooted = true;
                            }
                        }
                    }

                    // The mount check reads the output of the mount command the same way as
                    // getprop.
                    if (!isThisRooted) {
                        lines = new String[0];

                        try {
                            InputStream inputstream = Runtime.getRuntime().exec("mount").getInputStream();
                            if (inputstream != null) {
                                lines = new Scanner(inputstream).useDelimiter("\\A").next().split("\n");
                            }
                        } catch (IOException | NoSuchElementException ex) {
                            ex.printStackTrace();
                        }

                        isThisRooted = false;
                        // lines is always set here, either to the split output or to the empty
                        // array.
                        if (lines != null) {
                            String[] mountLines = lines;
                            int mountCount = lines.length;

                            for (int lineIndex = 0; lineIndex < mountCount; ++lineIndex) {
                                String line = mountLines[lineIndex];
                                // Lines with fewer than four space-separated fields are logged and
                                // skipped.
                                String[] args = line.split(" ");
                                if (args.length < 4) {
                                    RootLogger.debug("Error formatting mount line: " + line);
                                } else {
                                    // The second field is the mount point and the fourth its
                                    // comma-separated options; for example "/dev/block/x /system
                                    // ext4 ro,seclabel" gives "/system" and "ro,seclabel", which
                                    // has no "rw" and so does not match.
                                    String mountPoint = args[1];
                                    String mountOptions = args[3];
                                    String[] pathsToCheck = ViewLoadServiceProvider.MOUNT_PATHS;
                                    int pathCount = pathsToCheck.length;

                                    for (int pathIndex = 0; pathIndex < pathCount; ++pathIndex) {
                                        String pathToCheck = pathsToCheck[pathIndex];
                                        // A listed path mounted with the "rw" option counts as
                                        // rooted; the break only ends the scan of that line's
                                        // options.
                                        if (mountPoint.equalsIgnoreCase(pathToCheck)) {
                                            String[] options = mountOptions.split(",");
                                            int optionCount = options.length;

                                            for (int optionIndex = 0; optionIndex < optionCount; ++optionIndex) {
                                                String option = options[optionIndex];
                                                if (option.equalsIgnoreCase("rw")) {
                                                    RootLogger.logDetection();
                                                    isThisRooted = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        if (!isThisRooted) {
                            String buildTags = Build.TAGS;
                            // A build signed with test-keys counts as rooted.
                            isThisRooted = buildTags != null && buildTags.contains("test-keys");
                            if (!isThisRooted) {
                                boolean suFound = false;

                                Process process = null;
                                try {
                                    // which prints a path only if su is on the search path, so any
                                    // output line counts as found; any error or exception counts
                                    // as not found.
                                    process = Runtime.getRuntime().exec(new String[]{"which", "su"});
                                    InputStream in = process.getInputStream();
                                    InputStreamReader isr = new InputStreamReader(in);
                                    BufferedReader bufferedReader = new BufferedReader(isr);
                                    suFound = bufferedReader.readLine() != null;
                                } catch (Throwable e) {
                                    suFound = false;
                                } finally {
                                    // The process is destroyed in every case so that no child
                                    // process is left running.
                                    if (process != null) {
                                        process.destroy();
                                    }

                                }

                                boolean result = false;

                                // The native check only runs when which found nothing, and only if
                                // the RootBeer native library was loaded.
                                if (!suFound) {
                                    if (new RootBeerNative().wasNativeLibraryLoaded()) {
                                        String[] paths = new String[ViewLoadServiceProvider.BINARY_PATHS.length];

                                        for (int i = 0; i < paths.length; ++i) {
                                            // Candidate su paths are built from each BINARY_PATHS
                                            // entry together with "su", one path per entry.
                                            paths[i] = UrlBuilder.concat(new StringBuilder(), ViewLoadServiceProvider.BINARY_PATHS[i], "su");
                                        }

                                        try {
                                            RootBeerNative rootBeerNative = new RootBeerNative();
                                            rootBeerNative.setLogDebugMessages(true);
                                            // A positive count from the native check means at
                                            // least one path was found; a missing native method
                                            // counts as not rooted.
                                            result = rootBeerNative.checkForRoot(paths) > 0;
                                        } catch (UnsatisfiedLinkError e) {
                                            result = false;
                                        }
                                    } else {
                                        RootLogger.debug("We could not load the native library to test for root");
                                    }
                                }


                                // The device counts as clean only when the which search, the
                                // native check and the magisk binary search all find nothing.
                                if (!suFound && !result && !rootBean.hasBinary("magisk")) {
                                    isThisRooted = false;
                                } else {
                                    isThisRooted = true;
                                }

                            }
                        }

                    }
                }
            }

            // A rooted device closes the activity and ends the process with no message.
            if (isThisRooted) {
                finish();
                System.exit(0);
            }

            StatusBarUtils.setup(this);
            // STATUS_FORCE_KILLED is set to 2 just below, so a later InitActivity that is not the
            // root of its task closes straight away and does not repeat the version check.
            if (!isTaskRoot() && MyApplication.STATUS_FORCE_KILLED == 2) {
                finish();
                return;
            }

            MyApplication.STATUS_FORCE_KILLED = 2;

            // The loading view stays up until one of the callbacks below dismisses it.
            showLoading();
            UpdatePresenter presenter = mPresenter;
            AppContextHolder model = presenter.model;
            // The version check goes through the presenter's model and context; the HTTP reply is
            // handed to UpdateCallBack, which is built on the presenter.
            final UpdateCallBack updateCallBack = new UpdateCallBack(presenter);
            PackageManager packageManager = model.context.getPackageManager();
            PackageInfo pkgInfo = null;
            try {
                pkgInfo = packageManager.getPackageInfo(model.context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Sends the platform name and the installed versionName; request code 1 is passed with
            // the post.
            HashMap params = MapBuilder.of("mobileName", "Android", "mobileVersion", pkgInfo.versionName);
            HttpCommon common = new HttpCommon(model.context, updateCallBack);
            common.post(params, ApiUrls.CHECK_VERSION, 1);
        }
    }

    /**
     * A new launch of the same activity runs the device checks and the version request again, then
     * initDate.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initView();
        initDate();
    }


    @Override
    public UpdatePresenter createPresenter() {
        // initView reads this presenter's model and its context, so the presenter must exist
        // before initView runs.
        return new UpdatePresenter(mContext);
    }

    public void systemConfigFail(String result) {
        // Hops to the UI thread because the loading view must be dismissed there; startup
        // continues even though the configuration failed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                HttpEventCallBackUpFile4MainInit.getInstance().setLoad(InitActivity.this);
            }
        });
    }

    /**
     * On ResStatus "0", saves the upgrade version and user service agreement from ResData for
     * later screens. Startup continues through setLoad whether the data was saved or the JSON was
     * malformed.
     */
    public void systemConfigSuccess(final String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String resStatus = jsonObject.optString("ResStatus");
                    if ("0".equals(resStatus)) {
                        JSONObject resData = jsonObject.optJSONObject("ResData");
                        // Stored under the shorter key walletUpgradeVersion, which drops the
                        // Android suffix.
                        String walletUpgradeVersionAndroid = resData.optString("walletUpgradeVersionAndroid");
                        ChecksumRegistry.saveString(InitActivity.this, "walletUpgradeVersion", walletUpgradeVersionAndroid);
                        //userServiceAgreement
                        String userServiceAgreement = resData.optString("userServiceAgreement");
                        ChecksumRegistry.saveString(InitActivity.this, "userServiceAgreement", userServiceAgreement);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CrashlyticsUtils.recordException(e);
                }
                HttpEventCallBackUpFile4MainInit.getInstance().setLoad(InitActivity.this);
            }
        });
    }

    /**
     * A failed version check does not block the user: every configuration meta-data value, and its
     * absence, leads to setLoad.
     */
    @Override
    public void upDateFail() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                String configValue = CommonUtils.getMetaDataValue(mContext, "configuration");
                if (!TextUtils.isEmpty(configValue)) {
                    if (TextUtils.equals(configValue, "0")) {
                        HttpEventCallBackUpFile4MainInit.getInstance().setLoad(InitActivity.this);
                    } else if (TextUtils.equals(configValue, "1")) {
                        HttpEventCallBackUpFile4MainInit.getInstance().setLoad(InitActivity.this);
                    } else if (TextUtils.equals(configValue, "2")) {
                        HttpEventCallBackUpFile4MainInit.getInstance().setLoad(InitActivity.this);
                    }
                } else {
                    HttpEventCallBackUpFile4MainInit.getInstance().setLoad(InitActivity.this);
                }
            }
        });
    }

    /**
     * Handles the version check reply. Only a ResStatus "0" with VersionFlag "2" or a non-"0"
     * status continues startup; any other flag shows the ImageDialog and stops here.
     */
    @Override
    public void upDateSuccess(final String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                try {
                    // Malformed JSON is only recorded; no branch below calls setLoad in that case,
                    // so startup does not continue from this callback.
                    JSONObject jsonObject = new JSONObject(result);
                    String resStatus = jsonObject.optString("ResStatus");
                    if ("0".equals(resStatus)) {
                        JSONObject resData = jsonObject.optJSONObject("ResData");
                        String versionFlag = resData.optString("VersionFlag");
                        boolean killSwitchOn = resData.optBoolean("killSwitchOn");
                        // The kill-switch value is stored before the version decision, so it is
                        // saved even when the update dialog is shown.
                        ChecksumRegistry.saveBoolean(mContext, "killSwitchOn", killSwitchOn);
                        // VersionFlag "2" lets the app go on, whatever the configuration meta-data
                        // says.
                        if ("2".equals(versionFlag)) {
                            String configValue = CommonUtils.getMetaDataValue(mContext, "configuration");
                            if (!TextUtils.isEmpty(configValue)) {
                                if (TextUtils.equals(configValue, "0")) {
                                    HttpEventCallBackUpFile4MainInit.getInstance().setLoad(InitActivity.this);
                                } else if (TextUtils.equals(configValue, "1")) {
                                    HttpEventCallBackUpFile4MainInit.getInstance().setLoad(InitActivity.this);
                                } else if (TextUtils.equals(configValue, "2")) {
                                    HttpEventCallBackUpFile4MainInit.getInstance().setLoad(InitActivity.this);
                                }
                            } else {
                                HttpEventCallBackUpFile4MainInit.getInstance().setLoad(InitActivity.this);
                            }
                        } else {
                            // Any other version flag shows the ImageDialog and does not call
                            // setLoad, so startup stops at this dialog.
                            ImageDialog dialog = new ImageDialog(InitActivity.this);
                            dialog.show();
                        }
                    } else {
                        // A non-zero ResStatus is handled like a failed check, and startup
                        // continues.
                        String configValue = CommonUtils.getMetaDataValue(mContext, "configuration");
                        if (!TextUtils.isEmpty(configValue)) {
                            if (TextUtils.equals(configValue, "0")) {
                                HttpEventCallBackUpFile4MainInit.getInstance().setLoad(InitActivity.this);
                            } else if (TextUtils.equals(configValue, "1")) {
                                HttpEventCallBackUpFile4MainInit.getInstance().setLoad(InitActivity.this);
                            } else if (TextUtils.equals(configValue, "2")) {
                                HttpEventCallBackUpFile4MainInit.getInstance().setLoad(InitActivity.this);
                            }
                        } else {
                            HttpEventCallBackUpFile4MainInit.getInstance().setLoad(InitActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CrashlyticsUtils.recordException(e);
                }
            }
        });
    }
}
