/*
 * Shows the details of one e-gift: it reads the gift number and display type from the launching
 * intent, configures the header, section visibility and click handlers for that type, then posts a
 * detail request for that gift number with a loading indicator shown. The presenter reports back
 * through the four success and failure callbacks; each one hides the loading indicator, and
 * successes pass the returned bean to a task run on the UI thread. The inner adapter draws one row
 * per entry of mList, and the activity-level isLucky flag also decides whether a row shows its
 * lucky badge.
 */
package my.gov.norlenix.paybills.egift

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvatia.xmarketing.R.color
import com.lorvatia.xmarketing.utils.GlideUtil
import com.valdenix.hcesdk.util.ApiUrls
import com.valdenix.hcesdk.dialog.GiftDialog
import com.valdenix.hcesdk.statusbar.StatusBarUtils
import com.valdenix.hcesdk.gift.ClickListener
import com.valdenix.hcesdk.gift.GiftDetailCallback
import com.valdenix.hcesdk.gift.GiftDetailHttpCallback
import com.valdenix.hcesdk.gift.GiftDetailPresenter
import com.valdenix.hcesdk.gift.UiRunnable
import com.valdenix.hcesdk.gift.UiUpdateTask
import com.valdenix.hcesdk.listeners.SendGiftClickListener
import com.valdenix.hcesdk.listeners4.ActivityClickListener
import com.valdenix.hcesdk.listeners4.NavigationClickListener2
import com.valdenix.hcesdk.listeners4.PopupClickListener
import com.valdenix.hcesdk.listeners4.ViewClickListener
import com.valdenix.hcesdk.params.HttpParams

import java.math.BigDecimal
import java.math.RoundingMode

import my.gov.cn.rrtx.http.HttpCommon
import my.gov.norlenix.paybills.R
import my.gov.norlenix.paybills.base.BaseSuperActivity
import my.gov.norlenix.paybills.bean.GiftFlow
import my.gov.norlenix.paybills.bean.GiftInfoBean
import my.gov.norlenix.paybills.bean.GiftReceiveBean
import my.gov.norlenix.paybills.utils.CrashlyticsUtils
import my.gov.norlenix.paybills.utils.ToastUtil
import my.gov.norlenix.paybills.widget.round.RoundedImageView

import om.rrtx.mobile.rrtxcommon.base.BaseHolder
import om.rrtx.mobile.rrtxcommon.widget.EmptyRecycleView

class GiftCollectionListActivity :
    BaseSuperActivity<GiftDetailCallback, GiftDetailPresenter>(),
    GiftDetailCallback {

    /**
     * Lateinit, so reading it before doGetExtra assigns it throws
     * UninitializedPropertyAccessException; initDate reads it to build the request.
     */
    lateinit var mGiftNo: String
    lateinit var mGiftShareLink: String
    lateinit var mReceivedDate: String
    /**
     * Checked by every row bind, so it must be assigned before the list first draws any rows; it
     * must equal "1" for any lucky badge to appear.
     */
    lateinit var isLucky: String

    /**
     * The adapter reads this reference on every count and bind, so assigning a new list needs an
     * adapter refresh to show it; the empty default gives zero rows.
     */
    @JvmField var mList: List<GiftFlow> = ArrayList()
    /**
     * Chooses the branch in initView: 0 (TYPE_NORMAL), 1 or 2; any other value matches no branch
     * and leaves the layout's defaults.
     */
    @JvmField var mGiftType: Int = 0
    lateinit var mAdapter: GiftFlowAdapter
    private var mDialog: GiftDialog? = null
    @JvmField var mIsOpen = false

    companion object {
        const val TYPE_NORMAL = 0
    }


    override fun doGetExtra() {
        val intent = intent
        // A missing extra gives 0, which falls into the TYPE_NORMAL branch.
        mGiftType = intent.getIntExtra(ApiUrls.KEY_GIFT_TYPE, 0)
        // The string template turns a missing extra into the text "null", so mGiftNo is never left
        // unassigned here.
        mGiftNo = "${intent.getStringExtra("giftNo")}"
        // Defaults to true when the extra is absent.
        mIsOpen = intent.getBooleanExtra("isOpen", true)
        CrashlyticsUtils.log("[GiftCollectionListActivity: doGetExtra] mGiftType = $mGiftType, mGiftNo = $mGiftNo, mIsOpen = $mIsOpen")
    }

    override fun getGiftDetailFail(msg: String) {
        dismissLoading()
        ToastUtil.showCenter30(this, msg)
        CrashlyticsUtils.log("eGift detail retrieve failed: $msg")
        CrashlyticsUtils.recordException(msg)
    }

    /**
     * The log reads bean.perGiftInf before the loading indicator is hidden, so a failure there
     * would leave the indicator showing.
     */
    override fun getGiftDetailSucc(bean: GiftReceiveBean) {
        CrashlyticsUtils.log("eGift detail retrieved success... isLucky = ${bean.perGiftInf.type}, userHasReceived = ${bean.userHasReceived}, " +
                "status = ${bean.perGiftInf.status}")
        dismissLoading()
        // runOnUiThread runs the task at once when already on the main thread and posts it
        // otherwise, so the callback may arrive from any thread.
        runOnUiThread(UiUpdateTask(this, bean, 0))
    }

    override fun getGiftInfoFail(msg: String) {
        dismissLoading()
        ToastUtil.showCenter30(this, msg)
        CrashlyticsUtils.log("eGift info retrieve failed: $msg")
        CrashlyticsUtils.recordException(msg)
    }

    override fun getGiftInfoSucc(bean: GiftInfoBean) {
        dismissLoading()
        runOnUiThread(UiRunnable(this, bean, 0))
    }

    override fun initDate() {
        showLoading()
        CrashlyticsUtils.log("Requesting eGift detail... mGiftNo = $mGiftNo")
        val presenter = mPresenter
        val giftNo = mGiftNo
        // Throws NullPointerException if the presenter has no request client; its context is what
        // the HTTP call is built on.
        val model = presenter.requestClient!!
        val callback = GiftDetailHttpCallback(presenter)
        val params = HttpParams.of("giftNo", giftNo)
        // The callback wraps the presenter, so the reply comes back through getGiftDetailSucc or
        // getGiftDetailFail.
        HttpCommon(model.context, callback).post(params, ApiUrls.GIFT_DETAIL, 208)
        mDialog = GiftDialog(this)
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(mContext, "#f5931e")


        findViewById<View>(R.id.ctl_title).setBackgroundColor(resources.getColor(color.color_f5931e))
        findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.back)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(NavigationClickListener2(this, 2))
        findViewById<TextView>(R.id.tv_base_title).setTextColor(resources.getColor(color.white))

        // Branch 0 hides the receive flag, item list and receive count; branch 1 keeps the list
        // and count; branch 2 adds a history action and the bottom button row.
        when (mGiftType) {
            TYPE_NORMAL -> {
                findViewById<TextView>(R.id.tv_base_title).text = getString(R.string.string_eGift_detail) + " - " + getString(R.string.string_received)
                findViewById<LinearLayout>(R.id.receiveFlagLl).visibility = View.GONE
                findViewById<EmptyRecycleView>(R.id.itemsRv).visibility = View.GONE
                findViewById<LinearLayout>(R.id.receiveCountLl).visibility = View.GONE
                findViewById<TextView>(R.id.toWalletTv).text = getString(R.string.gift_transfer_to_wallet)
            }
            1 -> {
                findViewById<TextView>(R.id.tv_base_title).text = getString(R.string.string_eGift_detail) + " - " + getString(R.string.string_sent)
                findViewById<LinearLayout>(R.id.receiveFlagLl).visibility = View.GONE
                findViewById<TextView>(R.id.toWalletTv).text = getString(R.string.gift_transfer_from_wallet)
            }
            2 -> {
                findViewById<TextView>(R.id.tv_base_title).text = getString(R.string.string_receive_eGift)
                findViewById<TextView>(R.id.tv_done).text = getString(R.string.string_history)
                findViewById<TextView>(R.id.tv_done).visibility = View.VISIBLE
                findViewById<EmptyRecycleView>(R.id.itemsRv).visibility = View.GONE
                findViewById<LinearLayout>(R.id.receiveCountLl).visibility = View.GONE
                findViewById<TextView>(R.id.toWalletTv).text = getString(R.string.gift_transfer_to_wallet)

                findViewById<TextView>(R.id.tv_done).setOnClickListener(ViewClickListener(this, 2))
                findViewById<LinearLayout>(R.id.btmBtnLl).visibility = View.VISIBLE
                findViewById<TextView>(R.id.sendGiftTv).setOnClickListener(SendGiftClickListener(this, 1))
                findViewById<TextView>(R.id.toHomeTv).setOnClickListener(ActivityClickListener(this, 1))
            }
        }

        // The adapter is attached for every type, even where the list was just hidden, so later
        // code can always rely on mAdapter being set.
        findViewById<EmptyRecycleView>(R.id.itemsRv).let { view ->
            val lm = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            view.layoutManager = lm
            mAdapter = GiftFlowAdapter(this)
            view.adapter = mAdapter
        }

        findViewById<LinearLayout>(R.id.amountLl).setOnClickListener(ClickListener(this, 0))
        findViewById<TextView>(R.id.toWalletTv).setOnClickListener(PopupClickListener(this, 2))
    }

    override fun createPresenter(): GiftDetailPresenter {
        return GiftDetailPresenter(this)
    }

    override fun createContentView(): Int {
        return R.layout.activity_gift_collection_list
    }

    inner class GiftFlowAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var mContext: Context? = context

        /**
         * Evaluated on each call, so the count follows whatever list mList currently holds.
         */
        override fun getItemCount(): Int {
            return mList.size
        }


        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only ever returns BaseHolder.
            val bHolder = holder as BaseHolder
            val flow = mList[position]
            val name = bHolder.getView<TextView>(R.id.tv_item_gift_recv_list_name)
            val date = bHolder.getView<TextView>(R.id.tv_item_gift_recv_list_date)
            val amount = bHolder.getView<TextView>(R.id.tv_item_gift_recv_list_amount)
            val lucky = bHolder.getView<TextView>(R.id.tv_lucky)
            val flag = bHolder.getView<ImageView>(R.id.iv_gift_icon)
            val imageView = bHolder.getView<RoundedImageView>(R.id.iv_item_gift_recv_list)

            // Non-null here because the constructor always stores a context; the default head
            // image shows while loading or when the path gives nothing.
            GlideUtil.instance.getImgWithPlaceholder(mContext!!, flow.headImgPath,
                    R.mipmap.gift_default_head, imageView)
            name.text = flow.cstName
            date.text = flow.receiveDate
            // Going through toString() keeps the decimal digits as shown, so 5.5 becomes "5.50";
            // further decimals are rounded half up, so 1.005 becomes "1.01".
            val num = BigDecimal(flow.receiveAmount.toString()).setScale(2, RoundingMode.HALF_UP)
            amount.text = "RM $num"
            // A row shows the badge and icon only when both its own flag and the activity flag are
            // "1"; e.g. "1" and "0" hides both. The else branch resets them, since recycled rows
            // keep their old visibility.
            if (flow.isLucky == "1" && isLucky == "1") {
                lucky.visibility = View.VISIBLE
                flag.visibility = View.VISIBLE
            } else {
                lucky.visibility = View.GONE
                flag.visibility = View.GONE
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Passing the parent with attachToRoot false lets the row take its layout parameters
            // while the RecyclerView does the attaching.
            val v = LayoutInflater.from(mContext).inflate(R.layout.item_gift_history, parent, false)
            return BaseHolder(v)
        }
    }
}
