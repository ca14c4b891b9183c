/*
 * Turns the authorization request's JSON reply into a call on the presenter's view. A ResStatus of
 * "0" sends ResData's cardInfo string to authorizationSucc; any other status, a JSONException or a
 * transport failure sends a message to authorizationFail instead. Each view call is skipped when
 * getViewOf() returns null.
 */
package com.valdenix.hcesdk.http2

import android.text.TextUtils
import my.gov.cn.rrtx.http.HttpEventCallBack
import my.gov.norlenix.paybills.utils.CrashlyticsUtils
import org.json.JSONException
import org.json.JSONObject

class AuthorizationCallback(val listener: NfcSettingPresenter) : HttpEventCallBack {

    override fun onHttpSuccess(code: Int, content: Any) {
        try {
            // content must be a String, or the cast throws; malformed text throws JSONException,
            // which the catch below handles.
            val jsonObject = JSONObject(content as String)
            "dev onHttpSuccess>>>jsonObject :$jsonObject"
            if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                // Without ResData, optJSONObject gives null and this non-null declaration throws
                // NullPointerException, which the JSONException catch does not handle.
                val data: JSONObject = jsonObject.optJSONObject("ResData")
                // A missing or non-string cardInfo makes this cast throw an exception other than
                // JSONException.
                val cardInfo = data.opt("cardInfo") as String
                "dev onHttpSuccess>>> cardInfo:$cardInfo"
                listener.getViewOf()?.authorizationSucc(cardInfo)
            } else {
                val msg = jsonObject.optString("ResMsg")
                listener.getViewOf()?.authorizationFail(msg)
            }
        } catch (e: JSONException) {
            // A null exception message reaches the view as the text "null".
            listener.getViewOf()?.authorizationFail(e.message.toString())
            e.printStackTrace()
            CrashlyticsUtils.recordException(e)
        }
    }

    override fun onHttpFail(code: Int, httpStatus: HttpEventCallBack.HttpRetId, msg: String) {
        listener.getViewOf()?.authorizationFail(msg)
    }

    /**
     * Download progress is ignored.
     */
    override fun OnHttpReceived(code: Int, received: Long, total: Long) {

    }
}
