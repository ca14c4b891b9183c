/*
 * Lists the campaigns a user can apply to a merchant payment and sends the chosen ones back as a
 * coupon result. initView reads the merchant, amount, goods and the already chosen coupons,
 * campaigns and points from the launching intent, and reads the user id from shared preferences.
 * initDate then asks the presenter for the first page. The refresh listener reloads from page 1
 * and the load-more listener requests the next page. The presenter answers through the
 * CampaignView methods: requestCampaignDataSucc replaces itemList and requestCampaignDataMoreSucc
 * appends to it. On confirm, the selected campaign numbers and the remaining coupons and points go
 * to the presenter, and its requestConfirmToPanel reply goes to ShowMarketingManager's coupon
 * callback before the screen closes.
 */
package com.lorvatia.xmarketing.activity

import my.gov.norlenix.paybills.base.BaseSuperActivity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.ShowMarketingManager
import com.lorvatia.xmarketing.adapter.CampaignItemAdapter
import com.lorvatia.xmarketing.bean.CampaignListBean
import com.lorvatia.xmarketing.bean.CouponBean
import com.lorvatia.xmarketing.bean.DirectReductionBean
import com.lorvatia.xmarketing.bean.GoodsBean
import com.lorvatia.xmarketing.bean.UseCouponsBean
import com.lorvatia.xmarketing.bean.UsePointsBean
import com.lorvatia.xmarketing.presenter.CampaignPresenter
import com.lorvatia.xmarketing.view.CampaignView
import kotlinx.android.synthetic.main.activity_campaign.*
import om.rrtx.mobile.rrtxcommon.utils.SharedPreferencesUtils

class CampaignActivity : BaseSuperActivity<CampaignView, CampaignPresenter>(), CampaignView {
    /**
     * pageNo starts at 1, load-more increments it before requesting and refresh resets it to 1;
     * every request sends pageSize 10.
     */
    var pageNo = 1
    var pageSize = 10
    var appUserId:String = ""
    var merchantNo: String = ""
    var amount:String = ""
    /**
     * goodsList is lateinit and set only in initView, so initView must run before initDate or a
     * listener reads it.
     */
    lateinit var goodsList:ArrayList<GoodsBean>
    var useCouponsList = arrayListOf<UseCouponsBean>()
    var useCampaignsList = arrayListOf<DirectReductionBean>()
    var usePointsList = arrayListOf<UsePointsBean>()
    lateinit var itemAdapter: CampaignItemAdapter
    /**
     * itemList is assigned only in requestCampaignDataSucc, while requestCampaignDataMoreSucc and
     * onConfirmClick read it, so both depend on a first page having loaded.
     */
    lateinit var itemList: ArrayList<CampaignListBean.RowsBean>

    override fun createContentView(): Int {
        return R.layout.activity_campaign
    }

    override fun initDate() {
        super.initDate()
        mPresenter.requestVerificationCampaignList(appUserId,
            pageSize,
            pageNo,
            merchantNo,
            amount,
            goodsList,
            useCampaignsList)
    }

    override fun initListener() {
        super.initListener()
        backIv.setOnClickListener { onBackClick(this, it) }
        srl.setOnLoadMoreListener {
            pageNo++
            mPresenter.requestCampaignListMore(appUserId,
                pageSize,
                pageNo,
                merchantNo,
                amount,
                goodsList,
                useCampaignsList)
        }
        srl.setOnRefreshListener {
            pageNo = 1
            mPresenter.requestCampaignListNoDialog(appUserId,
                pageSize,
                pageNo,
                merchantNo,
                amount,
                goodsList,
                useCampaignsList)
        }
        confirmTv.setOnClickListener { onConfirmClick(this, it) }
    }

    override fun initView() {
        var window = ImmersionBar.with(this)
        window.statusBarDarkFont(true, 0.2f)
        window.init()
        // The !! makes a missing merchantNo or amount extra throw here rather than fail later.
        merchantNo = intent.getStringExtra("merchantNo")!!
        amount = intent.getStringExtra("amount")!!
        // Each list extra must be present, because casting a missing (null) extra to a non-null
        // ArrayList throws.
        goodsList =
            intent?.getSerializableExtra("goodsList") as ArrayList<GoodsBean>
        useCouponsList =
            intent?.getSerializableExtra("useCouponsList") as ArrayList<UseCouponsBean>
        useCampaignsList =
            intent?.getSerializableExtra("useCampaignsList") as ArrayList<DirectReductionBean>
        usePointsList =
            intent?.getSerializableExtra("usePointsList") as ArrayList<UsePointsBean>
        // The user id comes from shared preferences rather than from the intent.
        appUserId = SharedPreferencesUtils.getParam(mContext, "appUserId", "") as String

        itemsRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        itemAdapter = CampaignItemAdapter(this, amount, useCouponsList)
        itemsRv.adapter = itemAdapter
    }

    override fun requestCampaignDataFail(msg: String) {
        // Both loading states are closed because a failure can answer either the refresh or the
        // load-more request.
        srl.finishLoadMore()
        srl.finishRefresh()
        itemsRv.setEmptyView(emptyCl)
    }

    override fun requestCampaignDataMoreSucc(campaignListBean: CampaignListBean) {
        itemList.addAll(campaignListBean.rows)
        // With total 25 and pages of 10, the list holds 20 after page 2, so loading stays open.
        // The no-more-data branch runs once the list size reaches total.
        if (itemList.size<campaignListBean.total){
            srl.finishLoadMore()
            itemAdapter.isLastSize(true)
        }else{
            srl.finishLoadMoreWithNoMoreData()
        }
        itemAdapter.addData(itemList)
    }

    override fun requestCampaignDataSucc(campaignListBean: CampaignListBean) {
        srl.finishLoadMore()
        srl.finishRefresh()
        // The response list itself becomes itemList, so later pages append to this same list
        // object.
        itemList = campaignListBean.rows
        itemAdapter.setData(itemList)
        itemsRv.setEmptyView(emptyCl)
    }

    override fun requestConfirmToPanel(couponBean: CouponBean) {
        // If no coupon callback is registered, the ?. call skips it, but the screen still
        // finishes.
        ShowMarketingManager.getInstance().getCouponCallback()?.onCouponCallback(couponBean)
        finish()
    }

    override fun createPresenter(): CampaignPresenter {
        return CampaignPresenter(this)
    }

    companion object{
        @JvmStatic
        fun onBackClick(activity: CampaignActivity, view: View) {
            activity.finish()
        }

        @JvmStatic
        fun onConfirmClick(activity: CampaignActivity, view: View) {
            // Only rows marked isUse contribute, each as a DirectReductionBean carrying just its
            // campaign number; for example, three rows with two selected send two beans.
            val useCampaignsL = arrayListOf<DirectReductionBean>()
            for (iBean in activity.itemList){
                if (iBean.isUse){
                    val useCampaignBean = DirectReductionBean()
                    useCampaignBean.no = iBean.campaignNo
                    useCampaignsL.add(useCampaignBean)
                    // A non-shareable campaign or a non-shareable coupon drops the selected coupons
                    if (iBean.share == "0" ||
                        (activity.useCouponsList.size > 0 && activity.useCouponsList[0].share == "0")){
                        activity.useCouponsList.clear()
                    }
                }
            }
            // Coupons and points are sent with whatever the loop left in useCouponsList, which may
            // now be empty.
            activity.mPresenter.requestConfirmToPanel(activity.appUserId,
                activity.merchantNo,
                activity.amount,
                useCampaignsL,
                activity.useCouponsList,
                activity.usePointsList)
        }
    }
}
