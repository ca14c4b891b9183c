/*
 * Builds notifications for Android versions before 8.0, which have no channels, so the bean's
 * channel id, name and importance are never read. createNotificationManager must run before
 * createNotification, because the builder is created from the context it stores.
 */
package my.gov.norlenix.paybills.utils.notification;

import android.app.NotificationManager;
import android.content.Context;

public class Notification26BeforeImpl implements INotification {
    private NotificationManager mNotificationManager;
    private Context mContext;

    @Override
    public android.app.Notification createNotification(NotificationBean notificationBean) {

        android.app.Notification notification_project;
        // The context-only Builder constructor is deprecated from API 26, which is why this class
        // is used only below that level.
        notification_project = new android.app.Notification.Builder(mContext)
                .setSmallIcon(notificationBean.getIcon())
                .setContentTitle(notificationBean.getTitle())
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
