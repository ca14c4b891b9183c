/*
 * Builds the parking entries of a lifestyle screen. handleData keeps two known codes, orders them
 * and gives each an icon. A click either shows the item's prompt, or opens a bundled web page in
 * FirstActivity after a ConfirmDialogHelper flow, or launches an external app with a store-page
 * fallback.
 */
package my.gov.norlenix.paybills.lifestyle

import android.content.Intent
import android.net.Uri
import com.valdenix.hcesdk.download.ConfirmDialogHelper
import com.valdenix.hcesdk.download.FlowCallback
import my.gov.norlenix.paybills.R
import my.gov.norlenix.paybills.activity.FirstActivity
import my.gov.norlenix.paybills.utils.NewToastUtils

class LifestyleParking(activity: LifestyleProductActivity, title: String) : AbstractLifestyleProduct(activity, title) {

    override fun handleData(itemBeans: MutableList<LifestyleProductItemBean>) {
        for (itemBean in itemBeans) {
            // The indices set the display order once sortBy runs. For example, input [ENABLE_BPS,
            // X, ENABLE_KCPS] loses X, which is nulled and then removed, and sorts to [ENABLE_KCPS
            // (0), ENABLE_BPS (1)].
            when (itemBean.code) {
                "ENABLE_KCPS" -> {
                    itemBean.index = 0
                    itemBean.iconId = R.drawable.icon_kcps
                }
                "ENABLE_BPS" -> {
                    itemBean.index = 1
                    itemBean.iconId = R.drawable.icon_bps
                }
                else -> itemBean.code = null
            }
        }

        itemBeans.removeIf { it.code == null }

        itemBeans.sortBy { it.index }
    }

    override fun handleClickAction(itemBean: LifestyleProductItemBean) {
        // Any status other than "1", null included, goes to the action branch below.
        if (itemBean.status == "1") {
            val excepts = listOf("", "null", "NULL", "-")
            // Placeholder prompts are not shown
            if (!excepts.contains(itemBean.prompt)) {
                NewToastUtils.show(mActivity, itemBean.prompt)
            }
        } else {
            when (itemBean.code) {
                "ENABLE_KCPS" -> {
                    // Loading is shown before prepare and dismissed in both callbacks, so either
                    // outcome of the flow clears it.
                    mActivity.showLoading()
                    val helper = ConfirmDialogHelper()
                    helper.prepare(mActivity, "27000011", object : FlowCallback {
                        override fun onSuccess() {
                            mActivity.dismissLoading()
                            val intent = Intent(mActivity, FirstActivity::class.java)
                            // REORDER_TO_FRONT brings an existing FirstActivity in the task
                            // forward instead of stacking a new one. The url extra names an html
                            // page inside the folder that matches the id passed to prepare.
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            intent.putExtra("url", "27000011/27000011.html")
                            mActivity.startActivity(intent)
                        }

                        override fun onFail(msg: String?) {
                            mActivity.dismissLoading()
                            NewToastUtils.show(mActivity, R.string.s_msg_result_error)
                        }
                    })
                }

                "ENABLE_BPS" -> {
                    val nesBpsPackageName = "my.com.codesquad.borneoparkbtu"
                    val packageManager = mActivity.packageManager
                    // A null intent means the package cannot be launched here. In that case the
                    // store page opens and a toast names the app.
                    val intent = packageManager.getLaunchIntentForPackage(nesBpsPackageName)
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mActivity.startActivity(intent)
                    } else {
                        // Not installed: open its store page instead
                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + nesBpsPackageName))
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        openStorePage(browserIntent)
                        val toastMsg = String.format(mActivity.getString(R.string.failed_open_app), "Borneo Parking Systems (Bintulu)")
                        NewToastUtils.show(mActivity, toastMsg)
                    }
                }
                else -> NewToastUtils.show(mActivity, "Coming Soon!")
            }
        }
    }
}
