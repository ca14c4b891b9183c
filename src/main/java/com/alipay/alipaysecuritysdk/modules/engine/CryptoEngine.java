/*
 * Wraps the native bridge's encrypt and decrypt calls behind an init/release lifecycle. init runs
 * the bridge setup event, treats result codes 2009, 2010 and 2011 as success, and sets the
 * initialized flag only when the mapped result is 0. encrypt and decrypt check that flag and
 * report code 3 without calling the bridge while it is false. Every setup attempt and every
 * encrypt or decrypt call sends one SteeLogger event with the elapsed time and result code, plus
 * the input length when the input is non-null. release clears the flag before it asks the bridge
 * to tear down.
 */
package com.alipay.alipaysecuritysdk.modules.engine;

import com.alipay.edge.impl.EdgeNativeBridge;
import com.valdenix.hcesdk.bridge.BridgeException;

import java.util.HashMap;
import java.util.Map;

/**
 * 加解密引擎Engine
 * - 主要针对 UNCOPY 支持
 */
public final class CryptoEngine implements CryptoEngineApi {

    private static final String TAG = "SEC_SDK-ttm";

    private static final Object uncopyLock = new Object();
    /**
     * 初始化锁
     */
    private static final Object initLock = new Object();

    /**
     * 宿主机初始化状态
     */
    private boolean initialized = false;

    private boolean failed = false;

    /**
     * 初始化 宿主机UNCOPY 函数
     */
    private static  int initCrypto(){
        // Timing starts here and the log is written in the finally block, so stee_use_time covers
        // the bridge call even when it fails.
        long startTime = System.currentTimeMillis();
        int rtv = 0;
        int result = 0;
        try {
            rtv =  (int) EdgeNativeBridge.scpInvokeEvent(314226050);
            // 返回 2009、2010、2011 时按成功处理
            if (rtv != 2009 && rtv != 2010 && rtv != 2011) {
                // result stays 0 for those three codes, so init sees success. Any other value,
                // such as 5, is copied here and reaches init as a failure.
                result = rtv;
            }
            return result;
        } catch (BridgeException te) {
            // A bridge failure is returned as its error code instead of being rethrown. The logged
            // stee_rtv stays 0 because rtv was never assigned.
            result = te.getErrorCode();
            return result;
        } finally {
            // Runs on both the return path and the catch path, so each attempt logs one
            // crypto_init event with the raw bridge value, not the mapped result.
            Map<String ,String > params = new HashMap<String, String>();
            params.put("stee_use_time", String.valueOf(System.currentTimeMillis() - startTime));
            params.put("stee_rtv", String.valueOf(rtv));
            SteeLogger.logEvent("stee","crypto_init", params);
        }
    }

    @Override
    public int init() {
        // Checked without the lock. Once a setup has succeeded, later calls return 0 without
        // touching the bridge.
        if (initialized) {
            return 0;
        }
        // A failed setup leaves initialized false, so the next init call runs setup again.
        synchronized (initLock) {
            int initResult = initCrypto();
            if (initResult != 0) {
                return initResult;
            }
            initialized = true;
            return 0;
        }
    }

    @Override
    public byte[] encrypt(byte[] rawData) {
        long startTime = System.currentTimeMillis();
        int code = 0;
        byte[] enc = null;
        // Null input is rejected before the bridge with code 6. The event carries only time and
        // code, and null is returned.
        if (rawData == null) {
            EdgeLog.error(TAG, "动态加解密加密失败: ",  new BridgeException(6));
            Map<String ,String> paramMap = new HashMap<String ,String>();
            paramMap.put("stee_use_time", String.valueOf(System.currentTimeMillis() - startTime));
            paramMap.put("stee_rtv", String.valueOf(6));
            if(rawData != null){
                paramMap.put("stee_data_len", String.valueOf(rawData.length));
            }
            SteeLogger.logEvent("stee","uncopy_enc", paramMap);
            return null;
        }

        try {
            // Without a successful init the bridge is not called. Code 3 records this and null is
            // returned.
            if (initialized) {
                enc = (byte[]) EdgeNativeBridge.scpInvokeEvent(-607803491, new Object[]{rawData});
            } else {
                enc = null;
                code = 3;
            }
            // Returning here still runs the finally block, so the success path also logs an event
            // with code 0.
            return enc;
        } catch (BridgeException e) {
            // A bridge failure falls through to the last return with enc still null.
            code = e.getErrorCode();
        } finally {
            // Only non-zero codes go to the error log. Every non-null call, successful or not,
            // emits one uncopy_enc event.
            if (code != 0) {
                EdgeLog.error(TAG, "动态加解密加密失败: ", new BridgeException(code));
            }
            Map<String ,String> paramMap = new HashMap<String ,String>();
            paramMap.put("stee_use_time", String.valueOf(System.currentTimeMillis() - startTime));
            paramMap.put("stee_rtv", String.valueOf(code));
            paramMap.put("stee_data_len", String.valueOf(rawData.length));
            SteeLogger.logEvent("stee", "uncopy_enc", paramMap);
        }

        return enc;
    }

    @Override
    public byte[] decrypt(byte[] encData) {
        long startTime = System.currentTimeMillis();
        int code = 0;
        byte[] dec = null;
        // Same as encrypt: null input gets code 6 and an uncopy_dec event, and the bridge is not
        // called.
        if (encData == null) {
            EdgeLog.error(TAG, "动态加解密解密失败: ", new BridgeException(6));
            Map<String ,String> paramMap = new HashMap<String ,String>();
            paramMap.put("stee_use_time", String.valueOf(System.currentTimeMillis() - startTime));
            paramMap.put("stee_rtv", String.valueOf(6));
            if (encData != null) {
                paramMap.put("stee_data_len", String.valueOf(encData.length));
            }
            SteeLogger.logEvent("stee", "uncopy_dec", paramMap);
            return null;
        }
        try {
            // Code 3 when init has not succeeded, and no bridge call is made.
            if (initialized) {
                dec = (byte[]) EdgeNativeBridge.scpInvokeEvent(-1791144970, new Object[]{encData});
            } else {
                dec = null;
                code = 3;
            }
        } catch (BridgeException e) {
            code = e.getErrorCode();
        } finally {
            // Every non-null call emits one uncopy_dec event with time, code and input length,
            // whatever the outcome.
            if (code != 0) {
                EdgeLog.error(TAG, "动态加解密解密失败: ", new BridgeException(code));
            }
            Map<String ,String> paramMap = new HashMap<String ,String>();
            paramMap.put("stee_use_time", String.valueOf(System.currentTimeMillis() - startTime));
            paramMap.put("stee_rtv", String.valueOf(code));
            paramMap.put("stee_data_len", String.valueOf(encData.length));
            SteeLogger.logEvent("stee", "uncopy_dec", paramMap);
        }
        // Null on both the not-initialized path and the bridge-failure path. Only the logged code
        // tells them apart.
        return dec;
    }

    @Override
    public void release() {
        // The flag is cleared first, so encrypt and decrypt return code 3 from here on even if
        // teardown fails. A later init must run setup again.
        initialized = false;
        try {
            EdgeNativeBridge.scpInvokeEvent(-1413028800);
        } catch (BridgeException e) {
            e.printStackTrace();
        }
    }
}
