/*
 * Handles the shopping tiles of the lifestyle product screen: handleData trims and orders the item
 * list, and handleClickAction reacts when a kept item is tapped. Only the dBazzar and Borneoshop
 * codes survive handleData. Clicking either one launches the matching installed app, or opens its
 * Play Store page with a toast when the app is missing. The dBazzar path also fetches a link from
 * the server through mActivity.getData before launching, and shows loading until the callback
 * arrives.
 */
package my.gov.norlenix.paybills.lifestyle

import android.content.Intent
import android.net.Uri
import com.lorvatia.xmarketing.R
import com.valdenix.hcesdk.intents.IntentFactory
import my.gov.norlenix.paybills.utils.NewToastUtils

/** Shopping類 */
class LifestyleShopping(activity: LifestyleProductActivity, title: String) : AbstractLifestyleProduct(activity, title) {
    override fun handleClickAction(itemBean: LifestyleProductItemBean) {
        // A status of "1" blocks the action: the item's prompt is toasted unless it is one of the
        // placeholder values in the list below, and nothing is launched.
        if (itemBean.status == "1") {
            if (!listOf("", "null", "NULL", "-").contains(itemBean.prompt)) {
                NewToastUtils.show(mActivity, itemBean.prompt)
            }
            return
        }
        when (itemBean.code) {
            "ENABLE_DBAZZAR" -> {
                // The launch intent is resolved before the request, so the server link is only
                // fetched when dBazzar is installed. The same intent object is completed inside
                // the callback, with the returned url as its data.
                val intent = mActivity.packageManager.getLaunchIntentForPackage("com.dbazzar.apptwo")
                if (intent != null) {
                    mActivity.showLoading()
                    mActivity.getData(HashMap<String, Any>(), "LifestyleManagementAction.getDbazzarLink.do", object :IGetDataCallback {
                        override fun onSuccess(map: Map<String, String>?) {
                            // View and navigation work is posted through runOnUiThread so it runs
                            // on the main thread whichever thread invokes the callback, and
                            // loading is dismissed on both success and failure.
                            mActivity.runOnUiThread {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                intent.data = Uri.parse(map?.get("url"))
                                mActivity.startActivity(intent)
                                mActivity.dismissLoading()
                            }
                        }

                        override fun onFailure(message: String?) {
                            mActivity.runOnUiThread {
                                mActivity.dismissLoading()
                                NewToastUtils.show(mActivity, message)
                            }
                        }
                    })
                } else {
                    openStorePage(IntentFactory.newIntent(
                        Intent.ACTION_VIEW, Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setData(Uri.parse("market://details?id=" + "com.dbazzar.apptwo")))
                    NewToastUtils.show(mActivity, String.format(mActivity.getString(R.string.app_not_found), "dBazzar"))
                }
            }
            "ENABLE_BORNEOSHOP" -> {
                // Borneoshop is launched straight away with no server call, so its app opens on
                // its own start screen.
                val intent = mActivity.packageManager.getLaunchIntentForPackage("com.borneoshop.customer")
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    mActivity.startActivity(intent)
                } else {
                    openStorePage(IntentFactory.newIntent(
                        Intent.ACTION_VIEW, Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setData(Uri.parse("market://details?id=" + "com.borneoshop.customer")))
                    NewToastUtils.show(mActivity, String.format(mActivity.getString(R.string.app_not_found), "Borneoshop"))
                }
            }
            else -> {
                NewToastUtils.show(mActivity, "Coming Soon!")
            }
        }
    }

    /**
     * Unknown codes are nulled and then removed, and the rest are ordered by their fixed index;
     * for example [ENABLE_BORNEOSHOP, OTHER, ENABLE_DBAZZAR] becomes [ENABLE_DBAZZAR (0),
     * ENABLE_BORNEOSHOP (1)].
     */
    override fun handleData(itemBeans: MutableList<LifestyleProductItemBean>) {
        for (bean in itemBeans) {
            when (bean.code) {
                "ENABLE_DBAZZAR" -> {
                    bean.index = 0
                    bean.iconId = R.drawable.lifestyle_dbazzar
                }
                "ENABLE_BORNEOSHOP" -> {
                    bean.index = 1
                    bean.iconId = R.drawable.lifestyle_borneoshop
                }
                else -> bean.code = null
            }
        }
        itemBeans.removeIf { it.code == null }
        itemBeans.sortBy { it.index }
    }
}
