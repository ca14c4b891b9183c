/*
 * Receives the push SDK's broadcasts and handles each one according to its intent action. A
 * registration ID is passed to the application singleton. Arriving notifications are sorted by the
 * "type" field of their JSON extras. Custom messages are re-sent as an in-app broadcast, and taps
 * are routed either to the login screen or to an in-app broadcast. For the display types, the
 * SDK's own notification is cancelled and a replacement is posted under the same ID, with a tap
 * target chosen by the login state from SessionManager. The static Notification_type is the shared
 * state: it is filled in only while the login state is 0, and other code can read it.
 */
package my.gov.norlenix.paybills.jpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.util.CommonUtils;
import com.valdenix.hcesdk.util.ChecksumRegistry;
import com.valdenix.hcesdk.util.SessionManager;

import java.util.Iterator;

import my.gov.sydedex.activity.MessageCenterActivity;
import my.gov.norlenix.paybills.MyApplication;
import my.gov.norlenix.paybills.activity.FirstActivity;
import my.gov.norlenix.paybills.history.HistoryActivityNew;
import my.gov.norlenix.paybills.login.InitActivity;
import my.gov.norlenix.paybills.utils.TextSpeechUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送广播接收器：处理注册、通知到达、自定义消息及通知点击等广播，
 * 并根据推送的 type 显示不同的通知。
 */
public class JpushReceiver extends BroadcastReceiver {
    /**
     * Action of the in-app broadcasts this receiver sends for a forced re-login and for taps made
     * while logged in; listeners must register for this exact string.
     */
    public static String Notification_Action = "notifiction_click";
    /**
     * Type of the most recent push that met a logged-out state (login state 0). It is empty until
     * then and never cleared here, so it keeps an old value after later pushes that arrive while
     * logged in. Being static, it lasts as long as the process.
     */
    public static String Notification_type = "";
    /**
     * 由广播接收器接收到的消息，以键值对的形式来显示
     */
    public static String bundleToString(Bundle bundle) {
        // Builds one "\nkey:..., value:..." line per bundle key, reading each value with the
        // getter that matches its stored type: the notification ID as an int, the connection flag
        // as a boolean, and everything else as a string, with the JSON extras expanded to one line
        // per JSON key. For example, extras {"type":"SH"} give "\nkey:cn.jpush.android.EXTRA,
        // value: [type - SH]".
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extras string adds no line at all for this key, and the loop moves on
                // to the next bundle key.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    continue;
                }
                // If the extras are not valid JSON, the constructor throws before any line is
                // added for them, so this key is left out and the loop carries on with the rest of
                // the bundle.
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        // optString turns numbers, booleans and nested objects or arrays into
                        // their string form, so every JSON value prints as text.
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                }
            } else {
                // Any other key is read as a string; getString gives null for a value stored under
                // another type, and the builder prints that as "null".
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * 发送消息至前台
     */
    public final void sendMessageBroadcast(Context context, Bundle bundle) {
        // Forwards a custom message as an app-internal broadcast on
        // com.rrtx.rrtxandroid.MESSAGE_RECEIVED_ACTION. The broadcast carries the message text
        // under "message" and the raw extras string under "extras", but the extras go in only when
        // they parse as a non-empty JSON object.
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Intent msgIntent = new Intent("com.rrtx.rrtxandroid.MESSAGE_RECEIVED_ACTION");
        // setPackage limits delivery to receivers inside this app's own package.
        msgIntent.setPackage(context.getPackageName());
        msgIntent.putExtra("message", message);
        if (!CommonUtils.isEmptyOrNull(extras)) {
            try {
                JSONObject extraJson = new JSONObject(extras);
                // Extras of "{}" parse but have length 0, so listeners get no "extras" entry
                // rather than an empty object; extras that fail to parse are left out the same
                // way.
                if (extraJson.length() > 0) {
                    msgIntent.putExtra("extras", extras);
                }
            } catch (JSONException e) {
            }

        }
        context.sendBroadcast(msgIntent);
    }

    /**
     * Dispatches on the intent action. Every comparison puts the literal first, so a null action
     * matches no branch and falls through to the final else.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String action = intent.getAction();
        String str = bundleToString(bundle);

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            // The registration ID the SDK assigned to this install is handed to the application
            // singleton through setRId.
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            MyApplication.getInstance().setRId(regId);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            bundleToString(bundle);
            // getInt returns 0 when the ID key is absent. The ID is used three ways below: to
            // cancel the SDK's notification, to post the replacement in the same slot, and as the
            // PendingIntent request code, so each notification keeps its own tap intent.
            int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            // The alert text becomes the body of the replacement notification, and for "SH" it is
            // also spoken aloud.
            String aps = bundle.getString("cn.jpush.android.ALERT");
            // Without extras there is no type to act on, so the SDK's own notification stays as
            // shown and nothing else happens.
            if (!TextUtils.isEmpty(extras)) {
                try {
                    JSONObject extrasJson = new JSONObject(extras);
                    // getString throws when "type" is missing. That lands in the catch below
                    // before any branch runs, so nothing is cancelled or posted.
                    String type = extrasJson.getString("type");
                    // "sso" tells in-app listeners to re-login, then blanks the stored login
                    // token. No replacement is posted, and taps on the SDK's notification for this
                    // type are ignored further down.
                    if ("sso".equals(type)) {
                        Intent broadcastIntent = new Intent(Notification_Action);
                        broadcastIntent.setPackage(context.getPackageName());
                        broadcastIntent.putExtra("type", "reLogin");
                        context.sendBroadcast(broadcastIntent);
                        ChecksumRegistry.putString(context, "loginToken", "");
                    } else if ("refreshAccount".equals(type)) {//收到推送，刷新账户信息
                        // The refresh flag is raised only while MyApplication.windowsPlugin is
                        // set; otherwise the push has no effect beyond the SDK's own notification.
                        if (MyApplication.windowsPlugin != null) {
                            MyApplication.isRefrshAccount = true;
                        }
                    } else if ("AA".equals(type)) {
                        // "AA" and the display types after it share one pattern: cancel the SDK's
                        // notification with this ID, choose a tap target, then post a replacement
                        // under the same ID so it takes the slot of the one just removed.
                        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        mNotificationManager.cancel(notificationId);
                        Intent broadcastIntent = null;
                        // Login state 0 sends the tap to InitActivity and records the type now,
                        // when the notification arrives, not when it is tapped. Any other state
                        // opens the message center with flag "AA".
                        if (SessionManager.getInstance().getLoginState() == 0) {
                            Notification_type = type;
                            broadcastIntent = new Intent(Intent.ACTION_MAIN);
                            // ACTION_MAIN with NEW_TASK and RESET_TASK_IF_NEEDED behaves like a
                            // launcher tap: it starts the app's task or brings an existing one to
                            // the front.
                            broadcastIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            ComponentName cn = new ComponentName(context.getPackageName(), InitActivity.class.getName());
                            broadcastIntent.setComponent(cn);
                        } else {
                            broadcastIntent = new Intent(context, MessageCenterActivity.class);
                            broadcastIntent.putExtra("flag", "AA");
                        }
                        // FLAG_IMMUTABLE is required when targeting Android 12 (API 31) or later.
                        // FLAG_UPDATE_CURRENT replaces the extras of an earlier pending intent
                        // that has the same request code, meaning the same notification ID.
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                        Notification notification;
                        Notification.Builder builder;
                        // On Android 8.0 (API 26) and above a notification must name a channel.
                        // Creating a channel ID that already exists does not change its
                        // importance, so IMPORTANCE_HIGH only takes effect when the channel is
                        // first created.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0以上适配
                            String channelId = "aaName";
                            NotificationChannel channel = new NotificationChannel(channelId, "push", NotificationManager.IMPORTANCE_HIGH);
                            mNotificationManager.createNotificationChannel(channel);
                            // The title comes from the SDK's title key. The alert serves as both
                            // the collapsed and expanded text, there is no sound, and auto-cancel
                            // removes the notification once it is tapped.
                            builder = new Notification.Builder(context).setSmallIcon(R.mipmap.icon_my)
                                    .setChannelId(channelId)
                                    .setContentTitle(bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"))
                                    .setContentText(aps)
                                    .setStyle(new Notification.BigTextStyle().bigText(aps))
                                    .setAutoCancel(true)
                                    .setSound(null)
                                    .setContentIntent(pendingIntent);
                            notification = builder.build();
                        } else {
                            //8.0以下适配
                            builder = new Notification.Builder(context).setSmallIcon(R.mipmap.icon_my)
                                    .setContentTitle(bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"))
                                    .setContentText(aps)
                                    .setStyle(new Notification.BigTextStyle().bigText(aps))
                                    .setAutoCancel(true)
                                    .setSound(null)
                                    .setContentIntent(pendingIntent);
                            notification = builder.build();
                        }
                        //显示通知
                        mNotificationManager.notify(notificationId, notification);
                    } else if ("SH".equals(type)) {
                        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        mNotificationManager.cancel(notificationId);
                        Intent broadcastIntent = null;
                        // "SH" follows the same pattern as "AA". When logged in, the tap opens
                        // FirstActivity with the page path "36000000/account_List.html" in the
                        // "url" extra.
                        if (SessionManager.getInstance().getLoginState() == 0) {
                            Notification_type = type;
                            broadcastIntent = new Intent(Intent.ACTION_MAIN);
                            broadcastIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            ComponentName cn = new ComponentName(context.getPackageName(), InitActivity.class.getName());
                            broadcastIntent.setComponent(cn);
                        } else {
                            broadcastIntent = new Intent(context, FirstActivity.class);
                            broadcastIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            broadcastIntent.putExtra("url", "36000000/account_List.html");
                        }
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                        Notification notification;
                        Notification.Builder builder;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0以上适配
                            // Each type posts on its own channel ID: "aaName", "shName", "htName",
                            // "ntName" for FK, "caName" and "cpName". All of them are labelled
                            // "push", so the types appear as separate entries in the system
                            // notification settings.
                            String channelId = "shName";
                            NotificationChannel channel = new NotificationChannel(channelId, "push", NotificationManager.IMPORTANCE_HIGH);
                            mNotificationManager.createNotificationChannel(channel);
                            builder = new Notification.Builder(context).setSmallIcon(R.mipmap.icon_my)
                                    .setChannelId(channelId)
                                    .setContentTitle(bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"))
                                    .setContentText(aps)
                                    .setStyle(new Notification.BigTextStyle().bigText(aps))
                                    .setAutoCancel(true)
                                    .setSound(null)
                                    .setContentIntent(pendingIntent);
                            notification = builder.build();
                        } else {
                            //8.0以下适配
                            builder = new Notification.Builder(context).setSmallIcon(R.mipmap.icon_my)
                                    .setContentTitle(bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"))
                                    .setContentText(aps)
                                    .setStyle(new Notification.BigTextStyle().bigText(aps))
                                    .setAutoCancel(true)
                                    .setSound(null)
                                    .setContentIntent(pendingIntent);
                            notification = builder.build();
                        }
                        //显示通知
                        mNotificationManager.notify(notificationId, notification);
                        // Only "SH" also reads the alert text aloud through TextSpeechUtils, and
                        // it does so after the notification is posted.
                        TextSpeechUtils.getInstance().playText(aps);
                    } else if ("HT".equals(type)) {
                        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        mNotificationManager.cancel(notificationId);
                        Intent broadcastIntent = null;
                        if (SessionManager.getInstance().getLoginState() == 0) {
                            Notification_type = type;
                            broadcastIntent = new Intent(Intent.ACTION_MAIN);
                            broadcastIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            ComponentName cn = new ComponentName(context.getPackageName(), InitActivity.class.getName());
                            broadcastIntent.setComponent(cn);
                        } else {
                            // When logged in, an "HT" tap opens HistoryActivityNew with no extras
                            // or flags.
                            broadcastIntent = new Intent(context, HistoryActivityNew.class);
                        }
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                        Notification notification;
                        Notification.Builder builder;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0以上适配
                            String channelId = "htName";
                            NotificationChannel channel = new NotificationChannel(channelId, "push", NotificationManager.IMPORTANCE_HIGH);
                            mNotificationManager.createNotificationChannel(channel);
                            builder = new Notification.Builder(context).setSmallIcon(R.mipmap.icon_my)
                                    .setChannelId(channelId)
                                    .setContentTitle(bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"))
                                    .setContentText(aps)
                                    .setStyle(new Notification.BigTextStyle().bigText(aps))
                                    .setAutoCancel(true)
                                    .setSound(null)
                                    .setContentIntent(pendingIntent);
                            notification = builder.build();
                        } else {
                            //8.0以下适配
                            builder = new Notification.Builder(context).setSmallIcon(R.mipmap.icon_my)
                                    .setContentTitle(bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"))
                                    .setContentText(aps)
                                    .setStyle(new Notification.BigTextStyle().bigText(aps))
                                    .setAutoCancel(true)
                                    .setSound(null)
                                    .setContentIntent(pendingIntent);
                            notification = builder.build();
                        }
                        //显示通知
                        mNotificationManager.notify(notificationId, notification);
                    } else if ("FK".equals(type)) {
                        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        mNotificationManager.cancel(notificationId);
                        Intent broadcastIntent = null;
                        if (SessionManager.getInstance().getLoginState() == 0) {
                            Notification_type = type;
                            broadcastIntent = new Intent(Intent.ACTION_MAIN);
                            broadcastIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            ComponentName cn = new ComponentName(context.getPackageName(), InitActivity.class.getName());
                            broadcastIntent.setComponent(cn);
                        } else {
                            // When logged in, an "FK" tap opens the message center without the
                            // "flag" extra that "AA" sets.
                            broadcastIntent = new Intent(context, MessageCenterActivity.class);
                        }
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                        Notification notification;
                        Notification.Builder builder;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0以上适配
                            String channelId = "ntName";
                            NotificationChannel channel = new NotificationChannel(channelId, "push", NotificationManager.IMPORTANCE_HIGH);
                            mNotificationManager.createNotificationChannel(channel);
                            builder = new Notification.Builder(context).setSmallIcon(R.mipmap.icon_my)
                                    .setChannelId(channelId)
                                    .setContentTitle(bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"))
                                    .setContentText(aps)
                                    .setStyle(new Notification.BigTextStyle().bigText(aps))
                                    .setAutoCancel(true)
                                    .setSound(null)
                                    .setContentIntent(pendingIntent);
                            notification = builder.build();
                        } else {
                            //8.0以下适配
                            builder = new Notification.Builder(context).setSmallIcon(R.mipmap.icon_my)
                                    .setContentTitle(bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"))
                                    .setContentText(aps)
                                    .setStyle(new Notification.BigTextStyle().bigText(aps))
                                    .setAutoCancel(true)
                                    .setSound(null)
                                    .setContentIntent(pendingIntent);
                            notification = builder.build();
                        }
                        //显示通知
                        mNotificationManager.notify(notificationId, notification);
                    } else if("CA".equals(type)){
                        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        mNotificationManager.cancel(notificationId);
                        Intent broadcastIntent = null;
                        if (SessionManager.getInstance().getLoginState() == 0) {
                            Notification_type = type;
                            broadcastIntent = new Intent(Intent.ACTION_MAIN);
                            broadcastIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            ComponentName cn = new ComponentName(context.getPackageName(), InitActivity.class.getName());
                            broadcastIntent.setComponent(cn);
                        } else {
                            // "CA" routes the same way as "FK"; only its channel ID differs.
                            broadcastIntent = new Intent(context, MessageCenterActivity.class);
                        }
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                        Notification notification;
                        Notification.Builder builder;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0以上适配
                            String channelId = "caName";
                            NotificationChannel channel = new NotificationChannel(channelId, "push", NotificationManager.IMPORTANCE_HIGH);
                            mNotificationManager.createNotificationChannel(channel);
                            builder = new Notification.Builder(context).setSmallIcon(R.mipmap.icon_my)
                                    .setChannelId(channelId)
                                    .setContentTitle(bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"))
                                    .setContentText(aps)
                                    .setStyle(new Notification.BigTextStyle().bigText(aps))
                                    .setAutoCancel(true)
                                    .setSound(null)
                                    .setContentIntent(pendingIntent);
                            notification = builder.build();
                        } else {
                            //8.0以下适配
                            builder = new Notification.Builder(context).setSmallIcon(R.mipmap.icon_my)
                                    .setContentTitle(bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"))
                                    .setContentText(aps)
                                    .setStyle(new Notification.BigTextStyle().bigText(aps))
                                    .setAutoCancel(true)
                                    .setSound(null)
                                    .setContentIntent(pendingIntent);
                            notification = builder.build();
                        }
                        //显示通知
                        mNotificationManager.notify(notificationId, notification);
                    } else if ("CP".equals(type)) {
                        //cp
                        ChecksumRegistry.putString(context, "receiveType", extrasJson.optString("receiveType"));
                        // Together with the line above, this saves receiveType and couponGroupNo
                        // from the extras before the notification is built. optString yields ""
                        // for a missing key, so an earlier stored value gets overwritten with an
                        // empty one.
                        ChecksumRegistry.putString(context, "couponGroupNo", extrasJson.optString("couponGroupNo"));
                        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        mNotificationManager.cancel(notificationId);
                        Intent broadcastIntent = null;
                        // This branch has no separate logged-in target. When login state is not
                        // 0, a tap just brings the app to the front without setting
                        // Notification_type.
                        if (SessionManager.getInstance().getLoginState() == 0) {
                            Notification_type = type;
                            broadcastIntent = new Intent(Intent.ACTION_MAIN);
                            broadcastIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            ComponentName cn = new ComponentName(context.getPackageName(), InitActivity.class.getName());
                            broadcastIntent.setComponent(cn);
                        } else {
                            broadcastIntent = new Intent(Intent.ACTION_MAIN);
                            broadcastIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            broadcastIntent.setComponent(new ComponentName(context.getPackageName(), InitActivity.class.getName()));
                        }
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                        Notification notification;
                        Notification.Builder builder;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0以上适配
                            String channelId = "cpName";
                            NotificationChannel channel = new NotificationChannel(channelId, "push", NotificationManager.IMPORTANCE_HIGH);
                            mNotificationManager.createNotificationChannel(channel);
                            builder = new Notification.Builder(context).setSmallIcon(R.mipmap.icon_my)
                                    .setChannelId("cpName")
                                    .setContentTitle(bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"))
                                    .setContentText(aps)
                                    .setStyle(new Notification.BigTextStyle().bigText(aps))
                                    .setAutoCancel(true)
                                    .setSound(null)
                                    .setContentIntent(pendingIntent);
                            notification = builder.build();
                        } else {
                            //8.0以下适配
                            builder = new Notification.Builder(context).setSmallIcon(R.mipmap.icon_my)
                                    .setContentTitle(bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"))
                                    .setContentText(aps)
                                    .setStyle(new Notification.BigTextStyle().bigText(aps))
                                    .setAutoCancel(true)
                                    .setSound(null)
                                    .setContentIntent(pendingIntent);
                            notification = builder.build();
                        }
                        //显示通知
                        mNotificationManager.notify(notificationId, notification);
                    }else if (TextUtils.equals("HT", type)) {
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                        builder1.setTitle(R.string.app_name);
                        builder1.setMessage(aps);
                        builder1.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder1.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder1.setCancelable(false);
                        AlertDialog dialog = builder1.create();

                        final Window window = dialog.getWindow();
                        if (window != null) {
                            window.setType(WindowManager.LayoutParams.TYPE_TOAST);
                        }
                        dialog.show();
                    }
                } catch (JSONException e) {
                    // A missing "type" or malformed extras end up here: the stack trace is
                    // printed, and the SDK's notification is left as shown.
                    e.printStackTrace();
                }
            }

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {//应用收到消息提示
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            // Custom messages are not displayed by this receiver; sendMessageBroadcast forwards
            // them to in-app listeners.
            sendMessageBroadcast(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            // Taps on the replacement notifications posted above fire their own PendingIntent.
            // This branch therefore handles taps on notifications the SDK posted itself, such as
            // types with no display branch above.
            String bundlemsg = bundleToString(bundle);
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            JSONObject extrasJson = null;
            try {
                if (extras != null) {
                    extrasJson = new JSONObject(extras);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If extras are missing or failed to parse, extrasJson is still null here and the type
            // is empty.
            String type = extrasJson != null ? extrasJson.optString("type") : "";
            if ("sso".equals(type)) {//单点登录通知不做跳转
                return;
            }
            // When logged out, the type is recorded and InitActivity is started. When logged in,
            // the type, which may be empty, goes to in-app listeners; for example, tapping an
            // unhandled "XY" push while logged in broadcasts type "XY" on Notification_Action.
            if (SessionManager.getInstance().getLoginState() == 0) {
                Notification_type = type;
                Intent broadcast = new Intent(context, InitActivity.class);
                // CLEAR_TASK together with NEW_TASK discards the app's existing activity stack, so
                // InitActivity starts as the only activity in it.
                broadcast.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(broadcast);
            } else {
                Intent broadcast = new Intent(Notification_Action);
                broadcast.setPackage(context.getPackageName());
                broadcast.putExtra("type", type);
                context.sendBroadcast(broadcast);
            }
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            bundle.getString("cn.jpush.android.EXTRA");
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // getBooleanExtra returns false when the SDK leaves out the connection flag.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            intent.getAction();
        } else {
            intent.getAction();
        }
    }

}
