/*
 * Runs configurable dynamic checks through the native event layer and forwards their output to a
 * device RPC. A config JSON string is parsed into a DynamicModel and dropped unless its os is
 * android. Its cmd becomes a bit mask tested against the global "TDynamicDetectSwitch" value, and
 * only when that bit is clear is the model serialized and sent through ScpManager.sendEvent. In
 * the scheduled path, a non-null native result is then posted with the local token by RpcClient,
 * and a non-null RPC reply is scheduled as the next config. getInstance creates the single
 * detector, registers it in SdkContext and runs FrameworkInitializer on first creation.
 */
package com.alipay.alipaysecuritysdk.modules.engine;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.alipaysecuritysdk.api.service.model.DeviceRpcRequest;
import com.alipay.alipaysecuritysdk.api.service.model.DeviceRpcResponse;
import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.common.model.DynamicModel;
import com.alipay.alipaysecuritysdk.common.model.DynamicProcessListener;
import com.valdenix.hcesdk.util.HttpParams;

import java.util.HashMap;
import java.util.Map;

public class DynamicDetector implements DynamicService {
    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * detector to another thread.
     */
    private static volatile DynamicDetector instance;
    private DynamicDetector() {}

    public static String sendDynamicData(Context context, String appName, DynamicModel dynamicModel,
        String dynamicData) throws InterruptedException {
        return requestDynamicData(context, appName, dynamicModel, dynamicData);
    }

    /**
     * Returns null when the model has dynamic checks off or serializes to an empty string;
     * otherwise returns a map holding "dynamicData" and "dynamicConfig", which can be empty when
     * the native call fails.
     */
    public static Map getLocalResult(DynamicModel dynamicModel) {
        return checkLocal(dynamicModel);
    }

    /**
     * Serializes the model, sends it as one native event and copies the reply's "ret" and "ext"
     * fields into the map. A timing and error report is always sent under "Local" once the call is
     * made.
     */
    private static Map<String, String> checkLocal(DynamicModel dynamicModel) {
        boolean dynamicCheck = dynamicModel.isDynamicCheck();
        if (!dynamicCheck) {
            return null;
        }
        String configText = JSON.toJSONString(dynamicModel);
        if (SwitchFormatter.isEmpty(configText)) {
            return null;
        }
        HashMap<String, String> resultMap = new HashMap<>();
        try {
            // Timestamps are held as doubles, so the reported cost is a decimal string such as
            // "12.0".
            double startTime = System.currentTimeMillis();
            // The error code is resolved in order. It stays -1 when the native layer gives no
            // result or no text. It takes the native code when that is nonzero, then the reply's
            // "err" value, and becomes -2 when "err" is 0 but "ret" or "ext" is empty. Example: a
            // reply {"ret":"x","err":0} with no "ext" gives error -2 and a map with only
            // dynamicData.
            int error = -1;
            ScpResult scpResult = ScpManager.sendEvent("3ffc6479504fce3c", configText, -1);
            double endTime = System.currentTimeMillis();
            if (scpResult != null) {
                if (scpResult.code != 0) {
                    error = scpResult.code;
                } else if (!SwitchFormatter.isEmpty(scpResult.data)) {
                    // A payload that parses to something other than a JSON object makes this cast
                    // throw; the catch below logs and reports it, and whatever the map already
                    // holds is still returned.
                    JSONObject resultJson = (JSONObject)JSON.parse(scpResult.data);
                    if (resultJson != null) {
                        String result = resultJson.getString("ret");
                        if (result != null) {
                            resultMap.put("dynamicData", result);
                        }

                        String config = resultJson.getString("ext");
                        if (config != null) {
                            resultMap.put("dynamicConfig", config);
                        }

                        error = resultJson.getIntValue("err");
                        if ((SwitchFormatter.isEmpty(result) || SwitchFormatter.isEmpty(config)) && error == 0) {
                            error = -2;
                        }
                    }
                }
            }

            String cmd = SwitchFormatter.orEmpty(dynamicModel.dynamicCmd);
            String spmH = SwitchFormatter.orEmpty(dynamicModel.dynamicTrace);
            // These two strings carry the elapsed milliseconds and the resolved error code into
            // the "cost" and "error" report fields.
            String reportUrl = String.valueOf(endTime - startTime);
            String reportUserId = String.valueOf(error);
            Map<String, String> extraParams = new HashMap<String, String>();
            extraParams.put("cost", reportUrl);
            extraParams.put("error", reportUserId);
            // The report is sent on failures too, so every native attempt that returns without an
            // exception is logged with its cost and error code.
            SecLogSink.report("Local", cmd, spmH, extraParams);
        } catch (Exception e) {
            EdgeLog.error("SEC_SDK-dynamic", e);
            SecLogSink.reportError(ReportCode.UC_DYNAMIC_ERROR, "native", e.getMessage());
        }

        // Null is returned only by the two early exits; a failed native call yields an empty map
        // instead.
        return resultMap;
    }

    /**
     * Same flow as checkLocal but with another native event, and it keeps only the reply's "ret"
     * string. The error becomes -2 when "ret" is empty and "err" is 0, and the report is sent
     * under "Online".
     */
    private static String checkOnline(DynamicModel dynamicModel) {
        String dynamicData = null;
        boolean dynamicCheck = dynamicModel.isDynamicCheck();
        if (!dynamicCheck) {
            return null;
        }
        String configText = JSON.toJSONString(dynamicModel);
        if (SwitchFormatter.isEmpty(configText)) {
            return null;
        }
        try {
            double startTime = System.currentTimeMillis();
            int error = -1;
            ScpResult scpResult = ScpManager.sendEvent("dc126087feb91952", configText, -1);
            double endTime = System.currentTimeMillis();
            if (scpResult != null) {
                if (scpResult.code != 0) {
                    error = scpResult.code;
                } else if (!SwitchFormatter.isEmpty(scpResult.data)) {
                    JSONObject resultJson = (JSONObject)JSON.parse(scpResult.data);
                    if (resultJson != null) {
                        dynamicData = resultJson.getString("ret");
                        error = resultJson.getIntValue("err");
                        if (SwitchFormatter.isEmpty(dynamicData)) {
                            if (error == 0) {
                                error = -2;
                            }
                        }
                    }
                }
            }

            String cmd = SwitchFormatter.orEmpty(dynamicModel.dynamicCmd);
            String spmH = SwitchFormatter.orEmpty(dynamicModel.dynamicTrace);
            String reportUrl = String.valueOf(endTime - startTime);
            String reportUserId = String.valueOf(error);
            Map<String, String> extraParams = new HashMap<String, String>();
            extraParams.put("cost", reportUrl);
            extraParams.put("error", reportUserId);
            SecLogSink.report("Online", cmd, spmH, extraParams);
        } catch (Exception e) {
            EdgeLog.error("SEC_SDK-dynamic", e);
            SecLogSink.reportError(ReportCode.UC_DYNAMIC_ERROR, "native", e.getMessage());
        }

        // Null when checks are off, the native call fails, the reply has no "ret" or an exception
        // was thrown.
        return dynamicData;
    }

    public static String getOnlineResult(DynamicModel dynamicModel) {
        return checkOnline(dynamicModel);
    }

    /**
     * The first caller inside the lock also stores the detector in SdkContext and runs
     * FrameworkInitializer.init, so both happen once per created instance.
     */
    public static DynamicDetector getInstance() {
        if (instance == null) {
            synchronized (DynamicDetector.class) {
                if (instance == null) {
                    instance = new DynamicDetector();
                    SdkContext.getInstance().dynamicDetector = instance;
                    FrameworkInitializer.getInstance().init();
                }
            }
        }
        return instance;
    }

    public static void startProcessing(DynamicDetector detector, Context context, String appName,
        String configText, DynamicProcessListener listener) {
        detector.scheduleProcessing(context, appName, configText, listener);
    }

    /**
     * Takes a bit mask, not a cmd index; callers pass 1 << cmd.
     */
    public static boolean isCmdEnabled(int pos) {
        return isSwitchEnabled(pos);
    }

    /**
     * Waits about 3 seconds on the executor thread (60 sleeps of 50 ms), then calls
     * scheduleProcessing, which waits another 3 seconds on its own task. The context is read from
     * SdkContext at run time, not when this method is called.
     */
    public final void processAsync(final String appName, final String configText,
        final DynamicProcessListener listener) {
        TaskExecutor.getInstance().execute(
            new Runnable() {
                @Override
                public final void run() {
                    try {
                        int count = 3000;
                        while (count > 0) {
                            Thread.sleep(50);
                            count -= 50;
                        }

                        startProcessing(DynamicDetector.this, SdkContext.getInstance().context,
                            appName, configText, listener);
                    } catch (Throwable e) {
                        EdgeLog.error("SEC_SDK-apdid", e);
                    }
                }
            });
    }

    @Override
    public final void processAsync(String appName, String configText) {
        // The cast selects the three-argument overload; a null listener means no result callback
        // is made.
        processAsync(appName, configText, (DynamicProcessListener)null);
    }

    @Override
    public final String processSync(String configText) {
        // Runs on the caller's thread without the startup delay and returns only the native "ret"
        // string. Unlike scheduleProcessing, it never posts the result over RPC.
        String dynamicData = null;
        boolean isEmpty = SwitchFormatter.isEmpty(configText);
        if (isEmpty) {
            return dynamicData;
        }

        DynamicModel configModel = (DynamicModel)JSON.parseObject(configText, DynamicModel.class);
        String os = configModel.getOs();
        String checkResult = os.toLowerCase();
        if (!"android".equals(checkResult)) {
            return dynamicData;
        }

        String text = JSON.toJSONString(configModel);
        int cmd = configModel.getCmd();
        // Example: cmd 3 gives mask 8; a switch value of 12 (binary 1100) has that bit set, so the
        // online check is skipped and null is returned, while a switch of 0 lets the check run.
        // Java masks the shift count to 5 bits, so cmd 33 tests the same bit as cmd 1.
        int checkCmd = 1 << cmd;
        boolean isEnable = DynamicDetector.isSwitchEnabled(checkCmd);
        if (!isEnable) {
            dynamicData = DynamicDetector.checkOnline(configModel);
        }
        return dynamicData;
    }

    /**
     * Returns null for empty input without sending anything. Otherwise it waits, stores the data
     * in the model and builds a DeviceRpcRequest. The request has os "android", the local token
     * for appName, the trace and num in bizMap and the data in dataMap. RpcClient.fillRequest runs
     * before the send.
     */
    private static String requestDynamicData(Context context, String appName,
        DynamicModel dynamicModel, String dynamicData) throws InterruptedException {
        String result = null;

        boolean isEmpty = SwitchFormatter.isEmpty(dynamicData);
        if (isEmpty) {
            return result;
        }

        dynamicModel.getSwitch();
        String checkResult = dynamicData;
        int executeStrategy = dynamicModel.getInterval();
        // The delay is the model's interval in 50 ms steps, rounded up: interval 120 gives three
        // sleeps (150 ms); zero or negative gives none.
        for (int interval = executeStrategy; interval > 0; interval = interval - 50) {
            Thread.sleep(50);
        }

        dynamicModel.dynamicData = checkResult;

        if (checkResult.length() > 1000) {
            String localToken = checkResult.substring(0, 1000);
        }

        // Values pass through this map before being split, so the request's bizMap gets
        // dynamicTrace and dynamicNum and its dataMap gets dynamicData.
        Map<String, Object> collectedData = HttpParams.create("appName", appName);
        collectedData.put("dynamicTrace", dynamicModel.dynamicTrace);
        collectedData.put("dynamicNum", dynamicModel.dynamicNum);
        collectedData.put("dynamicData", checkResult);
        DeviceRpcRequest request = new DeviceRpcRequest();
        request.setOs("android");
        request.setToken(SdkContext.getInstance().tokenProvider.getLocalToken((String)collectedData.get("appName")));
        Map<String, Object> bizMap = new HashMap<String, Object>(2);
        bizMap.put("dynamicTrace", collectedData.get("dynamicTrace"));
        bizMap.put("dynamicNum", collectedData.get("dynamicNum"));
        request.setBizMap(bizMap);
        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("dynamicData", collectedData.get("dynamicData"));
        request.setDataMap(dataMap);
        RpcClient.fillRequest(request);
        DeviceRpcResponse response = RpcClient.send(context, appName, request);
        // The color label is updated with the reply JSON before the null check below, so it
        // happens even when the reply has no result data.
        SdkContext.getInstance().labelManager.updateColorLabel("dynamic", response.getResultDataToJson());
        if (response.getResultData() != null) {
            result = response.getResultDataToJson();
        }
        return result;
    }

    /**
     * Background pipeline used by processAsync and startProcessing. After a 3-second wait it
     * parses the config, rejects empty or non-android configs, runs the online check when the cmd
     * bit is clear, posts a non-null result over RPC and schedules the RPC reply as a new config.
     * It reports the outcome to the optional listener.
     */
    private void scheduleProcessing(final Context context, final String appName,
        final String configText, final DynamicProcessListener listener) {
        TaskExecutor.getInstance().execute(
            new Runnable() {
                @Override
                public final void run() {
                    try {
                        int count = 3000;
                        while (count > 0) {
                            Thread.sleep(50);
                            count -= 50;
                        }

                        // Empty config ends the run before parsing, with a false result and a
                        // message in place of data.
                        if (SwitchFormatter.isEmpty(configText)) {
                            if (listener != null) {
                                listener.onResult(false, "config is null process end");
                            }
                            return;
                        }

                        DynamicModel configModel =
                            (DynamicModel)JSON.parseObject(configText, DynamicModel.class);
                        String os = configModel.getOs();
                        String checkResult = os.toLowerCase();
                        if (!"android".equals(checkResult)) {
                            if (listener != null) {
                                listener.onResult(false, "os is not current system");
                            }
                            return;
                        }

                        String text = JSON.toJSONString(configModel);
                        int cmd = configModel.getCmd();
                        int checkCmd = 1 << cmd;
                        boolean isEnable = DynamicDetector.isCmdEnabled(checkCmd);
                        // checkResult is reset here so that, from this point on, the listener
                        // receives the native result rather than the lowercased os string.
                        checkResult = null;
                        if (!isEnable) {
                            checkResult = DynamicDetector.getOnlineResult(configModel);
                            if (checkResult != null) {
                                String dynamicData = sendDynamicData(context, appName, configModel,
                                    checkResult);
                                if (dynamicData != null) {
                                    // The RPC reply becomes the next config and is scheduled
                                    // without a listener. The chain continues as long as each
                                    // round yields an android config with its cmd bit clear, a
                                    // native result and a non-null RPC reply.
                                    DynamicDetector.startProcessing(DynamicDetector.this, context,
                                        appName, dynamicData);
                                }
                            }
                        }

                        // The listener gets true only for a non-empty native result, even when the
                        // RPC step produced no reply. A thrown RPC error instead reaches the catch
                        // block and reports false.
                        if (listener != null) {
                            boolean result;
                            if (checkResult == null) {
                                result = false;
                            } else {
                                if (!checkResult.isEmpty()) {
                                    result = true;
                                } else {
                                    result = false;
                                }
                            }

                            listener.onResult(result, checkResult);
                        }
                    } catch (Exception e) {
                        EdgeLog.error("SEC_SDK-dynamic", e);
                        if (listener != null) {
                            listener.onResult(false, "exception happened");
                        }
                    }
                }
            });
    }

    /**
     * Passes an empty appName, so the token lookup and the request use "".
     */
    @Override
    public final String checkDynamic(Context context, String dynamicData, String spmH,
        String dynamicNum, String dynamicCmd) {
        String result = sendDynamicRequest(context, "", dynamicData, spmH, dynamicNum, dynamicCmd);
        return result;
    }

    /**
     * Builds a fresh model from the arguments. String.valueOf turns a null dynamicCmd or
     * dynamicNum into the text "null". Any exception, including an interrupt during the wait, is
     * printed and turns into a null result.
     */
    private static String sendDynamicRequest(Context context, String appName, String dynamicData,
        String spmH, String dynamicNum, String dynamicCmd) {
        DynamicModel dynamicModel;

        try {
            dynamicModel = new DynamicModel();
            dynamicModel.dynamicCmd = String.valueOf(dynamicCmd);
            dynamicModel.dynamicNum = String.valueOf(dynamicNum);
            dynamicModel.dynamicTrace = spmH;
            return requestDynamicData(context, appName, dynamicModel, dynamicData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads "TDynamicDetectSwitchV3" and only schedules work when bit 4 (1 << 2) is set: a value
     * of 5 (binary 101) schedules it, and 3 does not. The task waits about 20 seconds (400 sleeps
     * of 50 ms), then runs a local check with cmd "2". Its map is discarded, so only the report
     * side effect remains.
     */
    @Override
    public final void startTimer() {
        String checkRet = GlobalConfig.getGlobalSwitch("TDynamicDetectSwitchV3");
        int ret = SwitchFormatter.parseIntOrDefault(checkRet, 0);
        boolean checkResult = false;
        if (!(ret == 0)) {
            int cmd = 1 << 2;
            checkResult = (ret & cmd) == cmd;
        }
        if (checkResult) {
            TaskExecutor.getInstance().execute(
                new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            int count = 20000;
                            while (count > 0) {
                                Thread.sleep(50);
                                count -= 50;
                            }
                            DynamicModel dynamicModel = new DynamicModel();
                            dynamicModel.dynamicCmd = "2";
                            getLocalResult(dynamicModel);
                        } catch (Exception e) {
                            EdgeLog.error("SEC_SDK-dynamic", e);
                        }
                    }
                });
        }
    }

    /**
     * Overload without a listener; it is used for the chained rounds that follow an RPC reply.
     */
    public static void startProcessing(final DynamicDetector detector, final Context context,
        final String appName, final String configText) {
        detector.scheduleProcessing(context, appName, configText, (DynamicProcessListener)null);
    }

    /**
     * Every bit of the mask must be set in the switch value; a value of 0 always yields false.
     */
    private static boolean isSwitchEnabled(int cmd) {
        boolean result = false;
        String checkRet = GlobalConfig.getGlobalSwitch("TDynamicDetectSwitch");
        int ret = SwitchFormatter.parseIntOrDefault(checkRet, 0);
        if (!(ret == 0)) {
            result = (ret & cmd) == cmd;
        }
        return result;
    }
}
