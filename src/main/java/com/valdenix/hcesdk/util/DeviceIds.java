/*
 * Derives device identifiers from the MediaDrm unique ids of two DRM schemes, and checks a system
 * brand string for Harmony. Each id getter opens a MediaDrm for its scheme UUID, reads
 * PROPERTY_DEVICE_UNIQUE_ID, hashes it with MD5 and hex-encodes the digest. Any failure, such as
 * an unsupported scheme, yields "", which callers test with equals("").
 */
package com.valdenix.hcesdk.util;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaDrm;

import com.valdenix.hcesdk.hex.HexUtils;

import java.security.MessageDigest;
import java.util.UUID;

public class DeviceIds {

    public static String getWidevineId() {
        UUID WIDEVINE_UUID = new UUID(-1301668207276963122L, -6645017420763422227L);
        try {
            MediaDrm wvDrm = new MediaDrm(WIDEVINE_UUID);
            byte[] wvId = wvDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Only the digest is returned, never the raw DRM id, so the same device always gives
            // the same value without exposing the property bytes.
            byte[] wvIdMD5 = digest.digest(wvId);
            String wvIdMD5Str = HexUtils.toHexString(wvIdMD5);
            return wvIdMD5Str;
        }catch (Exception e){
            return "";
        }
    }

    public static String getWiseplayId() {
        UUID Wiseplay_UUID = new UUID(4422091961135677928L, -5169044695670406100L);
        try {
            MediaDrm PlayreadyDrm = new MediaDrm(Wiseplay_UUID);
            byte[] drmId = PlayreadyDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] PlayreadyIdMD5 = digest.digest(drmId);
            String PlayreadyIdMD5Str = HexUtils.toHexString(PlayreadyIdMD5);
            return PlayreadyIdMD5Str;
        }catch (Exception e){
            return "";
        }
    }

    public static boolean isHarmonyOs(Context context) {
        try {
            // Looks up the system string resource config_os_brand by name. If it is absent,
            // getIdentifier returns 0, getString throws, and the method returns false.
            String android_dd_config_os_brand =
                    context.getString(
                            Resources.getSystem()
                                    .getIdentifier("config_os_brand", "string", "android"));
            return android_dd_config_os_brand.equals("harmony");
        } catch (Exception e) {
            return false;
        }
    }
}
