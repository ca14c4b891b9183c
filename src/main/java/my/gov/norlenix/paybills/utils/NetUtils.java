/*
 * Reads the device's active network from ConnectivityManager. isNetSystemUsable only answers
 * whether a connected network exists; getNetType sorts the same active network into a NetType,
 * first by transport and then, for mobile data, by radio subtype.
 */
package my.gov.norlenix.paybills.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import om.rrtx.mobile.rrtxcommon.net.NetType;

public class NetUtils {

    /**
     * True when the device has a connected network.
     */
    public static boolean isNetSystemUsable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service means no usable network.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null active network means none is up; one that is present but not yet connected also
        // counts as unusable.
        return info != null && info.isConnected();
    }

    /**
     * The kind of the active connection: WIFI, a mobile generation by its subtype, AUTO for any
     * other connected kind or subtype, NONE when nothing is connected.
     */
    public static NetType getNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Checked before the transport, so a network that is only connecting is reported as NONE.
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetType.WIFI;
        }
        // Any other connected transport, such as Ethernet or Bluetooth, is reported as AUTO.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetType.AUTO;
        }
        // Subtypes map to generations, e.g. HSPAP gives NET_3G and LTE gives NET_4G; a subtype not
        // listed, such as NETWORK_TYPE_NR, falls to AUTO.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetType.NET_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NetType.NET_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetType.NET_4G;
            default:
                return NetType.AUTO;
        }
    }
}
