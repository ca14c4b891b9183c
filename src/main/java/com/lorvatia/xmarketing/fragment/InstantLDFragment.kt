/*
 * Shows a user's lucky draw items as a pull-to-refresh list. initView reads the stored appUserId,
 * and initDate connects the RecyclerView to its adapter. Both onResume and a pull-down ask the
 * presenter for the list using that id. The presenter answers through requestLuckyDrawData or
 * requestFail, and each one ends the refresh animation and attaches the empty-state view.
 */
package com.lorvatia.xmarketing.fragment

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.adapter.InstantItemAdapter
import com.lorvatia.xmarketing.bean.LuckyDrawBean
import com.lorvatia.xmarketing.bean.LuckyDrawListBean
import com.lorvatia.xmarketing.presenter.InstantLdPresenter
import com.lorvatia.xmarketing.view.InstantLdView
import kotlinx.android.synthetic.main.instant_ld_fragment.*

import om.rrtx.mobile.rrtxcommon.base.MVPWithLazyBaseFragment
import om.rrtx.mobile.rrtxcommon.utils.SharedPreferencesUtils

class InstantLDFragment : MVPWithLazyBaseFragment<InstantLdView, InstantLdPresenter>(),
    InstantLdView {

    var couponDetailStatus: String = "1"
    lateinit var itemList: ArrayList<LuckyDrawBean>
    lateinit var itemAdapter: InstantItemAdapter
    var appUserId: String? = null

    override fun createViewLayoutId(): Int {
        return R.layout.instant_ld_fragment
    }

    override fun initDate() {
        super.initDate()
        itemList = arrayListOf()
        itemsRv.layoutManager = LinearLayoutManager(context)
        itemAdapter = InstantItemAdapter(context!!)
        itemsRv.adapter = itemAdapter
    }

    override fun initListener() {
        super.initListener()
        // Load-more is off, so pull-down refresh is the only manual reload, and each refresh
        // fetches the whole list again.
        srl.setEnableLoadMore(false)
        srl.setOnRefreshListener {
            mPresenter.requestLuckyDraw(appUserId!!)
        }
    }

    override fun initView(view: View?) {
        // Stores an empty string when no id is saved, so appUserId is never null after this runs,
        // and the !! calls below rely on that.
        appUserId = SharedPreferencesUtils.getParam(context, "appUserId", "") as String
    }

    override fun onResume() {
        super.onResume()
        // Fetches again on every resume, so coming back to this screen shows a fresh list.
        mPresenter.requestLuckyDraw(appUserId!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createPresenter(): InstantLdPresenter {
        mPresenter = InstantLdPresenter(context!!)
        return mPresenter
    }

    override fun requestLuckyDrawData(bean: LuckyDrawListBean) {
        srl.finishRefresh()
        itemList = bean.luckyDrawList as ArrayList<LuckyDrawBean>
        itemAdapter.setData(itemList)
        // Lets the list show emptyCl whenever the adapter has no items.
        itemsRv.setEmptyView(emptyCl)


    }

    override fun requestFail(msg: String) {
        srl.finishLoadMore()
        srl.finishRefresh()
        itemsRv.setEmptyView(emptyCl)

    }
}
