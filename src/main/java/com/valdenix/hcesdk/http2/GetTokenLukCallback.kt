package com.valdenix.hcesdk.http2

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valdenix.hcesdk.api.Token
import com.valdenix.hcesdk.mpp.comm.message.TokenKeyType
import my.gov.cn.rrtx.http.HttpEventCallBack
import my.gov.norlenix.paybills.utils.CrashlyticsUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Fetches limited-use keys for a token and reports them to the presenter's view. On ResStatus "0"
 * the tokenKey string inside ResData is decoded by Gson into a list of TokenKeyType and handed to
 * getTokenLUKSucc along with the Token given at construction. Other statuses, JSON parse errors
 * and transport failures go to getTokenLUKFail.
 */
class GetTokenLukCallback(val listener: NfcSettingPresenter, val token: Token) :
    HttpEventCallBack {

    override fun onHttpSuccess(code: Int, content: Any) {
        try {
            val jsonObject = JSONObject(content as String)
            if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                val data: JSONObject = jsonObject.optJSONObject("ResData")
                // tokenKey is itself a JSON text nested as a string, so it is decoded in a second
                // pass below.
                val tokenKey = data.opt("tokenKey") as String
                // The TypeToken subclass supplies the full generic type, so Gson builds
                // TokenKeyType elements rather than maps; Gson's own syntax errors are not
                // JSONException and escape the catch.
                val json: Any = Gson().fromJson(tokenKey, TokenKeyListToken().type)
                // The cast to MutableList holds because Gson creates an ArrayList for a List type;
                // the token passes through unchanged.
                listener.getViewOf()?.getTokenLUKSucc(json as MutableList<TokenKeyType>,token)
            } else {
                val msg = jsonObject.optString("ResMsg")
                listener.getViewOf()?.getTokenLUKFail(msg)
            }
        } catch (e: JSONException) {
            listener.getViewOf()?.getTokenLUKFail(e.message.toString())
            e.printStackTrace()
            CrashlyticsUtils.recordException(e)
        }
    }

    override fun onHttpFail(code: Int, httpStatus: HttpEventCallBack.HttpRetId, msg: String) {
        listener.getViewOf()?.getTokenLUKFail(msg)
    }

    override fun OnHttpReceived(code: Int, received: Long, total: Long) {

    }

    /**
     * Subclassing TypeToken keeps List<TokenKeyType> in the class signature, where Gson reads it
     * at runtime.
     */
    class TokenKeyListToken : TypeToken<List<TokenKeyType>>()
}
