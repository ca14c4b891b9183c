/*
 * Wraps LocationManager with one static registration at a time. register stores the manager and
 * the caller's listener in static fields, reports the most accurate cached fix right away, then
 * asks for updates from the best enabled provider through one shared MyLocationListener. That
 * listener forwards each callback to whatever listener is stored at that moment. unregister
 * removes the updates. The rest are stateless helpers that check provider status, open the
 * location settings screen, and reverse-geocode coordinates into address parts.
 */
package com.lorvatia.xmarketing.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.lorvatia.xmarketing.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationUtils {

    /**
     * Shared by every register call, so a second registration replaces the first caller's
     * listener.
     */
    private static OnLocationChangeListener mListener;
    private static LocationManager mLocationManager;
    private static MyLocationListener myLocationListener;

    private LocationUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    @SuppressLint("MissingPermission")
    public static boolean register(Context context, long minTime, long minDistance, OnLocationChangeListener listener) {
        if (listener == null) {
            return false;
        }
        // The manager and listener are stored before the enabled check, so a call that then
        // returns false has still replaced the stored listener.
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        mListener = listener;
        // If neither the network nor the GPS provider is on, the user sees a short toast and no
        // updates are requested.
        if (!isLocationEnabled(context)) {
            Toast.makeText(context, context.getString(R.string.common_lable_unable_to_location), Toast.LENGTH_SHORT).show();
            return false;
        }
        // The provider is chosen from enabled providers using getCriteria.
        String provider = mLocationManager.getBestProvider(getCriteria(), true);
        // The cached fix is delivered synchronously, before any live update, and is skipped when
        // no provider has one.
        Location location = getLastKnownLocation(mLocationManager, context);
        if (location != null) {
            listener.getLastKnownLocation(location);
        }
        // The same wrapper instance is reused across calls until unregister clears it.
        if (myLocationListener == null) {
            myLocationListener = new MyLocationListener();
        }
        mLocationManager.requestLocationUpdates(provider, minTime, minDistance, myLocationListener);
        return true;
    }

    @SuppressLint("MissingPermission")
    public static void unregister() {
        if (mLocationManager != null) {
            if (myLocationListener != null) {
                mLocationManager.removeUpdates(myLocationListener);
                myLocationListener = null;
            }
            mLocationManager = null;
        }
    }

    public interface OnLocationChangeListener {
        /**
         * 获取最后的位置信息
         *
         * @param location 最后的位置信息
         */
        void getLastKnownLocation(Location location);

        /**
         * 当坐标改变时触发调用
         *
         * @param location 最后的位置信息
         */
        void onLocationChanged(Location location);

        void onStatusChanged(String provider, int status, Bundle extras);
    }
    /**
     * Looks up mListener on every callback instead of holding its own reference, so a later
     * register call redirects updates without registering again.
     */
    public static class MyLocationListener implements LocationListener {

        private MyLocationListener() {
        }

        @Override
        public void onLocationChanged(Location location) {
            if (mListener != null) {
                mListener.onLocationChanged(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            if (mListener != null) {
                mListener.onStatusChanged(provider, status, extras);
            }
        }

        /**
         * Changes in provider state are ignored, so the caller is not told when a provider is
         * switched off.
         */
        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    /**
     * 判断定位是否可用
     *
     * @return {@code true}: 是<br>{@code false}: 否
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // If no manager is available, this returns false instead of throwing.
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
    }

    /**
     * 判断Gps是否可用
     *
     * @return {@code true}: 是<br>{@code false}: 否
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Unlike isLocationEnabled, this does not check for a null manager.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 打开Gps设置界面
     */
    public static void openGpsSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The flag lets this start from a non-Activity context such as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 根据经纬度获取地理位置
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @return {@link Address}
     */
    public static Address getAddress(Context context, double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        Address address = null;
        try {
            //发送给服务器解码(需要联网)
            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
            // Only the first match is requested and kept. An IOException, such as having no
            // network or no geocoder, leaves the result null, and Geocoder throws
            // IllegalArgumentException for out-of-range coordinates.
            if (addressList != null && addressList.size() > 0) {
                address = addressList.get(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return address;
    }

    /**
     * 根据经纬度获取所在国家
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @return 国家
     */
    public static String getCountryName(Context context, double latitude, double longitude) {
        Address address = getAddress(context, latitude, longitude);
        // "unknown" is used only when no address was found, so a found address without a country
        // still returns null.
        return address == null ? "unknown" : address.getCountryName();
    }

    /**
     * 根据经纬度获取所在地
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @return 当前位置
     */
    public static String getLocality(Context context, double latitude, double longitude) {
        Address address = getAddress(context, latitude, longitude);
        return address == null ? "unknown" : address.getLocality();
    }

    /**
     * 根据经纬度获取所在街道
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @return 街道
     */
    public static String getStreet(Context context, double latitude, double longitude) {
        Address address = getAddress(context, latitude, longitude);
        // Uses the first formatted address line as the street.
        return address == null ? "unknown" : address.getAddressLine(0);
    }

    /**
     * 获取位置
     *
     * @return {@link Criteria} 位置
     */
    private static Criteria getCriteria() {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);// 设置为最大精度
        criteria.setAltitudeRequired(true);// 要求海拔信息
        criteria.setBearingRequired(true);// 要求方位信息
        criteria.setCostAllowed(true);// 允许产生资费
        criteria.setPowerRequirement(Criteria.POWER_LOW);// 低功耗
        // Speed is also required.
        criteria.setSpeedRequired(true);
        return criteria;
    }

    /**
     * 获取最后所带位置信息
     *
     * @param lm LocationManager
     * @return {@link Location}
     */
    private static Location getLastKnownLocation(LocationManager lm, Context context) {
        List<String> providers = lm.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = lm.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // A smaller accuracy value is a tighter radius, so a GPS fix at 8 m beats a network
            // fix at 30 m. How old each fix is does not count.
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        return bestLocation;
    }
}
