/*
 * Shows a paged, date-filtered eGift history list, either received entries (GiftFlow) or sent ones
 * (Gift), chosen by the type extra. Each request goes to GiftHistoryPresenter.loadHistory with the
 * type, a yyyyMM or yyyyMMdd date string and a page number. Results arrive in
 * getGiftHistoryListSucc, which passes the beans and count to a HistoryListUpdater run on the UI
 * thread. HistoryAdapter reads mInList or mOutList straight from the activity, picking one by
 * mGiftType. A scroll that comes to rest requests the next page, and the loading flag stops
 * overlapping requests.
 */
package my.gov.norlenix.paybills.egift

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.valdenix.hcesdk.date.DateFormatUtils
import com.valdenix.hcesdk.gift.DatePickerPopup
import com.valdenix.hcesdk.gift.GiftHistoryCallback
import com.valdenix.hcesdk.gift.GiftHistoryPresenter
import com.valdenix.hcesdk.gift.HistoryListUpdater
import com.valdenix.hcesdk.listeners4.ActionClickListener2
import com.valdenix.hcesdk.listeners4.NavigationClickListener
import com.valdenix.hcesdk.listeners4.PointsClickListener
import com.valdenix.hcesdk.statusbar.StatusBarUtils
import com.valdenix.hcesdk.util.ApiUrls
import my.gov.norlenix.paybills.R
import my.gov.norlenix.paybills.base.BaseSuperActivity
import my.gov.norlenix.paybills.bean.Gift
import my.gov.norlenix.paybills.bean.GiftFlow
import my.gov.norlenix.paybills.bean.GiftSendHistoryBean
import my.gov.norlenix.paybills.bean.ReceiveHistoryBean
import my.gov.norlenix.paybills.utils.CrashlyticsUtils
import my.gov.norlenix.paybills.utils.ToastUtil
import my.gov.norlenix.paybills.widget.round.RoundedImageView
import om.rrtx.mobile.rrtxcommon.base.BaseHolder
import om.rrtx.mobile.rrtxcommon.widget.EmptyRecycleView
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date

class GiftHistoryListActivity : BaseSuperActivity<GiftHistoryCallback, GiftHistoryPresenter>(), GiftHistoryCallback {
    override fun createContentView(): Int {
        return R.layout.activity_gift_history_list
    }

    override fun createPresenter(): GiftHistoryPresenter {
        return GiftHistoryPresenter(this)
    }

    override fun initListener() {
        // This fires whenever scrolling comes to rest, not only at the end of the list, so any
        // settled scroll may request the next page.
        findViewById<EmptyRecycleView>(R.id.itemsRv).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (loading) {
                    return
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Set before the request is sent; this class clears it when no page is
                    // requested or a request fails, and code outside these lines clears it after a page loads.
                    loading = true
                    loadMoreDate()
                }
            }
        })
        findViewById<TextView>(R.id.yearMonthTv).setOnClickListener(ActionClickListener2(this, 1))
        findViewById<ImageView>(R.id.giftDownIv).setOnClickListener(PointsClickListener(this, 1))
    }

    // Requests the next page while more pages remain
    private fun loadMoreDate() {
        // pageNo is raised before the request, so with mMaxPage 3 and pageNo 1 a scroll asks for
        // page 2. At pageNo 3 nothing is sent and loading is cleared so later scrolls are not
        // blocked. While mMaxPage keeps its starting value 0, no further page is ever requested.
        if (pageNo < mMaxPage) {
            pageNo++
            showLoading()
            CrashlyticsUtils.log("Loading more eGift history list data, loading page $pageNo")
            mPresenter!!.loadHistory(mGiftType, mSelectDate, pageNo.toString())
        } else {
            loading = false
        }
    }

    lateinit var mAdapter: HistoryAdapter
    /**
     * Received entries; the adapter indexes this list by position when the type is TYPE_RECEIVE.
     */
    var mInList = ArrayList<GiftFlow>()
    /**
     * Sent gifts; the adapter indexes this list by position for any other type.
     */
    var mOutList = ArrayList<Gift>()
    /**
     * One-based number of the page last requested; a new date filter resets it to 1.
     */
    var pageNo = 1
    var mMaxPage = 0
    /**
     * Set in initDate before the first request, then replaced by each date filter as year+month or
     * year+month+day.
     */
    lateinit var mSelectDate: String
    @JvmField var mGiftType = 0
    override fun doGetExtra() {
        // A missing extra means received. Any value other than TYPE_RECEIVE is shown as the sent
        // list with the sent title.
        mGiftType = intent.getIntExtra(ApiUrls.GIFT_TYPE, TYPE_RECEIVE)
        CrashlyticsUtils.log("[GiftHistoryListActivity: doGetExtra] mGiftType = $mGiftType")
    }

    var loading = false
    override fun initDate() {
        showLoading()
        // Four-digit year followed by two-digit month, the same form refreshHistoryDate builds for
        // a month filter.
        mSelectDate = DateFormatUtils.format(Date(), "yyyyMM")
        // The first load always asks for page "1", matching the starting pageNo.
        mPresenter!!.loadHistory(mGiftType, mSelectDate, "1")
    }

    fun showYearMonthPicker() {
        // The picker starts from the label text, which is MM/yyyy at start or dd/MM/yyyy after a
        // day filter.
        val popupWindow = DatePickerPopup(this, findViewById<TextView>(R.id.yearMonthTv).text.toString())
        popupWindow.animationStyle = R.style.AnimationBottomFade
        popupWindow.showAtLocation(findViewById<ConstraintLayout>(R.id.parentId), Gravity.BOTTOM, 0, 0)
    }

    override fun initView() {
        StatusBarUtils.setColor(mContext, "#f5931e")
        findViewById<View>(R.id.ctl_title).setBackgroundColor(resources.getColor(com.lorvatia.xmarketing.R.color.color_f5931e))
        findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.back)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(NavigationClickListener(this, 1))
        if (mGiftType == TYPE_RECEIVE) {
            findViewById<TextView>(R.id.tv_base_title).text = getString(R.string.string_eGift_history) + " - " + getString(R.string.string_received)
        } else {
            findViewById<TextView>(R.id.tv_base_title).text = getString(R.string.string_eGift_history) + " - " + getString(R.string.string_sent)
        }
        findViewById<TextView>(R.id.tv_base_title).setTextColor(resources.getColor(com.lorvatia.xmarketing.R.color.white))
        // The label uses MM/yyyy for display while the request string uses yyyyMM.
        findViewById<TextView>(R.id.yearMonthTv).text = DateFormatUtils.format(Date(), "MM/yyyy")

        findViewById<EmptyRecycleView>(R.id.itemsRv).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mAdapter = HistoryAdapter(this)
        findViewById<EmptyRecycleView>(R.id.itemsRv).adapter = mAdapter
        // When the adapter reports zero items, the empty layout is shown in place of the list.
        findViewById<EmptyRecycleView>(R.id.itemsRv).setEmptyView(findViewById<ConstraintLayout>(R.id.emptyCl))
    }


    inner class HistoryAdapter(context: Context) : RecyclerView.Adapter<BaseHolder>() {
        /**
         * Holds the constructor's context, set in init, and used only to inflate item views.
         */
        @JvmField var mContext: Context? = null
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
            val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_gift_history, parent, false)
            return BaseHolder(itemView)
        }

        override fun onBindViewHolder(holder: BaseHolder, position: Int) {
            val avatarIv = holder.getView(R.id.headerIv) as RoundedImageView
            val receiverTv = holder.getView(R.id.nameTv) as TextView
            val dateTv = holder.getView(R.id.dateTimeTv) as TextView
            val moneyTv = holder.getView(R.id.amountTv) as TextView
            // The avatar is hidden for both received and sent rows.
            avatarIv.visibility = View.GONE
            if (mGiftType == TYPE_RECEIVE) {
                val giftFlow = mInList[position]
                receiverTv.text = giftFlow.cstName
                dateTv.text = giftFlow.receiveDate
                // Built from the amount's string form, so the decimal value is parsed as the text
                // shows it.
                var rtp: BigDecimal? = BigDecimal(giftFlow.receiveAmount.toString())
                // Two decimal places, further decimals rounded half up; 5 becomes 5.00 and 5.5
                // becomes 5.50.
                rtp = rtp!!.setScale(2, RoundingMode.HALF_UP)
                moneyTv.text = "RM $rtp"
                holder.rootView.setOnClickListener {
                    val intent = Intent(this@GiftHistoryListActivity, GiftReceivedInfoActivity::class.java)
                    intent.putExtra("params", Gson().toJson(giftFlow))
                    startActivity(intent)
                }
            } else {
                val stateTv = holder.getView(R.id.receiveNumTv) as TextView
                val gift = mOutList[position]
                // Only type "0" is a standard gift; any other value, null included, is labelled as
                // lucky.
                receiverTv.text = when(gift.type) {
                    "0" ->"Standard eGift"
                    else -> "Lucky eGift"
                }
                dateTv.text = gift.createdate
                // Shows realReceiveNo over maxReceiveNo, so 2 and 5 give "2/5".
                stateTv.text = "${gift.realReceiveNo}/${gift.maxReceiveNo}"
                stateTv.visibility = View.VISIBLE
                var rtp: BigDecimal? = BigDecimal(gift.amount.toString())
                // Has the same two-decimal rule as the received branch.
                rtp = rtp!!.setScale(2, RoundingMode.HALF_UP)
                moneyTv.text = "RM $rtp"
                holder.rootView.setOnClickListener {
                    // Only the gift number is passed; the next screen gets no other data from this
                    // row.
                    startActivity(Intent(this@GiftHistoryListActivity, ShareGiftActivity::class.java).putExtra("giftNo", gift.no))
                }
            }
        }

        override fun getItemCount(): Int {
            // The count follows mGiftType, so it always matches the list onBindViewHolder indexes.
            val list = if (mGiftType == TYPE_RECEIVE) mInList else mOutList
            return list!!.size
        }

        init {
            this.mContext = context
        }
    }

    fun refreshHistoryDate(day: String, month: String, year: String) {
        CrashlyticsUtils.log("Filter by date: "+day+" "+month+" "+year)
        // A new filter restarts paging from page 1; the request below always asks for page "1".
        pageNo = 1
        showLoading()
        // An empty day means a whole-month filter, so the label becomes month/year and the request
        // uses year followed by month. Otherwise the label is day/month/year and the request
        // appends the day.
        if (!TextUtils.isEmpty(day)) {
            findViewById<TextView>(R.id.yearMonthTv).text = "$day/$month/$year"
            mSelectDate = year + month + day
            mPresenter!!.loadHistory(mGiftType, mSelectDate, "1")
        } else {
            findViewById<TextView>(R.id.yearMonthTv).text = "$month/$year"
            mSelectDate = year + month
            mPresenter!!.loadHistory(mGiftType, mSelectDate, "1")
        }
    }

    override fun getGiftHistoryListSucc(
        receiveBean: ReceiveHistoryBean?,
        sendBean: GiftSendHistoryBean?,
        giftCount: Int
    ) {
        CrashlyticsUtils.log("eGift history list retrieve success")
        dismissLoading()
        // runOnUiThread runs the updater at once on the main thread, or posts it there from any
        // other thread.
        runOnUiThread(HistoryListUpdater(this, giftCount, receiveBean, sendBean))
    }

    override fun getGiftHistoryListFail(msg: String) {
        // Clearing the flag lets a later settled scroll try again.
        loading = false
        dismissLoading()
        ToastUtil.showCenter30(this, msg)
        CrashlyticsUtils.log("Get gift history list failed: $msg")
        CrashlyticsUtils.recordException(msg)
    }

    companion object {
        /**
         * Only this value is checked; every other type is treated as sent.
         */
        const val TYPE_RECEIVE = 0
    }
}
