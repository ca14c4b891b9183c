/*
 * Builds notifications for Android 8.0 and later, where a notification must belong to a channel.
 * createNotificationManager has to be called first: it stores the context and manager that
 * createNotification reads. createNotification then registers a channel from the bean's id, name
 * and importance and builds the notification from the bean's remaining fields.
 */
package my.gov.norlenix.paybills.utils.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.O)
public class Notification26AfterImpl implements INotification {
    private NotificationManager mNotificationManager;
    private Context mContext;

    @Override
    public Notification createNotification(NotificationBean notificationBean) {
        android.app.Notification notification_project;

        String cid = notificationBean.getChannelId();
        // A null or empty channel id falls back to "default", and an empty name to "push" below.
        if(TextUtils.isEmpty(cid)) {
            cid = "default";
        }

        String channelName = notificationBean.getChannelName();
        if(TextUtils.isEmpty(channelName)) {
            channelName = "push";
        }

        // Taken unchanged from the bean; an unset builder leaves it 0, which is
        // NotificationManager.IMPORTANCE_NONE.
        int importance = notificationBean.getImportance();

        NotificationChannel notificationChannel = new NotificationChannel(cid, channelName, importance);
        // Registering a channel whose id already exists does not add a second channel.
        mNotificationManager.createNotificationChannel(notificationChannel);

        // The builder gets the bean's raw channel id, but setChannelId below replaces it with cid,
        // so the fallback id is what the notification uses.
        notification_project = new android.app.Notification.Builder(mContext, notificationBean.getChannelId())
                .setSmallIcon(notificationBean.getIcon())
                .setChannelId(cid)
                .setContentTitle( notificationBean.getTitle())
                .setContentText(notificationBean.getContentText())
                .setStyle(new android.app.Notification.BigTextStyle().bigText(notificationBean.getContentText()))
                .setAutoCancel(notificationBean.getAutoCancel())
                .setContentIntent(notificationBean.getPendingIntent())
                .build();

        return notification_project;
    }

    @Override
    public NotificationManager createNotificationManager(Context mContext) {
        this.mContext = mContext;
        mNotificationManager = (NotificationManager) mContext.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        return mNotificationManager;
    }
}
