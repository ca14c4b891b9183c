package com.alipay.alipaysecuritysdk.modules.engine;

import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;

import java.util.Map;

/**
 * SteeSDK专用埋点类
 */
public final class SteeLogger {

    /**
     * SteeLog上报
     *
     * @param module   模块名
     * @param event     事件名
     * @param paramMap 埋点参数
     */
    public static void logEvent(String module, String event, Map<String, String> paramMap) {
        // The log limit comes from stee_control_config and defaults to 0 when missing.
        int logLimit = GlobalConfig.getGlobalSwitch("stee_control_config", "log_limit", Integer.valueOf(0));
        SecLogSink.log(module, event, paramMap, logLimit);
    }
}
