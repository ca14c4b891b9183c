/*
 * Sends the NFC pay requests (status check, card status change, limit query, open result) through
 * one post helper. That helper adds perCstNo and posts with request code 209 using the model's
 * context. Replies go through ReplyCallback, which parses ResStatus and ResData and does nothing
 * while the view is detached. The token callbacks run in a fixed order: the open result is
 * reported first, then the limits are fetched.
 */
package com.valdenix.hcesdk.http2;

import android.content.Context;
import android.text.TextUtils;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.ChecksumRegistry;

import java.util.HashMap;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter of the NFC pay settings. Every request is sent for the logged-in customer (perCstNo)
 * with request code 209; replies reach the view only while it is attached.
 */
public class NfcSettingPresenter extends BasePresenter2<NfcStatusCallback> {
    public PaymentHttpApi model;

    public NfcSettingPresenter(Context context) {
        this.model = new PaymentHttpApi(context);
    }

    /**
     * Same as getView; it lets helpers outside the presenter, such as CheckNfcCallback, reach the
     * view.
     */
    public NfcStatusCallback getViewOf() {
        return getView();
    }

    /** Asks the server for the card's NFC status; the reply goes to chkNfcSuc or chkNfcFail. */
    public void checkNfc() {
        post(new HashMap<String, String>(), ApiUrls.NFC_CHECK_STATUS, new CheckNfcCallback(this));
    }

    /**
     * Sets the card to RESUME, SUSPEND or DELETE. On success the view gets the server's result code
     * (ResData.code, "00" when done) and the status sent.
     */
    public void setCardStatus(final String status) {
        HashMap<String, String> map = new HashMap<>();
        map.put("cardStatus", status);
        post(map, ApiUrls.NFC_CARD_STATUS, new ReplyCallback() {
            @Override
            void onOk(JSONObject resData) {
                // When a success reply has no ResData, the result code is passed as an empty
                // string, so the view must not treat "success" alone as "00".
                getView().setCardStatusSuc(resData == null ? "" : resData.optString("code"), status);
            }

            @Override
            void onError(String msg) {
                getView().setCardStatusFail(status, msg);
            }
        });
    }

    /** Reads the per-transaction, daily and monthly limits and whether a tap-to-pay PIN is set. */
    public void queryLimit() {
        post(new HashMap<String, String>(), ApiUrls.NFC_LIMIT_QUERY, new ReplyCallback() {
            @Override
            void onOk(JSONObject resData) {
                // A missing ResData becomes an empty object, so each limit and setPin arrive as
                // empty strings rather than null.
                JSONObject data = resData == null ? new JSONObject() : resData;
                getView().getLimitAmtSuc(data.optString("singleLimit"), data.optString("dailyLimit"),
                        data.optString("monthlyLimit"), data.optString("setPin"));
            }

            @Override
            void onError(String msg) {
                getView().getLimitAmtFail(msg);
            }
        });
    }

    /** A token is ready on this device: the server is told NFC pay is open, then limits load. */
    public void refreshOnTokenReady() {
        // Both requests are sent at once and answered asynchronously, so openNfcSuc and
        // getLimitAmtSuc can reach the view in either order.
        reportOpen("1");
        queryLimit();
    }

    /** Provisioning gave no usable token: the server is told opening NFC pay failed. */
    public void refreshOnTokenFailure() {
        reportOpen("0");
    }

    /** The key download failed: this device forgets its NFC customer, so the next visit prepares again. */
    public void resetPreparation() {
        // Storing an empty string, rather than removing the key, leaves the saved customer number
        // empty.
        ChecksumRegistry.putString(model.context, ApiUrls.NFC_CUSTOMER_NO, "");
    }

    private void reportOpen(String result) {
        HashMap<String, String> map = new HashMap<>();
        map.put("openResult", result);
        post(map, ApiUrls.NFC_OPEN_RESULT, new ReplyCallback() {
            @Override
            void onOk(JSONObject resData) {
                getView().openNfcSuc();
            }

            @Override
            void onError(String msg) {
                getView().openNfcFail(msg);
            }
        });
    }

    private void post(HashMap<String, String> map, String url, HttpEventCallBack callback) {
        // post adds perCstNo to the caller's map, replacing any value already there. The maps
        // built in this class are always new, so no caller sees that change.
        map.put("perCstNo", SessionDataPlugin.getCustomerNo());
        // Every NFC request uses request code 209, the same code as the PIN update in
        // SetPinPresenter.
        new HttpCommon(model.context, callback).post(map, url, 209);
    }

    /** ResStatus "0" goes to onOk with ResData, anything else to onError with ResMsg. */
    private abstract class ReplyCallback implements HttpEventCallBack {
        abstract void onOk(JSONObject resData);

        abstract void onError(String msg);

        @Override
        public void onHttpSuccess(int code, Object content) {
            // The view is checked before any dispatch, so onOk and onError run only while a view
            // is attached and can call getView directly.
            if (getView() == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject((String) content);
                if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                    onOk(jsonObject.optJSONObject("ResData"));
                } else {
                    onError(jsonObject.optString("ResMsg"));
                }
            } catch (JSONException e) {
                // Malformed JSON goes to onError with the parser's message, so every request ends
                // in exactly one of onOk or onError while a view is attached.
                onError(e.getMessage());
            }
        }

        @Override
        public void onHttpFail(int code, HttpRetId httpStatus, String msg) {
            if (getView() != null) {
                onError(msg);
            }
        }

        @Override
        public void OnHttpReceived(int code, long received, long total) {
        }
    }
}
