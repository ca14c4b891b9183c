// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): a WebView whose page calls registered native handlers by name and gets the reply by callback id.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    /** Name of the object the page sees: window.NativeBridge.callHandler(name, data, callbackId). */
    public static final String JS_OBJECT = "NativeBridge";
    /** Page function that receives replies: onNativeResponse(callbackId, data). */
    public static final String JS_RESPONSE = "onNativeResponse";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void callHandler(final String name, final String data, final String callbackId) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        BridgeWebView.this.callHandler(name, data, callbackId, null);
                    }
                });
            }
        }, JS_OBJECT);
    }

    public void registerHandler(String name, BridgeHandler handler) {
        if (handler != null) handlers.put(name, handler);
    }

    /**
     * Runs the handler registered under name as a page call would. The reply goes to reply, or,
     * when reply is null, back into the page. Returns false when no handler has that name.
     */
    public boolean callHandler(String name, String data, String callbackId, CallBackFunction reply) {
        // The library's callHandler goes the other way, sending data to a handler registered by
        // the page; here it runs a native handler, and an unknown name just returns false.
        BridgeHandler handler = handlers.get(name);
        if (handler == null) return false;
        handler.handler(data, callbackId, reply != null ? reply : new CallBackFunction() {
            @Override
            public void onCallBack(String response, String id) {
                final String script = JS_RESPONSE + "(" + JSONObject.quote(id) + "," + JSONObject.quote(response) + ")";
                post(new Runnable() {
                    @Override
                    public void run() {
                        evaluateJavascript(script, null);
                    }
                });
            }
        });
        return true;
    }
}
