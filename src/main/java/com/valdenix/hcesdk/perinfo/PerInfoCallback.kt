/*
 * Passes the personal info reply to the eKYC presenter's view. On ResStatus "0" the whole ResData
 * object goes to perInfoSucc as JSON text; other statuses and transport failures send a message to
 * perInfoFail.
 */
package com.valdenix.hcesdk.perinfo

import android.text.TextUtils
import my.gov.cn.rrtx.http.HttpEventCallBack
import my.gov.norlenix.paybills.utils.CrashlyticsUtils
import org.json.JSONException
import org.json.JSONObject

class PerInfoCallback( val presenter: EkycOptionPresenter) : HttpEventCallBack {
    /**
     * content is nullable here, but a null still fails the String cast below.
     */
    override fun onHttpSuccess(code: Int, content: Any?) {
        try {
            val jsonObject = JSONObject(content as String)
            if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                // getJSONObject throws JSONException when ResData is missing or not an object.
                val o = jsonObject.getJSONObject("ResData")
                // The object is serialised back to text, so the view parses it again.
                presenter.getViewOf()?.perInfoSucc(o.toString())
            } else {
                val msg = jsonObject.optString("ResMsg")
                presenter.getViewOf()?.perInfoFail(msg)
            }
        } catch (e: JSONException) {
            // A JSON error is only logged and recorded; the view gets no failure call.
            e.printStackTrace()
            CrashlyticsUtils.recordException(e)
        }
    }

    override fun onHttpFail(code: Int, httpStatus: HttpEventCallBack.HttpRetId, msg: String) {
        presenter.getViewOf()?.perInfoFail(msg)
    }

    override fun OnHttpReceived(code: Int, received: Long, total: Long) {

    }
}
