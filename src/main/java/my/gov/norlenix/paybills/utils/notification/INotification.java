/*
 * Abstracts getting a notification manager and building a notification, so each Android version
 * range can do it its own way.
 */
package my.gov.norlenix.paybills.utils.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public interface INotification {
    Notification createNotification(NotificationBean notificationBean);
    NotificationManager createNotificationManager(Context context);
}
