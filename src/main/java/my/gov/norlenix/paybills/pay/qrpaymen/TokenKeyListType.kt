/*
 * Captures the generic type List<TokenKeyType> so that Gson can parse token keys.
 */
package my.gov.norlenix.paybills.pay.qrpaymen

import com.google.gson.reflect.TypeToken
import com.valdenix.hcesdk.mpp.comm.message.TokenKeyType

class TokenKeyListType : TypeToken<List<TokenKeyType>>() {
}
