/*
 * Shows the user's lucky-draw entries in a pull-to-refresh list with load-more turned off. Data is
 * requested on every onResume and on each pull, using the appUserId read in initView.
 * CampaignLdPresenter answers through requestLuckyDrawData or requestFail, and both end the
 * refresh indicators.
 */
package com.lorvatia.xmarketing.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.adapter.CampaignLdItemAdapter
import com.lorvatia.xmarketing.bean.LuckyDrawBean
import com.lorvatia.xmarketing.bean.LuckyDrawListBean
import com.lorvatia.xmarketing.presenter.CampaignLdPresenter
import com.lorvatia.xmarketing.view.CampaignLdView
import kotlinx.android.synthetic.main.campaign_ld_fragment.*
import om.rrtx.mobile.rrtxcommon.base.MVPWithLazyBaseFragment
import om.rrtx.mobile.rrtxcommon.utils.SharedPreferencesUtils

class CampaignLDFragment : MVPWithLazyBaseFragment<CampaignLdView, CampaignLdPresenter>(),
    CampaignLdView {

    lateinit var itemList: ArrayList<LuckyDrawBean>
    lateinit var itemAdapter: CampaignLdItemAdapter
    var appUserId: String? = null
    var couponDetailStatus = "1"

    override fun createViewLayoutId(): Int {
        return R.layout.campaign_ld_fragment
    }

    override fun initDate() {
        super.initDate()
        // Starts empty so the field is set before the first response replaces it.
        itemList = ArrayList()
        itemsRv.layoutManager = LinearLayoutManager(context)
        itemAdapter = CampaignLdItemAdapter(context!!)
        itemsRv.adapter = itemAdapter
    }

    override fun initListener() {
        super.initListener()
        // requestLuckyDraw takes no page arguments, so only refresh is offered.
        srl.setEnableLoadMore(false)
        srl.setOnRefreshListener {
            mPresenter.requestLuckyDraw(appUserId!!)
        }
    }

    override fun initView(view: View?) {
        appUserId = SharedPreferencesUtils.getParam(context, "appUserId", "") as String
    }

    override fun createPresenter(): CampaignLdPresenter {
        mPresenter = CampaignLdPresenter(context!!)
        return mPresenter as CampaignLdPresenter
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the fragment resumes, so returning to it fetches the list again.
        mPresenter.requestLuckyDraw(appUserId!!)
    }

    override fun requestLuckyDrawData(bean: LuckyDrawListBean) {
        srl.finishLoadMore()
        srl.finishRefresh()
        bean.apply {
            // The cast needs luckyDrawList to be an ArrayList at runtime; any other list type
            // throws ClassCastException.
            itemList = luckyDrawList as ArrayList<LuckyDrawBean>

            itemAdapter.setData(itemList)

            itemsRv.setEmptyView(emptyCl)
        }
    }

    override fun requestFail(msg: String) {
        srl.finishLoadMore()
        srl.finishRefresh()

        // Stops both indicators on failure and leaves the previous items in the adapter.
        itemsRv.setEmptyView(emptyCl)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
