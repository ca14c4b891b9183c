/*
 * The callback given to a bridge request. sendBridgeResult passes the JSON result to the bridge's
 * callBackWeb along with this object. The bridge uses it as the key to find the event stored for
 * the request. It always returns false.
 */
package com.drabelio.webcontainer.bridge.impl;

import com.alibaba.fastjson.JSONObject;
import com.drabelio.webcontainer.H5Log;
import com.drabelio.webcontainer.bridge.IBridgeCallback;
import com.drabelio.webcontainer.bridge.IDrabelioJSBridge;
import com.drabelio.webcontainer.dto.BridgeData;
import com.drabelio.webcontainer.event.BridgeEvent;

public class BridgeCallbackImpl implements IBridgeCallback {
    private static final String TAG = "BridgeCallbackImpl";
    /**
     * Another callback stored by setAction and returned as-is by getAction; nothing else here
     * reads it.
     */
    private BridgeCallbackImpl action;
    private final IDrabelioJSBridge mBridge;
    public BridgeCallbackImpl(IDrabelioJSBridge mBridge1) {
        mBridge = mBridge1;
    }

    public BridgeCallbackImpl getAction() {
        return action;
    }

    @Override
    public boolean sendBridgeResult(JSONObject result) {
        H5Log.d(TAG, "sendBridgeResult " + result.toJSONString());
        if (mBridge != null) {
            BridgeEvent event = new BridgeEvent();
            event.data = new BridgeData();
            // Passing this matters because callBackWeb looks up the stored event by this
            // callback's identity, since equals and hashCode are not overridden.
            mBridge.callBackWeb(this, result);
        }

        return false;
    }

    public void setAction(BridgeCallbackImpl action) {
        this.action = action;
    }
}
