package com.valdenix.hcesdk.bridge;

import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * A plugin's way back to the page: every result goes to the bridge reply of the call, tagged with
 * the page's callback id.
 */
public class CallbackContext {
    public final CallBackFunction function;

    public CallbackContext(CallBackFunction function) {
        this.function = function;
    }

    public void success(String message, String callbackId) {
        function.onCallBack(message, callbackId);
    }

    public void sendResult(String message, String callbackId) {
        function.onCallBack(message, callbackId);
    }
}
