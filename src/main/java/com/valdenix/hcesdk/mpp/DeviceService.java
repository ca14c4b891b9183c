/*
 * Produces a device identifier and caches it in ConfigStore under DEVICDE_ID. getDeviceId returns
 * the stored value when there is one. Otherwise it hashes a string built around the Android ID
 * through generateId, using the first digest available from SHA-256, SHA-1 and MD5, and then
 * stores the result. init must give the shared instance a context before the first call that finds
 * nothing stored, because that path reads the context.
 */
package com.valdenix.hcesdk.mpp;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.valdenix.hcesdk.storage.ConfigStore;
import com.valdenix.hcesdk.apdu2.HexUtil;
import com.valdenix.hcesdk.apdu2.Logger;
import com.valdenix.hcesdk.exception.DBNotInitialisedException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class DeviceService {
    public static final String LOGTAG = "com.valdenix.hcesdk.mpp.DeviceService";
    private static DeviceService deviceService = null;
    private  Context context;

    /**
     * Lazily creates the shared instance that init configures and that the request messages query.
     */
    public static DeviceService getDeviceService(){
        if(deviceService == null){
            deviceService = new DeviceService();
        }
        return deviceService;
    }

    /**
     * The digest covers only the imsi, imei and androidId arguments, so equal inputs and an equal
     * algorithm always give the same ID, and timeStamp matters only when no digest is passed.
     */
    public String generateId(String imsi, String imei, String androidId, String timeStamp, String uuid, MessageDigest messageDigest){
        String deviceId = (String.format("imsi:%s, imei:%s, androidId:%s", imsi, imei, androidId));
        byte[] input;
        try {
            input = deviceId.getBytes("UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            input = deviceId.getBytes();
        }

        // Without a digest the timestamp becomes the ID; a yyyyMMddHHmmss stamp has no dashes, so
        // its 14 digits come back unchanged.
        if (messageDigest == null){
            return timeStamp.replaceAll("-","").toUpperCase(Locale.US);
        }
        byte[] digest = messageDigest.digest(input);
        return HexUtil.toHex(digest);
    }

    public String getDeviceId() {
        String id = null;
        // IMEI and IMSI are not read; fixed labels are hashed together with the Android ID
        String imei = "imei";
        String imsi = "imsi";
        try {
            id = ConfigStore.getInstance().getValue("DEVICDE_ID");
            if (id != null){
                return id;
            }else {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);

                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());

                String uuid = UUID.randomUUID().toString();
                MessageDigest messageDigest = null;
                try {
                    // SHA-1 is tried only if SHA-256 is unavailable, and MD5 only if both are.
                    messageDigest = MessageDigest.getInstance("SHA-256");
                } catch (NoSuchAlgorithmException ex) {
                    ex.getMessage();

                }
                if (messageDigest == null){
                    try {
                        messageDigest = MessageDigest.getInstance("SHA-1");
                    } catch (NoSuchAlgorithmException ex) {
                        ex.getMessage();
                    }
                }
                if (messageDigest == null) {
                    try {
                        messageDigest = MessageDigest.getInstance("MD5");
                    } catch (NoSuchAlgorithmException ex) {
                        ex.getMessage();
                    }
                }
                 id = generateId(imsi, imei, androidId, timeStamp, uuid, messageDigest);
                 if (id == null){
                     id = uuid;
                 }

                // If this store throws SQLException, the handler below logs it and the computed id
                // is still returned but not stored, so the next call computes it again.
                ConfigStore.getInstance().setValue("DEVICDE_ID", id);

                return id;
            }}catch (DBNotInitialisedException e) {
            Logger.log(LOGTAG, "DB not initialised");
        } catch (SQLException e) {
            Logger.log(LOGTAG, "SQL Exception");
        }
        return id;
    }

    /**
     * Sets the context on the shared instance, whatever object this is called on.
     */
    public void init(Context context){
        getDeviceService().setContext(context);
    }

    public void setContext(Context context) {
        this.context = context;
    }

}
