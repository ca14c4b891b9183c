/*
 * Returns the first setting whose inclusive minimum..maximum API range contains the device API
 * level. A null array, or no match, gives a new default DeviceSetting.
 */
package com.alipay.zoloz.hardware.camera.selection;

import android.os.Build;

import com.alipay.mobile.security.faceauth.circle.protocol.DeviceSetting;

public class DeviceSettingSelector {
    public static DeviceSetting select(DeviceSetting[] settings) {
        DeviceSetting match = null;
        if (settings != null) {
            // Build.VERSION.SDK holds the API level as a string, hence the parse.
            int apiLevel = Integer.parseInt(Build.VERSION.SDK);
            int i = 0;
            while (true) {
                if (i >= settings.length) {
                    break;
                }
                DeviceSetting setting = settings[i];
                if (apiLevel >= setting.getMinApiLevel() && apiLevel <= setting.getMaxApiLevel()) {
                    match = setting;
                    break;
                }
                i++;
            }
        }
        if (match == null) {
            return new DeviceSetting();
        }
        return match;
    }
}
