/*
 * Builds the property entries of a lifestyle screen. handleData keeps two known codes, assigns
 * each a fixed order index and an icon, and drops and sorts the rest. handleClickAction either
 * shows the item's prompt or launches one of two external apps by package name. If the app cannot
 * be launched, it opens that app's store page and shows a toast built from failed_open_app.
 */
package my.gov.norlenix.paybills.lifestyle

import android.content.Intent
import android.net.Uri
import my.gov.norlenix.paybills.R
import my.gov.norlenix.paybills.utils.NewToastUtils

class LifestyleProperty(activity: LifestyleProductActivity, title: String) : AbstractLifestyleProduct(activity, title) {

    override fun handleData(itemBeans: MutableList<LifestyleProductItemBean>) {
        for (itemBean in itemBeans) {
            // The indices give a fixed order after sortBy. For example, input
            // [ENABLE_PROPERTY_AXIS_PRIME, Y, ENABLE_PROPERTY_AXIS] loses Y and ends as
            // [ENABLE_PROPERTY_AXIS (0), ENABLE_PROPERTY_AXIS_PRIME (1)].
            when (itemBean.code) {
                "ENABLE_PROPERTY_AXIS" -> {
                    itemBean.index = 0
                    itemBean.iconId = R.drawable.icon_property
                }
                "ENABLE_PROPERTY_AXIS_PRIME" -> {
                    itemBean.index = 1
                    itemBean.iconId = R.drawable.icon_apd
                }
                else -> itemBean.code = null
            }
        }

        itemBeans.removeIf { it.code == null }

        itemBeans.sortBy { it.index }
    }

    override fun handleClickAction(itemBean: LifestyleProductItemBean) {
        // Any status other than "1", null included, falls through to launching the app for the
        // item's code.
        if (itemBean.status == "1") {
            val excepts = listOf("", "null", "NULL", "-")
            // Placeholder prompts are not shown
            if (!excepts.contains(itemBean.prompt)) {
                NewToastUtils.show(mActivity, itemBean.prompt)
            }
        } else {
            when (itemBean.code) {
                "ENABLE_PROPERTY_AXIS" -> {
                    val nesAxisPackageName = "property.axispublic.com"
                    val packageManager = mActivity.packageManager
                    // getLaunchIntentForPackage returns null if the package is not installed or
                    // has no launcher entry. That null is what selects the store-page branch.
                    val intent = packageManager.getLaunchIntentForPackage(nesAxisPackageName)
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mActivity.startActivity(intent)
                    } else {
                        // Not installed: open its store page instead
                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + nesAxisPackageName))
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        openStorePage(browserIntent)
                        val toastMsg = String.format(mActivity.getString(R.string.failed_open_app), "Property Axis")
                        NewToastUtils.show(mActivity, toastMsg)
                    }
                }
                "ENABLE_PROPERTY_AXIS_PRIME" -> {
                    val nesApdPackageName = "com.propertyaxis.developer"
                    val packageManager = mActivity.packageManager
                    val intent = packageManager.getLaunchIntentForPackage(nesApdPackageName)
                    // The same fallback as the branch above, with this app's own package name and
                    // the display name used in the toast.
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mActivity.startActivity(intent)
                    } else {
                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + nesApdPackageName))
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        openStorePage(browserIntent)

                        // failed_open_app is used as a format string, and String.format fills in
                        // the app name.
                        val toastMsg = String.format(mActivity.getString(R.string.failed_open_app), "Property Axis Prime")
                        NewToastUtils.show(mActivity, toastMsg)
                    }
                }
                else -> NewToastUtils.show(mActivity, "Coming Soon!")
            }
        }
    }
}
