/*
 * Wraps the native SCP bridge. sendEvent passes an event id, a string payload and a flag, then
 * decodes the returned bytes into an ScpResult. The two update senders read that result's JSON
 * into a single int status. initialize prepares the work directory, builds a JSON init config and
 * starts the native framework; it then may fire an entry event, applies the SwitchConfig snapshot
 * and starts each framework listed there. Static state shared between calls: initDone blocks
 * repeat initialization while the init-once switch is on, and entrySwitch caches its global switch
 * value until the entry step completes.
 */
package com.alipay.alipaysecuritysdk.modules.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Debug;

import com.alipay.alipaysecuritysdk.common.config.ConfigManager;
import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.common.exception.ErrorCode;
import com.alipay.alipaysecuritysdk.scp.bridge.ScpJNIBridge;
import com.alipay.edge.impl.EdgeNativeBridge;
import com.valdenix.hcesdk.exception.ScpInvokeException;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class ScpManager {
    /**
     * Status values returned by the update senders alongside native codes: -1 when there is no
     * usable result, -2 when an exception was caught.
     */
    public static int ERR_NO_RESULT = -1;
    public static int ERR_EXCEPTION = -2;

    private static volatile int entrySwitch = -1;
    private static AtomicBoolean initDone = new AtomicBoolean(false);
    private static AtomicBoolean entryInvoked = new AtomicBoolean(false);

    /**
     * Returns 0 when the reply's "ret" is 0 and otherwise its "err" value; a reply
     * {"ret":1,"err":7} returns 7. A nonzero native code is returned as is. A null result or a
     * reply without "ret" gives ERR_NO_RESULT, and any parse failure, including a missing "err",
     * gives ERR_EXCEPTION.
     */
    public static int sendUpdateEvent(String deviceToken) {
        try {
            String event = "2be0eda17cce5eda";
            ScpResult response = sendEvent(event, deviceToken, -1);
            if (response == null) {
                return ERR_NO_RESULT;
            }

            if (response.code != 0) {
                SecLogSink.logError("sendEvent", event, String.valueOf(response.code));
                EdgeLog.warn("SEC_SDK-scp", "device update error: "
                    + String.valueOf(response.code));
                return response.code;
            }
            JSONObject json = new JSONObject(response.data);
            if (!json.has("ret")) {
                EdgeLog.warn("SEC_SDK-scp",
                    "device update error, found no result in properties");
                return ERR_NO_RESULT;
            }
            int ret = json.getInt("ret");
            if (ret == 0) {
                return ret;
            } else {
                return json.getInt("err");
            }
        } catch (Exception e) {
            SecLogSink.logError("sendEvent", "2be0eda17cce5eda",
                "device update exception: " + e.getMessage());
            EdgeLog.error("SEC_SDK-scp", "device update exception", e);
        }
        return ERR_EXCEPTION;
    }

    /**
     * Same decoding as sendUpdateEvent, sent under a different event id.
     */
    public static int sendUpdateEventAlt(String deviceToken) {
        try {
            String event = "b6afb4e6eabe87db";
            ScpResult response = sendEvent(event, deviceToken, -1);
            if (response == null) {
                return ERR_NO_RESULT;
            }

            if (response.code != 0) {
                SecLogSink.logError("sendEvent", event, String.valueOf(response.code));
                EdgeLog.warn("SEC_SDK-scp", "device update error: "
                    + String.valueOf(response.code));
                return response.code;
            }
            JSONObject json = new JSONObject(response.data);
            if (!json.has("ret")) {
                EdgeLog.warn("SEC_SDK-scp",
                    "device update error, found no result in properties");
                return ERR_NO_RESULT;
            }
            int ret = json.getInt("ret");
            if (ret == 0) {
                return ret;
            } else {
                return json.getInt("err");
            }
        } catch (Exception e) {
            SecLogSink.logError("sendEvent", "b6afb4e6eabe87db",
                "device update exception: "
                + e.getMessage());
            EdgeLog.error("SEC_SDK-scp", "device update exception", e);
        }
        return ERR_EXCEPTION;
    }

    // Native result layout: 4-byte code, 4-byte text length, text bytes, then remaining raw bytes.
    public static ScpResult sendEvent(String event, String data, int flag) {
        // Null is returned only when the bridge gives no bytes or fewer than 4; a 4-byte reply
        // still yields a result with its code and null data.
        byte[] rBytes = ScpJNIBridge.scpSendEvent(event, data, null, flag);
        if (rBytes == null || 4 > rBytes.length) {
            SecLogSink.logError("sendEvent", event, "invalid result");
            EdgeLog.warn("SEC_SDK-scp", "send event protocol[" + event + "], invalid result");
            return null;
        }

        ScpResult result = new ScpResult();
        ByteBuffer byteBuffer = ByteBuffer.wrap(rBytes, 0, 4);
        byteBuffer.asIntBuffer();
        // ByteBuffer reads big-endian by default, so the first four bytes are taken most
        // significant first.
        result.code = byteBuffer.getInt();

        // Text and trailing bytes are decoded only for code 0 and more than 8 bytes; an 8-byte
        // reply leaves both null.
        if (result.code == 0 && rBytes.length > 8) {
            ByteBuffer byteBuffer2 = ByteBuffer.wrap(rBytes, 4, 4);
            byteBuffer2.asIntBuffer();
            int dataLen = byteBuffer2.getInt();
            // Example: in a 20-byte reply with length 5, the text is bytes 8 to 12 and rawBytes
            // holds the 7 bytes from index 13. A length of 15 exceeds the 12 bytes available, so
            // neither text nor rawBytes is set.
            if (dataLen > 0 && dataLen + 8 <= rBytes.length) {
                // This String constructor decodes with the platform default charset.
                result.data = new String(rBytes, 8, dataLen);
            }
            if (dataLen + 8 < rBytes.length) {
                int byteLen = rBytes.length - dataLen - 8;
                result.rawBytes = new byte[byteLen];
                System.arraycopy(rBytes, dataLen + 8, result.rawBytes, 0, byteLen);
            }
        }
        return result;
    }

    /**
     * Does nothing unless the snapshot is enabled and holds a "start" map. Each key is sent as an
     * event with an empty payload and its mapped value as the flag. Per key it records the native
     * error code, ERR_NO_RESULT, the reply's "result" field or an exception message, and sends all
     * of them in one report under the snapshot's category.
     */
    private static void startFrameworks() {
        SwitchConfig.Snapshot collector = SwitchConfig.getInstance().snapshot;
        if (!collector.enabled) {
            return;
        }
        Map<String, Map<String, Integer>> switches = collector.startSwitches;
        Map<String, Integer> frameMap = null;
        if (switches != null) {
            frameMap = switches.get("start");
        }
        if (frameMap == null) {
            return;
        }
        Map<String, String> retMap = new HashMap<String, String>();
        for (Map.Entry<String, Integer> entry : frameMap.entrySet()) {
            ScpResult response = sendEvent(entry.getKey(), "", entry.getValue());
            if (response == null) {
                EdgeLog.warn("SEC_SDK-scp", "scp framework start "
                    + entry.getKey() + " error: invalid result");
                retMap.put(entry.getKey(), String.valueOf(ERR_NO_RESULT));
                continue;
            }
            if (response.code != 0) {
                EdgeLog.warn("SEC_SDK-scp", "scp framework start " + entry.getKey()
                    + " error: " + response.code);
                retMap.put(entry.getKey(), String.valueOf(response.code));
                continue;
            }
            try {
                JSONObject json = new JSONObject(response.data);
                String startResultKey = entry.getKey();
                int startResult = json.getInt("result");
                retMap.put(entry.getKey(), String.valueOf(json.getInt("result")));
            } catch (Exception e) {
                retMap.put(entry.getKey(), e.getMessage());
            }
        }
        SecLogSink.report(collector.category, "start", "", "", retMap);
    }

    /**
     * Returns 0 when the framework switch is off, when it already ran under init-once, on success,
     * and also after any caught Throwable. Built error codes are returned only for a missing
     * context, an empty work directory or a nonzero native init result. Because the method is
     * synchronized, concurrent callers run it one at a time.
     */
    public synchronized static int initialize() {
        boolean switchResult = GlobalConfig.getGlobalSwitchBoolean("edge_scp_framework_init", true);
        if (!switchResult) {
            return 0;
        }

        String initListenEvent = "cd3bc28964e3217f";
        boolean isInitOnce = GlobalConfig.getGlobalSwitchBoolean("edge_scp_framework_init_once", true);
        // With init-once off, every call repeats the full setup, including the native initialize.
        if (isInitOnce && initDone.get()) {
            return 0;
        }

        try {
            Context context = SdkContext.getInstance().context;
            if (context == null) {
                return ErrorCode.build(405);
            }
            String workDir = StoragePaths.getWorkDir();
            if (SwitchFormatter.isEmpty(workDir)) {
                return ErrorCode.build(306);
            }

            long heapSize = Debug.getNativeHeapAllocatedSize() / (1024 * 1024);
            long heapLimit = Debug.getNativeHeapSize() / (1024 * 1024);

            try {
                String checkFileNameLine =
                        GlobalConfig.getGlobalSwitch("scp_db_clear_switch");
                // Runs only when the switch value is non-empty and differs from the value last
                // stored under KEY_DB_CLEARED. Each comma-separated name, for example "a.db,b.db",
                // is deleted from the work directory, and the whole value is then stored so the
                // same list is applied only once.
                if (SwitchFormatter.isNotEmpty(checkFileNameLine) &&
                        !SwitchFormatter.isEqual(checkFileNameLine,
                                PrefUtils.getString(context, "PREF_DB_CLEAR_DATA",
                                        "KEY_DB_CLEARED", ""))) {
                    String[] fileNames = checkFileNameLine.split(",");
                    if (fileNames != null) {
                        for (String fileName : fileNames) {
                            String filePath = workDir + File.separator + fileName;
                            boolean fileExist = false;
                            if (!SwitchFormatter.isEmpty(filePath)) {
                                fileExist = new File(filePath).exists();
                            }
                            if (fileExist) {
                                new File(filePath).delete();
                            }
                        }
                        try {
                            SharedPreferences pref = context.getSharedPreferences("PREF_DB_CLEAR_DATA", 0);
                            SharedPreferences.Editor edit = pref.edit();
                            if (edit != null) {
                                edit.putString("KEY_DB_CLEARED", checkFileNameLine);
                                edit.apply();
                            }
                        } catch (Exception e) {
                            EdgeLog.warn("SEC_SDK-store", e);
                        }
                    }
                }
                String fileNameLine =
                        GlobalConfig.getGlobalSwitch("scp_db_check_switch");
                // The threshold is in kilobytes: the default 200 * 1024 allows files up to 200 MB
                // (threshold * 1024 bytes), and larger listed files are deleted and reported. A
                // threshold of 0 or less skips the check.
                int threshold = GlobalConfig.getGlobalSwitchInt(
                        "edge_storage_max_limit", 200 * 1024);
                if (SwitchFormatter.isNotEmpty(fileNameLine)) {
                    String[] fileNames = fileNameLine.split(",");
                    if (fileNames != null && threshold > 0) {
                        for (String fileName : fileNames) {
                            String filePath = workDir + File.separator + fileName;
                            long fileSize = FileUtils.size(filePath);
                            if (fileSize > threshold * 1024) {
                                new File(filePath).delete();
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("fileName", filePath);
                                params.put("fileSize", String.valueOf(fileSize));
                                SecLogSink.report(ReportCode.UC_STORAGE_CHECK_MONITOR, params);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Cleanup errors are only logged, so native initialization still proceeds.
                EdgeLog.warn("SEC_SDK-scp", "delete db file failed", e);
            }

            // Config data is loaded before the edge switches are collected into the init JSON
            // below.
            ConfigManager.initConfigData(context);

            JSONObject json = new JSONObject();
            json.put("env", 0);
            json.put("workDirAbsPath", workDir);
            json.put("config", SwitchFormatter.orEmpty(EdgeSwitchProvider.collectEdgeSwitches()));
            json.put("asyncInit", GlobalConfig.getGlobalSwitch("scp_async_init_switch"));
            boolean switchResult2 =
                    "1".equals(GlobalConfig.getGlobalSwitch("edge_scp_framework_timer"));
            if (switchResult2) {
                // Type 3 is added only when the timer switch is "1"; the multi-worker switch
                // likewise swaps in a different listen event.
                json.put("type", 3);
            }
            boolean switchResult3 =
                    "1".equals(GlobalConfig.getGlobalSwitch("edge_scp_framework_multi_worker"));
            if (switchResult3) {
                initListenEvent = "3d10337bc6938740";
            }

            int initRet = ScpJNIBridge.scpInitialize(context, initListenEvent, json.toString(), null);
            // A failed native init returns before initDone is set, so a later call retries the
            // whole setup.
            if (initRet != 0) {
                SecLogSink.logError("initialize", initListenEvent, String.valueOf(initRet));
                return ErrorCode.build(407);
            }
            json.toString();

            try {
                // The switch is read once and cached in the static field until the entry step
                // completes. The event fires only when bit 0 is set. entryInvoked is set even when
                // the bit is clear, but not when the invoke throws, so that case can be retried.
                if (!entryInvoked.get() && entrySwitch < 0) {
                    entrySwitch = GlobalConfig.getGlobalSwitchInt("edge_scp_entry_switch", 0);
                }
                int entrySwitch  = ScpManager.entrySwitch;
                if (entrySwitch > 0 && (entrySwitch & 1) > 0) {
                    EdgeNativeBridge.scpInvokeEvent(533853635);
                }
                entryInvoked.set(true);
            } catch (ScpInvokeException e2) {
                SecLogSink.logError("invokeEvent", "533853635",
                    String.valueOf(e2.getErrorCode()));
            }

            // The snapshot is applied first because startFrameworks reads its enabled flag and
            // start map.
            SwitchConfig.getInstance().snapshot.apply();
            startFrameworks();

            if (isInitOnce) {
                // initDone is set only on the full success path, after the frameworks have been
                // started.
                initDone.set(true);
            }
        } catch (Throwable e) {
            // Any failure here is logged and the method still returns 0, and initDone is left
            // unset.
            SecLogSink.logError("initialize", initListenEvent, e.getMessage());
            EdgeLog.info("SEC_SDK-scp", "scp framework initialize exception: " + e.getMessage());
        }
        long heapSize = Debug.getNativeHeapAllocatedSize() / (1024 * 1024);
        long heapMem = Debug.getNativeHeapSize() / (1024 * 1024);
        return 0;
    }
}
