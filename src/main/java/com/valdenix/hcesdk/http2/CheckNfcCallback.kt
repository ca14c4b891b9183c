/*
 * Reads the reply to the NFC check request and passes the result to the presenter's view. With
 * ResStatus "0", ResData's checkNfcStatus string goes to chkNfcSuc; other statuses forward ResMsg,
 * while parse errors and transport failures forward their message, all to chkNfcFail.
 */
package com.valdenix.hcesdk.http2

import android.text.TextUtils
import my.gov.cn.rrtx.http.HttpEventCallBack
import my.gov.norlenix.paybills.utils.CrashlyticsUtils
import org.json.JSONException
import org.json.JSONObject

class CheckNfcCallback(val listener: NfcSettingPresenter) : HttpEventCallBack {

    override fun onHttpSuccess(code: Int, content: Any) {
        try {
            // A non-String content fails the cast before any parsing; only JSONException is
            // caught.
            val jsonObject = JSONObject(content as String)
            "dev onHttpSuccess>>>jsonObject :$jsonObject"
            if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                // If ResData is absent, optJSONObject returns null and the non-null type throws
                // NullPointerException here, outside the catch.
                val data: JSONObject = jsonObject.optJSONObject("ResData")
                // checkNfcStatus must be a string; a number or absence makes the cast throw.
                val nfcStatus = data.opt("checkNfcStatus") as String
                "dev onHttpSuccess>>> nfcStatus:$nfcStatus"
                listener.getViewOf()?.chkNfcSuc(nfcStatus)
            } else {
                val msg = jsonObject.optString("ResMsg")
                listener.getViewOf()?.chkNfcFail(msg)
            }
        } catch (e: JSONException) {
            // The view always gets some failure text, even when the parse error carries no
            // message.
            listener.getViewOf()?.chkNfcFail(e.message.toString())
            e.printStackTrace()
            CrashlyticsUtils.recordException(e)
        }
    }

    override fun onHttpFail(code: Int, httpStatus: HttpEventCallBack.HttpRetId, msg: String) {
        listener.getViewOf()?.chkNfcFail(msg)
    }

    override fun OnHttpReceived(code: Int, received: Long, total: Long) {

    }
}
