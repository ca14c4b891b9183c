/*
 * Builds a JSON snapshot of a fixed set of global switches, keyed by switch name, with each value
 * passed through SwitchFormatter before serialization.
 */
package com.alipay.alipaysecuritysdk.modules.engine;

import com.alibaba.fastjson.JSON;
import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;

import java.util.HashMap;
import java.util.Map;

public final class EdgeSwitchProvider {

    public static String collectEdgeSwitches() {

        // Listing a name here is enough to include it. Each key is read from GlobalConfig on its
        // own.
        String[] keyList = new String[]{
                "edge_detect_use_dvm",
                "edge_device_color_native",
                "edge_device_color_degrade",
                "edge_vlc_multi_key_switch",
                "edge_multi_lua_switch",
                "edge_auto_lua_switch",
                "edge_lua_async_call",
                "edge_vlc_op_distinct_call",
                "edge_lua_uplog",
                "dtx_service_sdk_switch",
                "dtx_service_degrade_switch",
                "edge_cache_enable_new",
                "edge_lua_collect_atomic_data",
                "edge_lua_native_switch",
                "edge_storage_switch",
                "edge_storage_max_limit",
                "edge_buleshield_sign_switch",
                "edge_buleshield_si_pkg_name",
                "edge_buleshield_si_pkg_hash",
        };
        // The field order in the output follows the HashMap, not this list.
        Map<String, Object> switchMap = new HashMap<String, Object>();
        for (String key : keyList) {
            switchMap.put(key, SwitchFormatter.format(GlobalConfig.getGlobalSwitch(key)));
        }
        // The whole map is returned as one JSON string built by fastjson.
        return JSON.toJSONString(switchMap);
    }

}
