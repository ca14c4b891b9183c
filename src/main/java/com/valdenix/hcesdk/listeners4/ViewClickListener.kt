/*
 * Dispatches clicks for gift collection, account, wallet and upgrade screens by requestType.
 * Depending on the branch, it opens a sort-type popup, queries eKYC options by gender, resets a
 * month selector's look, or requests system config over HTTP. Each branch casts target to the
 * screen it needs, and HTTP or helper results return through callbacks built around that screen's
 * presenter.
 */
package com.valdenix.hcesdk.listeners4

import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvatia.xmarketing.activity.GetDetailsActivity
import com.lorvatia.xmarketing.fragment.MemberCardFragment
import com.valdenix.hcesdk.click.FilterItemClickListener
import com.valdenix.hcesdk.click.InstantItemClickListener
import om.rrtx.mobile.rrtxcommon.utils.StringUtils
import com.valdenix.hcesdk.perinfo.EkycOptionListCallback
import com.valdenix.hcesdk.wallet.TermsCallback
import com.valdenix.hcesdk.wallet.TermsPresenter
import com.valdenix.hcesdk.util.ApiUrls
import my.gov.cn.rrtx.http.HttpCommon
import my.gov.norlenix.paybills.R
import my.gov.norlenix.paybills.egift.GiftCollectionListActivity
import my.gov.norlenix.paybills.login.UnsuspendAccountActivity
import my.gov.norlenix.paybills.wallet.DownWalletActivity
import my.gov.norlenix.paybills.wallet.UpgradeResultActivity

class ViewClickListener(
    @JvmField val target: Any?,
    @JvmField val requestType: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (requestType) {
            0 -> GetDetailsActivity.openCardWallet(target as GetDetailsActivity, v)
            1 -> MemberCardFragment.onMemberAvailableTabClick(target as MemberCardFragment, v)
            2 -> {
                val activity = target as GiftCollectionListActivity

                // 创建PopupWindow
                val contentView = activity.layoutInflater.inflate(R.layout.popup_window_gift_collection_sort_type, null)
                // The final true makes the popup focusable, so it takes key and touch focus while
                // it is open.
                val popupWindow = PopupWindow(
                    contentView,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    true
                )
                // Together with focusability, touches outside the popup dismiss it.
                popupWindow.isOutsideTouchable = true
                // The popup drops below tv_done, shifted 150 pixels left and 20 pixels up.
                popupWindow.showAsDropDown(activity.findViewById<TextView>(R.id.tv_done), -150, -20)

                // 绑定点击事件
                val sortTypeAddrLayout = contentView.findViewById<View>(R.id.llGiftCollectionSortTypeAddr) as LinearLayout
                val sortTypeTimeLayout = contentView.findViewById<View>(R.id.llGiftCollectionSortTypeTime) as LinearLayout
                // Both row handlers receive the activity and this popup instance, each with type
                // 1.
                sortTypeAddrLayout.setOnClickListener(FilterItemClickListener(activity, popupWindow, 1))
                sortTypeTimeLayout.setOnClickListener(InstantItemClickListener(activity, popupWindow, 1))
            }
            3 -> {
                val activity = target as UnsuspendAccountActivity
                // gender is "M" when matchesText returns true for idType against "1", and "F" in
                // every other case.
                val gender = if (StringUtils.matchesText(activity.idType, "1", false, 2)) {
                    "M"
                } else {
                    "F"
                }
                val mPresenter = activity.mPresenter!!
                // The presenter and its helper are both asserted non-null, and the option list
                // comes back through an EkycOptionListCallback wrapping the same presenter.
                mPresenter.helper!!.queryByType(gender, EkycOptionListCallback(mPresenter))
            }
            4 -> {
                val activity = target as DownWalletActivity
                // These steps restore the current-month state: the month is selected and shown in
                // white, the wallet list is hidden, the calendar icon turns white, and the month
                // picker returns to its "Select Month" label in dark text on its tinted
                // background.
                activity.findViewById<TextView>(R.id.tv_current_month).isSelected = true
                activity.findViewById<ConstraintLayout>(R.id.conWalletRv).visibility = View.GONE
                activity.findViewById<ImageView>(R.id.iv_tv_select_month)
                    .setImageResource(R.mipmap.icon_calendar_white)
                activity.findViewById<TextView>(R.id.tv_current_month).setTextColor(
                    activity.resources.getColor(com.lorvatia.xmarketing.R.color.white)
                )
                activity.findViewById<ConstraintLayout>(R.id.con_select_month)
                    .setBackgroundResource(R.drawable.bg_7b86fd_40)
                activity.findViewById<TextView>(R.id.tv_select_month).text = "Select Month"
                activity.findViewById<TextView>(R.id.tv_select_month).setTextColor(
                    activity.resources.getColor(om.rrtx.mobile.rrtxcommon.R.color.color_121212)
                )
            }
            else -> {
                // mPresenter must be a TermsPresenter with httpConfig set; loading is shown before
                // the system config, which holds the terms link, is asked for.
                val activity = target as UpgradeResultActivity
                activity.showLoading()
                // The cast throws ClassCastException if the presenter is of any other type.
                val mPresenter = activity.mPresenter as TermsPresenter
                // The request body is an empty map, and the result goes to TermsCallback with
                // request code 206.
                HttpCommon(mPresenter.httpConfig!!.context, TermsCallback(mPresenter)).post(hashMapOf<String, String>(), ApiUrls.SYSTEM_CONFIG_URL, 206)
            }
        }
    }
}
