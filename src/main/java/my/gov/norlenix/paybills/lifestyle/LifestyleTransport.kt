/*
 * Handles the transport tiles of the lifestyle product screen. It keeps only ENABLE_BIA items and,
 * on click, fetches a link from the server and opens it with an ACTION_VIEW intent. A status of
 * "1" cuts the click short to an optional prompt toast, as the shopping handler does.
 */
package my.gov.norlenix.paybills.lifestyle

import android.content.Intent
import android.net.Uri
import com.lorvatia.xmarketing.R
import my.gov.norlenix.paybills.utils.NewToastUtils

/** Transport類 */
class LifestyleTransport(activity: LifestyleProductActivity, title: String) : AbstractLifestyleProduct(activity, title) {
    override fun handleClickAction(itemBean: LifestyleProductItemBean) {
        if (itemBean.status == "1") {
            if (!listOf("", "null", "NULL", "-").contains(itemBean.prompt)) {
                NewToastUtils.show(mActivity, itemBean.prompt)
            }
            return
        }
        when (itemBean.code) {
            "ENABLE_BIA" -> {
                mActivity.showLoading()
                // No package lookup is done here: the returned url goes to whatever activity
                // handles ACTION_VIEW for it. Loading stays shown until the callback posts back on
                // the UI thread.
                mActivity.getData(HashMap<String, Any>(), "LifestyleManagementAction.getBIALink.do", object :IGetDataCallback {
                    override fun onSuccess(map: Map<String, String>?) {
                        mActivity.runOnUiThread {
                            val intent = Intent(Intent.ACTION_VIEW)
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
            }
            else -> NewToastUtils.show(mActivity, "Coming Soon!")
        }
    }

    /**
     * Every code other than ENABLE_BIA is nulled and removed, so the list keeps only ENABLE_BIA
     * items, each with index 0 and the BIA icon.
     */
    override fun handleData(itemBeans: MutableList<LifestyleProductItemBean>) {
        for (bean in itemBeans) {
            when (bean.code) {
                "ENABLE_BIA" -> {
                    bean.index = 0
                    bean.iconId = R.drawable.lifestyle_bia
                }
                else -> bean.code = null
            }
        }
        itemBeans.removeIf { it.code == null }
        itemBeans.sortBy { it.index }
    }
}
