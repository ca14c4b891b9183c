/*
 * Turns the HTTP reply of an auth-code request into a success or failure call on the view that
 * ContextPresenter.getView returns for the presenter. A parse failure, a ResStatus other than "0"
 * or a missing ResData all end in onGenerateAuthCodeFailed, and transfer progress is ignored.
 */
package com.valdenix.hcesdk.authcode

import android.text.TextUtils
import my.gov.cn.rrtx.http.HttpEventCallBack
import org.json.JSONException
import org.json.JSONObject

class GenerateAuthCodeCallback(@JvmField val presenter: ContextPresenter) : HttpEventCallBack {

    override fun onHttpSuccess(level: Int, data: Any?) {
        // The reply must be a String; any other type throws ClassCastException before the JSON is
        // read.
        val resp = data as String
        val respJson = try {
            JSONObject(resp)
        } catch (e: JSONException) {
            ContextPresenter.getView(presenter)?.onGenerateAuthCodeFailed("Generate Auth Code failed")
            return
        }
        // optString returns an empty string if ResStatus is absent, so a response without it is
        // reported to the view as a failure.
        val resStatus = respJson.optString("ResStatus")
        val success = TextUtils.equals(resStatus, "0")
        if (success) {
            val resData = respJson.optJSONObject("ResData")
            // authCode is null only when ResData is absent or not an object, since optString
            // yields an empty string for a missing key.
            val authCode: String? = resData?.optString("acquirerBackUrlV2")
            if (authCode == null) {
                val view = ContextPresenter.getView(presenter)
                view?.onGenerateAuthCodeFailed("Generate Auth Code failed")
                return
            }

            val view = ContextPresenter.getView(presenter)
            view?.onGenerateAuthCodeSuccess(authCode)
        } else {
            val msg = respJson.optString("ResMsg")
            val view = ContextPresenter.getView(presenter)
            view?.onGenerateAuthCodeFailed(msg)
        }
    }

    override fun onHttpFail(level: Int, code: HttpEventCallBack.HttpRetId?, exp: String?) {
        val view = ContextPresenter.getView(presenter)
        view?.onGenerateAuthCodeFailed(exp!!)
    }

    override fun OnHttpReceived(level: Int, current: Long, total: Long) {

    }

}
