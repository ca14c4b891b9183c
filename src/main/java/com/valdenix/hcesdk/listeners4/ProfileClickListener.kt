/*
 * Dispatches clicks for profile-related screens by requestType: closing dialogs, focusing an
 * amount field, saving an NFC amount limit over HTTP, and opening web pages in host activities.
 * Each branch casts target to the screen it drives. The NFC branch builds a request map from
 * session data and the on-screen amount, then hands the result to an AmountSettingCallback built
 * around the screen's presenter.
 */
package com.valdenix.hcesdk.listeners4

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvatia.xmarketing.activity.CouponCenterActivity
import com.lorvatia.xmarketing.adapter.MyProfileAdapter
import kotlin.jvm.internal.Ref
import com.valdenix.hcesdk.http2.AmountSettingCallback
import com.valdenix.hcesdk.util.ApiUrls
import my.gov.cn.rrtx.http.HttpCommon
import my.gov.cn.rrtx.plugins.SessionDataPlugin
import my.gov.norlenix.paybills.R
import my.gov.norlenix.paybills.activity.FirstActivity
import my.gov.norlenix.paybills.activity.MyAccountActivity
import my.gov.norlenix.paybills.egift.CreateGiftActivity
import my.gov.norlenix.paybills.nfc.PayAmountSettingActivity
import my.gov.norlenix.paybills.wallet.DownWalletActivity
import my.gov.norlenix.paybills.wallet.UpgradeListActivity
import om.rrtx.mobile.rrtxcommon.widget.MyTextInputEditText

class ProfileClickListener(
    @JvmField val target: Any?,
    @JvmField val requestType: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (requestType) {
            0 -> CouponCenterActivity.onBackClick(target as CouponCenterActivity, v)
            1 -> MyProfileAdapter.dismissPhotoDialog(target as Ref.ObjectRef<*>, v)
            2 -> {
                val createGiftActivity = target as CreateGiftActivity
                // The field takes focus first so the keyboard opened below attaches to it.
                createGiftActivity.findViewById<MyTextInputEditText>(R.id.amountEt).requestFocus()
                val mInputMethodManager = createGiftActivity
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                mInputMethodManager.showSoftInput(
                    createGiftActivity.findViewById<MyTextInputEditText>(R.id.amountEt),
                    InputMethodManager.SHOW_IMPLICIT
                )
            }
            3 -> {
                val activity = target as PayAmountSettingActivity
                activity.showLoading()
                val mPresenter = activity.mPresenter
                // limitType is asserted non-null, so a null value throws NullPointerException
                // before the request is built.
                val limitType = activity.limitType!!
                // Grouping commas are stripped, so "1,250.00" is sent as "1250.00".
                val amount = activity.findViewById<MyTextInputEditText>(R.id.amtEt).text.toString().replace(",", "")
                val httpApi = mPresenter!!.httpApi!!
                val callback = AmountSettingCallback(mPresenter)
                val map = HashMap<String, String?>()
                map["perCstNo"] = SessionDataPlugin.getCustomerNo()
                map["amountNo"] = limitType
                map["amountLimitOfNfc"] = amount
                // The post goes to ApiUrls.NFC_AMOUNT_LIMIT with request code 209, using the
                // context of the presenter's httpApi.
                HttpCommon(httpApi.context, callback).post(map, ApiUrls.NFC_AMOUNT_LIMIT, 209)
            }
            4 -> {
                (target as DownWalletActivity).findViewById<ConstraintLayout>(R.id.conWalletRv).visibility = View.GONE
                val intent = Intent()
                // After the cast above, target is smart-cast to DownWalletActivity, so it serves
                // as the Intent's context and is finished once FirstActivity starts.
                intent.setClass(target, FirstActivity::class.java)
                intent.putExtra("url", "26000000/xxgl-email.html")
                target.startActivity(intent)
                target.finish()
            }
            else -> {
                val activity = target as UpgradeListActivity
                val intent = Intent(activity, MyAccountActivity::class.java)
                intent.putExtra("url", "15000000/15000000.html")
                // With both flags set, an existing MyAccountActivity in the task is brought to the
                // top with the activities above it cleared, and it receives the intent in
                // onNewIntent instead of being recreated.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                activity.startActivity(intent)
            }
        }
    }
}
