/*
 * Receives the result of the LUK replenishment started in replenishTokenLuk. Success posts a
 * TapToPayStateTask for the fragment onto the UI thread; failure casts the payload to String and
 * only logs it.
 */
package my.gov.norlenix.paybills.pay.qrpaymen

import com.valdenix.hcesdk.callback.StatusCallback
import com.valdenix.hcesdk.liveness.TapToPayStateTask

import my.gov.norlenix.paybills.utils.CrashlyticsUtils

class ReplenishLukCallback(val fragmentRef: QrCodeDisplayFragment) : StatusCallback {
    override fun success(`object`: Any) {
        fragmentRef.activity?.runOnUiThread(TapToPayStateTask(fragmentRef,1))
    }

    override fun failure(`object`: Any) {
        val errMsg = `object` as String

        CrashlyticsUtils.log("Failed to local replenishTokenLUK " + errMsg)

        CrashlyticsUtils.recordException(errMsg)

    }

}
