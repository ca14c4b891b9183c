/*
 * Guards one-time setup of a native protection core behind an availability check. init asks the
 * bridge whether the core is available and returns 2 if it is not. Otherwise initCore runs the
 * setup event and logs a core_init event tagged dynamic_base_ta, and initialized is set only when
 * that returns 0. release asks the bridge to tear down and then clears the flag, so a later init
 * repeats setup.
 */
package com.alipay.alipaysecuritysdk.modules.engine;

import com.alipay.edge.impl.EdgeNativeBridge;
import com.valdenix.hcesdk.bridge.BridgeException;

import java.util.HashMap;
import java.util.Map;

/**
 * 保护基线引擎Engine
 */
public final class DynamicBaseEngine implements ProtectedEngine{
    /**
     * 初始化锁
     */
    private static final Object initLock = new Object();
    /**
     * 初始化标志
     */
    private boolean initialized = false;

    private long maxSize = 1024 * 1024;

    /**
     * 初始化 DynamicBase Engine
     */
    private static int initCore() {
        long startTime = System.currentTimeMillis();
        int rtv = 0;
        try {
            // Unlike the crypto setup, every non-zero bridge value counts as a failure. An
            // exception contributes its error code, and that code is also what gets logged.
            rtv =  (int) EdgeNativeBridge.scpInvokeEvent(-365867877);
            return rtv;
        } catch (BridgeException te) {
            rtv = te.getErrorCode();
            return rtv;
        } finally {
            Map<String ,String > params = new HashMap<String, String>();
            params.put("stee_use_time", String.valueOf(System.currentTimeMillis() - startTime));
            params.put("stee_rtv", String.valueOf(rtv));
            params.put("stee_ta_name", "dynamic_base_ta");
            SteeLogger.logEvent("stee", "core_init", params);
        }
    }
    @Override
    public int init() {
        int initResult = 0;
        // Checked without the lock. After a successful setup, init returns 0 with no bridge call.
        if (initialized) {
            return initResult;
        }
        synchronized (initLock) {
            try {
                if ((boolean) EdgeNativeBridge.scpInvokeEvent(804497118)) {
                    initResult = initCore();
                } else {
                    // A false answer leaves initialized false, so each later init asks again.
                    return 2;
                }
            } catch (BridgeException e) {
                e.printStackTrace();
                // A bridge failure during the check returns its error code without setting
                // initialized, so the next call checks again.
                return e.getErrorCode();
            }

            // A non-zero setup result is passed back unchanged, and initialized stays false.
            if (initResult != 0) {
                return initResult;
            }

            initialized = true;
        }
        return initResult;
    }

    @Override
    public void release() {
        try {
            EdgeNativeBridge.scpInvokeEvent(-1205199742);
        } catch (BridgeException e) {
            e.printStackTrace();
        }
        // Cleared only after the teardown call, whether or not the bridge threw.
        initialized = false;
    }
}
