/*
 * Handles JPush notification events: on arrival a notification may be read aloud, and on a tap its
 * JSON extras are parsed and routed by their "type" value. A tap at login state 0 records the type
 * in the static NOTIFICATION_TYPE and starts the login start screen. A tap at any other login
 * state does one of three things: it opens a web page in FirstActivity, it prepares a lucky-draw
 * page and then opens it, or it sends an in-process broadcast on LOCATIONRECEIVER. Coupon fields
 * from the extras are saved through ChecksumRegistry before any routing. The remaining callbacks
 * have no effect.
 */
package my.gov.norlenix.paybills.jpush;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.valdenix.hcesdk.dialog.LoadingDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.valdenix.hcesdk.util.ActivityHolder;
import com.valdenix.hcesdk.util.ChecksumRegistry;
import com.valdenix.hcesdk.util.SessionManager;
import com.valdenix.hcesdk.download.ConfirmDialogHelper;
import com.valdenix.hcesdk.download.FlowCallback;

import java.util.Objects;

import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.activity.FirstActivity;
import my.gov.norlenix.paybills.utils.TextSpeechUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NewJpushReceiver extends JPushMessageReceiver {
    public static String NOTIFICATION_ACTION = "notification_click";
    /**
     * Empty until a tap arrives at login state 0, then set to that notification's type. Being
     * public and static, it stays readable by any code in the process until a later such tap
     * overwrites it.
     */
    public static String NOTIFICATION_TYPE = "";
    public static String HT = "HT";
    public static String CA = "CA";
    public static String NT = "NT";
    public static String MC = "MC";
    public static String CP = "CP";
    /**
     * A notification of this type has its visible content read aloud on arrival, in
     * onNotifyMessageArrived.
     */
    public static String SH = "SH";
    public static String AA = "AA";
    /**Lucky draw notification*/
    public static String LD = "LD";
    /**location broadcast*/
    public static String UP = "UP";

    /**
     * Action of the local broadcasts sent on a tap at a nonzero login state. UP taps carry action
     * "UP" plus two order fields, and taps of any type not matched by a named branch carry action
     * "push" plus the type.
     */
    public static final String LOCATIONRECEIVER = "my.gov.norlenix.paybills.location";

    @Override
    public void onRegister(Context context, String s) {

    }

    @Override
    public void onConnected(Context context, boolean b) {

    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        /**Do nothing*/
        Objects.toString(cmdMessage);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        /**Do nothing.*/
        Objects.toString(customMessage);
    }

    /**
     * Runs when the user taps a notification. Null or empty extras do nothing. Malformed JSON
     * throws in the JSONObject constructor, so it is caught and logged before any field is saved
     * or any screen is started.
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Objects.toString(notificationMessage);
        String extras = notificationMessage.notificationExtras;
        if (!TextUtils.isEmpty(extras)) {
            try {
                JSONObject jsonx = new JSONObject(extras);
                // optString returns "" for a missing key, so extras without "type" fall past every
                // named branch to the final else with type "".
                final String type = jsonx.optString("type");
                final String couponGroupNo = jsonx.optString("couponGroupNo");
                // Saving only a non-empty value keeps a notification without a coupon group from
                // clearing one stored earlier.
                if (!TextUtils.isEmpty(couponGroupNo)) {
                    ChecksumRegistry.save(context, "couponGroupNo", couponGroupNo);
                }
                final String receiveType = jsonx.optString("receiveType");
                // receiveType is saved under the couponGroupNo check, so it is written only
                // alongside a coupon group number and may itself be empty.
                if (!TextUtils.isEmpty(couponGroupNo)) {
                    ChecksumRegistry.save(context, "receiveType", receiveType);
                }
                if ("RP".equals(type)) {
                    // Every branch handles login state 0 the same way: it remembers the type, then
                    // starts the login start screen.
                    if (SessionManager.getInstance().getLoginState() == 0) {
                        NOTIFICATION_TYPE = type;
                        Intent intentx = new Intent(Intent.ACTION_MAIN);
                        // NEW_TASK is required because a receiver's context is not an Activity.
                        // RESET_TASK_IF_NEEDED has the screen launched as the front door of its
                        // task, resetting that task if Android judges it needed.
                        intentx.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        // The target is named by a class-name string within this package, not by a
                        // class reference.
                        intentx.setComponent(new ComponentName(context.getPackageName(),
                                "my.gov.norlenix.paybills.login.InitActivity"));
                        context.startActivity(intentx);
                    }else{
                        // At a nonzero login state, an RP tap opens the recurring payment list
                        // page in FirstActivity through its "url" extra.
                        Intent intent = new Intent(context, FirstActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("url","24000000/recurringPaymentList.html");
                        context.startActivity(intent);
                    }

                } else if (LD.equals(type)) {
                    if (SessionManager.getInstance().getLoginState() == 0) {
                        NOTIFICATION_TYPE = type;
                        Intent intentx = new Intent(Intent.ACTION_MAIN);
                        intentx.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        intentx.setComponent(new ComponentName(context.getPackageName(),
                                "my.gov.norlenix.paybills.login.InitActivity"));
                        context.startActivity(intentx);
                    }else{
                        // luckyDrawType picks the page: "1" opens 27000005, "2" opens 27000003 and
                        // "3" opens 27000004. Any other value still saves the temp info below, but
                        // shows and opens nothing.
                        final String luckyDrawType = jsonx.optString("luckyDrawType");
                        final String luckyDrawNo = jsonx.optString("luckyDrawNo");
                        String customerNo = SessionDataPlugin.getCustomerNo();
                        // Stored as temp session data under "luckyDrawTempInfo" before the page is
                        // prepared. Language is fixed to "en" and the user id comes from the
                        // session's customer number. If a put fails, the failure is only logged
                        // and the flow continues, though the info is then not stored.
                        JSONObject json = new JSONObject();
                        try {
                            json.put("language", "en");
                            json.put("luckyDrawNo", luckyDrawNo);
                            json.put("appUserId", customerNo);
                            SessionDataPlugin.setTempVal("luckyDrawTempInfo",json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The dialog and the download below need an Activity, and a receiver's
                        // context is none: they use the last resumed screen of the app.
                        final Activity activity = ActivityHolder.INSTANCE.getCurrentActivity();
                        // One dialog is made per tap. The callbacks below close over it, so each
                        // one dismisses the same dialog its branch showed.
                        LoadingDialog loadingDialog = new LoadingDialog(activity);
                        if ("1".equals(luckyDrawType)) {
                            if (!loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                            // prepare receives the page code. Only onSuccess opens the page, at
                            // "<code>/<code>.html"; onFail just closes the dialog and leaves the
                            // user on the current screen.
                            new ConfirmDialogHelper().prepare(activity, "27000005", new FlowCallback() {
                                @Override
                                public void onSuccess() {
                                    if (null != loadingDialog && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                    // The page is started from the receiver's context with
                                    // NEW_TASK, not from the held Activity.
                                    Intent intent = new Intent(context, FirstActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("url", "27000005/27000005.html");
                                    context.startActivity(intent);
                                }

                                @Override
                                public void onFail(String code) {
                                    if (null != loadingDialog && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            });
                        } else if ("2".equals(luckyDrawType)) {
                            if (!loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                            // Same flow as type "1", for page 27000003.
                            new ConfirmDialogHelper().prepare(activity, "27000003", new FlowCallback() {
                                @Override
                                public void onSuccess() {
                                    if (null != loadingDialog && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                    Intent intent = new Intent(context, FirstActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("url", "27000003/27000003.html");
                                    context.startActivity(intent);
                                }

                                @Override
                                public void onFail(String code) {
                                    if (null != loadingDialog && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            });
                        } else if ("3".equals(luckyDrawType)) {
                            if (!loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                            // Same flow as type "1", for page 27000004.
                            new ConfirmDialogHelper().prepare(activity, "27000004", new FlowCallback() {
                                @Override
                                public void onSuccess() {
                                    if (null != loadingDialog && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                    Intent intent = new Intent(context, FirstActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("url", "27000004/27000004.html");
                                    context.startActivity(intent);
                                }

                                @Override
                                public void onFail(String code) {
                                    if (null != loadingDialog && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            });
                        }
                    }
                } else if (UP.equals(type)) {

                    if (SessionManager.getInstance().getLoginState() == 0) {
                        NOTIFICATION_TYPE = type;
                        Intent intentx = new Intent(Intent.ACTION_MAIN);
                        intentx.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        intentx.setComponent(new ComponentName(context.getPackageName(),
                                "my.gov.norlenix.paybills.login.InitActivity"));
                        context.startActivity(intentx);
                    }else{
                        // At a nonzero login state, an UP tap opens no screen and is passed on
                        // instead. LocalBroadcastManager delivers it only to receivers registered
                        // with it in this process, and none receive it if none are registered.
                        final String orderType = jsonx.optString("orderType");
                        final String tranFlowNo = jsonx.optString("tranFlowNo");
                        final Intent intent = new Intent(LOCATIONRECEIVER);
                        // The action extra holds the type itself, which here is always "UP".
                        intent.putExtra("action", type);
                        intent.putExtra("orderType", orderType);
                        intent.putExtra("tranFlowNo", tranFlowNo);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }
                } else {
                    // Every other type ends here, including "" and the named constants not matched
                    // above.
                    if (SessionManager.getInstance().getLoginState() == 0) {
                        NOTIFICATION_TYPE = type;
                        Intent intentx = new Intent(Intent.ACTION_MAIN);
                        intentx.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        intentx.setComponent(new ComponentName(context.getPackageName(),
                                "my.gov.norlenix.paybills.login.InitActivity"));
                        // Only this branch also hands the type to the login start screen as an
                        // extra, in addition to NOTIFICATION_TYPE.
                        intentx.putExtra("type", type);
                        context.startActivity(intentx);
                    } else {
                        // Unlike UP, the action here is the fixed word "push" and the real type
                        // travels in "type".
                        Intent intent = new Intent(LOCATIONRECEIVER);
                        intent.putExtra("action", "push");
                        intent.putExtra("type", type);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {

    }

    /**
     * Runs when a notification is shown. Only SH notifications act here, and for them the visible
     * content is read aloud through TextSpeechUtils, not the extras. Other types and empty extras
     * do nothing, and bad JSON is only logged.
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        /** play notification*/
        Objects.toString(message);
        final String extras = message.notificationExtras;
        final String content = message.notificationContent;
        if (!TextUtils.isEmpty(extras)) {
            JSONObject json;
            try {
                json = new JSONObject(extras);
                String type = json.optString("type");
                if (TextUtils.equals(SH, type)) {
                    TextSpeechUtils.getInstance().playText(content);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        /**Do nothing.*/
        Objects.toString(notificationMessage);
    }

}
