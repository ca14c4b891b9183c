/*
 * Process-wide singleton that chooses a notification implementation once, by SDK level, and posts
 * notifications through it. createNotification calls the implementation's
 * createNotificationManager before its createNotification, the order both implementations need,
 * then posts the result under the bean's id.
 */
package my.gov.norlenix.paybills.utils.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationControl {
    private INotification mNotification;
    private static NotificationControl mInstance = null;

    private NotificationControl() {
        // Decided once when the single instance is built; API 26 and above get the channel-based
        // implementation.
        if (is26After()) {
            mNotification = new Notification26AfterImpl();
        } else {
            mNotification = new Notification26BeforeImpl();
        }
    }

    public static NotificationControl getInstance() {
        // The null check is repeated inside the lock so two threads that both saw null create only
        // one instance.
        if (mInstance == null) {
            synchronized (NotificationControl.class) {
                if (mInstance == null) {
                    mInstance = new NotificationControl();
                }
            }
        }

        return mInstance;
    }

    public void createNotification(Context context, NotificationBean bean) {
        NotificationManager notificationManager = mNotification.createNotificationManager(context);
        Notification notification = mNotification.createNotification(bean);
        // A repeated id replaces the notification already shown with that id.
        notificationManager.notify(bean.getNotificationId(), notification);
    }

    public Boolean is26After() {
        boolean isAfter = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isAfter = true;
        }
        return isAfter;
    }
}
