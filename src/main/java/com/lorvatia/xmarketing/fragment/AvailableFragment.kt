/*
 * Lists coupons for a merchant and amount, supports refreshing and paging, and sends the ticked
 * coupons back. The lateinit lists, merchantNo and amount must be set before initDate runs,
 * because initDate passes them to CouponCenterPresenter. The presenter answers through the
 * CouponCenterView callbacks. A first page or refresh replaces itemList and a later page appends
 * to it. A confirm result goes to the ShowMarketingManager coupon callback, and then the activity
 * closes.
 */
package com.lorvatia.xmarketing.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.ShowMarketingManager
import com.lorvatia.xmarketing.activity.SelectCouponsActivity
import com.lorvatia.xmarketing.adapter.CouponItemAdapter
import com.lorvatia.xmarketing.bean.CardWalletBean
import com.lorvatia.xmarketing.bean.CouponBean
import com.lorvatia.xmarketing.bean.DirectReductionBean
import com.lorvatia.xmarketing.bean.GoodsBean
import com.lorvatia.xmarketing.bean.RowsBean
import com.lorvatia.xmarketing.bean.UseCouponsBean
import com.lorvatia.xmarketing.bean.UsePointsBean
import com.lorvatia.xmarketing.presenter.CouponCenterPresenter
import com.lorvatia.xmarketing.view.CouponCenterView
import kotlinx.android.synthetic.main.select_coupons_fragment.*
import om.rrtx.mobile.rrtxcommon.base.MVPWithLazyBaseFragment
import om.rrtx.mobile.rrtxcommon.utils.SharedPreferencesUtils

class AvailableFragment : MVPWithLazyBaseFragment<CouponCenterView, CouponCenterPresenter>(),
    CouponCenterView {

    /**
     * Page index starting at 1. Refresh resets it to 1, and each load-more raises it before
     * requesting.
     */
    var pageNo = 1
    var pageSize = 10
    /**
     * Replaced by each first-page or refresh response and extended by load-more; onUseCouponClick
     * reads the isUse flags from it.
     */
    lateinit var itemList: ArrayList<RowsBean>
    lateinit var itemAdapter: CouponItemAdapter
    var appUserId: String? = null
    var merchantNo: String = ""
    var amount: String = ""
    var upState = "0"

    lateinit var useCouponsList: ArrayList<UseCouponsBean>
    lateinit var goodsList: ArrayList<GoodsBean>
    lateinit var usePointsList: ArrayList<UsePointsBean>
    /**
     * Handed to the adapter in initDate and sent on confirm; onUseCouponClick may clear it first.
     */
    lateinit var useCampaignsList: ArrayList<DirectReductionBean>

    override fun createViewLayoutId(): Int {
        return R.layout.select_coupons_fragment
    }

    override fun initDate() {
        super.initDate()
        itemsRv.layoutManager = LinearLayoutManager(context)
        // The adapter gets useCampaignsList here, so that list must already be assigned.
        itemAdapter = CouponItemAdapter(context!!, useCampaignsList)
        itemAdapter.isSelectCoupons = true
        itemsRv.adapter = itemAdapter

        // Shows how many coupons were already chosen before any list arrives.
        setSelectInfo( useCouponsList.size.toString())

        // appUserId comes from initView; an empty stored id passes the !! and only null would
        // throw.
        mPresenter.requestVerificationCouponList(appUserId!!, pageSize,
            pageNo, merchantNo, amount, upState, this.useCouponsList, goodsList)
    }

    override fun initListener() {
        super.initListener()
        srl.setOnLoadMoreListener {
            // Incremented before the request, so after page 1 has loaded the next pull asks for
            // page 2.
            pageNo += 1
            mPresenter.requestVerificationCouponListLoadMore(appUserId!!, pageSize,
                pageNo, merchantNo, amount, upState, this.useCouponsList, goodsList)
        }
        srl.setOnRefreshListener {
            // Refresh starts again at page 1 and uses the request variant without a dialog.
            pageNo = 1
            mPresenter.requestVerificationCouponListNoDialog(appUserId!!, pageSize,
                pageNo, merchantNo, amount, upState, this.useCouponsList, goodsList)
        }

        confirmTv.setOnClickListener { onUseCouponClick(this, it) }
    }

    override fun initView(view: View?) {
        // Falls back to an empty string when no id is stored.
        appUserId = SharedPreferencesUtils.getParam(context, "appUserId", "") as String
    }

    override fun createPresenter(): CouponCenterPresenter {
        // Sets mPresenter as well as returning it.
        mPresenter = CouponCenterPresenter(context!!)
        return mPresenter as CouponCenterPresenter
    }

    override fun requestCardWalletData(cardWalletBean: CardWalletBean) {
        // Both indicators are ended because this callback serves both the first load and
        // pull-to-refresh.
        srl.finishLoadMore()
        srl.finishRefresh()
        itemList = cardWalletBean.rows
        itemAdapter.setData(itemList, "4")

        itemsRv.setEmptyView(emptyCl)
    }

    override fun requestCardWalletDataLoadMore(cardWalletBean: CardWalletBean) {
        itemList.addAll(cardWalletBean.rows)
        // The total is compared after appending, so no-more-data is signalled once the list
        // reaches it.
        if (itemList.size >= cardWalletBean.total) {
            srl.finishLoadMoreWithNoMoreData()
        } else {
            srl.finishLoadMore()
            itemAdapter.isLastSize(true)
        }

        itemAdapter.addData(itemList)
    }

    override fun requestConfirmToPanel(couponBean: CouponBean) {
        // With ?. nothing is delivered when no callback is registered, but the activity still
        // finishes.
        ShowMarketingManager.getInstance().getCouponCallback()?.onCouponCallback(couponBean)
        (context as SelectCouponsActivity).finish()
    }

    override fun requestFail(msg: String) {
        // Both indicators are stopped, whichever request failed.
        srl.finishLoadMore()
        srl.finishRefresh()

        itemsRv.setEmptyView(emptyCl)
    }

    fun setSelectInfo(selectInfo: String) {
        // For example, "3" gives "Already Selected 3 Voucher".
        selectInfoTv.text = "Already Selected " + selectInfo + " Voucher"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        // Confirm sends the selected coupons
        @JvmStatic
        fun onUseCouponClick(fragment: AvailableFragment, v: View?) {
            with(fragment) {
                // Only coupons with isUse set go into deList, and each entry carries just its
                // couponDetailNo.
                val deList =  ArrayList<UseCouponsBean>()

                for (item in itemList) {
                    if(item.isUse) {
                        val de = UseCouponsBean()
                        de.no = item.couponDetailNo
                        deList.add(de)

                        // Campaigns are dropped when the coupon or the first campaign has share "0"
                        if(item.share == "0") {
                            useCampaignsList.clear()
                        }
                        else if(useCampaignsList.size > 0 && useCampaignsList[0].share == "0"){
                            useCampaignsList.clear()
                        }
                    }
                }
                // Sends the same paging and merchant values as the list requests, plus the chosen
                // coupons, goods, points and the campaigns, which may have been cleared.
                mPresenter.requestConfirmToPanel( appUserId!!, pageSize,
                    pageNo, merchantNo, amount, upState, deList, goodsList, usePointsList, useCampaignsList)
            }
        }
    }
}
