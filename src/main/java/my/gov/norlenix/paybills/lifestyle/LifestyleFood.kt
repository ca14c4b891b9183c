/*
 * Builds the food entries of a lifestyle screen. handleData keeps only the item codes it knows and
 * gives each one an order index and an icon. handleClickAction either shows the item's prompt or
 * launches the matching installed app, and falls back to its store page if that app cannot be
 * launched.
 */
package my.gov.norlenix.paybills.lifestyle

import android.content.Intent
import android.net.Uri
import my.gov.norlenix.paybills.R
import my.gov.norlenix.paybills.utils.NewToastUtils

class LifestyleFood(activity: LifestyleProductActivity, title: String) : AbstractLifestyleProduct(activity, title) {

    override fun handleData(itemBeans: MutableList<LifestyleProductItemBean>) {
        for (itemBean in itemBeans) {
            // Unknown codes are nulled here and removed after the loop, because removing items
            // inside the for loop would throw ConcurrentModificationException. For example, codes
            // [A, ENABLE_OOHA] end as the single ENABLE_OOHA item with index 0.
            when (itemBean.code) {
                "ENABLE_OOHA" -> {
                    itemBean.index = 0
                    itemBean.iconId = R.drawable.icon_ooha
                }
                else -> itemBean.code = null
            }
        }

        itemBeans.removeIf { it.code == null }

        itemBeans.sortBy { it.index }
    }

    override fun handleClickAction(itemBean: LifestyleProductItemBean) {
        // Status "1" means the item only shows its prompt. Every other status, null included,
        // takes the launch path below.
        if (itemBean.status == "1") {
            val excepts = listOf("", "null", "NULL", "-")
            // Placeholder prompts are not shown
            if (!excepts.contains(itemBean.prompt)) {
                NewToastUtils.show(mActivity, itemBean.prompt)
            }
        } else {
            when (itemBean.code) {
                "ENABLE_OOHA" -> {
                    val nesSarawakPackageName = "my.com.saradise.saradisefoodorder"
                    val packageManager = mActivity.packageManager
                    // getLaunchIntentForPackage returns null when the package is not installed or
                    // has no launcher entry, and that null selects the store fallback.
                    val intent = packageManager.getLaunchIntentForPackage(nesSarawakPackageName)
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mActivity.startActivity(intent)
                    } else {
                        // Not installed: open its store page instead
                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + nesSarawakPackageName))
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        openStorePage(browserIntent)
                        val toastMsg = String.format(mActivity.getString(R.string.failed_open_app), "Ooha!")
                        NewToastUtils.show(mActivity, toastMsg)
                    }
                }
                else -> NewToastUtils.show(mActivity, "Coming Soon!")
            }
        }
    }
}
