/*
 * Shows a paged, pull-to-refresh list of coupons in the coupon-selection layout, with its confirm
 * button and selection text hidden. initView reads the user id from shared preferences. initDate
 * builds the adapter and requests page one from the presenter, and initListener wires load-more
 * and refresh to further presenter calls. The presenter answers through requestCardWalletData,
 * requestCardWalletDataLoadMore or requestFail. pageNo is the paging cursor that the listeners
 * move and every request sends.
 */
package com.lorvatia.xmarketing.fragment

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.adapter.CouponItemAdapter
import com.lorvatia.xmarketing.bean.CardWalletBean
import com.lorvatia.xmarketing.bean.CouponBean
import com.lorvatia.xmarketing.bean.DirectReductionBean
import com.lorvatia.xmarketing.bean.GoodsBean
import com.lorvatia.xmarketing.bean.RowsBean
import com.lorvatia.xmarketing.bean.UseCouponsBean
import com.lorvatia.xmarketing.presenter.CouponCenterPresenter
import com.lorvatia.xmarketing.view.CouponCenterView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import om.rrtx.mobile.rrtxcommon.base.MVPWithLazyBaseFragment
import om.rrtx.mobile.rrtxcommon.utils.SharedPreferencesUtils
import om.rrtx.mobile.rrtxcommon.widget.EmptyRecycleView

/**********************
 * Description:不可使用的券页
 **********************
 */
class UnavailableFragment : MVPWithLazyBaseFragment<CouponCenterView, CouponCenterPresenter>(), CouponCenterView {
    /**
     * Must be set by initView before initDate or either listener runs, because they all
     * dereference it with !!.
     */
    var appUserId: String ?=null
    /**
     * 1-based page number; only the two listeners change it, and none of the callbacks do.
     */
    var pageNo = 1
    var pageSize = 10
    var merchantNo = ""
    var amount = ""
    var upState = ""

    /**
     * Assigned only in requestCardWalletData, so that callback must run before
     * requestCardWalletDataLoadMore appends to it, or lateinit access throws.
     */
    lateinit var itemList: ArrayList<RowsBean>
    lateinit var goodsList: ArrayList<GoodsBean>
    lateinit var useCouponsList: ArrayList<UseCouponsBean>
    lateinit var itemAdapter: CouponItemAdapter
    override fun createViewLayoutId(): Int {
        return R.layout.select_coupons_fragment
    }

    override fun initDate() {
        super.initDate()
        requireView().findViewById<EmptyRecycleView>(R.id.itemsRv).layoutManager = LinearLayoutManager(context)
        // The adapter starts with an empty list and gets rows later through setData or addData;
        // context!! requires the fragment to be attached.
        itemAdapter = CouponItemAdapter(
            context!!, arrayListOf<DirectReductionBean>()
        )
        itemAdapter.isSelectCoupons = true
        requireView().findViewById<EmptyRecycleView>(R.id.itemsRv).adapter = itemAdapter
        // Both views stay hidden, but setSelectInfo still writes into selectInfoTv.
        requireView().findViewById<TextView>(R.id.confirmTv).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.selectInfoTv).visibility = View.GONE
        //初始化核销侧面板数据
        mPresenter.requestVerificationCouponList(appUserId!!, pageSize, pageNo,merchantNo,amount,upState,useCouponsList,goodsList)

    }


    override fun initListener() {
        super.initListener()
        //加载更多
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setOnLoadMoreListener {
            // Incremented before the request so the presenter receives the next page, e.g. after
            // the first page pageNo goes from 1 to 2.
            pageNo += 1
            mPresenter.requestVerificationCouponListLoadMore(appUserId!!, pageSize, pageNo,merchantNo,amount,upState,useCouponsList,goodsList)

        }
        //下拉刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener {
            // Refresh restarts from page one and uses the NoDialog request variant, unlike the
            // first load in initDate.
            pageNo = 1
            mPresenter.requestVerificationCouponListNoDialog(appUserId!!, pageSize, pageNo,merchantNo,amount,upState,useCouponsList,goodsList)

        }
    }


    override fun initView(view: View?) {
        this.appUserId = SharedPreferencesUtils.getParam(context, "appUserId", "") as String
    }

    override fun createPresenter(): CouponCenterPresenter {
        mPresenter = CouponCenterPresenter(context!!)
        return mPresenter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 核销侧面板数据请求成功
     */
    override fun requestCardWalletData(cardWalletBean: CardWalletBean) {
        // Both finish calls are made because this callback ends either a first load or a
        // pull-to-refresh.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore()
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
        // The list is replaced, not appended, so a refresh drops earlier pages.
        itemList = cardWalletBean.rows
        itemAdapter.setData(itemList,"5")
        requireView().findViewById<EmptyRecycleView>(R.id.itemsRv).setEmptyView(
            requireView().findViewById<ConstraintLayout>(
                R.id.emptyCl
            )
        )

    }

    /**
     * 加载更多核销侧面板数据成功
     */
    override fun requestCardWalletDataLoadMore(cardWalletBean: CardWalletBean) {
        itemList.addAll(cardWalletBean.rows)
        // Compares the accumulated count with the server total; e.g. total 23, pageSize 10: page 2
        // gives 20 < 23 so more can load, page 3 gives 23 so no more data.
        if (itemList.size < cardWalletBean.total) {
            requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore()
        } else {
            //没有更多数据了
            requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMoreWithNoMoreData()
            itemAdapter.isLastSize(true)
        }
        // The whole accumulated list is passed, not just the new rows.
        itemAdapter.addData(itemList)
    }

    override fun requestConfirmToPanel(couponBean: CouponBean) {

    }

    /**
     * 请求失败
     */
    override fun requestFail(msg:String) {
        // Ends both loading states so neither indicator stays active; pageNo is not rolled back,
        // so after a failed load-more the next attempt asks for the following page.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore()
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
        requireView().findViewById<EmptyRecycleView>(R.id.itemsRv).setEmptyView(
            requireView().findViewById<ConstraintLayout>(
                R.id.emptyCl
            )
        )
    }

    /**
     * Goes through requireView, so it throws if called while the fragment has no view.
     */
    fun setSelectInfo(selectInfo: String) {
        requireView().findViewById<TextView>(R.id.selectInfoTv).text = selectInfo
    }
}
