/*
 * Runs as a foreground service under notification id 1. Below Android O it enters the foreground
 * with an empty Notification, then starts InnerForegroundService. That inner service takes the
 * foreground with the same id, immediately calls stopForeground(true) and stops itself. From O
 * onward it creates a minimum-importance channel and shows a blank notification built on it.
 */
package my.gov.norlenix.paybills.login;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

//Foreground service
public class ForegroundService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // NotificationChannel exists only from API 26, so the older branch builds no channel.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            startForeground(1, new Notification());
            startService(new Intent(this, InnerForegroundService.class));
        }else {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("channel", "keepAlive", NotificationManager.IMPORTANCE_MIN);
            // If the manager is null, startForeground is never called on this path.
            if (manager != null) {
                manager.createNotificationChannel(channel);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "channel");
                Notification notification = builder.build();
                startForeground(1, notification);
            }
        }
        // The base class's default start mode is returned.
        return super.onStartCommand(intent, flags, startId);
    }

    public static class InnerForegroundService extends Service {

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // Uses the same id 1 as the outer service, and removes the notification before
            // stopping itself.
            startForeground(1, new Notification());
            stopForeground(true);
            this.stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
    }
}
