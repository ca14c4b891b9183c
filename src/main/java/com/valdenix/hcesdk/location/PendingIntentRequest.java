package com.valdenix.hcesdk.location;

import android.app.PendingIntent;

import java.util.Objects;

public class PendingIntentRequest extends BaseRequest {
    public PendingIntent pendingIntent;

    /**
     * This method is used to judge the PendingIntent is consistent.
     *
     * @param object the object to compare.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // The exact class is compared, not instanceof, so subclasses never equal a
        // PendingIntentRequest.
        if (object == null || PendingIntentRequest.class != object.getClass()) {
            return false;
        }
        PendingIntent objectIntent = ((PendingIntentRequest)object).pendingIntent;
        // A request whose pendingIntent is null equals only itself, while hashCode still gives all
        // such requests the same value.
        if (pendingIntent != null){
            return pendingIntent.equals(objectIntent);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(pendingIntent);
    }
}
