/*
 * Builds a string map of device properties in the constructor: the default time zone ID, the
 * lowercased build brand and, when both fine and coarse location permissions are granted, latitude
 * and longitude. The location is the last GPS fix when GPS is enabled, otherwise the network
 * provider's last fix. The object also registers itself for one network update, whose callback
 * overwrites those two keys. Lookup failures are caught and ignored, so keys can be absent.
 * BehaviorProvider casts its source to this class and appends the map to each record.
 */
package com.valdenix.hcesdk.collector;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.valdenix.hcesdk.compat.PermissionChecker;
import com.valdenix.hcesdk.device.CpuInfo;

import java.io.FileFilter;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Gathers time zone, brand and last known location into properties. It also asks for a single
 * network location update, which overwrites latitude and longitude.
 */
public class BehaviorConfig implements LocationListener, InfoSource {
    /**
     * Keys are TimeZone, brand, latitude and longitude, all with string values; written by the
     * constructor and again by onLocationChanged.
     */
    public Map<String, String> properties = new HashMap<String, String>();

    public BehaviorConfig(Context context) {
        try {
            this.properties.put("TimeZone", TimeZone.getDefault().getID());
        } catch (Throwable t) {
        }
        //CPU information.
        FileFilter cpuFilter = CpuInfo.cpuFilter;
        String brand = "";
        try {
            // A failure or an empty brand falls back to "unknown", so the brand key is set
            // whenever this point is reached.
            brand = Build.BRAND.toLowerCase();
        } catch (Throwable e) {
        }
        if (TextUtils.isEmpty(brand)) {
            brand = "unknown";
        }
        if (!TextUtils.isEmpty(brand)) {
            this.properties.put("brand", brand);
        }

        try {

            Location location = null;
            boolean hasPermissions = true;
            String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            // Stops at the first denied permission; both must be granted or no location keys are
            // written.
            for (int i = 0; hasPermissions && i < permissions.length; i++) {
                if (PermissionChecker.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    hasPermissions = false;
                }
            }
            if (hasPermissions) {
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                // getting GPS status
                boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                // if GPS Enabled get lat/long using GPS Services
                if (isGPSEnabled) {
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
                if (location == null) {
                    // The network fallback is only read when that provider exists on the device.
                    if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }
                }
                // Asks for one network update, which reaches onLocationChanged; the listener
                // is then released by the system.
                locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, this, null);

                // A null location leaves latitude and longitude unset.
                putLocation(location);
            }
        } catch (Exception e) {
        }
    }

    public final void putLocation(Location location) {
        if (location != null) {
            double currentLatitude = location.getLatitude();
            double currentLongitude = location.getLongitude();
            // Coordinates are stored as decimal strings, e.g. 51.5 becomes "51.5".
            this.properties.put("latitude", currentLatitude + "");
            this.properties.put("longitude", currentLongitude + "");
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        putLocation(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
