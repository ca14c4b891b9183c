package com.valdenix.hcesdk.http2

import android.text.TextUtils
import my.gov.cn.rrtx.http.HttpEventCallBack
import my.gov.norlenix.paybills.utils.CrashlyticsUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Handles the reply to the preparation request and tells the presenter's view the result. A
 * ResStatus of "0" with a string payload inside ResData calls preparationDataSucc with that
 * payload. A missing ResData, a non-string payload, unparsable text, another status or a transport
 * failure each ends in preparationDataFail.
 */
class PreparationCallback(val listener: NfcSettingPresenter) :
    HttpEventCallBack {
    override fun onHttpSuccess(code: Int, content: Any) {
        try {
            // Unlike the other checks, a non-String content fails this cast with
            // ClassCastException, which is not caught.
            val jsonObject = JSONObject(content as String)
            if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                // A missing ResData throws JSONException from getJSONObject.
                val data: JSONObject = jsonObject.getJSONObject("ResData")
                // payload must be a string; other types or absence throw JSONException.
                val payload = data.opt("payload") as? String
                    ?: throw JSONException("payload is not a string")
                // The payload is passed on as received, without further parsing.
                listener.getViewOf()?.preparationDataSucc(payload)
            } else {
                val msg = jsonObject.optString("ResMsg")
                listener.getViewOf()?.preparationDataFail(msg)
            }
        } catch (e: JSONException) {
            // The message of the JSONException thrown above, such as "payload is not a string", is
            // what the view receives.
            listener.getViewOf()?.preparationDataFail(e.message.toString())
            e.printStackTrace()
            CrashlyticsUtils.recordException(e)
        }
    }

    /**
     * Transport failures reuse the same failure callback as a bad reply, so the view cannot tell
     * them apart.
     */
    override fun onHttpFail(code: Int, httpStatus: HttpEventCallBack.HttpRetId, msg: String) {
        listener.getViewOf()?.preparationDataFail(msg)
    }

    override fun OnHttpReceived(code: Int, received: Long, total: Long) {

    }
}
