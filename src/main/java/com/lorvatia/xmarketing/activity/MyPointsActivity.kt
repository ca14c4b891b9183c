/*
 * Shows a member's points or growth-value history in a paged list fed by MyPointsPresenter, which
 * answers through requestMyPointsData, requestMyPointsLoadMoreData or requestFail. initView reads
 * the card number and the mode from the intent. initDate then picks the title and type code from
 * the mode and requests page 1, and initListener wires refresh (back to page 1) and load-more
 * (next page) on srl. pageNo and itemList are the shared paging state: the first-page callback
 * replaces itemList, the load-more callback appends to it, and a failure steps pageNo back.
 */
package com.lorvatia.xmarketing.activity

import my.gov.norlenix.paybills.base.BaseSuperActivity
import android.content.Intent
import android.text.TextUtils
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
 * My會員積分
 */
class MyPointsActivity : BaseSuperActivity<MyPointsView, MyPointsPresenter>(), MyPointsView {
    lateinit var itemAdapter: MyPointsItemAdapter
    lateinit var itemList: ArrayList<PointOrGrowthRowsBean>

    // Taken from the intent in initView and sent with every request.
    var memberCardNo = ""
    var pageSize = 10
    var pageNo = 1
    // Type code sent to the presenter: "1" in Growth mode and "0" in Points mode. Any other mode
    // leaves it empty, and requests then go out with an empty code.
    var type = ""
    // Mode from the intent extra "type"; only "Growth" and "Points" are recognised.
    var activityType = ""

    override fun createContentView() = R.layout.my_points_activity

    override fun initDate() {
        super.initDate()
        // One-element list holding an empty row, replaced wholesale by the first successful page.
        itemList = arrayListOf(PointOrGrowthRowsBean())
        itemsRv.layoutManager = LinearLayoutManager(mContext)
        itemAdapter = MyPointsItemAdapter(mContext)
        itemsRv.adapter = itemAdapter
        // Growth mode hides the right icon, so the overdue-points screen opens only from Points
        // mode or an unrecognised mode.
        if (!TextUtils.isEmpty(activityType) && activityType.equals("Growth")) {
            rightIv.visibility = View.GONE
            titleTv.text = resources.getString(R.string.membership_level_lable_growth_value)
            pointsTypeTv.text = resources.getString(R.string.membership_level_lable_growth_value)
            type = "1"
        } else if (!TextUtils.isEmpty(activityType) && activityType.equals("Points")) {
            titleTv.text = resources.getString(R.string.title_my_points)
            pointsTypeTv.text = resources.getString(R.string.point_type_available_points)
            type = "0"
        }
        // The first load uses pageNo 1 and the fixed third argument "0".
        mPresenter.requestMyPointsData(memberCardNo, type, "0", pageSize.toString(), pageNo.toString())
    }

    override fun initListener() {
        super.initListener()
        backIv.setOnClickListener { finishActivityOnClick(this, it) }
        rightIv.setOnClickListener { onUsePointsClick(this, it) }
        srl.setOnLoadMoreListener {
            // pageNo goes up before the request is sent and is rolled back when requestFail runs,
            // so a failed load-more asks for the same page on the next attempt.
            pageNo++
            mPresenter.requestMyPointsDataLoadMore(memberCardNo, this.type, "0", pageSize.toString(), pageNo.toString())
        }
        srl.setOnRefreshListener {
            // Refresh restarts paging, and its callback replaces the list instead of appending to
            // it.
            pageNo = 1
            mPresenter.requestMyPointsData(memberCardNo, this.type, "0", pageSize.toString(), pageNo.toString())
        }
    }

    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true, 0.2f)
            init()
        }
        // initDate reads memberCardNo and activityType, so these must be assigned before it runs.
        memberCardNo = intent.getStringExtra("memberCardNo")
        activityType = intent.getStringExtra("type")
    }

    override fun requestFail(msg: String) {
        // Page 1 is never lowered, so a failed refresh leaves paging at 1 and only a failed
        // load-more page is retried.
        if (pageNo > 1) pageNo--
        srl.finishLoadMore()
        srl.finishRefresh()
        // On failure the count and type labels are hidden and emptyCl is handed to the list as its
        // empty view.
        pointsNumTv.visibility = View.GONE
        pointsTypeTv.visibility = View.GONE
        itemsRv.setEmptyView(emptyCl)
    }

    override fun requestMyPointsData(myPointsBean: PointOrGrowthBean) {
        srl.finishLoadMore()
        srl.finishRefresh()
        // availableValue is set even for an empty page, but the label is hidden in that case.
        pointsNumTv.text = myPointsBean.availableValue
        itemList = myPointsBean.rows
        itemAdapter.setData(itemList)
        // Example: 0 rows hides both labels and flattens the card to elevation 0 with a grey
        // background; one or more rows shows the labels at elevation 2.
        if (itemList.size > 0) {
            pointsNumTv.visibility = View.VISIBLE
            pointsTypeTv.visibility = View.VISIBLE
            cardView.setCardElevation(2F)
        } else {
            pointsNumTv.visibility = View.GONE
            pointsTypeTv.visibility = View.GONE
            cardView.setCardElevation(0F)
            cardView.setCardBackgroundColor(resources.getColor(R.color.color_F6F6F6))
        }
        itemsRv.setEmptyView(emptyCl)
    }

    override fun requestMyPointsLoadMoreData(myPointsBean: PointOrGrowthBean) {
        // Rows are appended to the list first, so the size compared against total includes the new
        // page. Example: 20 rows held plus 10 new gives 30. With total 30 this switches to
        // no-more-data; it shows "can load more" only while the size is below total.
        itemList.addAll(myPointsBean.rows)
        if (itemList.size < myPointsBean.total) {
            srl.finishLoadMore()
            itemAdapter.isLastSize(true)
        } else {
            srl.finishLoadMoreWithNoMoreData()
        }
        // Passes the whole accumulated list, not only the newly appended rows.
        itemAdapter.addData(itemList)
    }

    override fun createPresenter() = MyPointsPresenter(mContext)

    companion object {
        @JvmStatic
        fun finishActivityOnClick(activity: MyPointsActivity, view: View) {
            activity.finish()
        }

        @JvmStatic
        fun onUsePointsClick(activity: MyPointsActivity, view: View) {
            // Opens the overdue-points screen for the same card number.
            val intent = Intent(activity.mContext, OverduePointsActivity::class.java)
            intent.putExtra("memberCardNo", activity.memberCardNo)
            activity.startActivity(intent)
        }
    }
}
