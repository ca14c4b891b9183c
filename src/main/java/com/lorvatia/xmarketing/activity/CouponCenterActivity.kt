/*
 * Shows the signed-in user's coupons as a paged list, filtered by a status tab. Requests go to
 * CouponCenterPresenter, and results come back through the CouponCenterView callbacks. onResume
 * and each tab switch reset pageNo to 1 and load the first page for couponDetailStatus.
 * Pull-to-refresh reloads page 1, and load-more asks for the next page. Every request
 * force-unwraps appUserId, so initView must have read it from preferences before any request is
 * made.
 */
package com.lorvatia.xmarketing.activity

import my.gov.norlenix.paybills.base.BaseSuperActivity
import android.content.res.Resources
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.adapter.CouponItemAdapter
import com.lorvatia.xmarketing.bean.CardWalletBean
import com.lorvatia.xmarketing.bean.CouponBean
import com.lorvatia.xmarketing.bean.RowsBean
import com.lorvatia.xmarketing.presenter.CouponCenterPresenter
import com.lorvatia.xmarketing.view.CouponCenterView
import com.valdenix.hcesdk.statusbar.StatusBarHelper

import kotlinx.android.synthetic.main.coupon_center_activity.*

import om.rrtx.mobile.rrtxcommon.utils.AdaptScreenUtils
import om.rrtx.mobile.rrtxcommon.utils.SharedPreferencesUtils

class CouponCenterActivity : BaseSuperActivity<CouponCenterView, CouponCenterPresenter>(), CouponCenterView {
    var appUserId: String? = null
    /**
     * One-based page index. onResume, refresh and setCouponStatus reset it to 1, and each
     * load-more increments it before requesting.
     */
    var pageNo: Int = 1
    /**
     * initDate seeds it with a single empty RowsBean. requestCardWalletData then replaces it with
     * the response rows, and load-more appends to that same list.
     */
    lateinit var itemList: ArrayList<RowsBean>
    /**
     * Status code sent with every request and kept across refresh and load-more; the tabs set "1",
     * "2" or "4".
     */
    var couponDetailStatus: String = "1"
    var pageSize = 10
    lateinit var itemAdapter: CouponItemAdapter

    public override fun createContentView(): Int {
        return R.layout.coupon_center_activity
    }

    override fun getResources(): Resources {
        // Scales resources to a 750-unit design width, so layout sizes follow the screen width.
        return AdaptScreenUtils.adaptWidth(super.getResources(), 750)
    }

    override fun initDate() {
        super.initDate()
        itemList = ArrayList<RowsBean>().apply {
            add(RowsBean())
        }
        itemsRv.layoutManager = LinearLayoutManager(this)
        itemAdapter = CouponItemAdapter(this, ArrayList())
        itemsRv.adapter = itemAdapter
        itemAdapter.isSelectCoupons = false
    }

    override fun initListener() {
        super.initListener()
        backIv.setOnClickListener {
            finish()
        }

        availableTv.setOnClickListener { onAvailableTabClick(this, it) }
        usedTv.setOnClickListener { onCouponTabClick(this, it) }
        expiredTv.setOnClickListener { onExpiredTabClick(this, it) }
        srl.setOnLoadMoreListener {
            // The counter moves before the request, so the presenter is asked for the following
            // page.
            pageNo++
            mPresenter.requestCardWalletLoadMore(appUserId!!, couponDetailStatus, pageSize, pageNo)
        }
        srl.setOnRefreshListener {
            pageNo = 1
            mPresenter.requestCardWalletNoDialog(appUserId!!, couponDetailStatus, pageSize, pageNo)
        }
    }

    override fun createPresenter(): CouponCenterPresenter {
        mPresenter = CouponCenterPresenter(this)
        return mPresenter
    }

    override fun initView() {
        StatusBarHelper.with(this)
            .keyboardEnable(true, 0.2f)
            .init()
        // Falls back to an empty string when no appUserId has been saved, so the later non-null
        // assertions do not throw.
        appUserId = SharedPreferencesUtils.getParam(this, "appUserId", "") as String
    }

    override fun onResume() {
        super.onResume()
        pageNo = 1
        // Reloads the first page of the current tab each time the screen comes back to the
        // foreground.
        mPresenter.requestCardWallet(appUserId!!, couponDetailStatus, pageSize, pageNo)
    }

    override fun requestCardWalletData(cardWalletBean: CardWalletBean) {
        srl.finishLoadMore()
        srl.finishRefresh()
        // Replacing the reference here means later load-more responses accumulate on this page's
        // rows.
        itemList = cardWalletBean.rows
        itemAdapter.setData(itemList, "3")
        // Shows emptyCl in place of the list when the adapter has no rows.
        itemsRv.setEmptyView(emptyCl)
    }

    override fun requestCardWalletDataLoadMore(cardWalletBean: CardWalletBean) {
        itemList.addAll(cardWalletBean.rows)
        // Example with total 25 and pageSize 10: after page 2 the list holds 20, and 20 < 25 keeps
        // load-more enabled; page 3 brings it to 25, which ends paging with no more data.
        if (itemList.size < cardWalletBean.total) {
            srl.finishLoadMore()
            itemAdapter.isLastSize(true)
        } else {
            srl.finishLoadMoreWithNoMoreData()
        }
        // Hands the adapter the whole accumulated list, not only the rows of this page.
        itemAdapter.addData(itemList)

    }

    override fun requestFail(msg: String) {
        // Stops both spinners, because a failure can come from either a refresh or a load-more
        // request.
        srl.finishLoadMore()
        srl.finishRefresh()
        itemsRv.setEmptyView(emptyCl)

    }

    fun setCouponStatus(couponDetailStatus: String) {
        // A tab switch starts paging over, and the stored status is reused by later refresh and
        // load-more calls.
        pageNo = 1
        this.couponDetailStatus = couponDetailStatus
        // The selected tab gets filter_bg with white text, the other two get the unselected
        // background with grey text, and the empty-state hint changes with the tab.
        when (couponDetailStatus) {
            "1" -> {
                availableTv.setBackgroundResource(R.drawable.filter_bg)
                usedTv.setBackgroundResource(R.drawable.filter_unselect_bg)
                expiredTv.setBackgroundResource(R.drawable.filter_unselect_bg)
                availableTv.setTextColor(resources.getColor(R.color.color_FFFFFF))
                usedTv.setTextColor(resources.getColor(R.color.color_D8D8D8))
                expiredTv.setTextColor(resources.getColor(R.color.color_D8D8D8))
                hint.text = getString(R.string.no_able_voucher_data_notice)
            }
            "2" -> {
                usedTv.setBackgroundResource(R.drawable.filter_bg)
                availableTv.setBackgroundResource(R.drawable.filter_unselect_bg)
                expiredTv.setBackgroundResource(R.drawable.filter_unselect_bg)
                usedTv.setTextColor(resources.getColor(R.color.color_FFFFFF))
                availableTv.setTextColor(resources.getColor(R.color.color_D8D8D8))
                expiredTv.setTextColor(resources.getColor(R.color.color_D8D8D8))
                hint.text = getString(R.string.no_voucher_data_notice)
            }
            "4" -> {
                expiredTv.setBackgroundResource(R.drawable.filter_bg)
                usedTv.setBackgroundResource(R.drawable.filter_unselect_bg)
                availableTv.setBackgroundResource(R.drawable.filter_unselect_bg)
                expiredTv.setTextColor(resources.getColor(R.color.color_FFFFFF))
                usedTv.setTextColor(resources.getColor(R.color.color_D8D8D8))
                availableTv.setTextColor(resources.getColor(R.color.color_D8D8D8))
                hint.text = getString(R.string.no_voucher_data_notice)
            }
            else -> {
                // any other status is shown like the available tab
                availableTv.setBackgroundResource(R.drawable.filter_bg)
                usedTv.setBackgroundResource(R.drawable.filter_unselect_bg)
                expiredTv.setBackgroundResource(R.drawable.filter_unselect_bg)
                availableTv.setTextColor(resources.getColor(R.color.color_FFFFFF))
                usedTv.setTextColor(resources.getColor(R.color.color_D8D8D8))
                expiredTv.setTextColor(resources.getColor(R.color.color_D8D8D8))
                hint.text = getString(R.string.no_able_voucher_data_notice)
            }
        }
        // Loads the first page of the newly selected status right after restyling.
        mPresenter.requestCardWallet(appUserId!!, couponDetailStatus, pageSize, pageNo)
    }

    override fun requestConfirmToPanel(couponBean: CouponBean) {

    }

    /**
     * Static click handlers, each mapping a tab to the status code it passes to setCouponStatus.
     */
    companion object {
        // Status tabs: available "1", used "2", expired "4"
        @JvmStatic
        fun onAvailableTabClick(activity: CouponCenterActivity, v: View?) {
            activity.setCouponStatus("1")
        }

        @JvmStatic
        fun onCouponTabClick(activity: CouponCenterActivity, v: View?) {
            activity.setCouponStatus("2")
        }

        @JvmStatic
        fun onExpiredTabClick(activity: CouponCenterActivity, v: View?) {
            activity.setCouponStatus("4")
        }

        // Back button, also reached through the shared ProfileClickListener
        @JvmStatic
        fun onBackClick(activity: CouponCenterActivity, v: View?) {
            activity.finish()
        }
    }
}
