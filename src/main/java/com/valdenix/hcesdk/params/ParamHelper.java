package com.valdenix.hcesdk.params;

import com.valdenix.hcesdk.util.TouchIdCodec;

import java.util.Map;

import my.gov.cn.rrtx.plugins.SessionDataPlugin;

/**
 * Adds the touch-ID field: the customer number with oldValue replaced by newValue, encrypted.
 */
public class ParamHelper {

    @SuppressWarnings("unchecked")
    public static void putJoined(String oldValue, String newValue, Map map, String key) {
        map.put(key, TouchIdCodec.encode(SessionDataPlugin.getCustomerNo().replace(oldValue, newValue)));
    }
}
