/*
 * Builds one snapshot of position, cell and Wi-Fi readings, which Gson writes under the keys in
 * the SerializedName annotations. updateLocation fills the time and position fields. classifyCells
 * splits cell records into serving and neighbour lists. updateWifi turns scan results into
 * access-point entries and compares each scan time with locationBootTime. Only updateLocation sets
 * locationBootTime, so it should run before updateWifi; otherwise every gap is measured from zero.
 */
package com.valdenix.hcesdk.locdata;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.valdenix.hcesdk.cell.CellRecord;
import com.valdenix.hcesdk.logging.ExceptionLogger;
import com.valdenix.hcesdk.util.StringHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommonParam {
    @SerializedName("HappenTime")
    private String happenTime;
    @SerializedName("LAT")
    private String latitude;
    @SerializedName("LON")
    private String longitude;
    @SerializedName("ALT")
    private String altitude;
    @SerializedName("ACC")
    private int accuracy;
    @SerializedName("BEARING")
    private int bearing;
    @SerializedName("SPEED")
    private int speed;
    @SerializedName("FIX_TIME")
    private long locationTime;
    @SerializedName("TYPE")
    private int type;
    /**
     * Starts at Integer.MAX_VALUE so the first gap computed in updateWifi replaces it. It is never
     * reset, so it keeps the smallest gap across all updateWifi calls on this object.
     */
    @SerializedName("DIFF_TIME")
    private long diffTime = 0x7fffffff;
    @SerializedName("BOOTTIME")
    private long bootTime;
    @SerializedName("CURRENTCELL")
    private List<CellInfo> currentCells;
    @SerializedName("NEIGHBORCELL")
    private List<CellInfo> neighborCells;
    @SerializedName("WIFIAPINFO")
    private List<WifiApInfo> wifiInfos;
    @SerializedName("AVGPRESSURE")
    private float avgPressure;
    @SerializedName("SRCTYPE")
    private int sourceType;
    @SerializedName("ARSTATUS")
    private int arStatus;
    /**
     * Boot-relative fix time in milliseconds. Being transient, Gson leaves it out, and it stays 0
     * until updateLocation gets a non-null location.
     */
    public transient long locationBootTime;

    /**
     * Always stamps happenTime with the local wall clock, stamps bootTime with the
     * elapsed-since-boot clock, and resets avgPressure to 0. Position fields change only for a
     * non-null location, so a null one leaves the earlier fix in place.
     */
    public void updateLocation(Location location) {
        this.happenTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(
                new Date());
        if (location != null) {
            this.latitude = "" + location.getLatitude();
            this.longitude = "" + location.getLongitude();
            this.altitude = "" + location.getAltitude();
            // Float readings are cast, so fractions are dropped: an accuracy of 12.7 becomes 12.
            this.accuracy = (int) location.getAccuracy();
            this.bearing = (int) location.getBearing();
            this.speed = (int) location.getSpeed();
            this.locationTime = location.getTime();
            // Converts nanoseconds to milliseconds, the same unit as WifiApInfo.getScanTime:
            // 5,000,000,000 ns becomes 5000.
            this.locationBootTime = location.getElapsedRealtimeNanos() / 1000 / 1000;
            String provider = location.getProvider();
            // Gives 0 only for the GPS provider; a null, empty or other provider such as network
            // gives 1.
            this.type = TextUtils.isEmpty(provider) || !provider.equals(
                    LocationManager.GPS_PROVIDER) ? 1 : 0;

            Bundle extras = location.getExtras();
            // A missing bundle is swapped for an empty one, so the lookup falls back to -1.
            if (extras == null) {
                extras = new Bundle();
            }
            int value = -1;
            // A throwable here is logged and leaves sourceType at -1, the same as an absent key.
            try {
                value = extras.getInt("SourceType", -1);
            } catch (Throwable t) {
                ExceptionLogger.log(t, StringHelper.newBuilder("getInt exception: "), "SafeBundle", true);
            }
            this.sourceType = value;
        }
        this.bootTime = SystemClock.elapsedRealtime();

        this.avgPressure = 0.0f;
    }

    /**
     * Splits records by registration into currentCells and neighborCells. neighborCells always
     * keeps every unregistered cell. Neighbours are attached only when there are exactly one or
     * two serving cells, and empty input gives two empty lists.
     */
    public void classifyCells(@NonNull List<CellRecord> cells) {
        List<CellInfo> registeredCells = new ArrayList<>();
        List<CellInfo>  unregisteredCells = new ArrayList<>();
        for (CellRecord cell : cells) {
            if (cell.cellInfo.isRegistered()) {
                CellInfo cellInfo = new CellInfo();
                cellInfo.fillRegistered(cell);
                registeredCells.add(cellInfo);
            } else {
                CellInfo cellInfo = new CellInfo();
                cellInfo.fillNeighbor(cell);
                unregisteredCells.add(cellInfo);
            }
        }

        if (unregisteredCells.size() != 0) {
            if (registeredCells.size() == 1) {
                if (CellInfo.shouldAttach(registeredCells.get(0), unregisteredCells)) {
                    CellInfo.attachNeighbors(registeredCells.get(0), unregisteredCells);
                }
            } else if (registeredCells.size() == 2) {
                CellInfo main = registeredCells.get(0);
                CellInfo deputy = registeredCells.get(1);
                // With two nearby serving cells, both are tested against the whole neighbour list.
                // Otherwise each neighbour is sorted to the serving cell it is near.
                if ((main == null || deputy == null) ? false : main.isNearby(deputy)) {
                    // both checks are evaluated before any neighbors are attached
                    boolean attachMain = CellInfo.shouldAttach(main, unregisteredCells);
                    boolean attachDeputy = CellInfo.shouldAttach(deputy, unregisteredCells);
                    if (attachMain) {
                        CellInfo.attachNeighbors(main, unregisteredCells);
                    }
                    if (attachDeputy) {
                        CellInfo.attachNeighbors(deputy, unregisteredCells);
                    }
                } else {
                    CellInfo tempMain = registeredCells.get(0);
                    CellInfo tempDeputy = registeredCells.get(1);
                    List<CellInfo> nearbyMain = new ArrayList<>(unregisteredCells.size());
                    List<CellInfo> nearbyDeputy = new ArrayList<>(unregisteredCells.size());

                    // A neighbour near both serving cells goes only to the first. One near neither
                    // is left out of both sublists but stays in neighborCells.
                    for (CellInfo neighbour : unregisteredCells) {
                        if (tempMain.isNearby(neighbour)) {
                            nearbyMain.add(neighbour);
                            continue;
                        }
                        if (tempDeputy.isNearby(neighbour)) {
                            nearbyDeputy.add(neighbour);
                            continue;
                        }

                        // user cell is not nearby with any registeredCell
                        // do nothing
                    }

                    if (CellInfo.shouldAttach(main, nearbyMain)) {
                        CellInfo.attachNeighbors(main, nearbyMain);
                    }
                    if (CellInfo.shouldAttach(deputy, nearbyDeputy)) {
                        CellInfo.attachNeighbors(deputy, nearbyDeputy);
                    }
                }
            } else {
                // any other number of registered cells: neighbors stay unassigned
            }
        }
        this.currentCells = registeredCells;
        this.neighborCells = unregisteredCells;
    }

    /**
     * An empty list leaves wifiInfos and diffTime unchanged. Otherwise the connected BSSID is read
     * once to mark the matching entry, and each entry's scan time can lower diffTime.
     */
    public void updateWifi(List<ScanResult> wifiScanResults, Context context) {
        if (!wifiScanResults.isEmpty()) {
            List<WifiApInfo> wifiList = new ArrayList<WifiApInfo>();

            Context applicationContext = context.getApplicationContext();
            // Stays empty without a WifiManager or connection info, so no entry is then marked
            // connected.
            String useBSSID = "";
            Object service;
            WifiManager wifiManager;
            service = applicationContext.getSystemService(Context.WIFI_SERVICE);
            if (!(service instanceof WifiManager)) {
                // no WifiManager available: connected BSSID stays empty
            } else {
                wifiManager = (WifiManager) service;
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    useBSSID = wifiInfo.getBSSID();
                }
            }

            for (ScanResult scanResult : wifiScanResults) {
                WifiApInfo wifiApInfo = new WifiApInfo();
                wifiApInfo.fill(scanResult, useBSSID);
                // Absolute gap in milliseconds between fix and scan: a fix at 12000 and a scan at
                // 11500 give 500.
                int findWifiDiffTime = (int) Math.abs(locationBootTime - wifiApInfo.getScanTime());
                diffTime = Math.min(diffTime, findWifiDiffTime);
                wifiList.add(wifiApInfo);
            }
            wifiInfos = wifiList;
        }
    }

    @Override
    public String toString() {
        return "CommonParam{" +
                "happenTime='" + happenTime + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", altitude=" + altitude +
                ", accuracy=" + accuracy +
                ", bearing=" + bearing +
                ", speed=" + speed +
                ", locationTime=" + locationTime +
                ", type=" + type +
                ", diffTime=" + diffTime +
                ", bootTime=" + bootTime +
                ", currentCells=" + currentCells +
                ", neighborCells=" + neighborCells +
                ", wifiInfos=" + wifiInfos +
                ", avgPressure=" + avgPressure +
                ", sourceType=" + sourceType +
                ", arStatus=" + arStatus +
                ", locationBootTime=" + locationBootTime +
                '}';
    }
}
