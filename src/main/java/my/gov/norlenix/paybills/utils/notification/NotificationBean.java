/*
 * Holds every value needed to post one notification and is filled through the nested
 * NotificationBuilder. Each builder setter stores one value and returns the builder for chaining,
 * and build copies all ten fields into a new bean through the private constructor. The bean has
 * only getters, so its values cannot change after build. Fields never set keep Java defaults: null
 * for the strings, style, pending intent and autoCancel, and zero for icon, id and importance.
 */
package my.gov.norlenix.paybills.utils.notification;

import android.app.PendingIntent;

public class NotificationBean {
    private int icon;
    private String channelName;
    /**
     * On Android 8.0 and later a null or empty id is replaced with "default" when the channel is
     * registered.
     */
    private String channelId;
    private String title;
    private String contentText;
    private android.app.Notification.Style style;
    /**
     * A Boolean object, so it is null unless set; the notification builders unbox it, so it must
     * be set before the bean is posted.
     */
    private Boolean autoCancel;
    private PendingIntent pendingIntent;
    /**
     * Passed to NotificationManager.notify, so posting another bean with the same id replaces the
     * earlier notification.
     */
    private int notificationId;
    /**
     * Only read on Android 8.0 and later, as the channel importance.
     */
    private int importance;

    public Boolean getAutoCancel() {
        return autoCancel;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getContentText() {
        return contentText;
    }

    public int getIcon() {
        return icon;
    }

    public int getImportance() {
        return importance;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public android.app.Notification.Style getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Copies each value out of the builder, so later setter calls on the same builder do not
     * change this bean and the builder can be reused for further beans.
     */
    private NotificationBean(NotificationBuilder builder) {
        icon = builder.icon;
        channelName = builder.channelName;
        channelId = builder.channelId;
        title = builder.title;
        contentText = builder.contentText;
        style = builder.style;
        autoCancel = builder.autoCancel;
        pendingIntent = builder.pendingIntent;
        notificationId = builder.notificationId;
        importance = builder.importance;
    }

    public static class NotificationBuilder {
        private int icon;
        private String channelName;
        private String channelId;
        private String title;
        private String contentText;
        private android.app.Notification.Style style;
        private Boolean autoCancel;
        private PendingIntent pendingIntent;
        private int notificationId;
        private int importance;

        public NotificationBuilder () {

        }

        public NotificationBean build() {
            return new NotificationBean(this);
        }

        public NotificationBuilder setAutoCancel(Boolean autoCancel) {
            this.autoCancel = autoCancel;
            return this;
        }

        public NotificationBuilder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public NotificationBuilder setChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public NotificationBuilder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public NotificationBuilder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public NotificationBuilder setImportance(int importance) {
            this.importance = importance;
            return this;
        }

        public NotificationBuilder setNotificationId(int notificationId) {
            this.notificationId = notificationId;
            return this;
        }

        public NotificationBuilder setPendingIntent(PendingIntent pendingIntent) {
            this.pendingIntent = pendingIntent;
            return this;
        }

        public NotificationBuilder setStyle(android.app.Notification.Style style) {
            this.style = style;
            return this;
        }

        public NotificationBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
