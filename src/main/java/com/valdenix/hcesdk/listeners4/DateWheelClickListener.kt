/*
 * Handles clicks for a date-wheel popup and a few screen back or menu actions, picking the branch
 * by requestType. In the popup branch it reads the wheels' current selections, passes them as day,
 * month and year strings to the owning GiftHistoryListActivity, then dismisses the popup.
 */
package com.valdenix.hcesdk.listeners4

import android.view.View
import com.lorvatia.xmarketing.activity.MembershipCardDetailsActivity
import com.valdenix.hcesdk.gift.DatePickerPopup
import my.gov.norlenix.paybills.egift.GiftHistoryListActivity
import my.gov.norlenix.paybills.wallet.AutoDownWalletSettingActivity
import my.gov.norlenix.paybills.wallet.WalletAccountActivity

class DateWheelClickListener(@JvmField val target: Any?, @JvmField val requestType: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (requestType) {
            0 -> MembershipCardDetailsActivity.onBackClick(target as MembershipCardDetailsActivity, v)
            1 -> {
                val pickerPopup = target as DatePickerPopup
                // In byDay mode all three wheels are read, and otherwise an empty string goes in
                // place of the day. monthWheel.currentIndex is zero-based, so index 2 becomes
                // month 3 before formatting.
                if (pickerPopup.byDay) {
                    (pickerPopup.mContext as GiftHistoryListActivity).refreshHistoryDate(
                        pickerPopup.formatTwoDigits(
                            pickerPopup.dayWheel!!.currentItem.toString().toInt()
                        ),
                        pickerPopup.formatTwoDigits(pickerPopup.monthWheel!!.currentIndex + 1),
                        pickerPopup.yearWheel!!.currentItem.toString()
                    )
                } else {
                    (pickerPopup.mContext as GiftHistoryListActivity).refreshHistoryDate(
                        "",
                        pickerPopup.formatTwoDigits(pickerPopup.monthWheel!!.currentIndex + 1),
                        pickerPopup.yearWheel!!.currentItem.toString()
                    )
                }
                // Dismissal follows the refresh call, once every wheel value has been read.
                pickerPopup.dismiss()
            }
            2 -> {
                (target as AutoDownWalletSettingActivity).finish()
            }
            else -> {
                (target as WalletAccountActivity).showPopWin()
            }
        }
    }
}
