/*
 * Hosts the main web page in a WebView and routes push-notification types to native screens.
 * onCreate picks the page from a non-empty "url" extra or the default path, loads it, then reads
 * values persisted in ChecksumRegistry to set session flags for payment and coupon flows, and
 * opens the message center when a stored notification type asks for it. A tapped notification
 * reaches handleNotificationType in two ways: a broadcast posted through messageHandler, or the
 * static JpushReceiver.Notification_type read in onResume. The static helpers at the end show card
 * dialogs and send card queries through HttpCommon for a given MainActivity. Both receivers
 * registered in onCreate are unregistered in onDestroy.
 */
package my.gov.norlenix.paybills.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.jpush.android.api.JPushInterface;

import com.lorvatia.xmarketing.ShowMarketingManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.valdenix.hcesdk.card.ActionDialog;
import com.valdenix.hcesdk.collection.ParamMap;
import com.valdenix.hcesdk.dialog.PromptDialog;
import com.valdenix.hcesdk.fileio.AppStorage;
import com.valdenix.hcesdk.download.ConfirmDialogHelper;
import com.valdenix.hcesdk.download.FlowCallback;
import com.valdenix.hcesdk.listeners.CancelDialogListener;
import com.valdenix.hcesdk.listeners.CardTypeDialogListener;
import com.valdenix.hcesdk.listeners.ServiceResponseCallback;
import com.valdenix.hcesdk.listeners.CardInfoResponseCallback;
import com.valdenix.hcesdk.listeners.DismissDialogListener;
import com.valdenix.hcesdk.listeners.DialogConfirmListener;
import om.rrtx.mobile.rrtxcommon.utils.StringUtils;
import com.valdenix.hcesdk.util.ActivityStack;
import com.valdenix.hcesdk.fileio.ActivityTracker;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.ChecksumRegistry;
import com.valdenix.hcesdk.util.DialogUtils;
import com.valdenix.hcesdk.util.NotifyManager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.sydedex.activity.MessageCenterActivity;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.base.BaseWVActivity;
import my.gov.norlenix.paybills.history.HistoryActivityNew;
import my.gov.norlenix.paybills.jpush.JpushReceiver;
import my.gov.norlenix.paybills.jpush.NewJpushReceiver;
import om.rrtx.mobile.rrtxcommon.utils.AdaptScreenUtils;
import my.gov.norlenix.paybills.utils.DialogCustom;
import my.gov.norlenix.paybills.utils.NewToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseWVActivity {

    /**
     * Default page path. A non-empty "url" extra replaces it, and onCreate compares the final
     * value against it to decide whether isAppPay may be set.
     */
    public String url = "000000001/000000001.html";
    /**
     * Created on first use by showCardDialog and reused by later calls on the same activity.
     */
    public ActionDialog mainDialog;
    /**
     * Time in milliseconds of the back press that last showed the hint. Starting at 0 means the
     * first press always shows the hint.
     */
    public long lastBackPressTime = 0;
    /**
     * Loading dialog owned by showDialog and dismissDialog. dismissDialog sets it to null, so the
     * next showDialog builds a new one.
     */
    public Dialog waitDialog;
    /**
     * Message code for notification broadcasts. It must stay different from 101, which
     * handleMessage uses for the token-expired dialog.
     */
    public int notifyMessageWhat = 2;
    public LocalBroadcastManager localBroadcastManager;
    public BroadcastReceiver locationReceiver;
    public BroadcastReceiver notificationReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.getInstance().track(this);
        Intent intent = getIntent();
        // Only a non-empty extra replaces the default, so a missing or empty "url" still opens the
        // default page.
        if (StringUtils.isNotEmpty(intent.getStringExtra("url")))
            url = intent.getStringExtra("url");
        loadUrl(AppStorage.getInstance().resolveUrl(url));
        // A non-empty stored h5data value marks the session as an h5 payment through the "h5pay"
        // temp value.
        String h5Data = ChecksumRegistry.getString(this, "h5data", "");
        if (!TextUtils.isEmpty(h5Data))
            SessionDataPlugin.setTempVal("h5pay", "1");
        // For orderInfo and pkgName a stored value wins. The intent extra is read and written to
        // storage only when storage is empty, so a later launch without extras still sees the
        // earlier values.
        String orderInfo = ChecksumRegistry.getString(this, "orderInfo", "");
        if (TextUtils.isEmpty(orderInfo)) {
            orderInfo = intent.getStringExtra("orderInfo");
            ChecksumRegistry.putString(this, "orderInfo", orderInfo);
        }
        String pkgName = ChecksumRegistry.getString(this, "pkgName", "");
        if (TextUtils.isEmpty(pkgName)) {
            pkgName = intent.getStringExtra("pkgName");
            ChecksumRegistry.putString(this, "pkgName", pkgName);
        }
        // When storage is empty, the local payFlag comes from the extra, while storage receives
        // the fixed value "sharePay".
        String payFlag = ChecksumRegistry.getString(this, "payFlag", "");
        if (TextUtils.isEmpty(payFlag)) {
            payFlag = intent.getStringExtra("payFlag");
            ChecksumRegistry.putString(this, "payFlag", "sharePay");
        }
        // isAppPay is set only when all three values are non-empty and the page is still the
        // default one. A custom "url" extra leaves the flag unset.
        if (!TextUtils.isEmpty(orderInfo) && !TextUtils.isEmpty(pkgName) && !TextUtils.isEmpty(payFlag)) {
            if (TextUtils.equals(url, "000000001/000000001.html"))
                SessionDataPlugin.setTempVal("isAppPay", "1");
        }
        String couponGroupNo = ChecksumRegistry.getString(this, "couponGroupNo", "");
        String receiveType = ChecksumRegistry.getString(this, "receiveType", "");
        // An empty receiveType defaults to "1", so whether the coupon block runs depends only on
        // couponGroupNo being stored.
        if (TextUtils.isEmpty(receiveType)) receiveType = "1";
        if (!TextUtils.isEmpty(receiveType) && !TextUtils.isEmpty(couponGroupNo)) {
            SessionDataPlugin.setTempVal("skipNativeType", "1");
            // customerInfo must parse as a JSON object. If it does not, JSONException is caught
            // below, the marketing manager is not initialised and the stored coupon keys are left
            // in place.
            String jsonStr = SessionDataPlugin.getTempVal("customerInfo");
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                String mobile = jsonObject.optString("mobileNo");
                String cstName = jsonObject.optString("cstName");
                String customerNo = jsonObject.optString("userId");
                String fapId = jsonObject.optString("FAPSessionId");
                ShowMarketingManager.getInstance().init(this, "en", customerNo, cstName, mobile, ApiUrls.serverUrl, fapId, "RM");
                // receiveType "1" maps to coupon source "5" and any other value maps to "1". With
                // the default, receiveType "1" gives source "5".
                String couponSource = TextUtils.equals("1", receiveType) ? "5" : "1";
                receiveType = TextUtils.isEmpty(receiveType) ? "1" : receiveType;
                if (StringUtils.isNotEmpty(couponGroupNo) && StringUtils.isNotEmpty(receiveType)) {
                    ShowMarketingManager.getInstance().jumpReceiveCouponActivity(SessionDataPlugin.getCustomerNo(), couponGroupNo, receiveType, couponSource); //开始领券
                    // The stored coupon keys are cleared after the jump, so the same stored
                    // request opens the coupon screen only once.
                    ChecksumRegistry.putString(this, "source", "");
                    ChecksumRegistry.putString(this, "couponGroupNo", "");
                    ChecksumRegistry.putString(this, "receiveType", "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String notifyType = ChecksumRegistry.getString(this, "notifyType", "");
        if (!TextUtils.isEmpty(notifyType)) {
            // A stored MC type clears shown notifications, finishes every activity in
            // ActivityStack and opens the message center on top of this page.
            if (NewJpushReceiver.MC.equals(notifyType)) { //消息通知
                NotifyManager.getInstance().clear(); //进入消息中心时清除同类消息
                ActivityStack.getInstance().finishAll();
                startActivity(new Intent(this, MessageCenterActivity.class));
            }
        }
        // Location updates arrive as a local broadcast on the action below and go to
        // LocationReceiver, which holds this activity.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        locationReceiver = new LocationReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("my.gov.norlenix.paybills.location");
        localBroadcastManager.registerReceiver(locationReceiver, filter);
        // JpushReceiver's broadcast (a tap, or "reLogin" on a sso push) goes to handleNotificationType
        // through messageHandler.
        notificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The message carries the broadcast's extras unchanged, and handleMessage reads
                // the "type" key from them.
                Message msg = messageHandler.obtainMessage(notifyMessageWhat);
                msg.setData(intent.getExtras());
                messageHandler.sendMessage(msg);
            }
        };
        IntentFilter notificationFilter = new IntentFilter(JpushReceiver.Notification_Action);
        // The three-argument registerReceiver exists from API 26. RECEIVER_NOT_EXPORTED keeps the
        // receiver from being exported to other apps.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            registerReceiver(notificationReceiver, notificationFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(notificationReceiver, notificationFilter);
        }
    }

    /**
     * Initialised with the instance, before onCreate, so it already exists when the notification
     * receiver first posts to it.
     */
    public MessageHandler messageHandler = new MessageHandler(this);

    /**
     * Handles two message codes: 101, posted by the reLogin branch, shows the token-expired
     * dialog, and notifyMessageWhat forwards a notification type to handleNotificationType.
     */
    public class MessageHandler extends Handler {
        public WeakReference<MainActivity> activityRef;

        public MessageHandler(MainActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages are dropped once the weak reference has been cleared.
            if (activityRef.get() == null) return;
            if (msg.what == 101) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
                alertDialogBuilder.setTitle(R.string.tips);
                alertDialogBuilder.setMessage(R.string.token_expired);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The OK button relaunches MainActivity as the root of a new task, and
                        // CLEAR_TASK removes every activity that was in the old one.
                        Intent intent = new Intent(MainActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                };
                alertDialogBuilder.setPositiveButton("OK", listener);
                AlertDialog alertDialog = alertDialogBuilder.create();
                // The dialog cannot be closed by back or an outside touch, so OK is the only way
                // out of it.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
                // The login token is cleared before the dialog shows, so the session has ended
                // even if OK is never tapped.
                ChecksumRegistry.putString(getApplication(), "loginToken", "");
                alertDialog.show();
                // Reflection reaches the dialog's message view to apply the bundled Roboto font.
                // If either field is not found, the exception is printed and the message keeps the
                // default font.
                try {
                    Field mAlert = AlertDialog.class.getDeclaredField("c");
                    mAlert.setAccessible(true);
                    Object mAlertController = mAlert.get(alertDialog);
                    Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
                    mMessage.setAccessible(true);
                    TextView mMessageView = (TextView) mMessage.get(mAlertController);
                    Typeface typeface = Typeface.createFromAsset(MainActivity.this.getAssets(), "roboto_regular.ttf");
                    mMessageView.setTypeface(typeface);  //设置字体
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                return;
            }
            if (msg.what == notifyMessageWhat) { //点击发过来通知的消息意图
                Bundle bundle = msg.getData();
                // The type is whatever JpushReceiver put under "type". A missing key gives null,
                // which handleNotificationType sends to its default branch.
                String type = bundle.getString("type");
                handleNotificationType(type);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Notification_type is a static value set outside this activity. It is handled once and
        // then reset to "", so a later resume does not repeat the navigation.
        if (!TextUtils.isEmpty(JpushReceiver.Notification_type)) {
            handleNotificationType(JpushReceiver.Notification_type);
            JpushReceiver.Notification_type = "";
        }
    }

    /**
     * An existing dialog is reused, and a new one is built only after dismissDialog has cleared
     * the field.
     */
    public void showDialog() {
        if (waitDialog == null) {
            waitDialog = DialogUtils.createLoadingDialog(this);
        }
        waitDialog.show();
    }

    public void dismissDialog() {
        // Only a dialog that is showing is dismissed and dropped. One that was built but is hidden
        // is kept for reuse.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
            waitDialog = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an extra naming the 000000002 page triggers the page's onBackRefreshPage script.
        // Any other extra leaves the current page as it is.
        String url_str = intent.getStringExtra("url");
        if ("000000002/000000002.html".equals(url_str)) {
            loadUrl("javascript:onBackRefreshPage()");
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Resources are scaled so layouts match a 750-unit design width.
        return AdaptScreenUtils.adaptWidth(res, 750);
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis(); //获取系统的当前时间
        // Two presses within 2000 ms send the task to the background without finishing it. For
        // example, a press at 10000 ms shows the hint; a press at 11500 ms (1500 ms later) moves
        // the task back, but a press at 12600 ms would show the hint again.
        if ((currentTime - lastBackPressTime) > 2000) { //当系统当前时间减去点击后退按钮的时间（一开始是0）大于2000ms（2s），则弹出提示
            NewToastUtils.show(this, R.string.once_more);
            lastBackPressTime = currentTime; //更新点击后退按钮的时间
        } else { //当系统当前时间减去首次点击后退按钮的时间小于2000，将应用退到后台
            moveTaskToBack(true);
        }
    }

    /**
     * Returns at once while the WebView shows the default page. Otherwise it dispatches on the
     * type, and any type not matched, including null, falls to the last branch, which opens the
     * 000000002 page.
     */
    public final void handleNotificationType(String type) {
        final String loadUrl = mWebView.getUrl();
        if (loadUrl != null && loadUrl.endsWith("000000001/000000001.html")) return;
        // The AA and MC branches both clear notifications and finish all stacked activities before
        // opening the message center. AA also passes itself as the "flag" extra.
        if (NewJpushReceiver.AA.equals(type)) {
            NotifyManager.getInstance().clear(); //进入消息中心时清除同类消息
            ActivityStack.getInstance().finishAll();
            Intent intent = new Intent(this, MessageCenterActivity.class);
            intent.putExtra("flag", NewJpushReceiver.AA);
            startActivity(intent);
        } else if (NewJpushReceiver.MC.equals(type)) { //消息通知
            NotifyManager.getInstance().clear(); //进入消息中心时清除同类消息
            ActivityStack.getInstance().finishAll();
            startActivity(new Intent(this, MessageCenterActivity.class));
        } else if ("reLogin".equals(type)) { //重新登录
            // CLEAR_TOP brings this activity back to the top of the task. Message 101 then shows
            // the token-expired dialog, whose OK restarts the task.
            Intent eintent = new Intent(this, MainActivity.class);
            eintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(eintent);
            messageHandler.sendEmptyMessage(101);
        } else if (NewJpushReceiver.SH.equals(type)) {
            // The loading dialog stays up until ConfirmDialogHelper reports for "36000000". Both
            // callbacks post the dismissal through runOnUiThread, and success also opens
            // FirstActivity on the account list page in a new task.
            showDialog();
            ConfirmDialogHelper helper = new ConfirmDialogHelper();
            helper.confirm(this, "36000000", new FlowCallback() {

                @Override
                public void onFail(String message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                        }
                    });
                    Intent intent = new Intent(MainActivity.this, FirstActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("url", "36000000/account_List.html");
                    startActivity(intent);
                }
            });
        } else if (NewJpushReceiver.HT.equals(type)) {
            // HT, NT and CA use CLEAR_TOP with SINGLE_TOP, so an instance already in the task is
            // brought forward instead of stacking a new one.
            Intent intent = new Intent(this, HistoryActivityNew.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else if (NewJpushReceiver.NT.equals(type)) { //通知消息
            Intent intent = new Intent(this, MessageCenterActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else if (NewJpushReceiver.CA.equals(type)) { //会员中心
            Intent intent = new Intent(this, MyAccountActivity.class);
            intent.putExtra("url", "15000000/15000000.html");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else if (NewJpushReceiver.CP.equals(type)) { //推送券自助领取
            // The CP branch maps the coupon source the same way as onCreate. Here the stored keys
            // are cleared even when one of them was empty and no jump happened, but a
            // JSONException leaves them in place.
            final String groupNo = ChecksumRegistry.getString(this, "couponGroupNo", "");
            final String rcvType = ChecksumRegistry.getString(this, "receiveType", "");
            try {
                String jsonStr = SessionDataPlugin.getTempVal("customerInfo");
                JSONObject jsonObject = new JSONObject(jsonStr);
                String mobile = jsonObject.optString("mobileNo");
                String customerNo = jsonObject.optString("userId");
                String cstName = jsonObject.optString("cstName");
                String fapId = jsonObject.optString("FAPSessionId");
                ShowMarketingManager.getInstance().init(this, "en", customerNo, cstName, mobile, ApiUrls.serverUrl, fapId, "RM");
                String couponSource = TextUtils.equals("1", rcvType) ? "5" : "1";
                if (StringUtils.isNotEmpty(groupNo) && StringUtils.isNotEmpty(rcvType))
                    ShowMarketingManager.getInstance().jumpReceiveCouponActivity(SessionDataPlugin.getCustomerNo(), groupNo, rcvType, couponSource); //开始领券
                ChecksumRegistry.putString(this, "receiveType", "");
                ChecksumRegistry.putString(this, "couponGroupNo", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Used for any other type: the same confirm flow as the SH branch, for "000000002",
            // ending on the 000000002 page.
            showDialog();
            ConfirmDialogHelper helper = new ConfirmDialogHelper();
            helper.confirm(this, "000000002", new FlowCallback() {

                @Override
                public void onFail(String message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                        }
                    });
                    Intent intent = new Intent(MainActivity.this, FirstActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("url", "000000002/000000002.html");
                    startActivity(intent);
                }
            });
        }
    }

    //根据对话框类型和状态弹出对应的卡片提示
    public static void showCardDialog(MainActivity activity, String type, String status, String data) {
        // "openVisaDialog" shows a prompt whose right button passes the same type, status and data
        // to DialogConfirmListener. Types other than the two handled here do nothing.
        if (TextUtils.equals(type, "openVisaDialog")) {
            PromptDialog promptDialog = new PromptDialog(activity);
            promptDialog.show();
            promptDialog.setMessageText(activity.getResources().getString(R.string.string_enabled_hint));
            promptDialog.setLeftButtonText(activity.getResources().getString(R.string.close));
            promptDialog.setRightButtonText(activity.getResources().getString(R.string.enabled));
            promptDialog.setRightButtonColor(activity.getResources().getColor(R.color.secondary_text));
            promptDialog.leftListener = new DismissDialogListener(activity, promptDialog);
            promptDialog.rightListener = new DialogConfirmListener(activity, promptDialog, type, status, data);
        } else if (TextUtils.equals(type, "mainDialog")) {
            // For example, status "0" shows a toast, "4" or "5" shows the custom suspended dialog,
            // and any other status shows the action dialog.
            if (!TextUtils.equals("0", status) && !TextUtils.equals("5", status) && !TextUtils.equals("4", status)) {
                // The action dialog is created once per activity; its confirm listener is
                // replaced on every call so it carries the current status and data.
                if (activity.mainDialog == null) {
                    ActionDialog actionDialog = new ActionDialog(activity);
                    activity.mainDialog = actionDialog;
                    actionDialog.leftListener = new CancelDialogListener(activity);
                }
                activity.mainDialog.rightListener = new CardTypeDialogListener(activity, status, data, type);
                // The dialog is shown before its texts are set, so the setters below update the
                // visible dialog.
                activity.mainDialog.show();
                // Statuses "2" and "7" get the inactive-card title and "8" gets the renewal title.
                // For any other status the title is left as an earlier call set it, because the
                // dialog is reused.
                if (TextUtils.equals("2", status) || TextUtils.equals("7", status)) {
                    activity.mainDialog.setTitleText(activity.getResources().getString(R.string.string_your_unionpay_caed_is_no_active));
                    activity.mainDialog.setMessageText("");
                } else if (TextUtils.equals("8", status)) {
                    activity.mainDialog.setTitleText(activity.getResources().getString(R.string.string_card_renew_message_hint));
                }
                activity.mainDialog.setMessageText("");
                activity.mainDialog.setLeftButtonText(activity.getResources().getString(R.string.string_no));
                activity.mainDialog.setRightButtonText(activity.getResources().getString(R.string.string_yes));
                activity.mainDialog.setRightButtonColor(activity.getResources().getColor(R.color.dialog_highlight_button));
            } else if (TextUtils.equals("0", status)) {
                NewToastUtils.show(activity, "Your MyWallet UnionPay card application is under process.");
            } else {
                DialogCustom.customDialog(activity, activity.getString(R.string.string_sarawak_pay_unionpay_card_suspended), 80, 3500);
            }
        }
    }

    /**
     * Shows the progress dialog, then posts cardFlag "1" to the card-flag endpoint.
     * ServiceResponseCallback receives type, status and data so it can act on them when the reply
     * arrives.
     */
    public static void requestCardFlag(MainActivity activity, String type, String status, String data) {
        activity.showProgressDialog();
        ParamMap params = new ParamMap<>();
        params.put("cardFlag", "1");
        new HttpCommon(activity, new ServiceResponseCallback(activity, type, status, data)).post(params, ApiUrls.CARD_FLAG_QUERY, 2);
    }

    /**
     * Same pattern with empty parameters against the card-info endpoint, with
     * CardInfoResponseCallback carrying data, type and status.
     */
    public static void requestCardInfo(MainActivity activity, String type, String status, String data) {
        activity.showProgressDialog();
        ParamMap params = new ParamMap<>();
        new HttpCommon(activity, new CardInfoResponseCallback(activity, data, type, status)).post(params, ApiUrls.CARD_INFO_QUERY, 1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle data = new Bundle();//数据
        data.putString("url", url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All JPush notifications are removed when this activity is destroyed. The null checks
        // cover a destroy that happens before the receivers were registered.
        JPushInterface.clearAllNotifications(MainActivity.this);
        if (localBroadcastManager != null && locationReceiver != null)
            localBroadcastManager.unregisterReceiver(locationReceiver);
        if (notificationReceiver != null)
            unregisterReceiver(notificationReceiver);
    }

}
