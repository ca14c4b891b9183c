// Stand-in for JPush (cn.jpush.android): keeps the registration id, alias and tags in memory; no push service.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static boolean debug;
    private static String registrationId = "";
    private static String udid;
    private static String alias;
    private static Set<String> tags = Collections.emptySet();

    public static void setDebugMode(boolean enable) {
        debug = enable;
    }

    /** Generates this install's registration id and announces it the way the push service does. */
    public static synchronized void init(Context context) {
        if (registrationId.isEmpty()) {
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            Intent intent = new Intent("cn.jpush.android.intent.REGISTRATION");
            intent.setPackage(context.getPackageName());
            intent.putExtra("cn.jpush.android.REGISTRATION_ID", registrationId);
            context.sendBroadcast(intent);
        }
        if (debug) Log.d(TAG, "init, registration id " + registrationId);
    }

    /** Empty until init has run, as with the real service before registration. */
    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    public static synchronized String getUdid(Context context) {
        if (udid == null) udid = UUID.randomUUID().toString();
        return udid;
    }

    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        alias = newAlias;
        // The callback is answered at once with code 0, whereas JPush answers asynchronously once
        // its server replies and may report failure codes.
        if (callback != null) callback.gotResult(0, alias, tags);
    }

    public static void setTags(Context context, Set<String> newTags, TagAliasCallback callback) {
        tags = newTags == null ? Collections.<String>emptySet() : new HashSet<>(newTags);
        if (callback != null) callback.gotResult(0, alias, tags);
    }

    public static void clearAllNotifications(Context context) {
        // This cancels every notification of the app, whereas JPush clears only the ones it showed
        // itself.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.cancelAll();
    }

    public static void reportNotificationOpened(Context context, String msgId, byte romType, String data) {
        if (debug) Log.d(TAG, "notification opened: " + msgId + " rom " + romType);
    }
}
