/*
 * Posts the customer number, new PIN, old PIN and operation to the PIN update endpoint using
 * request code 209. It parses the reply the same way the NFC settings presenter does.
 */
package com.valdenix.hcesdk.http2;

import android.content.Context;
import android.text.TextUtils;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.util.ApiUrls;

import java.util.HashMap;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter of the tap-to-pay PIN screen: sends a new PIN (operation CHANGE_PIN with the old PIN,
 * or RESET_PIN) and reports pinSuc or pinFail.
 */
public class SetPinPresenter extends BasePresenter2<PinCallback> {
    public Context context;

    public SetPinPresenter(Context context) {
        this.context = context;
    }

    /**
     * The values are placed into the request exactly as given; the server decides, by operation,
     * whether oldPin is checked.
     */
    public void updatePin(String newPin, String oldPin, String operation) {
        HashMap<String, String> map = new HashMap<>();
        map.put("perCstNo", SessionDataPlugin.getCustomerNo());
        map.put("pin", newPin);
        map.put("oldPin", oldPin);
        map.put("operation", operation);
        new HttpCommon(context, new HttpEventCallBack() {
            @Override
            public void onHttpSuccess(int code, Object content) {
                // A reply that arrives after the screen has detached is dropped, so neither pinSuc
                // nor pinFail fires.
                if (getView() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject((String) content);
                    // Only ResStatus "0" counts as success; any other status, even an empty one,
                    // goes to pinFail with ResMsg.
                    if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                        getView().pinSuc();
                    } else {
                        getView().pinFail(jsonObject.optString("ResMsg"));
                    }
                } catch (JSONException e) {
                    // A body that is not JSON is reported as a failure carrying the parser's
                    // message.
                    getView().pinFail(e.getMessage());
                }
            }

            @Override
            public void onHttpFail(int code, HttpRetId httpStatus, String msg) {
                // Network failures are forwarded only while a view is attached, the same rule as
                // for replies.
                if (getView() != null) {
                    getView().pinFail(msg);
                }
            }

            @Override
            public void OnHttpReceived(int code, long received, long total) {
            }
        }).post(map, ApiUrls.NFC_PIN_UPDATE, 209);
    }
}
