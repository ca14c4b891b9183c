/*
 * Shows a paged list of member cards filtered by one of three status tabs, "0", "1" and "2", each
 * mapped to its own presenter request. couponDetailStatus and pageNo are the shared state. A tab
 * click resets pageNo to 1 and stores the status, pull-to-refresh re-requests page 1 for the
 * stored status, and load-more increments pageNo before asking for the next page. Results come
 * back through the MemberCardView callbacks: a first-page result replaces the list and a load-more
 * result appends to it. Every request dereferences appUserId with !!, so it relies on initView
 * having read it from shared preferences first.
 */
package com.lorvatia.xmarketing.fragment

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.adapter.MemberCardItemAdapter
import com.lorvatia.xmarketing.bean.MemberCardBean
import com.lorvatia.xmarketing.bean.MemberCardRowsBean
import com.lorvatia.xmarketing.presenter.MemberCardPresenter
import com.lorvatia.xmarketing.view.MemberCardView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.member_card_fragment.*
import om.rrtx.mobile.rrtxcommon.base.MVPWithLazyBaseFragment
import om.rrtx.mobile.rrtxcommon.utils.SharedPreferencesUtils
import om.rrtx.mobile.rrtxcommon.widget.EmptyRecycleView

class MemberCardFragment : MVPWithLazyBaseFragment<MemberCardView, MemberCardPresenter>(), MemberCardView {
    /**
     * Holds the rows currently shown. requestMemberCardData replaces it wholesale and
     * requestMemberCardDataLoadMore extends it.
     */
    lateinit var itemList: ArrayList<MemberCardRowsBean>
    lateinit var itemAdapter: MemberCardItemAdapter
    var appUserId: String? = null
    /**
     * 1-based page index sent with each request. It is reset to 1 on tab change and refresh, and
     * incremented on load-more.
     */
    var pageNo = 1
    /**
     * Current tab code, "0" by default. requestData and requestLoadMoreData pick the presenter
     * call from it, and only "0", "1" and "2" trigger a request.
     */
    var couponDetailStatus = "0"
    var pageSize = 10

    override fun createViewLayoutId(): Int {
        return R.layout.member_card_fragment
    }

    override fun initView(view: View?) {
        // The cast to String throws if the stored value has another type. An absent key yields the
        // empty default.
        appUserId = SharedPreferencesUtils.getParam(context, "appUserId", "") as String
    }

    override fun initDate() {
        super.initDate()
        // A single placeholder row, overwritten once the first result arrives in
        // requestMemberCardData.
        itemList = arrayListOf(MemberCardRowsBean())
        itemsRv.layoutManager = LinearLayoutManager(context)
        itemAdapter = MemberCardItemAdapter(context!!)
        itemsRv.adapter = itemAdapter
        pageNo = 1
        // Initial tab styling matches status "0", the default couponDetailStatus, so the first
        // request below lines up with the highlighted tab.
        activeTv.setBackgroundResource(R.drawable.filter_bg)
        memberAvailableTv.setBackgroundResource(R.drawable.filter_unselect_bg)
        deletedTv.setBackgroundResource(R.drawable.filter_unselect_bg)
        activeTv.setTextColor(resources.getColor(R.color.color_FFFFFF))
        memberAvailableTv.setTextColor(resources.getColor(R.color.color_D8D8D8))
        deletedTv.setTextColor(resources.getColor(R.color.color_D8D8D8))
        memberHint.text = getString(R.string.no_voucher_data_notice)
        mPresenter.requestMemberCard(appUserId!!, pageSize, pageNo)
        // Tells the adapter which tab's rows it is rendering. setCouponStatus repeats this on
        // every tab change.
        itemAdapter?.setStatus(couponDetailStatus)
    }

    override fun initListener() {
        super.initListener()
        activeTv.setOnClickListener { onActiveTabClick(this, it) }
        memberAvailableTv.setOnClickListener { onMemberAvailableTabClick(this, it) }
        deletedTv.setOnClickListener {
            setCouponStatus("2")
        }
        srl.setOnLoadMoreListener {
            // Incremented before the request, so the first load-more after page 1 asks for page 2.
            pageNo++
            requestLoadMoreData(couponDetailStatus, pageNo)
        }
        // Refresh keeps the current tab and reloads from page 1 through the replacing callback.
        srl.setOnRefreshListener {
            pageNo = 1
            requestData(couponDetailStatus, pageNo)
        }
        itemAdapter.setItemClickListener(object : MemberCardItemAdapter.ItemClickListener {
            override fun removeMemberCardSuccess() {
                // After a card is removed, the current tab is reloaded at the current pageNo
                // through requestData, so the result replaces the list rather than appending to
                // it.
                requestData(couponDetailStatus, pageNo)
            }
        })
    }

    /**
     * Resets paging and stores the status. It then restyles the three tabs so only the chosen one
     * gets filter_bg and white text, sets the empty-state hint, and requests page 1. Any code
     * other than "0", "1" or "2" falls to the else branch, which highlights the available tab but
     * sends no request.
     */
    fun setCouponStatus(couponDetailStatus: String) {
        pageNo = 1
        this.couponDetailStatus = couponDetailStatus
        // Highlight the selected filter tab and request its first page
        when (couponDetailStatus) {
            "2" -> {
                deletedTv.setBackgroundResource(R.drawable.filter_bg)
                memberAvailableTv.setBackgroundResource(R.drawable.filter_unselect_bg)
                activeTv.setBackgroundResource(R.drawable.filter_unselect_bg)
                deletedTv.setTextColor(resources.getColor(R.color.color_FFFFFF))
                memberAvailableTv.setTextColor(resources.getColor(R.color.color_D8D8D8))
                activeTv.setTextColor(resources.getColor(R.color.color_D8D8D8))
                memberHint.text = getString(R.string.points_no_data)
                mPresenter.requestMemberCardDeleteList(appUserId!!, pageSize, pageNo)
            }
            "1" -> {
                memberAvailableTv.setBackgroundResource(R.drawable.filter_bg)
                activeTv.setBackgroundResource(R.drawable.filter_unselect_bg)
                deletedTv.setBackgroundResource(R.drawable.filter_unselect_bg)
                memberAvailableTv.setTextColor(resources.getColor(R.color.color_FFFFFF))
                activeTv.setTextColor(resources.getColor(R.color.color_D8D8D8))
                deletedTv.setTextColor(resources.getColor(R.color.color_D8D8D8))
                memberHint.text = getString(R.string.points_no_data)
                mPresenter.requestMemberCardAvailable(appUserId!!, pageSize, pageNo)
            }
            "0" -> {
                activeTv.setBackgroundResource(R.drawable.filter_bg)
                memberAvailableTv.setBackgroundResource(R.drawable.filter_unselect_bg)
                deletedTv.setBackgroundResource(R.drawable.filter_unselect_bg)
                activeTv.setTextColor(resources.getColor(R.color.color_FFFFFF))
                memberAvailableTv.setTextColor(resources.getColor(R.color.color_D8D8D8))
                deletedTv.setTextColor(resources.getColor(R.color.color_D8D8D8))
                memberHint.text = getString(R.string.nodata_notice)
                mPresenter.requestMemberCard(appUserId!!, pageSize, pageNo)
            }
            else -> {
                memberAvailableTv.setBackgroundResource(R.drawable.filter_bg)
                activeTv.setBackgroundResource(R.drawable.filter_unselect_bg)
                deletedTv.setBackgroundResource(R.drawable.filter_unselect_bg)
                memberAvailableTv.setTextColor(resources.getColor(R.color.color_FFFFFF))
                activeTv.setTextColor(resources.getColor(R.color.color_D8D8D8))
                deletedTv.setTextColor(resources.getColor(R.color.color_D8D8D8))
                memberHint.text = getString(R.string.nodata_notice)
            }
        }
        itemAdapter?.setStatus(couponDetailStatus)
    }

    /**
     * Requests a page whose result arrives through requestMemberCardData and replaces the list. An
     * unknown status sends nothing.
     */
    fun requestData(couponDetailStatus: String, index: Int) {
        when (couponDetailStatus) {
            "0" -> {
                mPresenter.requestMemberCard(appUserId!!, pageSize, index)
            }
            "1" -> {
                mPresenter.requestMemberCardAvailable(appUserId!!, pageSize, index)
            }
            "2" -> {
                mPresenter.requestMemberCardDeleteList(appUserId!!, pageSize, index)
            }
        }
    }

    /**
     * Same status mapping as requestData, but it uses the load-more presenter calls, whose results
     * come back through requestMemberCardDataLoadMore and are appended.
     */
    fun requestLoadMoreData(couponDetailStatus: String, index: Int) {
        when (couponDetailStatus) {
            "0" -> {
                mPresenter.requestMemberCardLoadMore(appUserId!!, pageSize, index)
            }
            "1" -> {
                mPresenter.requestMemberCardAvailableLoadMore(appUserId!!, pageSize, index)
            }
            "2" -> {
                mPresenter.requestMemberCardDeleteListLoadMore(appUserId!!, pageSize, index)
            }
        }
    }

    /**
     * Ends both the refresh and load-more indicators because the failing request could be either.
     * The message is not shown, and emptyCl is attached so an empty list displays it.
     */
    override fun requestFail(msg: String) {
        srl.finishLoadMore()
        srl.finishRefresh()
        itemsRv.setEmptyView(emptyCl)
    }

    /**
     * Handles the result of a first-page request. It replaces the rows, scrolls to the top and
     * attaches emptyCl as the view shown when the rows are empty.
     */
    override fun requestMemberCardData(memberCardBean: MemberCardBean) {
        srl.finishLoadMore()
        srl.finishRefresh()
        itemList = memberCardBean.rows
        itemAdapter.setData(itemList)
        itemsRv.scrollToPosition(0)
        itemAdapter.notifyDataSetChanged()
        itemsRv.setEmptyView(emptyCl)
    }

    override fun requestMemberCardDataLoadMore(memberCardBean: MemberCardBean) {
        itemList.addAll(memberCardBean.rows)
        // While the accumulated count stays below the server total, loading can continue.
        // For example, with total 25 and pageSize 10, the third page brings the count to 25, which
        // ends loading.
        if (itemList.size < memberCardBean.total) {
            srl.finishLoadMore()
            itemAdapter.isLastSize(true)
        } else {
            srl.finishLoadMoreWithNoMoreData()
        }
        // addData receives the whole accumulated list, not only the rows from this page.
        itemAdapter.addData(itemList)
    }

    override fun createPresenter(): MemberCardPresenter {
        // Assigns mPresenter directly as well as returning it.
        mPresenter = MemberCardPresenter(context!!)
        return mPresenter
    }

    override fun requestMemberCardJoinData(memberCardBean: MemberCardBean) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        // "Active" tab
        @JvmStatic
        fun onActiveTabClick(fragment: MemberCardFragment, v: View?) {
            fragment.setCouponStatus("0")
        }

        // "Available" tab, also reached through the shared ViewClickListener
        @JvmStatic
        fun onMemberAvailableTabClick(fragment: MemberCardFragment, v: View?) {
            fragment.setCouponStatus("1")
        }
    }
}
