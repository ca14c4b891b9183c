/*
 * Shows the current user's prize records in a refreshable list without paging. The user id is read
 * from shared preferences in initView and sent to WinRecordPresenter on start and on each pull to
 * refresh. The presenter answers through requestWinRecordData, which replaces the list, or
 * requestFail; both paths end the refresh indicator and set emptyCl as the list's empty view.
 */
package com.lorvatia.xmarketing.activity

import android.view.View
import my.gov.norlenix.paybills.base.BaseSuperActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.adapter.WinRecordItemAdapter
import com.lorvatia.xmarketing.bean.WinRecordBean
import com.lorvatia.xmarketing.bean.WinRecordListBean
import com.lorvatia.xmarketing.presenter.WinRecordPresenter
import com.lorvatia.xmarketing.view.WinRecordView
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_win_record.*
import om.rrtx.mobile.rrtxcommon.utils.SharedPreferencesUtils

class WinRecordActivity : BaseSuperActivity<WinRecordView, WinRecordPresenter>(), WinRecordView {
    var appUserId: String?=null
    lateinit var itemList: ArrayList<WinRecordBean>
    lateinit var itemAdapter: WinRecordItemAdapter

    override fun createContentView(): Int {
        return R.layout.activity_win_record
    }

    override fun initDate() {
        // appUserId is set in initView from preferences with an empty default, so it is non-null
        // here once initView has run.
        mPresenter.requestWinRecordList(appUserId!!)
        super.initDate()
    }

    override fun initListener() {
        backIv.setOnClickListener {
            finish()
        }
        // Load-more is turned off since every request carries only the user id and no page number.
        srl.setEnableLoadMore(false)
        srl.setOnRefreshListener {
            mPresenter.requestWinRecordList(appUserId!!)
        }
    }

    override fun initView() {

        val statusBar = ImmersionBar.with(this)
        statusBar.statusBarDarkFont(true, 0.2f)
        statusBar.init()
        // Falls back to an empty string when no id is stored, so the request still runs with that
        // value.
        appUserId = SharedPreferencesUtils.getParam(this, "appUserId", "") as String
        itemsRv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        itemAdapter= WinRecordItemAdapter(this)
        itemsRv.adapter = itemAdapter
    }

    override fun requestFail(msg: String) {
        srl.finishRefresh()
        itemsRv.setEmptyView(emptyCl)
    }

    override fun requestWinRecordData(bean: WinRecordListBean) {
        srl.finishRefresh()
        // The new records replace the adapter's list rather than being appended to it.
        itemList = bean.prizeRecord as ArrayList<WinRecordBean>
        itemAdapter.setData(itemList)
        itemsRv.setEmptyView(emptyCl)
    }

    override fun createPresenter(): WinRecordPresenter {
        return WinRecordPresenter(this)
    }

    companion object {
        // Back button, also reached through the shared click listeners
        @JvmStatic
        fun onRecordViewClick(activity: WinRecordActivity, v: View?) {
            activity.finish()
        }
    }
}
