/*
 * Receives a device location from a Play Services success callback and stores it as text in the
 * shared static SdkUtils.defaultOffset. Other SDK code can read it from there.
 */
package com.valdenix.hcesdk.listeners3;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;
import com.valdenix.hcesdk.image.SdkUtils;
import com.obrarel.ekyc110.root.EkycBaseActivity;

public class LocationSuccessListener implements OnSuccessListener {
    public final EkycBaseActivity activity;

    public LocationSuccessListener(EkycBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The untyped result is cast to Location. A null location, which the callback can deliver,
        // leaves the previous defaultOffset in place.
        Location location = (Location) result;
        if (location != null) {
            String tag = this.activity.TAG;
            location.getLatitude();
            tag = this.activity.TAG;
            location.getLongitude();
            // Stored as "latitude,longitude"
            SdkUtils.defaultOffset = String.valueOf(location.getLatitude()) + "," + String.valueOf(location.getLongitude());
        }
    }
}
