/*
 * Connects JavaScript calls from a web page to native Android navigation. execute reads an action
 * and the first JSON object in its arguments. For "win" it switches on the nested "action" string
 * to start activities, clear the activity stacks, hand values to helper screens, or start a status
 * poll. Results from screens started for a result come back through onActivityResult, which pushes
 * values into the page by loading javascript: URLs. The poll is a loop: turnPull posts a request,
 * and non-final replies make sendMessageToPull queue another turnPull through mHandler 5 seconds
 * later. customerNo, tranFlowNo, cardNo and startTime must be set before the first turnPull.
 */
package my.gov.cn.rrtx.plugins;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorvatia.xmarketing.ShowMarketingManager;
import om.rrtx.mobile.rrtxcommon.utils.StringUtils;
import com.valdenix.hcesdk.callback.PluginCallback;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.valdenix.hcesdk.download.ConfirmDialogHelper;
import com.valdenix.hcesdk.download.FlowCallback;
import com.valdenix.hcesdk.io.BasePlugin;
import com.valdenix.hcesdk.util.ActivityStack;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.ChecksumRegistry;
import com.valdenix.hcesdk.util.CommonUtils;
import com.valdenix.hcesdk.util.DeviceIds;
import com.valdenix.hcesdk.util.DialogUtils;
import com.valdenix.hcesdk.util.SubActivityStack;
import com.valdenix.hcesdk.util.WebActivityStack;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.sydedex.activity.MessageCenterActivity;
import my.gov.norlenix.paybills.MyApplication;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.ContacsActivity;
import my.gov.norlenix.paybills.activity.FingerActivity;
import my.gov.norlenix.paybills.activity.FirstActivity;
import my.gov.norlenix.paybills.activity.GestureActivity;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.activity.MyAccountActivity;
import my.gov.norlenix.paybills.activity.SecondActivity;
import my.gov.norlenix.paybills.activity.WebViewActivity;
import my.gov.norlenix.paybills.base.BaseWVActivity;
import my.gov.norlenix.paybills.egift.CreateGiftActivity;
import my.gov.norlenix.paybills.history.HistoryActivityNew;
import my.gov.norlenix.paybills.history.HistoryTypeDetailsActivity;
import my.gov.norlenix.paybills.history.TransactionDetailsActivity;
import my.gov.norlenix.paybills.lifestyle.LifestyleProductActivity;
import my.gov.norlenix.paybills.login.ActivateAccountActivity;
import my.gov.norlenix.paybills.login.ForgotUserAndPasswordActivity;
import my.gov.norlenix.paybills.login.SearchCountryActivity;
import my.gov.norlenix.paybills.login.SearchRaceActivity;
import my.gov.norlenix.paybills.login.SelectBusinessTypeActivity;
import my.gov.norlenix.paybills.login.SupplementActivity;
import my.gov.norlenix.paybills.login.UnsuspendAccountActivity;
import my.gov.norlenix.paybills.login.UserRegistrationActivity;
import my.gov.norlenix.paybills.marketing.CardPackageActivity;
import my.gov.norlenix.paybills.marketing.CashierSelectCouponActivity;
import my.gov.norlenix.paybills.marketing.CouponActivity;
import my.gov.norlenix.paybills.marketing.DonationListActivity;
import my.gov.norlenix.paybills.marketing.MerchantActivity;
import my.gov.norlenix.paybills.marketing.MerchantHintActivity;
import my.gov.norlenix.paybills.pay.ChangePasswordActivity;
import my.gov.norlenix.paybills.pay.ShakeActivity;
import my.gov.norlenix.paybills.pay.UserRegisterActivity;
import my.gov.norlenix.paybills.pay.qrpaymen.QrPaymentActivity;
import my.gov.norlenix.paybills.topup.TopUpActivity;
import my.gov.norlenix.paybills.topup.TopUpWaitActivity;
import my.gov.norlenix.paybills.unionay.UnionPayCarStateActivity;
import om.rrtx.mobile.rrtxcommon.utils.BigDecimalUtils;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.utils.NewToastUtils;
import my.gov.norlenix.paybills.wallet.MyBankCardActivity;
import my.gov.norlenix.paybills.wallet.UpgradeListActivity;
import my.gov.norlenix.paybills.wallet.UpgradeResultActivity;
import my.gov.norlenix.paybills.wallet.UpgradeTermActivity;
import my.gov.norlenix.paybills.wallet.WalletAccountActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on BasePlugin and uses its inherited activity and webView fields throughout; nearly every
 * branch needs activity to be set before execute is called.
 */
public class WindowsPlugin extends BasePlugin {
    public static final String TAG = "WindowsPlugin";
    /**
     * Holds the parameter object from the most recent execute call. onActivityResult reads its
     * "isLoad" flag for WINDOWS_CLOSE results, so a later execute replaces the flag that an
     * earlier screen's result is checked against.
     */
    private JSONObject mParaObj;
    /**
     * Replaced on every execute; callJS replies through whichever context arrived last and does
     * nothing while this is still null.
     */
    private PluginCallback mCallbackContext;

    /**
     * Time of the last back press that showed the exit toast. Its initial value of 0 means the
     * very first press always takes the toast path in exit.
     */
    private long firstTime;
    /**
     * customerNo, cardNo and tranFlowNo are the body of every poll request. Only the *PullParams
     * actions set them, so all later turnPull calls, including queued retries, send these values
     * until another such action overwrites them.
     */
    private String customerNo;
    private String cardNo;
    private String tranFlowNo;
    /**
     * Wall-clock start of the current poll, set just before the first turnPull. Each reply is
     * measured against it to decide the 5-minute timeout.
     */
    private long startTime;

    /**
     * Request codes for screens started for a result; onActivityResult uses them to route each
     * result. WINDOWS_CLOSE and MESSAGE_WHAT_PULL both equal 1, but one is a request code and the
     * other a Handler message code, so they never meet.
     */
    private static final int WINDOWS_CLOSE = 1;
    public static final int UPDATE_COUNTRY = 5;
    private static final int UPDATE_RACE = 6;
    private static final int UPDATE_NATIONALITY = 7;
    public static final int SELECT_BUSINESS_TYPE = 8;
    private static final int ACTIVATE_ACCOUNT_TYPE = 9;

    /**
     * Created on first use and set back to null on dismiss, so each showDialog after a dismiss
     * builds a new dialog on the current activity.
     */
    private Dialog mDialogProgress;
    private static final int MESSAGE_WHAT_PULL = 1;

    /**
     * Static, so it is shared by every instance. mHandler checks it before each queued retry, and
     * turnPull sets it back to false on every request, so setting it to true only stops a retry
     * that has not yet run.
     */
    public static boolean isStopPull = false;
    private static final int MESSAGE_WHAT_EXIT = 0;
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    /**
     * 自己的构造函数
     */
    public WindowsPlugin() {
        // Publishes this instance through a static field on MyApplication so other code can reach
        // it; each new instance replaces the one stored before.
        MyApplication.windowsPlugin = WindowsPlugin.this;
    }

    /**
     * 退出应用程序，使用双击
     */
    private void exit() {
        // Two presses within 2000 ms send the task to the background. Example: firstTime 0 and a
        // press at 10000 gives a gap above 2000, so the toast shows and firstTime becomes 10000. A
        // press at 11500 gives a gap of 1500, so the task moves back. A gap of exactly 2000 also
        // counts as the second press.
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 2000) {
            NewToastUtils.show(activity, R.string.msg_exit);
            firstTime = secondTime;// 更新firstTime
        } else {
            // moveTaskToBack(true) puts the whole task behind other apps without finishing any
            // activity, so the app resumes where it was.
            activity.moveTaskToBack(true);
        }
    }

    /**
     * Counts as logged in only when both the stored loginToken and the session customer number are
     * non-empty. Any exception from getCustomerNo is swallowed and leaves the number empty, so the
     * result is false rather than an error.
     */
    private boolean isLoginDistribute(Context context) {
        String mCustomerNo = "";
        String loginTokenStr = ChecksumRegistry.getString(context, "loginToken", "");
        try {
            mCustomerNo = SessionDataPlugin.getCustomerNo();
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(loginTokenStr) && !TextUtils.isEmpty(mCustomerNo)) {
            return true;
        }
        return false;
    }

    /**
     * Fetches system settings with an empty request body under tag 1 and stores two of the
     * returned values in ChecksumRegistry. Network failures and progress are ignored, and the
     * stored values keep whatever they held before.
     */
    public static void querySystemConfig(Context context) {
        HashMap map = new HashMap<>();
        new HttpCommon(context, new HttpEventCallBack() {
            @Override
            public void onHttpSuccess(int tag, Object object) {
                try {
                    // The reply object is cast to String. Values are stored only when ResStatus is
                    // "0"; a malformed body is logged and nothing is stored.
                    JSONObject jsonObject = new JSONObject((String) object);
                    if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                        JSONObject resData = jsonObject.optJSONObject("ResData");
                        // optString yields "" for a missing key, so an absent field still
                        // overwrites the stored value with an empty string.
                        String walletUpgradeVersion = resData.optString("walletUpgradeVersionAndroid");
                        ChecksumRegistry.putString(context, "walletUpgradeVersion", walletUpgradeVersion);
                        String userServiceAgreement = resData.optString("userServiceAgreement");
                        ChecksumRegistry.putString(context, "userServiceAgreement", userServiceAgreement);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnHttpReceived(int tag, long current, long max) {
            }

            @Override
            public void onHttpFail(int tag, HttpEventCallBack.HttpRetId httpRetId, String message) {
            }
        }).post(map, ApiUrls.SYSTEM_CONFIG_URL, 1);
    }

    /**
     * Routes results by request code. Only WINDOWS_CLOSE ignores resultCode; every other code
     * needs RESULT_OK and a non-null Intent before the page is updated.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == WINDOWS_CLOSE) {
            try {
                // getBoolean accepts a JSON boolean or the strings "true" and "false". A missing
                // or other value throws, is caught below, and the page simply is not refreshed.
                if (mParaObj.getBoolean("isLoad")) {
                    // Page calls are always made on the UI thread, because this callback's thread
                    // is not assumed.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:onBackRefreshPage()");
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (UPDATE_COUNTRY == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                if (intent != null) {
                    // The extra is joined inside single quotes as a JavaScript string argument. A
                    // missing extra becomes the text null inside the quotes.
                    final String country = intent.getStringExtra("country");
                    activity.runOnUiThread(() -> webView.loadUrl("javascript:updateCountry('" + country + "')"));
                }
            }
        } else if (UPDATE_RACE == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                if (intent != null) {
                    final String race = intent.getStringExtra("race");
                    activity.runOnUiThread(() -> webView.loadUrl("javascript:updateRace('" + race + "')"));
                }
            }
        } else if (UPDATE_NATIONALITY == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                if (intent != null) {
                    // Nationality results use the same "country" extra as UPDATE_COUNTRY, since
                    // both come from SearchCountryActivity. They differ only in the type passed at
                    // launch (2 versus 3) and in which page function receives the value.
                    final String somethingName = intent.getStringExtra("country");
                    activity.runOnUiThread(() -> webView.loadUrl("javascript:updateNationality('" + somethingName + "')"));
                }
            }
        } else if (SELECT_BUSINESS_TYPE == requestCode) {
            // The two extras are packed as {"type":category,"value":val} with Gson. A missing
            // extra is added as JSON null, and the serialized object is passed as one quoted
            // string.
            if (Activity.RESULT_OK == resultCode) { // 业务类型选择界面
                if (intent != null) {
                    String category = intent.getStringExtra("category");
                    String val = intent.getStringExtra("val");
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("type", category);
                    jsonObject.addProperty("value", val);
                    final String jsStr = jsonObject.toString();
                    activity.runOnUiThread(() -> webView.loadUrl("javascript:selectBusinessType('" + jsonObject.toString() + "')"));
                }
            }
        }
    }

    /**
     * args.getJSONObject(0) runs before the try block, so a missing or non-object first argument
     * throws out of execute. Any other exception in the body is caught and reported through the
     * callback, and the method returns true.
     */
    @Override
    public boolean execute(String action, JSONArray args, final PluginCallback callbackContext, String callbackId) throws JSONException {
        this.mCallbackContext = callbackContext;
        final JSONObject paraObj = args.getJSONObject(0);
        mParaObj = paraObj;
        try {
            if ("win".equals(action)) {
                // The nested action is read with getString here first, so a parameter object
                // without "action" throws on this line. It goes straight to the illegal-JSON
                // reply, and the later optString tests are never reached for it.
                if ("close".equals(paraObj.getString("action"))) { // 关闭页面
                    // On the home screen, close means the two-press exit instead of navigation.
                    if (activity instanceof MainActivity) { // 首页直接退出应用；
                        exit();
                        return true;
                    }

                    // MyAccountActivity and MessageCenterActivity are treated as bottom-tab
                    // screens. For them, backIndex 0 and 2 bring MainActivity forward instead of
                    // finishing the stacks.
                    boolean isBomTabSelected = false;
                    if (activity instanceof MyAccountActivity) {
                        isBomTabSelected = true;
                    } else if (activity instanceof MessageCenterActivity) {
                        isBomTabSelected = true;
                    }
                    JSONArray arr = args;
                    JSONObject obj = arr.getJSONObject(0);
                    obj.getInt("backIndex");

                    // getInt throws when backIndex is missing or not numeric, which gives the
                    // illegal-JSON reply. For a non-tab screen, 0 finishes everything in both
                    // stacks without starting anything new.
                    if (obj.getInt("backIndex") == 0) {  // 跳转首页
                        Intent intent = new Intent();
                        intent.setClass(activity, MainActivity.class);
                        if (isBomTabSelected) {
                            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and
                            // removes the activities above it, instead of stacking a second copy.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivityForResult(intent, WINDOWS_CLOSE);
                        } else {
                            WebActivityStack.getInstance().finishAll();
                            ActivityStack.getInstance().finishAll();
                        }
                    } else if (1 == obj.getInt("backIndex")) { // 关闭指纹弹框
                        WebActivityStack.getInstance().finishAll();
                        FingerActivity.finishFingerActivity();
                    } else if (2 == obj.getInt("backIndex")) { // 返回上一页面
                        if (isBomTabSelected) {
                            Intent intent = new Intent();
                            intent.setClass(activity, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivityForResult(intent, WINDOWS_CLOSE);
                            // overridePendingTransition(0, 0) right after the start suppresses the
                            // transition animation for this switch.
                            activity.overridePendingTransition(0, 0);
                        } else {
                            if (activity instanceof SecondActivity) {
                                WebActivityStack.getInstance().finish(activity);
                                return true;
                            }
                            ActivityStack.getInstance().pop(activity);
                        }
                    } else if (3 == obj.getInt("backIndex")) { //  关闭所有页面并返回首页
                        WebActivityStack.getInstance().finishAll();
                        ActivityStack.getInstance().finishAll();
                        SubActivityStack.getInstance().finishAll();
                        Intent intentM = new Intent(activity, MainActivity.class);
                        intentM.putExtra("url", "000000002/000000002.html");
                        activity.startActivity(intentM);
                    } else if (4 == obj.getInt("backIndex")) { //返回手机
                        activity.moveTaskToBack(true);
                        System.exit(0);        // 退出程序
                    }

                } else if ("open".equals(paraObj.getString("action"))) { //根据url打开页面
                    runMainThread(new ChangeMainThread() {
                        @Override
                        public void mainThreadCallBack() {
                            Intent intent = new Intent();
                            if (activity instanceof MainActivity || activity instanceof MyAccountActivity) {
                                intent.setClass(activity, FirstActivity.class);
                            } else {
                                intent.setClass(activity, SecondActivity.class);
                            }
                            String url = paraObj.optString("url");

                            intent.putExtra("url", url);
                            intent.putExtra("isLoad", paraObj.optString("isLoad"));
                            // optString returns "" for a missing url, so this test is always safe.
                            // For a URL containing "21000000.html", the web stack is cut back by
                            // backTo(3) when it holds at least three activities, before the new
                            // page starts.
                            if (url.contains("21000000.html")) {
                                if (WebActivityStack.activities.size() >= 3) {
                                    WebActivityStack.getInstance().backTo(3);
                                }
                            }
                            // Started for a result with WINDOWS_CLOSE so that returning from it
                            // runs the isLoad refresh check in onActivityResult.
                            startActivityForResult(intent, WINDOWS_CLOSE);
                        }
                    });
                } else if ("main".equals(paraObj.getString("action"))) { //切换到首页
                    runMainThread(new ChangeMainThread() {
                        @Override
                        public void mainThreadCallBack() {
                            ActivityStack.getInstance().finishAll();
                            WebActivityStack.getInstance().finishAll();

                            Intent intent = new Intent();
                            intent.setClass(activity, MainActivity.class);
                            intent.putExtra("isLoad", paraObj.optString("isLoad"));
                            intent.putExtra("url", paraObj.optString("url"));
                            startActivityForResult(intent, WINDOWS_CLOSE);
                        }
                    });
                } else if ("myAccount".equals(paraObj.getString("action"))) { //切换到账户
                    runMainThread(new ChangeMainThread() {
                        @Override
                        public void mainThreadCallBack() {
                            SessionDataPlugin.setTempVal("upgradeVersionLimit", "ANDROID:" + Build.VERSION.RELEASE);
                            showDialog();
                            ConfirmDialogHelper confirmDialogHelper = new ConfirmDialogHelper();
                            confirmDialogHelper.prepareMenu(activity, "15000000",
                                    new FlowCallback() {
                                        @Override
                                        public void onFail(String result) {
                                            runMainThread(new ChangeMainThread() {
                                                @Override
                                                public void mainThreadCallBack() {
                                                    dismissDialog();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onSuccess() {
                                            // REORDER_TO_FRONT brings an existing
                                            // MyAccountActivity to the top instead of creating a
                                            // second one; the url comes from the same first
                                            // argument object as paraObj.
                                            dismissDialog();
                                            Intent intent = new Intent();
                                            intent.setClass(activity, MyAccountActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                            intent.putExtra("url", args.optJSONObject(0).optString("url"));
                                            startActivityForResult(intent, WINDOWS_CLOSE);
                                        }
                                    });
                        }
                    });
                } else if ("message".equals(paraObj.optString("action"))) { // 切换到消息
                    runMainThread(new ChangeMainThread() {
                        @Override
                        public void mainThreadCallBack() {
                            // The local copy reads the plugin's current activity when the runnable
                            // runs on the UI thread, not when execute was called.
                            final Activity activity = WindowsPlugin.this.activity;
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            intent.setClass(activity, MessageCenterActivity.class);
                            activity.startActivity(intent);
                        }
                    });
                } else if ("MessageCenter".equals(paraObj.optString("action"))) {
                    runMainThread(new ChangeMainThread() {
                        @Override
                        public void mainThreadCallBack() {
                            final Activity activity = WindowsPlugin.this.activity;
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            intent.setClass(activity, MessageCenterActivity.class);
                            activity.startActivity(intent);
                        }
                    });
                } else if ("linkman".equals(paraObj.optString("action"))) {
                    runMainThread(new ChangeMainThread() {
                        @Override
                        public void mainThreadCallBack() {
                            Intent intent = new Intent(activity, ContacsActivity.class);
                            if ("isTransfer".equals(paraObj.optString("type"))) {
                                intent.putExtra("action", "isTransfer");
                            } else {
                                intent.putExtra("action", "show");
                            }
                            activity.startActivity(intent);
                        }
                    });
                } else if ("aalinkman".equals(paraObj.getString("action"))) { // AA收款
                    runMainThread(new ChangeMainThread() {
                        @Override
                        public void mainThreadCallBack() {
                            if (activity.hasWindowFocus()) {
                                Intent intent = new Intent(activity, ContacsActivity.class);
                                String aatype = paraObj.optString("type"); // AA1|AA2
                                intent.putExtra("action", aatype);
                                if ("AA1".equals(aatype)) {// AA1
                                    // For AA1, the customernolist array is turned into a String[]
                                    // with Gson and passed as "selected". AA1 and AA2 are started
                                    // for a result with WINDOWS_CLOSE; any other type is started
                                    // without a result.
                                    JSONArray ll = paraObj.optJSONArray("customernolist");
                                    Gson gson = new Gson();
                                    String[] selectedCustomerNo = gson.fromJson(ll.toString(), String[].class);
                                    for (String selectedCustomerName : selectedCustomerNo) {
                                    }
                                    intent.putExtra("selected", selectedCustomerNo);
                                }
                                if ("AA1".equals(aatype) || "AA2".equals(aatype)) {
                                    startActivityForResult(intent, WINDOWS_CLOSE);
                                } else {
                                    activity.startActivity(intent);
                                }
                            }
                        }
                    });
                } else if ("gestureLogin".equals(paraObj.getString("action"))) {
                    runMainThread(new ChangeMainThread() {
                        @Override
                        public void mainThreadCallBack() {
                            Intent intent = new Intent(activity, GestureActivity.class);
                            activity.startActivity(intent);
                        }
                    });
                } else if ("fingerprintPay".equals(paraObj.getString("action"))) {
                    runMainThread(new ChangeMainThread() {
                        @Override
                        public void mainThreadCallBack() {
                            ApiUrls.webView = webView;
                            Intent intent = new Intent(activity, FingerActivity.class);
                            activity.startActivity(intent);
                        }
                    });
                } else if ("backToIndex".equals(paraObj.getString("action"))) {
                    runMainThread(new ChangeMainThread() {
                        @Override
                        public void mainThreadCallBack() {
                            int backIndex = Integer.parseInt(paraObj.optString("backIndex"));
                            WebActivityStack.getInstance().backTo(backIndex);
                        }
                    });
                    // The local broadcast asking for a main refresh is sent on the calling thread
                    // right away, so it can go out before the posted backTo has run.
                    Intent intent = new Intent("my.gov.norlenix.paybills.location");
                    intent.putExtra("action", "mainRefresh");
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                } else if ("TopUpPullParams".equals(paraObj.getString("action"))) {
                    customerNo = paraObj.optString("customerNo");
                    tranFlowNo = paraObj.optString("tranFlowNo");
                    startTime = System.currentTimeMillis();
                    turnPull("15000003");
                } else if ("BillPayPullParams".equals(paraObj.getString("action"))) { //pull
                    customerNo = paraObj.optString("customerNo");
                    tranFlowNo = paraObj.optString("tranFlowNo");
                    startTime = System.currentTimeMillis();
                    turnPull("24000000");
                } else if ("AddBankCardParams".equals(paraObj.getString("action"))) { //pull
                    customerNo = paraObj.optString("customerNo");
                    tranFlowNo = paraObj.optString("tranFlowNo");
                    cardNo = paraObj.optString("cardNo");
                    startTime = System.currentTimeMillis();
                    turnPull("13000002");
                } else if ("openWebView".equals(paraObj.getString("action"))) {
                    runMainThread(new ChangeMainThread() {
                        @Override
                        public void mainThreadCallBack() {
                            String url = paraObj.optString("url");
                            Intent intent = new Intent();
                            intent.putExtra("url", url);
                            intent.putExtra("isForm", true);
                            intent.setClass(activity, WebViewActivity.class);
                            activity.startActivity(intent);
                        }
                    });
                } else if ("paymentSuccess".equals(paraObj.getString("action"))) { //结账成功
                    runMainThread(new ChangeMainThread() {
                        @Override
                        public void mainThreadCallBack() {
                            String data = paraObj.optString("data");
                            Intent intent = new Intent(activity, ShakeActivity.class);
                            intent.putExtra("data", data);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    });
                } else if ("QrCodeView".equals(paraObj.getString("action"))) { // 二维码展示
                    runMainThread(new ChangeMainThread() {
                        @Override
                        public void mainThreadCallBack() {
                            Intent intent = new Intent(activity, QrPaymentActivity.class);
                            activity.startActivity(intent);
                        }
                    });
                } else if ("paymentDetail".equals(paraObj.getString("action"))) {
                    runMainThread(new ChangeMainThread() {
                                      @Override
                                      public void mainThreadCallBack() {
                                          Intent intent = new Intent(activity, TransactionDetailsActivity.class);
                                          JSONObject data = paraObj.optJSONObject("data");
                                          String orderNo = data.optString("orderSerialNo");
                                          String orderType = data.optString("orderType");
                                          intent.putExtra("orderNo", orderNo);
                                          intent.putExtra("orderType", orderType);
                                          activity.startActivity(intent);
                                      }
                                  }
                    );
                } else if ("selectCoupon".equals(paraObj.getString("action"))) {
                    runMainThread(new ChangeMainThread() {
                                      @Override
                                      public void mainThreadCallBack() {
                                          JSONArray data = paraObj.optJSONArray("data");
                                          data.toString();
                                          Intent intent = new Intent(activity, CashierSelectCouponActivity.class);
                                          intent.putExtra("data", data.toString());
                                          startActivityForResult(intent, WINDOWS_CLOSE);
                                      }
                                  }
                    );
                } else if ("merchantMarketing".equals(paraObj.getString("action"))) {
                    runMainThread(new ChangeMainThread() {
                                      @Override
                                      public void mainThreadCallBack() {
                                          CardPackageActivity.jumpCardPackageActivity(activity);
                                      }
                                  }
                    );
                } else if ("modifyLoginPwd".equals(paraObj.getString("action"))) {
                    runMainThread(new ChangeMainThread() {
                                      @Override
                                      public void mainThreadCallBack() {
                                          ChangePasswordActivity.jumpChangePasswordActivity(activity);
                                      }
                                  }
                    );
                } else if ("setLoginPwd".equals(paraObj.getString("action"))) {
                    runMainThread(new ChangeMainThread() {
                                      @Override
                                      public void mainThreadCallBack() {
                                          UserRegisterActivity.jumpUserRegisterActivity(activity);
                                      }
                                  }
                    );
                } else if (TextUtils.equals("merchant", paraObj.getString("action"))) {
                    runMainThread(new ChangeMainThread() {
                                      @Override
                                      public void mainThreadCallBack() {
                                          MerchantActivity.jumpMerchantActivity(activity);
                                      }
                                  }
                    );
                } else if (TextUtils.equals("lifestyle", paraObj.getString("action"))) {
                    runMainThread(new ChangeMainThread() {
                                      @Override
                                      public void mainThreadCallBack() {
                                          LifestyleProductActivity.jumpLifestyleProductActivity("20", activity);
                                      }
                                  }
                    );
                } else if (TextUtils.equals("food", paraObj.getString("action"))) {
                    runMainThread(new ChangeMainThread() {
                                      @Override
                                      public void mainThreadCallBack() {
                                          LifestyleProductActivity.jumpLifestyleProductActivity("6", activity);
                                      }
                                  }
                    );
                } else if (TextUtils.equals("shopping", paraObj.getString("action"))) {
                    runMainThread(new ChangeMainThread() {
                                      @Override
                                      public void mainThreadCallBack() {
                                          LifestyleProductActivity.jumpLifestyleProductActivity("4", activity);
                                      }
                                  }
                    );
                } else if (TextUtils.equals("property", paraObj.getString("action"))) {
                    runMainThread(new ChangeMainThread() {
                                      @Override
                                      public void mainThreadCallBack() {
                                          LifestyleProductActivity.jumpLifestyleProductActivity("5", activity);
                                      }
                                  }
                    );
                } else if (TextUtils.equals("transport", paraObj.getString("action"))) {
                    runMainThread(new ChangeMainThread() {
                                      @Override
                                      public void mainThreadCallBack() {
                                          LifestyleProductActivity.jumpLifestyleProductActivity("14", activity);
                                      }
                                  }
                    );
                } else if (TextUtils.equals("parking", paraObj.getString("action"))) {
                    runMainThread(new ChangeMainThread() {
                                      @Override
                                      public void mainThreadCallBack() {
                                          LifestyleProductActivity.jumpLifestyleProductActivity("7", activity);
                                      }
                                  }
                    );
                } else if (TextUtils.equals("History", paraObj.getString("action"))) {
                    runMainThread(new ChangeMainThread() {
                                      @Override
                                      public void mainThreadCallBack() {
                                          HistoryActivityNew.jumpHistoryActivity(activity);
                                      }
                                  }
                    );
                } else if (TextUtils.equals("skipWalletCard", paraObj.getString("action"))) {
                    runMainThread(new ChangeMainThread() {
                                      @Override
                                      public void mainThreadCallBack() {
                                          String customerInfo =SessionDataPlugin.getTempVal("customerInfo");
                                          try {
                                              JSONObject customer = new JSONObject(customerInfo);
                                              String mobile = customer.optString("mobileNo");
                                              String merchantAccNo = customer.optString("userId");
                                              String username = customer.optString("cstName");
                                              String nickname = customer.optString("nickname");
                                              String token= customer.optString("FAPSessionId");
                                              String baseUrl = ApiUrls.BASE_URL;
                                              ShowMarketingManager.getInstance().init(activity, "en",
                                                      merchantAccNo, username, mobile,
                                                      ApiUrls.serverUrl, token,
                                                      "RM");
                                              // The customer number comes from SessionDataPlugin,
                                              // not from the parsed JSON; the name, nickname and
                                              // mobile come from the JSON.
                                              ShowMarketingManager.getInstance().jumpCardWalletActivity(SessionDataPlugin.getCustomerNo(),username,nickname,mobile);
                                          } catch (JSONException e) {
                                              e.printStackTrace();
                                          }

                                      }
                                  }
                    );
                } else if (TextUtils.equals("luckyDraw", paraObj.getString("action"))) {
                    runMainThread(new ChangeMainThread() {
                                      @Override
                                      public void mainThreadCallBack() {
                                          String customerInfo =SessionDataPlugin.getTempVal("customerInfo");
                                          try {
                                              JSONObject customer = new JSONObject(customerInfo);
                                              String mobile = customer.optString("mobileNo");
                                              String merchantAccNo = customer.optString("userId");
                                              String username = customer.optString("cstName");
                                              String nickname = customer.optString("nickname");
                                              String token= customer.optString("FAPSessionId");
                                              String baseUrl = ApiUrls.BASE_URL;
                                              ShowMarketingManager.getInstance().init(activity, "en",
                                                      merchantAccNo, username, mobile,
                                                      ApiUrls.serverUrl, token,
                                                      "RM");
                                              ShowMarketingManager.getInstance().luckyDrawActivity(SessionDataPlugin.getCustomerNo(),username,nickname,mobile);
                                          } catch (JSONException e) {
                                              e.printStackTrace();
                                          }

                                      }
                                  }
                    );
                } else if (TextUtils.equals("HistoryRewardList", paraObj.optString("action"))) {
                    runMainThread(new ChangeMainThread() {
                                      @Override
                                      public void mainThreadCallBack() {
                                          HistoryTypeDetailsActivity.jumpHistoryTypeDetailsActivity(activity, "Reward");
                                      }
                                  }
                    );
                } else if (TextUtils.equals("HistoryFundTransferList", paraObj.optString("action"))) {
                    runMainThread(new ChangeMainThread() {
                                      @Override
                                      public void mainThreadCallBack() {
                                          HistoryTypeDetailsActivity.jumpHistoryTypeDetailsActivity(activity, "Fund Transfer");
                                      }
                                  }
                    );
                } else if (TextUtils.equals("HistoryFundTransferPersonalList", paraObj.optString("action"))) {
                    runMainThread(new ChangeMainThread() {
                                      @Override
                                      public void mainThreadCallBack() {
                                          JSONObject data = paraObj.optJSONObject("data");
                                          String reqCstNo = data.toString();
                                          String recName = data.optString("recName");
                                          String recAcc = data.optString("recAcc");
                                          HistoryTypeDetailsActivity.jumpHistoryTypeDetailsActivity(activity, "Fund Transfer",recName,recAcc);
                                      }
                                  }
                    );
                } else if (TextUtils.equals("RetrieveUsername", paraObj.optString("action"))) {
                    runMainThread(new ChangeMainThread() {
                                      @Override
                                      public void mainThreadCallBack() {
                                          ForgotUserAndPasswordActivity.jumpForgotUsernameActivity(activity, "userName");
                                      }
                                  }
                    );
                } else if (TextUtils.equals("RetrievePwd", paraObj.optString("action"))) {
                    runMainThread(new ChangeMainThread() {
                                      @Override
                                      public void mainThreadCallBack() {
                                          ForgotUserAndPasswordActivity.jumpForgotUsernameActivity(activity, "password");
                                      }
                                  }
                    );
                } else if (TextUtils.equals("Register", paraObj.optString("action"))) {
                    runMainThread(new ChangeMainThread() {
                                      @Override
                                      public void mainThreadCallBack() {
                                          UserRegistrationActivity.jumpUserRegistrationActivity(activity);
                                      }
                                  }
                    );
                } else if (TextUtils.equals("SupplyInfo", paraObj.optString("action"))
                        || TextUtils.equals("changeMobileInfo", paraObj.optString("action"))
                        || TextUtils.equals("ekycSupplyInfo", paraObj.optString("action"))) {
                    runMainThread(new ChangeMainThread() {
                                      @Override
                                      public void mainThreadCallBack() {
                                          JSONObject data = paraObj.optJSONObject("data");
                                          //Malaysian-本国  / Others-外籍
                                          String userType = data.optString("userType");
                                          try {
                                              // With no "from" field, or an empty one, ekycFrom
                                              // becomes the action name itself, e.g.
                                              // "changeMobileInfo". Otherwise the "from" value
                                              // moves into ekycFrom and "from" is removed, so the
                                              // screen sees only ekycFrom.
                                              if (TextUtils.isEmpty(data.optString("from"))) {
                                                  data.put("ekycFrom", paraObj.optString("action"));
                                              } else {
                                                  data.put("ekycFrom", data.optString("from"));
                                                  data.remove("from");
                                              }
                                          } catch (Exception e) {
                                              e.printStackTrace();
                                          }
                                          // Only userType "F" selects "Others"; any other value,
                                          // including a missing one, selects "Malaysian".
                                          if (TextUtils.equals(userType, "F")) {
                                              SupplementActivity.jumpSupplementActivity(activity, data.toString(), "Others");
                                          } else {
                                              SupplementActivity.jumpSupplementActivity(activity, data.toString(), "Malaysian");
                                          }
                                      }
                                  }
                    );
                } else if (TextUtils.equals("TopUp", paraObj.optString("action"))) {
                    runMainThread(new ChangeMainThread() {
                                      @Override
                                      public void mainThreadCallBack() {
                                          ChecksumRegistry.putString(activity, "isHomeMenu", "1");
                                          TopUpActivity.jumpTopUpActivity(activity);
                                      }
                                  }
                    );
                } else if (TextUtils.equals("TopUpWait", paraObj.optString("action"))) {
                    runMainThread(new ChangeMainThread() {
                                      @Override
                                      public void mainThreadCallBack() {
                                          TopUpWaitActivity.jumpTopUpActivity(activity);
                                      }
                                  }
                    );
                } else if (TextUtils.equals("couponCashier", paraObj.optString("action"))) { // 获取优惠券
                    runMainThread(new ChangeMainThread() {
                                      @Override
                                      public void mainThreadCallBack() {
                                          JSONObject data = paraObj.optJSONObject("data");
                                          CouponActivity.jumpCoupon(activity, data.toString(), "");
                                      }
                                  }
                    );
                } else if (TextUtils.equals("UnionPay", paraObj.optString("action"))) {
                    runMainThread(new ChangeMainThread() {
                                      @Override
                                      public void mainThreadCallBack() {
                                          String customerInfo =SessionDataPlugin.getTempVal("customerInfo");
                                          ChecksumRegistry.putString(activity, "customerInfo", customerInfo);
                                          JSONObject cardinfo = new JSONObject();

                                          try {
                                              if (!TextUtils.isEmpty(customerInfo)) {
                                                  JSONObject jsonObject = new JSONObject(customerInfo);
                                                  String acclevel = jsonObject.optString("acclevel");
                                                  if (TextUtils.equals("0", acclevel)) {
                                                      NewToastUtils.show(activity,activity.getResources().getString(R.string.toast_upgrade_acclevel_2));
                                                      return;
                                                  }
                                              }
                                          } catch (JSONException e) {
                                              e.printStackTrace();
                                              return;
                                          }

                                          JSONObject data = paraObj.optJSONObject("data");
                                          String hasPrepaidCard = data.optString("hasPrepaidCard");
                                          // When hasPrepaidCard is "1", a new object with only the
                                          // three formatted fees is sent and the card status is
                                          // null. Otherwise the returned "cardInfo" object is
                                          // used, and the fees are added to that same object taken
                                          // from paraObj.
                                          if (TextUtils.equals("1", hasPrepaidCard)) {
                                              try {
                                                  // Each fee string goes through
                                                  // BigDecimalUtils.getStandardAmount with arguments 2
                                                  // and 4 before it is stored. A put failure is only
                                                  // logged, and the screen still opens with whatever
                                                  // fields were set.
                                                  cardinfo.put("openCardFee", BigDecimalUtils.getStandardAmount(data.optString("openCardFee"), 2, 4));
                                                  cardinfo.put("deleteCardFee", BigDecimalUtils.getStandardAmount(data.optString("deleteCardFee"), 2, 4));
                                                  cardinfo.put("annualFee", BigDecimalUtils.getStandardAmount(data.optString("annualFee"), 2, 4));
                                              } catch (JSONException e) {
                                                  e.printStackTrace();
                                              }
                                              UnionPayCarStateActivity.jumpUnionPayCarStateActivity(activity, null, cardinfo.toString());
                                          } else {
                                              cardinfo = data.optJSONObject("cardInfo");
                                              String cardStatus = cardinfo.optString("cardStatus");

                                              try {
                                                  cardinfo.put("openCardFee", BigDecimalUtils.getStandardAmount(data.optString("openCardFee"), 2, 4));
                                                  cardinfo.put("deleteCardFee", BigDecimalUtils.getStandardAmount(data.optString("deleteCardFee"), 2, 4));
                                                  cardinfo.put("annualFee", BigDecimalUtils.getStandardAmount(data.optString("annualFee"), 2, 4));
                                              } catch (JSONException e) {
                                                  e.printStackTrace();
                                              }
                                              UnionPayCarStateActivity.jumpUnionPayCarStateActivity(activity, cardStatus, cardinfo.toString());
                                          }
                                      }
                                  }
                    );
                } else if (TextUtils.equals("merchantFreeze", paraObj.optString("action"))) {
                    runMainThread(new ChangeMainThread() {
                                      @Override
                                      public void mainThreadCallBack() {
                                          MerchantHintActivity.jumpMerchantHint(activity, paraObj.optString("data"));
                                      }
                                  }
                    );
                } else if (TextUtils.equals("openExternalBrowser", paraObj.optString("action"))) {
                    runMainThread(new ChangeMainThread() {
                                      public void mainThreadCallBack() {
                                          String url = paraObj.optString("url");
                                          Uri uri = Uri.parse(url);
                                          Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                          activity.startActivity(intent);
                                      }
                                  }
                    );

                } else if (TextUtils.equals("openExternalBrowserForHtml", paraObj.optString("action"))) {
                    runMainThread(new ChangeMainThread() {
                                      public void mainThreadCallBack() {
                                          String url = paraObj.optString("url");
                                          //创建一个临时文件，写入链接
                                          File tempHtmlFile = new File(activity.getCacheDir(), "sample.html");
                                          FileWriter fileWriter = null;
                                          try {
                                              // The writer is closed only after a successful
                                              // write. If writing fails, the error is logged and
                                              // the code still goes on to share the file with
                                              // whatever it already held.
                                              fileWriter = new FileWriter(tempHtmlFile);
                                              fileWriter.write(url);
                                              fileWriter.close();
                                          } catch (IOException e) {
                                              e.printStackTrace();
                                          }
                                          //获取这个文件的uri
                                          Uri tempHtmlUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", tempHtmlFile);

                                          new Intent(Intent.ACTION_VIEW, tempHtmlUri)
                                                  .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                          // The two branches below differ in which browser
                                          // packages they prefer and which store query they use as
                                          // the fallback.
                                          String manufacturer = Build.MANUFACTURER;
                                          // The same prefix is added to both sides, so this is a
                                          // plain, case-sensitive equality test of
                                          // Build.MANUFACTURER against the literal.
                                          if (("Manufacturer: " + manufacturer).equals("Manufacturer: HUAWEI")) {
                                              // Huawei Devices
                                              Uri browserUri = Uri.parse("https://");
                                              Intent chrome = new Intent(Intent.ACTION_VIEW, browserUri);
                                              PackageManager packageManager = activity.getPackageManager();
                                              List<ResolveInfo> list = packageManager.queryIntentActivities(chrome, PackageManager.MATCH_DEFAULT_ONLY);
                                              // DeviceIds.isHarmonyOs picks between two lists of
                                              // preferred packages for this manufacturer; the
                                              // fallback package and store query are the same in
                                              // both.
                                              if (DeviceIds.isHarmonyOs(activity)) {
                                                  if (list.size() > 0) { // Has Browser installed
                                                      String packageName = list.get(0).activityInfo.packageName;
                                                      switch (packageName) {
                                                          case "com.quark.browser":
                                                              Intent quarkIntent = new Intent(Intent.ACTION_VIEW, tempHtmlUri).setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                              quarkIntent.setPackage("com.quark.browser");
                                                              quarkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                              quarkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                              activity.startActivity(quarkIntent);
                                                              CrashlyticsUtils.log("Launching 夸克 Browser app from AppGallery");
                                                              break;
                                                          case "com.microsoft.emmx":
                                                              Intent edgeIntent = new Intent(Intent.ACTION_VIEW, tempHtmlUri).setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                              edgeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                              edgeIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                              edgeIntent.setPackage("com.microsoft.emmx");
                                                              activity.startActivity(edgeIntent);
                                                              CrashlyticsUtils.log("Launching Edge Browser app from AppGallery");
                                                              break;
                                                          default:
                                                              // For an unrecognized first browser, the code falls
                                                              // back to the package named here if a launch intent
                                                              // exists for it, that is, if it is installed and
                                                              // launchable.
                                                              if (packageManager.getLaunchIntentForPackage("com.microsoft.emmx") != null) { // Edge Browser app found
                                                                  Intent edgeIntent1 = new Intent(Intent.ACTION_VIEW, tempHtmlUri)
                                                                          .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                                  edgeIntent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                                  edgeIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                  edgeIntent1.setPackage("com.microsoft.emmx");
                                                                  activity.startActivity(edgeIntent1);
                                                                  CrashlyticsUtils.log("Launching Edge Browser app from AppGallery");
                                                              } else { // Edge Browser app not found, launch AppGallery to download Browser app
                                                                  Intent storeIntent = new Intent(Intent.ACTION_VIEW).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                  storeIntent.setData(Uri.parse("market://search?q=Edge Browser&c=apps"));
                                                                  String toastMessage = String.format(activity.getString(R.string.please_install_browser_toast), "Edge Browser");
                                                                  NewToastUtils.show(activity, toastMessage);

                                                                  Intent homeIntent = new Intent();
                                                                  homeIntent.setClass(activity, MainActivity.class);
                                                                  homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                                  try {
                                                                      // This sleep runs on the UI thread, so the screen is
                                                                      // held for 1500 ms before the two launches. An
                                                                      // interrupt is rethrown unchecked.
                                                                      Thread.sleep(1500); // Delay for 1.5 seconds
                                                                  } catch (InterruptedException e) {
                                                                      throw new RuntimeException(e);
                                                                  }
                                                                  // Home starts first and the store search second, so
                                                                  // the store ends up on top with a cleared-down
                                                                  // MainActivity under it when the user comes back.
                                                                  activity.startActivity(homeIntent);

                                                                  activity.startActivity(storeIntent);
                                                                  CrashlyticsUtils.log("Edge Browser app not found, launching AppGallery");
                                                              }
                                                              break;
                                                      }
                                                  } else { // No Browser app installed
                                                      if (packageManager.getLaunchIntentForPackage("com.microsoft.emmx") != null) { // Edge Browser app found
                                                          Intent edgeIntent = new Intent(Intent.ACTION_VIEW, tempHtmlUri).setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                          edgeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                          edgeIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                          edgeIntent.setPackage("com.microsoft.emmx");
                                                          activity.startActivity(edgeIntent);
                                                          CrashlyticsUtils.log("Launching Edge Browser app from AppGallery");
                                                      } else { // Edge Browser app not found, launch AppGallery to download Browser app
                                                          Intent storeIntent = new Intent(Intent.ACTION_VIEW).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                          storeIntent.setData(Uri.parse("market://search?q=Edge Browser&c=apps"));
                                                          String toastMessage = String.format(activity.getString(R.string.please_install_browser_toast), "Edge Browser");
                                                          NewToastUtils.show(activity, toastMessage);

                                                          Intent homeIntent = new Intent();
                                                          homeIntent.setClass(activity, MainActivity.class);
                                                          homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                          try {
                                                              Thread.sleep(1500); // Delay for 1.5 seconds
                                                          } catch (InterruptedException e) {
                                                              throw new RuntimeException(e);
                                                          }
                                                          activity.startActivity(homeIntent);

                                                          activity.startActivity(storeIntent);
                                                          CrashlyticsUtils.log("Edge Browser not found, launching AppGallery Store");
                                                      }
                                                  }
                                              } else {
                                                  if (list.size() > 0) { // Has Browser app installed
                                                      String packageName = list.get(0).activityInfo.packageName;
                                                      switch (packageName) {
                                                          case "com.android.chrome":
                                                              Intent chromeIntent = new Intent(Intent.ACTION_VIEW, tempHtmlUri).setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                              // Specify the Chrome app package name
                                                              chromeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                              chromeIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                              chromeIntent.setPackage("com.android.chrome");
                                                              activity.startActivity(chromeIntent);
                                                              CrashlyticsUtils.log("Launching Chrome Browser app from AppGallery");
                                                              break;
                                                          case "com.microsoft.emmx":
                                                              Intent edgeIntent = new Intent(Intent.ACTION_VIEW, tempHtmlUri).setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                              edgeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                              edgeIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                              edgeIntent.setPackage("com.microsoft.emmx");
                                                              activity.startActivity(edgeIntent);
                                                              CrashlyticsUtils.log("Launching Edge Browser app from AppGallery");
                                                              break;
                                                          default:
                                                              if (packageManager.getLaunchIntentForPackage("com.microsoft.emmx") != null) { // Edge Browser app found
                                                                  Intent edgeIntent1 = new Intent(Intent.ACTION_VIEW, tempHtmlUri).setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                                  edgeIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                  edgeIntent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                                  edgeIntent1.setPackage("com.microsoft.emmx");
                                                                  activity.startActivity(edgeIntent1);
                                                                  CrashlyticsUtils.log("Launching Edge Browser app from AppGallery");
                                                              } else { // Browser app not found, launch AppGallery to download Browser app
                                                                  Intent storeIntent = new Intent(Intent.ACTION_VIEW).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                  storeIntent.setData(Uri.parse("market://search?q=Edge Browser&c=apps"));
                                                                  String toastMessage = String.format(activity.getString(R.string.please_install_browser_toast), "Edge Browser");
                                                                  NewToastUtils.show(activity, toastMessage);

                                                                  Intent homeIntent = new Intent();
                                                                  homeIntent.setClass(activity, MainActivity.class);
                                                                  homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                                  try {
                                                                      Thread.sleep(1500); // Delay for 1.5 seconds
                                                                  } catch (InterruptedException e) {
                                                                      throw new RuntimeException(e);
                                                                  }
                                                                  activity.startActivity(homeIntent);

                                                                  activity.startActivity(storeIntent);
                                                                  CrashlyticsUtils.log("Edge Browser app not found, launching AppGallery");
                                                              }
                                                              break;
                                                      }
                                                  } else { // No Browser app installed
                                                      if (packageManager.getLaunchIntentForPackage("com.microsoft.emmx") != null) { // Edge Browser app found
                                                          Intent edgeIntent = new Intent(Intent.ACTION_VIEW, tempHtmlUri).setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                          edgeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                          edgeIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                          edgeIntent.setPackage("com.microsoft.emmx");
                                                          activity.startActivity(edgeIntent);
                                                          CrashlyticsUtils.log("Launching Edge Browser app from AppGallery");
                                                      } else { // Edge Browser app not found, launch AppGallery to download Browser app
                                                          Intent storeIntent = new Intent(Intent.ACTION_VIEW).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                          storeIntent.setData(Uri.parse("market://search?q=Edge Browser&c=apps"));
                                                          String toastMessage = String.format(activity.getString(R.string.please_install_browser_toast), "Edge Browser");
                                                          NewToastUtils.show(activity, toastMessage);

                                                          Intent homeIntent = new Intent();
                                                          homeIntent.setClass(activity, MainActivity.class);
                                                          homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                          try {
                                                              Thread.sleep(1500); // Delay for 1.5 seconds
                                                          } catch (InterruptedException e) {
                                                              throw new RuntimeException(e);
                                                          }
                                                          activity.startActivity(homeIntent);

                                                          activity.startActivity(storeIntent);
                                                          CrashlyticsUtils.log("Edge Browser app not found, launching AppGallery");
                                                      }
                                                  }
                                              }
                                          } else {
                                              // Other android devices
                                              Uri browserUri = Uri.parse("https://");
                                              Intent chrome = new Intent(Intent.ACTION_VIEW, browserUri);
                                              PackageManager packageManager = activity.getPackageManager();
                                              List<ResolveInfo> list = packageManager.queryIntentActivities(chrome, PackageManager.MATCH_DEFAULT_ONLY);
                                              // On other devices three recognized first browsers
                                              // get the file URI directly. These intents use
                                              // LAUNCHED_FROM_HISTORY instead of NEW_TASK, along
                                              // with the read-permission grant.
                                              if (list.size() > 0) {
                                                  String packageName = list.get(0).activityInfo.packageName;
                                                  switch (packageName) {
                                                      case "com.microsoft.emmx":
                                                          Intent intent = new Intent(Intent.ACTION_VIEW, tempHtmlUri);
                                                          intent.setPackage("com.microsoft.emmx");
                                                          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                          intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                                                          activity.startActivity(intent);
                                                          CrashlyticsUtils.log("Launching Edge Browser app from Play Store");
                                                          break;
                                                      case "com.android.chrome":
                                                          // Parsing the URI's own string gives an equal Uri,
                                                          // so this intent points at the same shared file as
                                                          // the others.
                                                          Intent chromeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(tempHtmlUri.toString()));
                                                          // Specify the Chrome app package name
                                                          chromeIntent.setPackage("com.android.chrome");
                                                          chromeIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                          chromeIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                                                          activity.startActivity(chromeIntent);
                                                          CrashlyticsUtils.log("Launching Chrome Browser app from Play Store");
                                                          break;
                                                      case "com.sec.android.app.sbrowser":
                                                          Intent samsungIntent = new Intent(Intent.ACTION_VIEW, tempHtmlUri);
                                                          samsungIntent.setPackage("com.sec.android.app.sbrowser");
                                                          samsungIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                          samsungIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                                                          activity.startActivity(samsungIntent);
                                                          CrashlyticsUtils.log("Launching Samsung Internet Browser app from Play Store");
                                                          break;
                                                      default:
                                                          // Other browsers
                                                          if (activity.getPackageManager().getLaunchIntentForPackage("com.android.chrome") != null) {
                                                              Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(tempHtmlUri.toString()));
                                                              browserIntent.setPackage("com.android.chrome");
                                                              browserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                              browserIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                                                              activity.startActivity(browserIntent);
                                                              CrashlyticsUtils.log("Launching Chrome Browser app from Play Store");
                                                          } else { // Browser app not found, open the store to download Browser app
                                                              Intent storeIntent = new Intent(Intent.ACTION_VIEW).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                              storeIntent.setData(Uri.parse("market://search?q=Chrome Browser&c=apps"));
                                                              NewToastUtils.show(activity, activity.getResources().getString(R.string.download_chrome_browser_toast));

                                                              Intent homeIntent = new Intent();
                                                              homeIntent.setClass(activity, MainActivity.class);
                                                              homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                              try {
                                                                  Thread.sleep(1500); // Delay for 1.5 seconds
                                                              } catch (InterruptedException e) {
                                                                  throw new RuntimeException(e);
                                                              }

                                                              activity.startActivity(homeIntent);

                                                              activity.startActivity(storeIntent);
                                                              CrashlyticsUtils.log("Chrome Browser app not found, launching Play Store");
                                                          }
                                                          break;
                                                  }
                                              } else {
                                                  // No browser resolved at all: the same fallback
                                                  // check and store-search path as the default case
                                                  // above.
                                                  if (activity.getPackageManager().getLaunchIntentForPackage("com.android.chrome") != null) {
                                                      Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(tempHtmlUri.toString()));
                                                      browserIntent.setPackage("com.android.chrome");
                                                      browserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                      browserIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                                                      activity.startActivity(browserIntent);
                                                      CrashlyticsUtils.log("Launching Chrome Browser app from Play Store");
                                                  } else { // Browser app not found, open the store to download Browser app
                                                      Intent storeIntent = new Intent(Intent.ACTION_VIEW).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                      storeIntent.setData(Uri.parse("market://search?q=Chrome Browser&c=apps"));
                                                      NewToastUtils.show(activity, activity.getResources().getString(R.string.download_chrome_browser_toast));

                                                      Intent homeIntent = new Intent();
                                                      homeIntent.setClass(activity, MainActivity.class);
                                                      homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                      try {
                                                          Thread.sleep(1500); // Delay for 1.5 seconds
                                                      } catch (InterruptedException e) {
                                                          throw new RuntimeException(e);
                                                      }
                                                      activity.startActivity(homeIntent);

                                                      activity.startActivity(storeIntent);
                                                      CrashlyticsUtils.log("Chrome Browser app not found, launching Play Store");
                                                  }
                                              }
                                          }
                                      }
                                  }
                    );
                } else if (TextUtils.equals("skipNativePage", paraObj.optString("action"))) {
                    String skip = paraObj.optString("data");
                    if (!TextUtils.isEmpty(skip) && TextUtils.equals(skip, "1")) {
                        String couponGroupNo = ChecksumRegistry.getString(activity, "couponGroupNo", "");
                        String receiveType = ChecksumRegistry.getString(activity, "receiveType", "");
                        String customerInfo = SessionDataPlugin.getTempVal("customerInfo");
                        // This runs on the calling thread inside the try. Unparsable customerInfo
                        // throws here and produces the illegal-JSON reply, and in that case the
                        // stored coupon keys below are not cleared.
                        JSONObject customer = new JSONObject(customerInfo);
                        String mobile = customer.optString("mobileNo");
                        String merchantAccNo = customer.optString("userId");
                        String username = customer.optString("cstName");
                        String token= customer.optString("FAPSessionId");
                        String baseUrl = ApiUrls.BASE_URL;
                        ShowMarketingManager.getInstance().init(activity, "en",
                                merchantAccNo, username, mobile,
                                ApiUrls.serverUrl, token,
                                "RM");
                        // Example: a stored receiveType of "1" gives couponType "5"; any other
                        // value keeps "1".
                        String couponType = "1";
                        if (TextUtils.equals("1", receiveType)) {
                            couponType = "5";
                        }
                        // If either stored value is empty, no screen opens, but the clearing below
                        // still runs.
                        if (StringUtils.isNotEmpty(couponGroupNo) && StringUtils.isNotEmpty(receiveType)) {
                            if (isLoginDistribute(activity)) {
                                ShowMarketingManager.getInstance().jumpReceiveCouponActivity
                                        (SessionDataPlugin.getCustomerNo(), couponGroupNo, receiveType, couponType);
                            } else {
                                Intent intent = new Intent(activity,MainActivity.class);
                                // NEW_TASK with SINGLE_TOP brings the user to MainActivity without
                                // a second copy when one is already on top.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                activity.startActivity(intent);
                            }
                        }

                        // Blanking the three stored keys and setting skipNativeType to "0" means a
                        // later call finds no pending coupon and opens nothing.
                        ChecksumRegistry.putString(activity, "source", "");
                        ChecksumRegistry.putString(activity, "couponGroupNo", "");
                        ChecksumRegistry.putString(activity, "receiveType", "");
                        SessionDataPlugin.setTempVal("skipNativeType", "0");
                    }
                } else if (TextUtils.equals("donations", paraObj.optString("action"))) {
                    DonationListActivity.jumpDonationListActivity(activity);
                } else if (TextUtils.equals("eGift", paraObj.optString("action"))) {
                    Intent intent = new Intent(activity, CreateGiftActivity.class);
                    activity.startActivity(intent);
                } else if (TextUtils.equals("showLuckyDraw", paraObj.optString("action"))) {
                    JSONObject data = paraObj.optJSONObject("data");
                    String luckyDrawType = data.optString("luckyDrawType");
                    String amount = data.optString("luckyDrawNo");
                    BaseWVActivity baseWVActivity = (BaseWVActivity) activity;
                    baseWVActivity.showLuckyDraw(luckyDrawType,amount);
                } else if (TextUtils.equals("shakeOver", paraObj.optString("action"))) {
                    JSONObject data = paraObj.optJSONObject("data");
                    // optInt gives 0 when canShake is missing or not numeric.
                    int canShake = data.optInt("canShake");
                    BaseWVActivity baseWVActivity = (BaseWVActivity) activity;
                    baseWVActivity.shakeOver(canShake);
                } else if (TextUtils.equals("activeMembershipCard", paraObj.optString("action"))) {
                    JSONObject data = paraObj.optJSONObject("data");
                    String memberCardNo = data.optString("memberCardNo");
                    String brandName = data.optString("brandName");
                    String ruleUrl = data.optString("ruleUrl");
                    BaseWVActivity baseWVActivity = (BaseWVActivity) activity;
                    baseWVActivity.activeMembershipCard(memberCardNo,brandName,ruleUrl);
                } else if (TextUtils.equals("eWalletAccount", paraObj.optString("action"))) {
                    Intent intent = new Intent(activity, WalletAccountActivity.class);
                    activity.startActivity(intent);
                } else if (TextUtils.equals("consentAgreement", paraObj.optString("action"))) {
                    Intent intent = new Intent(activity, UpgradeListActivity.class);
                    activity.startActivity(intent);
                } else if (TextUtils.equals("upgradeWallet", paraObj.optString("action"))) {
                    Intent intent = new Intent(activity, UpgradeTermActivity.class);
                    intent.putExtra("jumpActivity", "MyAccount");
                    activity.startActivity(intent);
                } else if (TextUtils.equals("upgradeAudit", paraObj.optString("action"))) {
                    Intent intent = new Intent(activity, UpgradeResultActivity.class);
                    intent.putExtra("status", "0");
                    activity.startActivity(intent);
                } else if (TextUtils.equals("bankCard", paraObj.optString("action"))) {
                    Intent intent = new Intent(activity, MyBankCardActivity.class);
                    activity.startActivity(intent);
                } else if (TextUtils.equals("skipUserCountry", paraObj.optString("action"))) {
                    Intent intent = new Intent(activity, SearchCountryActivity.class);
                    intent.putExtra("type", 3);
                    activity.startActivityForResult(intent, UPDATE_COUNTRY);
                } else if (TextUtils.equals("skipUserNationality", paraObj.optString("action"))) {
                    Intent intent = new Intent(activity, SearchCountryActivity.class);
                    intent.putExtra("type", 2);
                    activity.startActivityForResult(intent, UPDATE_NATIONALITY);
                } else if (TextUtils.equals("skipBusinessType", paraObj.optString("action"))) {
                    Intent intent = new Intent(activity, SelectBusinessTypeActivity.class);
                    activity.startActivityForResult(intent, SELECT_BUSINESS_TYPE);
                } else if (TextUtils.equals("activateAccount", paraObj.optString("action"))) {
                    Intent intent = new Intent(activity, ActivateAccountActivity.class);
                    JSONObject data = paraObj.optJSONObject("data");
                    //Malaysian-本国  / Others-外籍
                    String userType = data.optString("userType");
                    if ("M".equals(userType)) {
                        intent.putExtra("flag", "Malaysian");
                    } else {
                        intent.putExtra("flag", "Others");
                        data.put("purposeCode", data.optString("purposeCode"));
                        data.put("countryCode", data.optString("countryCode"));
                    }
                    data.put("userName", data.optString("userName"));
                    data.put("email", data.optString("email"));
                    data.put("ekycId", data.optString("ekycId"));
                    data.put("ekycStatus", data.optString("ekycStatus"));
                    // The customer number arrives as cstNo and is copied under the key customerId;
                    // ekycFrom is always set to "activateAccount".
                    data.put("customerId", data.optString("cstNo"));
                    data.put("ekycFrom", "activateAccount");
                    intent.putExtra("json", data.toString());
                    activity.startActivityForResult(intent, ACTIVATE_ACCOUNT_TYPE);
                } else if (TextUtils.equals("unsuspendAccount", paraObj.optString("action"))) {
                    runMainThread(new ChangeMainThread() {
                                      @Override
                                      public void mainThreadCallBack() {
                                          Intent intent = new Intent(activity,UnsuspendAccountActivity.class);
                                          activity.startActivity(intent);
                                      }
                                  }
                    );
                } else if (TextUtils.equals("contextSensitiveList", paraObj.optString("action"))) {
                    JSONObject data = paraObj.optJSONObject("data");
                    String type = data.optString("type");
                    switch (type) {
                        case "country":
                            Intent countryIntent = new Intent(activity, SearchCountryActivity.class);
                            countryIntent.putExtra("type", 3);
                            activity.startActivityForResult(countryIntent, UPDATE_COUNTRY);
                            break;
                        case "race"://种族
                            Intent raceIntent = new Intent(activity, SearchRaceActivity.class);
                            raceIntent.putExtra("type", "2");
                            activity.startActivityForResult(raceIntent, UPDATE_RACE);
                            break;
                        default:
                            break;
                    }
                } else if (TextUtils.equals("Crashlytics", paraObj.optString("action"))) {
                    String msg = paraObj.optString("data");
                    msg.contains("login success");
                } else if (TextUtils.equals("openChatbot",paraObj.optString("action"))) {
                    String url = paraObj.getString("data");
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("isChatUrl", true);
                    intent.putExtra("url", url);
                    activity.startActivity(intent);
                }
            } else if ("oncalljs".equals(action)) {
                callJS("", callbackId);
            }

        } catch (Exception e) {
            callbackContext.sendResult(activity.getString(R.string.msg_illegal_json), callbackId);
            e.printStackTrace();
        }
        // execute always reports the action as handled, even when no branch matched.
        return true;
    }

    /**
     * Must run on the UI thread. It reuses the dialog if one exists and creates it only after a
     * dismiss has nulled the field.
     */
    public void showDialog() {
        if (mDialogProgress == null) {
            mDialogProgress = DialogUtils.createLoadingDialog(activity);
        }
        mDialogProgress.show();
    }

    /**
     * Acts only on a dialog that is showing. Setting the field to null makes the next showDialog
     * create a new dialog for whatever activity is current then.
     */
    public void dismissDialog() {
        if (mDialogProgress != null && mDialogProgress.isShowing()) {
            mDialogProgress.dismiss();
            mDialogProgress = null;
        }
    }

    /**
     * Queues the next poll 5000 ms from now and carries the flow id in the bundle under "menuId",
     * because the message is the only state mHandler gets back.
     */
    private void sendMessageToPull(String flowId) {
        Message msg = Message.obtain();
        msg.what = MESSAGE_WHAT_PULL;
        Bundle bundle = new Bundle();
        bundle.putString("menuId", flowId);
        msg.setData(bundle);
        mHandler.sendMessageDelayed(msg, 5000);
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds this
     * plugin. If isStopPull is true when a queued message comes due, the flow id is dropped and
     * the loop ends.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_WHAT_PULL && !isStopPull) {
                Bundle bundle = msg.getData();
                String menuId = bundle.getString("menuId");
                turnPull(menuId);
            }
        }
    };

    /**
     * Sends one poll request. A parsed reply either queues another poll or opens a result page for
     * the flow once ConfirmDialogHelper has prepared it.
     */
    private void turnPull(String flowId) {
        isStopPull = false;

        HashMap map = new HashMap<>();
        map.put("customerNo", customerNo);
        map.put("tranFlowNo", tranFlowNo);
        String pullUrl = ApiUrls.PULL_URL;
        // This flow id switches to BIND_CARD_PULL_URL and adds cardNo to the body; it also changes
        // which result pages are used below.
        if ("13000002".equals(flowId)) {
            pullUrl = ApiUrls.BIND_CARD_PULL_URL;
            map.put("cardNo", cardNo);
        }

        new HttpCommon(activity, new HttpEventCallBack() {
            @Override
            public void onHttpSuccess(int tag, Object object) {
                // Two status levels are read: "code" inside ResData through CommonUtils, and the
                // outer ResStatus. A body that is not valid JSON is logged and retried in 5
                // seconds.
                String onError = CommonUtils.getResDataField(object.toString(), "code");
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    sendMessageToPull(flowId);
                    return;
                }
                String onErrorParent = jsonObject.optString("ResStatus");
                // 5 * 60 * 1000 is 300000 ms. Example: polling that started at 1,000,000 ms is not
                // timed out at 1,299,999 but is at 1,300,000. The timeout is checked only when a
                // reply arrives.
                boolean isTimeOut = System.currentTimeMillis() - startTime >= 5 * 60 * 1000;
                switch (onErrorParent) {
                    case "0":
                        // Code "0" is still pending. Before the timeout it queues another poll.
                        // After the timeout only the bind-card flow shows its failure page; other
                        // flows stop with no page shown.
                        if ("0".equals(onError)) {
                            if (!isTimeOut) {
                                sendMessageToPull(flowId);
                            } else {
                                switch (flowId) {
                                    case "13000002":
                                        // The page path is built from the flow id, e.g.
                                        // "13000002/binkCardFailed.html", and opened in
                                        // SecondActivity.
                                        String urlCardNo = flowId + "/binkCardFailed.html";
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showDialog();
                                            }
                                        });
                                        ConfirmDialogHelper confirmDialogHelper1 = new ConfirmDialogHelper();
                                        confirmDialogHelper1.prepareMenu(activity, flowId, new FlowCallback() {
                                            @Override
                                            public void onSuccess() {
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        dismissDialog();
                                                    }
                                                });
                                                Intent intent = new Intent(activity, SecondActivity.class);
                                                intent.putExtra("url", urlCardNo);
                                                activity.startActivity(intent);
                                            }

                                            @Override
                                            public void onFail(String result) {
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        dismissDialog();
                                                    }
                                                });
                                            }
                                        });
                                        break;
                                }
                            }
                        } else if ("1".equals(onError)) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showDialog();
                                }
                            });
                            ConfirmDialogHelper confirmDialogHelper = new ConfirmDialogHelper();
                            confirmDialogHelper.prepareMenu(activity, flowId, new FlowCallback() {
                                @Override
                                public void onSuccess() {
                                    dismissDialog();
                                    Intent intent = new Intent(activity, SecondActivity.class);
                                    String url = flowId + "/wdzh-approved.html";
                                    if ("13000002".equals(flowId)) {
                                        url = flowId + "/binkCardSuceess.html";
                                    }
                                    intent.putExtra("url", url);
                                    activity.startActivity(intent);
                                }

                                @Override
                                public void onFail(String result) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissDialog();
                                        }
                                    });
                                }
                            });
                        } else if ("2".equals(onError)) {
                            String url_fail = flowId + "/wdzh-fail.html";
                            if ("13000002".equals(flowId)) {
                                url_fail = flowId + "/binkCardFailed.html";
                            }
                            // The path is copied into an effectively final local so the anonymous
                            // callback can capture it.
                            String finalUrl_fail = url_fail;
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showDialog();
                                }
                            });
                            ConfirmDialogHelper confirmDialogHelper = new ConfirmDialogHelper();
                            confirmDialogHelper.prepareMenu(activity, flowId, new FlowCallback() {
                                @Override
                                public void onSuccess() {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissDialog();
                                        }
                                    });
                                    Intent intent = new Intent(activity, SecondActivity.class);
                                    intent.putExtra("url", finalUrl_fail);
                                    activity.startActivity(intent);
                                }

                                @Override
                                public void onFail(String result) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissDialog();
                                        }
                                    });
                                }
                            });
                        } else if ("3".equals(onError) && isTimeOut) {
                            //审核中
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showDialog();
                                }
                            });
                            ConfirmDialogHelper confirmDialogHelper = new ConfirmDialogHelper();
                            confirmDialogHelper.prepareMenu(activity, flowId, new FlowCallback() {
                                @Override
                                public void onSuccess() {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissDialog();
                                        }
                                    });
                                    Intent intent = new Intent(activity, SecondActivity.class);
                                    intent.putExtra("url", flowId + "/wdzh-waiting.html");
                                    activity.startActivity(intent);
                                }

                                @Override
                                public void onFail(String result) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissDialog();
                                        }
                                    });
                                }
                            });
                        } else if ("4".equals(onError)) { //cancelled
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showDialog();
                                }
                            });
                            ConfirmDialogHelper confirmDialogHelper = new ConfirmDialogHelper();
                            confirmDialogHelper.prepareMenu(activity, flowId, new FlowCallback() {
                                @Override
                                public void onSuccess() {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissDialog();
                                        }
                                    });
                                    Intent intent = new Intent(activity, SecondActivity.class);
                                    intent.putExtra("url", flowId + "/wdzh-cancelled.html");
                                    activity.startActivity(intent);
                                }

                                @Override
                                public void onFail(String result) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissDialog();
                                        }
                                    });
                                }
                            });
                        } else if ("10".equals(onError)) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showDialog();
                                }
                            });
                            ConfirmDialogHelper confirmDialogHelper = new ConfirmDialogHelper();
                            confirmDialogHelper.prepareMenu(activity, flowId, new FlowCallback() {
                                @Override
                                public void onSuccess() {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissDialog();
                                        }
                                    });
                                    Intent intent = new Intent(activity, SecondActivity.class);
                                    intent.putExtra("url", flowId + "/wdzh-fail.html");
                                    activity.startActivity(intent);
                                }

                                @Override
                                public void onFail(String result) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissDialog();
                                        }
                                    });
                                }
                            });
                        } else {
                            // Any other code while ResStatus is "0" counts as not final and queues
                            // another poll.
                            sendMessageToPull(flowId);
                        }
                        break;
                    // ResStatus "1" also retries. Any other ResStatus matches neither case, so
                    // nothing is queued and polling ends without a page.
                    case "1":
                        sendMessageToPull(flowId);
                        break;
                }
            }

            @Override
            public void onHttpFail(int tag, HttpRetId httpRetId, String message) {
                // Transport failures always queue a retry. The elapsed time is not checked on this
                // path, so repeated failures keep polling every 5 seconds.
                sendMessageToPull(flowId);
            }

            @Override
            public void OnHttpReceived(int tag, long current, long max) {
            }
        }).post(map, pullUrl, 0);
    }

    /**
     * Wraps the value as {"val": value} and sends it through the callback context from the latest
     * execute. Before the first execute it does nothing.
     */
    public void callJS(String value, String callBackId) {
        if (mCallbackContext != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("val", value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mCallbackContext.sendResult(obj.toString(), callBackId);
        }
    }

    /**
     * Both page calls skip when there is no web view and call loadUrl on the caller's thread, so
     * callers off the UI thread must switch first.
     */
    public void SSOAlert() {
        if (webView != null) {
            webView.loadUrl("javascript:SSOAlert()");
        }
    }

    public void aaPayShowKuan(String aaAmount) {
        if (webView != null) {
            // The amount is placed inside single quotes as a JavaScript string argument.
            webView.loadUrl("javascript:aaPayShowKuan('" + aaAmount + "')");
        }
    }

    /**
     * Wraps work passed to runMainThread so it runs as one UI-thread step.
     */
    public interface ChangeMainThread {
        void mainThreadCallBack();
    }

    /**
     * runOnUiThread runs the work at once when already on the UI thread and otherwise posts it. A
     * null callback is ignored.
     */
    public void runMainThread(final ChangeMainThread mainThread) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mainThread != null) {
                    mainThread.mainThreadCallBack();
                }
            }
        });
    }

    /**
     * Clears the session's "tempUrl" value when the plugin is destroyed.
     */
    @Override
    public void onDestroy() {
        SessionDataPlugin.setTempVal("tempUrl", "");
    }

    @Override
    public void onResume(boolean multitask) {
        // On the account screen, a pending MyApplication.isRefrshAccount flag refreshes the page
        // once and then clears the flag, so the refresh does not repeat on later resumes. The base
        // class onResume always runs afterwards.
        if (activity instanceof MyAccountActivity) {
            if (MyApplication.isRefrshAccount) {
                final String urlRe = "javascript:onBackRefreshPage()";
                webView.loadUrl(urlRe);
                MyApplication.isRefrshAccount = false;
            }
        }
        super.onResume(multitask);
    }
}
