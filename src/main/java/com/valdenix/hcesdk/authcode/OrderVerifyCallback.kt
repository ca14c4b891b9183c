/*
 * Reports an order-verify HTTP reply to the presenter's view: status "0" hands the whole raw reply
 * to onOrderVerifySuccess, and any other status hands ResMsg to onOrderVerifyFailed.
 */
package com.valdenix.hcesdk.authcode

import android.text.TextUtils
import my.gov.cn.rrtx.http.HttpEventCallBack
import org.json.JSONObject

class OrderVerifyCallback(@JvmField val presenter: ContextPresenter) : HttpEventCallBack {

    override fun onHttpSuccess(level: Int, data: Any?) {
        val resp = data as String
        val respJson = JSONObject(resp)
        // getString throws JSONException when ResStatus is absent, and the JSONObject constructor
        // throws on malformed text; neither is caught in this method.
        val resStatus = respJson.getString("ResStatus")
        val success = TextUtils.equals(resStatus, "0")
        if (success) {
            val view = ContextPresenter.getView(presenter)
            view?.onOrderVerifySuccess(resp)
        } else {
            val msg = respJson.optString("ResMsg")
            val view = ContextPresenter.getView(presenter)
            view?.onOrderVerifyFailed(msg)
        }
    }

    override fun onHttpFail(level: Int, code: HttpEventCallBack.HttpRetId?, exp: String?) {
        val view = ContextPresenter.getView(presenter)
        view?.onOrderVerifyFailed(exp!!)
    }

    override fun OnHttpReceived(level: Int, current: Long, total: Long) {

    }

}
