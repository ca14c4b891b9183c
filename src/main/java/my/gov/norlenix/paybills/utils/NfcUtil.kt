/*
 * Answers two device questions, whether an NFC adapter exists and whether it is switched on,
 * through one lazily created shared instance. Each check fetches the default adapter from the
 * application context again and stores it in the shared companion field.
 */
package my.gov.norlenix.paybills.utils

import android.nfc.NfcAdapter
import my.gov.norlenix.paybills.MyApplication

class NfcUtil {

    companion object {

        private var singleton: NfcUtil? = null
        private var nfcAdapter: NfcAdapter? = null
        @JvmStatic
        val instance: NfcUtil?
            get() {
                if (singleton == null) {
                    synchronized(NfcUtil::class.java) {
                        // The second check under the lock stops two racing threads from both
                        // creating an instance.
                        if (singleton == null) {
                            singleton = NfcUtil()
                        }
                    }
                }
                return singleton
            }

    }

    fun isNfcAvailable(): Boolean {
        nfcAdapter = NfcAdapter.getDefaultAdapter(MyApplication.getInstance())
        nfcAdapter?.let {
            return nfcAdapter != null
        }?:return false
    }

    fun isNfcOpen(): Boolean {
        nfcAdapter = NfcAdapter.getDefaultAdapter(MyApplication.getInstance())
        nfcAdapter?.let {
            return it.isEnabled
        }?:return false
    }

}
