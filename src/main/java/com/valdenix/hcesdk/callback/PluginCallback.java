/*
 * Wraps one CallBackFunction. success and sendResult both forward data and callbackId unchanged,
 * so there is no separate failure path here.
 */
package com.valdenix.hcesdk.callback;

import com.github.lzyzsd.jsbridge.CallBackFunction;

/** A plugin's way back to the calling page: the reply goes out with the page's callback id. */
public class PluginCallback {
    public final CallBackFunction function;

    public PluginCallback(CallBackFunction function) {
        this.function = function;
    }

    public void sendResult(String data, String callbackId) {
        function.onCallBack(data, callbackId);
    }

    public void success(String data, String callbackId) {
        sendResult(data, callbackId);
    }
}
