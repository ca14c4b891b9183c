/*
 * Turns each broadcast into an app notification whose text is the "alert" extra. sendNotification
 * counts messages in a static counter, creates a channel named after the app on Android O and
 * later, and builds an auto-cancelling notification that opens the app's launch activity. It then
 * tries to set a message count through reflection and posts under a fixed ID, so each new
 * notification replaces the previous one.
 */
package my.gov.sydedex.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.lang.reflect.Method;

public class MyHuanxinMessageReceiver extends BroadcastReceiver {
    public static int foregroundNotifyID = 365;
    public static int notifyID = 341;
    /**
     * Static, so it is shared by all receiver instances in the process and goes back to 0 when the
     * process restarts.
     */
    public static int notificationNum = 0;

    public NotificationManager notificationManager = null;

    @Override
    public void onReceive(Context context, Intent intent) {

        String content = intent.getStringExtra("alert");
        sendNotification(context, content, true);

    }

    /**
     * The counter goes up only when changeTitle is true; onReceive always passes true.
     */
    public void sendNotification(Context context, String title, boolean changeTitle) {
        if (changeTitle) {
            notificationNum++;
        }
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }

        try {
            String appName = (String) context.getPackageManager().getApplicationLabel(
                    context.getApplicationInfo());
            String packageName = context.getApplicationInfo().packageName;

            Uri defaultSoundUri = RingtoneManager
                    .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel ID is the package name; creating it again with the same ID does not
                // add a second channel.
                notificationManager.createNotificationChannel(new NotificationChannel(
                        packageName, appName, NotificationManager.IMPORTANCE_DEFAULT));
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(
                    context, packageName);
            int icon = context.getApplicationInfo().icon;
            builder.setSmallIcon(icon);
            builder.setSound(defaultSoundUri);
            builder.setWhen(System.currentTimeMillis());
            builder.setAutoCancel(true);
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(
                    packageName);

            // The fixed request code plus FLAG_UPDATE_CURRENT reuse one PendingIntent and refresh
            // its contents on each post.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyID,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            builder.setContentTitle(appName);

            builder.setTicker(title);
            builder.setContentText(title);
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.build();

            // Sets the launcher badge count through the vendor-specific "extraNotification" field, where present
            try {
                // Looks up the "extraNotification" field and its "setMessageCount" method by
                // reflection; if either is missing the exception is logged and the notification is
                // still posted without a count.
                Object miui = notification.getClass().getDeclaredField("extraNotification").get(notification);
                Method method = miui.getClass().getDeclaredMethod("setMessageCount", Integer.TYPE);
                method.invoke(miui, notificationNum);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Posting under the same notifyID replaces the earlier notification, while
            // notificationNum carries the running count.
            notificationManager.notify(notifyID, notification);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
