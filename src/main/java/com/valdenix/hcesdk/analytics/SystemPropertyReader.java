/*
 * Reads Android system properties through reflection on android.os.SystemProperties. It also holds
 * the OOBE-check switch and the analytics state that AnalyticsReporter consults before reporting.
 * The analytics state is static, so a value read by one reporter is seen by all.
 */
package com.valdenix.hcesdk.analytics;

import om.rrtx.mobile.rrtxcommon.utils.StringUtils;
import com.valdenix.hcesdk.logging.LogUtil;
import com.valdenix.hcesdk.marker2.Marker;
import com.valdenix.hcesdk.tagging.impl.TagMarker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * SystemPropertyReader
 */
public class SystemPropertyReader {
    // 默认给-1，上报前从Settings读取
    public static int analyticsState = -1;
    // 默认打开OOBE检查
    public boolean oobeCheckEnabled = true;

    public final Marker logger;

    /**
     * 获取系统属性
     *
     * @param key          key
     * @param defaultValue key对应的value为空时，返回defaultValue
     * @return value
     */
    public final String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        Class<?> spClass;
        try {
            spClass = Class.forName("android.os.SystemProperties");
            Method get = spClass.getDeclaredMethod("get", String.class, String.class);
            // The class object is passed as the receiver, which works because get is a static
            // method.
            value = (String) get.invoke(spClass, key, defaultValue);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | IllegalArgumentException
                | InvocationTargetException | ClassCastException e) {
            // Any reflection failure is logged with the key and leaves defaultValue as the result.
            LogUtil.error(((TagMarker) logger).tag,
                    StringUtils.concat("An exception occurred while reading: getSystemProperties:", key));
        }
        return value;
    }

    public SystemPropertyReader(Marker logger) {
        this.logger = logger;
    }
}
