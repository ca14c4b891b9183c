/*
 * The native side of a JavaScript bridge: each message is a JSON object formatted into INVOKE_JS
 * and loaded into the page's WebView as a javascript: URL. callNative records each incoming event
 * under its callback, then runs the matching plugin through H5Utils.runOnMain. When the plugin
 * replies through callBackWeb, the stored event supplies the clientId, the keep flag and the
 * target page. onResume sends a "resume" call carrying values it takes from, and clears in,
 * WebContainerKit's shared data map. After release, callBackWeb and onResume do nothing, while the
 * back and named-function calls still run.
 */
package com.drabelio.webcontainer.bridge.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabelio.webcontainer.H5Log;
import com.drabelio.webcontainer.WebContainerKit;
import com.drabelio.webcontainer.bridge.IBridgeCallback;
import com.drabelio.webcontainer.bridge.IDrabelioJSBridge;
import com.drabelio.webcontainer.event.BridgeEvent;
import com.drabelio.webcontainer.mgr.H5PluginManager;
import com.drabelio.webcontainer.util.H5Utils;
import com.drabelio.webcontainer.web.H5Page;

import java.util.HashMap;

public class DrabelioJSBridgeImpl implements IDrabelioJSBridge {
    /**
     * The %s receives the message serialized a second time as a JSON string: {"func":"back"}
     * becomes "{\"func\":\"back\"}", so the script gets a quoted string literal.
     */
    private static final String INVOKE_JS = "AlipayJSBridge._invokeJS(%s)";
    private static final String TAG = "DrabelioJSBridgeImpl";
    /**
     * Entries are read without being removed, so repeated results from the same callback keep
     * reaching the same clientId.
     */
    private HashMap<IBridgeCallback, BridgeEvent> bridgeEvents = new HashMap();
    /**
     * Set once by release and never reset.
     */
    private boolean isRelease;

    @Override
    public void callBackGesture(H5Page page) {
        JSONObject data = new JSONObject();
        data.put("msgType", "call");
        data.put("func", "back");
        String js = String.format(INVOKE_JS, new Object[]{JSON.toJSONString(data.toJSONString())});
        try {
            H5Log.d(TAG, "executeJavascript " + js);
            if (page != null) {
                // Unlike callBackWeb, this calls loadUrl on the caller's thread, so callers must
                // already be on the main thread that WebView requires.
                page.getWebView().loadUrl("javascript:" + js);
            } else {
                H5Log.e(TAG, "error webView is gone");
            }
        } catch (Exception e) {
            H5Log.e(TAG, "executeJavascript exception", e);
        }
    }

    @Override
    public void callBackToFun(H5Page page, String gobackUrl) {
        JSONObject data = new JSONObject();
        data.put("msgType", "call");
        // The given string is sent as the function name, in place of "back".
        data.put("func", gobackUrl);
        String js = String.format(INVOKE_JS, new Object[]{JSON.toJSONString(data.toJSONString())});
        try {
            H5Log.d(TAG, "executeJavascript " + js);
            if (page != null) {
                page.getWebView().loadUrl("javascript:" + js);
            } else {
                H5Log.e(TAG, "error webView is gone");
            }
        } catch (Exception e) {
            H5Log.e(TAG, "executeJavascript exception", e);
        }
    }

    @Override
    public void callBackWeb(BridgeCallbackImpl bridge, JSONObject result) {
        if (isRelease || result == null) {
            H5Log.d(TAG, "call Web error info isRelease " + this.isRelease + " event " + result);
            return;
        }
        BridgeEvent event = (BridgeEvent) this.bridgeEvents.get(bridge);
        // A result whose callback has no recorded event, for example one sent without a bridge
        // callback, is dropped silently.
        if (event == null) {
            return;
        }
        String clientId = event.data.getClientId();
        boolean keepCallback = event.data.isKeep();
        JSONObject params = new JSONObject();
        params.put("clientId", clientId);
        params.put("param", result);
        params.put("msgType", "callback");
        // Copied from the stored event's keep flag.
        params.put("keepCallback", Boolean.valueOf(keepCallback));
        final String script = String.format(INVOKE_JS, new Object[]{JSON.toJSONString(params.toJSONString())});
        try {
            H5Log.d(TAG, "executeJavascript " + script);
            if (event.data.getTarget() != null) {
                // The script is posted to the main looper because results may arrive off the UI
                // thread, and WebView must be used on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        event.data.getTarget().getWebView().loadUrl("javascript:" + script);
                    }
                });
            } else {
                H5Log.e(TAG, "error webView is gone");
            }
        } catch (Exception e) {
            H5Log.e(TAG, "executeJavascript exception", e);
        }
    }

    @Override
    public void callNative(final BridgeEvent event) {
        IBridgeCallback bridge = event.bridge;
        if (bridge != null) {
            // The event is stored before the plugin runs, so a reply through callBackWeb can find
            // it even if the plugin answers at once.
            this.bridgeEvents.put(bridge, event);
        }
        H5Utils.runOnMain(new Runnable() {
            public void run() {
                H5PluginManager.getInstance().runPlugin(event);
            }
        });

    }

    @Override
    public void onResume(H5Page page, String result) {
        if (this.isRelease || result == null) {
            H5Log.d(TAG, "call Web error info isRelease " + this.isRelease + " onResume " + result);
            return;
        }
        JSONObject params = new JSONObject();
        params.put("msgType", "call");
        params.put("func", "resume");
        // Each value is read and then set to null, so it is delivered on one resume only.
        String data = (String) WebContainerKit.getInstance().getData().get("h5_session_pop_param");
        WebContainerKit.getInstance().getData().put("h5_session_pop_param", null);
        String resDataCallback = (String) WebContainerKit.getInstance().getData().get("h5_session_resume_param");
        WebContainerKit.getInstance().getData().put("h5_session_resume_param", null);
        JSONObject param = new JSONObject();
        // Null or empty strings are left out; with neither value set, param is sent as an empty
        // object.
        if (!TextUtils.isEmpty(data)) {
            param.put("data", H5Utils.parseObject(data));
        }
        if (!TextUtils.isEmpty(resDataCallback)) {
            param.put("resumeParams", H5Utils.parseObject(resDataCallback));
        }

        params.put("param", param);
        String js = String.format(INVOKE_JS, new Object[]{JSON.toJSONString(params.toJSONString())});
        try {
            H5Log.d(TAG, "executeJavascript " + js);
            if (page != null) {
                page.getWebView().loadUrl("javascript:" + js);
            } else {
                H5Log.e(TAG, "error webView is gone");
            }
        } catch (Exception e) {
            H5Log.e(TAG, "executeJavascript exception", e);
        }
    }

    @Override
    public void release() {
        // This stops callBackWeb and onResume, but not callBackGesture or callBackToFun.
        this.isRelease = true;
    }
}
