/*
 * Answers NFC reader commands for card emulation by handing them to HceApiService once two gates
 * pass. First, the signed-in customer number must equal the last stored NFC setter; second, either
 * the offline preference is on or the network is usable. Before each command the default token is
 * checked, and when its keys need replenishing, an HTTP request is posted whose callback parses
 * the returned keys and gives them back to the SDK. Every refusal or caught SDK failure returns
 * the fixed two-byte status in SW1SW2_6984.
 */
package my.gov.norlenix.paybills.nfc.service

import android.database.SQLException
import android.nfc.cardemulation.HostApduService
import android.os.Bundle
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valdenix.hcesdk.api.CDCVMResult
import com.valdenix.hcesdk.api.CVMType
import com.valdenix.hcesdk.api.CVMVerifyingEntity
import com.valdenix.hcesdk.api.Token
import com.valdenix.hcesdk.api.service.HceApiService
import com.valdenix.hcesdk.callback.StatusCallback
import com.valdenix.hcesdk.exception.ApduProcessingException
import com.valdenix.hcesdk.exception.DBNotInitialisedException
import com.valdenix.hcesdk.exception.NoActiveCardException
import com.valdenix.hcesdk.exception.NoMoreTokenException
import com.valdenix.hcesdk.mpp.comm.message.TokenKeyType
import com.valdenix.hcesdk.util.ApiUrls
import com.valdenix.hcesdk.util.PreferenceUtils
import my.gov.cn.rrtx.http.HttpCommon
import my.gov.cn.rrtx.http.HttpEventCallBack
import my.gov.cn.rrtx.plugins.SessionDataPlugin
import my.gov.norlenix.paybills.utils.CrashlyticsUtils
import my.gov.norlenix.paybills.utils.NetUtils
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

class ApduService : HostApduService() {
    /**
     * Returned for every refused command and every caught processing failure.
     */
    val SW1SW2_6984 = byteArrayOf(0x69.toByte(), 0x84.toByte())
    override fun processCommandApdu(commandApdu: ByteArray?, extras: Bundle?): ByteArray {
        val mCurCstNo = SessionDataPlugin.getCustomerNo()
        val lastNfcSetter = PreferenceUtils.getString(
            this,
            ApiUrls.LAST_NFC_SETTER_KEY, ""
        )
        // The offline flag is read from the private "nfc_pref" file, while the last setter comes
        // through PreferenceUtils.
        val pref = getSharedPreferences("nfc_pref",MODE_PRIVATE)
        val offlineAsset = pref.getBoolean(ApiUrls.OFFLINE_OPEN_KEY, false)

        "dbg processCommandApdu>>> mCurCstNo:".plus(mCurCstNo)
        "dbg processCommandApdu>>> lastNfcSetter:".plus(lastNfcSetter)
        // Only the customer who last set up NFC payment may use the card
        if (TextUtils.isEmpty(lastNfcSetter) || lastNfcSetter != mCurCstNo) {
            return SW1SW2_6984
        }

        var isOfflineOpen = offlineAsset
        "dbg processCommandApdu>>> isOfflineOpen:".plus(isOfflineOpen)

        "dbg processCommandApdu>>> NetUtils.isNetSystemUsable(baseContext):".plus(
            NetUtils.isNetSystemUsable(baseContext)

        )
        // With the offline flag on, the network check is skipped; otherwise a usable network alone
        // admits the command.
        if (!isOfflineOpen){
            isOfflineOpen = NetUtils.isNetSystemUsable(baseContext)
        }
        if (!isOfflineOpen){
            return SW1SW2_6984
        }

        // The same verification result, a successful passcode on the mobile application, is passed
        // with every processed command.
        val mCDCVMResult = CDCVMResult(true, CVMType.PASSCODE, CVMVerifyingEntity.MOBILE_APPLICATION);

        var apduResponse: ByteArray? = null
        try {
            val defaultToken: Token?= HceApiService.getInstance().defaultToken
            val lukResult =
                HceApiService.getInstance().tokenValidForProcessing(defaultToken)
            "dbg processCommandApdu>>>lukResult.needReplenishTokenLUK :".plus(
                lukResult.needReplenishTokenLUK)

            // Replenishment is requested before processing, and processApdu still runs in this
            // same call with whatever keys are current.
            if (lukResult.needReplenishTokenLUK) {
                val lukSecret: String = lukResult.lukSecret
                replenishTokenLuk(lukSecret, defaultToken!!)
            }
            // The exception types caught below leave apduResponse null, which maps to the status
            // word, and other exceptions are not caught here.
            apduResponse = HceApiService.getInstance().processApdu(commandApdu, mCDCVMResult)
        } catch (e: DBNotInitialisedException) {

        } catch (e: ApduProcessingException) {

        } catch (e: SQLException) {

        } catch (e: NoActiveCardException) {

        } catch (e: NoMoreTokenException) {

        }
        "dbg processCommandApdu>>> apduResponse:".plus(apduResponse)
        return if (apduResponse != null) {
            apduResponse;
        } else {
            SW1SW2_6984;
        }
    }

    /**
     * Passes the deactivation reason to the SDK whenever the reader link ends.
     */
    override fun onDeactivated(reason: Int) {
        HceApiService.getInstance().deactivate(reason);
    }


    /**
     * Handles the replenishment reply for the token it was built with.
     */
    private class ReplenishTokenCallback(private val token: Token) :
        HttpEventCallBack {
        override fun onHttpSuccess(requestCode: Int, response: Any) {
            try {
                val jsonObject = JSONObject((response as String?)!!)
                // A ResStatus of "0" is the only accepted reply. ResData.tokenKey holds a JSON
                // string that Gson turns into a list of TokenKeyType, which is stored under this
                // token's ID.
                if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                    val resData = jsonObject.optJSONObject("ResData")
                    val tokenKey = resData.opt("tokenKey") as String
                    val tokenKeys: List<TokenKeyType> =
                        Gson().fromJson(
                            tokenKey,
                            object : TypeToken<List<TokenKeyType?>?>() {}.type
                        )
                    HceApiService.getInstance().replenishTokenLUK(
                        token.tokenID, tokenKeys,
                        localReplenishCallback()
                    )
                } else {
                    // Any other status is logged to Crashlytics with ResMsg, and no keys are
                    // stored.
                    val resMsg = jsonObject.optString("ResMsg")
                    "dbg replenish Token LUK failure>>> :".plus(resMsg)
                        CrashlyticsUtils.log("Failed to local replenishTokenLUK $resMsg")
                        CrashlyticsUtils.recordException(resMsg)
                }
            } catch (e: JSONException) {
                "dbg replenish Token LUK failure>>> :".plus(e)
                    // A malformed body is logged and recorded instead of being thrown out of the
                    // callback.
                    CrashlyticsUtils.log("Failed to local replenishTokenLUK $e")
                e.printStackTrace();
                CrashlyticsUtils.recordException(e)
            }
        }

        /**
         * Transport failures are only logged, and nothing here retries the request.
         */
        override fun onHttpFail(requestCode: Int, retId: HttpEventCallBack.HttpRetId, errorMsg: String) {
            "dbg replenish Token LUK failure>>> :".plus(errorMsg)
                CrashlyticsUtils.log("Failed to local replenishTokenLUK $errorMsg")
            CrashlyticsUtils.recordException(errorMsg)
        }

        override fun OnHttpReceived(requestCode: Int, bytesrevd: Long, countlths: Long) {}

        /**
         * Receives the SDK's result of storing the keys: a count on success, or an error string on
         * failure that is reported to Crashlytics.
         */
        private class localReplenishCallback : StatusCallback {
            override fun success(o: Any?) {
                val successCount = o as Int?
                "dbg local replenish Token LUK success>>> replenish num:".plus(successCount)
            }

            override fun failure(o: Any?) {
                val error = o as String?
                "dbg local replenish Token LUK failure>>> :".plus(error)
                    CrashlyticsUtils.log("Failed to local replenishTokenLUK $error")
                CrashlyticsUtils.recordException(error)
            }
        }
    }

    /**
     * Posts the current customer number and the LUK secret to the replenishment URL, and the token
     * must be non-null when the callback is built.
     */
    fun replenishTokenLuk(lukSecret: String, token: Token?) {
        val param = HashMap<String, String?>()
        param["perCstNo"] = SessionDataPlugin.getCustomerNo()
        param["lukSecret"] = lukSecret
        val httpCommon = HttpCommon(baseContext, ReplenishTokenCallback(token!!))
        httpCommon.post(param, ApiUrls.REPLENISH_TOKEN_LUK_URL, 209)
    }
}
