/*
 * Sends only static device data, through the host-supplied ExNetService; the config, security-info
 * and behavior calls are no-ops or return null. initDataReportService must run before
 * updateStaticData, because it creates the worker thread and looks up the net service that
 * updateStaticData uses. updateStaticData turns the request into JSON and hands the send to the
 * worker. It then blocks on a latch for up to ten minutes, parses whatever string was produced
 * into a DeviceRpcResponse and keeps that string in mResponse.
 */
package com.alipay.alipaysecuritysdk.api.service.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alipay.alipaysecuritysdk.api.service.ExNetService;
import com.alipay.alipaysecuritysdk.api.service.RPCService;
import com.alipay.alipaysecuritysdk.api.service.ServiceManager;
import com.alipay.alipaysecuritysdk.api.service.model.BehaviorRequest;
import com.alipay.alipaysecuritysdk.api.service.model.BehaviorResult;
import com.alipay.alipaysecuritysdk.api.service.model.DeviceConfigRequest;
import com.alipay.alipaysecuritysdk.api.service.model.DeviceConfigResult;
import com.alipay.alipaysecuritysdk.api.service.model.DeviceRpcRequest;
import com.alipay.alipaysecuritysdk.api.service.model.DeviceRpcResponse;
import com.alipay.alipaysecuritysdk.api.service.model.WrapperedDeviceRpcResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 使用用户传入的NetService向服务端发送静态数据包
 *
 */
public class ExNetRPCServiceImpl implements RPCService {

    /**
     * Longest wait for one upload: 600000 ms = 10 × 60 × 1000, that is ten minutes.
     */
    private final static int DATA_UPDATE_TIMEOUT = 600000; // 10min

    private ExecutorService mSingleThreadExecutor = null;
    ExNetService mNetService = null;
    /**
     * Result of the latest updateStaticData call, or null if that call got no response.
     */
    String mResponse = null;

    @Override
    public void initConfigReportService(Context context, String scene, Map<String, String> configMap) {
    }

    @Override
    public void initDataReportService(Context context, String scene, Map<String, String> configMap) {
        // One worker thread runs uploads one at a time in submission order, so a send still
        // running after its caller timed out delays every later upload.
        mSingleThreadExecutor = Executors.newSingleThreadExecutor();
        // The scene chosen here picks which host service is used; if none is registered for it,
        // mNetService stays null and uploads are skipped.
        mNetService = (ExNetService)ServiceManager.getService(scene, ServiceManager.TYPE_SERVICE_EXTERNAL_NET);
    }

    @Override
    public void initBehaviorReportService(Context context, String scene, Map<String, String> configMap) {

    }

    /**
     * Config and security-info updates are not handled by this implementation and always return
     * null.
     */
    @Override
    public DeviceConfigResult updateConfigData(DeviceConfigRequest request) {
        return null;
    }

    @Override
    public DeviceConfigResult updateSecInfoData(DeviceConfigRequest request) {
        return null;
    }

    @Override
    public DeviceRpcResponse updateStaticData(DeviceRpcRequest request) {
        List<DeviceRpcRequest> requestList = new ArrayList<DeviceRpcRequest>();
        requestList.add(request);
        // The JSON is built on the calling thread before the task is queued, so the worker only
        // sends a string.
        final String s = JSON.toJSONString(request);
        final CountDownLatch latch = new CountDownLatch(1); // 计数器
        // A one-element array lets the anonymous Runnable pass its result back, since it can only
        // capture final locals.
        final String[] response = new String[1];
        // With no host service nothing is sent and a null response is parsed.
        if (mNetService != null) {
            mSingleThreadExecutor.execute(new Runnable() { // 将上传任务放到线程中去执行
                @Override
                public void run() {
                    try {
                        response[0] = mNetService.transferData(s);
                    } catch (Throwable t) {
                        // A failed send becomes a JSON envelope with result status -1 around an
                        // unsuccessful response, so the caller still gets text to parse.
                        DeviceRpcResponse resp = new DeviceRpcResponse();
                        resp.setSuccess(false);

                        WrapperedDeviceRpcResponse wrapperedResp = new WrapperedDeviceRpcResponse();
                        wrapperedResp.setResultStatus(-1); // -1》fail
                        wrapperedResp.setResult(resp);
                        response[0] = JSON.toJSONString(wrapperedResp);
                    }
                    // The countdown sits after the try/catch, so the waiting caller is released
                    // whether transferData returned or threw.
                    latch.countDown();
                }
            });
            try {
                // The return value is ignored: after a timeout or interrupt the method goes on and
                // parses this call's response, which is null if none has arrived.
                latch.await(DATA_UPDATE_TIMEOUT, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                // An interrupt is only printed; the interrupted status is not restored and the
                // method goes on to parse.
                e.printStackTrace();
            }
        }
        mResponse = response[0];
        DeviceRpcResponse resp = JSON.parseObject(mResponse, DeviceRpcResponse.class);
        return resp;
    }

    /**
     * Behavior uploads are not handled here and always return null.
     */
    @Override
    public BehaviorResult uploadBehaviorData(BehaviorRequest request) {
        return null;
    }
}
