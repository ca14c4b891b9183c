/*
 * Holds one access point from a Wi-Fi scan, filled by fill and written by Gson under the annotated
 * keys. The public type field has no annotation, so it goes out under its field name.
 */
package com.valdenix.hcesdk.locdata;

import android.net.wifi.ScanResult;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class WifiApInfo {

    @SerializedName("BSSID")
    private String bssid;
    @SerializedName("SSID")
    private String ssid;
    @SerializedName("RSSI")
    private int rssi;
    @SerializedName("Frequency")
    private int frequency;
    @SerializedName("IsConnect")
    private int isConnect;
    public int type;

    @SerializedName("SCANTIME")
    private long scanTime;

    /**
     * isConnect is 1 only when a non-empty currentBSSID equals this BSSID. type is 2 for an
     * 802.11mc responder, 0 when capabilities mention PSK or WEP, and 1 otherwise.
     */
    public void fill(ScanResult scanResult, String currentBSSID) {
        this.bssid = scanResult.BSSID;
        this.ssid = scanResult.SSID;
        this.rssi = scanResult.level;
        this.frequency = scanResult.frequency;
        this.isConnect = TextUtils.isEmpty(currentBSSID) ? 0 : currentBSSID.equals(
                this.bssid) ? 1 : 0;
        if (scanResult.is80211mcResponder()) {
            this.type = 2;
        } else {
            if (scanResult.capabilities.contains("PSK") || scanResult.capabilities.contains(
                    "WEP")) {
                this.type = 0;
            } else {
                this.type = 1;
            }
        }
        // Scan timestamps are microseconds since boot, so this gives milliseconds comparable with
        // CommonParam.locationBootTime.
        this.scanTime = scanResult.timestamp / 1000;
    }

    public long getScanTime() {
        return scanTime;
    }

    @NonNull
    @Override
    public String toString() {
        return "LocWifiInfo{" + "ssid='" + ssid + '\'' + ", rssi=" + rssi + ", frequency="
                + frequency + ", isConnect=" + isConnect + ", type=" + type + ", scanTime="
                + scanTime + '}';
    }
}
