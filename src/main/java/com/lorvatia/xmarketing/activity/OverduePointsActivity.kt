/*
 * Lists a member's expired points using MyPointsActivity's layout and presenter, with the header,
 * count and right icon hidden. Every request sends the fixed pair "0" and "5" where
 * MyPointsActivity sends its type code and "0". initView reads the card number and initDate
 * requests page 1. srl's refresh and load-more listeners reset or advance pageNo, and the
 * presenter answers through requestMyPointsData (replace itemList), requestMyPointsLoadMoreData
 * (append) or requestFail (step pageNo back).
 */
package com.lorvatia.xmarketing.activity

import my.gov.norlenix.paybills.base.BaseSuperActivity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.adapter.MyPointsItemAdapter
import com.lorvatia.xmarketing.bean.PointOrGrowthBean
import com.lorvatia.xmarketing.bean.PointOrGrowthRowsBean
import com.lorvatia.xmarketing.presenter.MyPointsPresenter
import com.lorvatia.xmarketing.view.MyPointsView
import com.gyf.immersionbar.ImmersionBar
import java.util.ArrayList
import kotlinx.android.synthetic.main.my_points_activity.*

/**
 * My會員積分-過期積分
 */
class OverduePointsActivity : BaseSuperActivity<MyPointsView, MyPointsPresenter>(), MyPointsView {
    lateinit var itemAdapter: MyPointsItemAdapter
    lateinit var itemList: ArrayList<PointOrGrowthRowsBean>

    var memberCardNo = ""
    var pageSize = 10
    var pageNo = 1

    override fun createContentView() = R.layout.my_points_activity

    override fun initDate() {
        super.initDate()
        // Placeholder one-row list, replaced by the first successful page.
        itemList = arrayListOf(PointOrGrowthRowsBean())
        itemsRv.layoutManager = LinearLayoutManager(mContext)
        itemAdapter = MyPointsItemAdapter(mContext)
        itemsRv.adapter = itemAdapter
        // The first request always asks for page 1, since pageNo starts at 1.
        mPresenter.requestMyPointsData(memberCardNo, "0", "5", pageSize.toString(), pageNo.toString())
    }

    override fun initListener() {
        super.initListener()
        backIv.setOnClickListener { finishActivityOnClick(this, it) }
        srl.setOnLoadMoreListener {
            // pageNo is increased before the request and is restored on failure, so a failed
            // load-more asks for the same page again.
            pageNo++
            mPresenter.requestMyPointsDataLoadMore(memberCardNo, "0", "5", pageSize.toString(), pageNo.toString())
        }
        srl.setOnRefreshListener {
            // A refresh restarts paging, and its callback replaces the list.
            pageNo = 1
            mPresenter.requestMyPointsData(memberCardNo, "0", "5", pageSize.toString(), pageNo.toString())
        }
    }

    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true, 0.2f)
            init()
        }
        // Must be assigned before initDate sends the first request with it.
        memberCardNo = intent.getStringExtra("memberCardNo")

        // These header views are hidden once here and never shown again on this screen, unlike
        // MyPointsActivity, which toggles them after each result.
        rightIv.visibility = View.GONE
        pointsNumTv.visibility = View.GONE
        pointsTypeTv.visibility = View.GONE
        lineView.visibility = View.GONE
        titleTv.text = resources.getString(R.string.overdue_points_title_label)
    }

    override fun requestFail(msg: String) {
        // pageNo is never lowered below 1, so only a failed load-more page is asked for again.
        if (pageNo > 1) pageNo--
        srl.finishLoadMore()
        srl.finishRefresh()
        itemsRv.setEmptyView(emptyCl)
    }

    override fun requestMyPointsData(myPointsBean: PointOrGrowthBean) {
        srl.finishLoadMore()
        srl.finishRefresh()
        // Replaces instead of appending, so a refresh drops earlier pages.
        itemList = myPointsBean.rows
        itemAdapter.setData(itemList)
        // An empty result gives elevation 0 and a grey background; any rows give elevation 2.
        if (itemList.size > 0) {
            cardView.setCardElevation(2F)
        } else {
            cardView.setCardElevation(0F)
            cardView.setCardBackgroundColor(resources.getColor(R.color.color_F6F6F6))
        }
        itemsRv.setEmptyView(emptyCl)
    }

    override fun requestMyPointsLoadMoreData(myPointsBean: PointOrGrowthBean) {
        itemList.addAll(myPointsBean.rows)
        // The comparison uses the size after appending. Load-more stays enabled while the held
        // rows number fewer than total.
        if (itemList.size < myPointsBean.total) {
            srl.finishLoadMore()
            itemAdapter.isLastSize(true)
        } else {
            srl.finishLoadMoreWithNoMoreData()
        }
        // Receives the whole accumulated list after the append above.
        itemAdapter.addData(itemList)
    }

    override fun createPresenter() = MyPointsPresenter(mContext)

    companion object {
        @JvmStatic
        fun finishActivityOnClick(activity: OverduePointsActivity, view: View) {
            activity.finish()
        }
    }
}
