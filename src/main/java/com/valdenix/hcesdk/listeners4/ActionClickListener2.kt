/*
 * Dispatches a view click to one of six screen actions, chosen by the requestType fixed at
 * construction, with target cast to whatever type that branch needs. The caller must pair each
 * type code with a matching target, because a mismatch surfaces as a ClassCastException only when
 * the click happens.
 */
package com.valdenix.hcesdk.listeners4

import android.view.View
import com.lorvatia.xmarketing.activity.MembershipLevelActivity
import com.valdenix.hcesdk.bankcard.BankCardPopup
import my.gov.norlenix.paybills.egift.GiftHistoryListActivity
import my.gov.norlenix.paybills.marketing.CouponActivity
import my.gov.norlenix.paybills.topup.BankDetailsActivity
import my.gov.norlenix.paybills.wallet.AutoTopUpResultActivity
import my.gov.norlenix.paybills.wallet.WalletAccountActivity

class ActionClickListener2 : View.OnClickListener {
    @JvmField
    val target: Any?
    @JvmField
    val requestType: Int

    constructor(target: Any?, type: Int) {
        this.target = target
        requestType = type
    }

    override fun onClick(v: View) {
        // Codes 0 to 4 each select a branch, and any other value, negatives included, falls to the
        // wallet-account branch at the end.
        when (requestType) {
            0 -> MembershipLevelActivity.onRightArrowClick(target as MembershipLevelActivity, v)
            1 -> {
                (target as GiftHistoryListActivity).showYearMonthPicker()
            }
            // The fingerprint helper is cancelled and listening stopped before the password
            // payment is shown with the same transFlow.
            2 -> {
                (target as CouponActivity).fingerprintHelper!!.cancel()
                (target as CouponActivity).stopListening()
                (target as CouponActivity).showPsdPayment((target as CouponActivity).transFlow)
            }
            3 -> {
                ((target as BankCardPopup).context as BankDetailsActivity).Signature((target as BankCardPopup).tranFlowNo)
                (target as BankCardPopup).dismiss()
            }
            4 -> {
                (target as AutoTopUpResultActivity).clickBack()
            }
            else -> {
                (target as WalletAccountActivity).showLoading()
                (target as WalletAccountActivity).mType = 0
                (target as WalletAccountActivity).mPresenter!!.checkVersion("0")
            }
        }
    }
}
