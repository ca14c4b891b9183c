/*
 * Shows the details of one eGift transaction, picked by the gift type passed in the intent.
 * doGetExtra reads the amount, gift number, receive time, refund number and type. initDate depends
 * on those fields: it either fills the refund view straight from them or queries the gift by
 * number through the presenter's service. The activity is the presenter's GiftInfoCallback.
 * getGiftInfoSucc passes the returned bean to GiftTransactionTask on the UI thread, and
 * getGiftInfoFail shows the error.
 */
package my.gov.norlenix.paybills.egift

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valdenix.hcesdk.gift.GiftInfoCallback
import com.valdenix.hcesdk.gift.GiftInfoHttpCallback
import com.valdenix.hcesdk.gift.GiftInfoPresenter
import com.valdenix.hcesdk.gift.GiftTransactionTask
import com.valdenix.hcesdk.ocr.ClickHandler
import com.valdenix.hcesdk.statusbar.StatusBarUtils
import com.valdenix.hcesdk.util.ApiUrls
import my.gov.norlenix.paybills.R
import my.gov.norlenix.paybills.base.BaseSuperActivity
import my.gov.norlenix.paybills.bean.GiftInfoBean
import my.gov.norlenix.paybills.utils.CrashlyticsUtils
import my.gov.norlenix.paybills.utils.ToastUtil

class GiftTransactionActivity : BaseSuperActivity<GiftInfoCallback, GiftInfoPresenter>(), GiftInfoCallback {

    override fun doGetExtra() {
        mAmount = intent.getStringExtra("amount").toString()
        mGiftNo = intent.getStringExtra("giftNo").toString()
        mReceiveTime = intent.getStringExtra("receiveTime").toString()
        mRefundNo = intent.getStringExtra("refundNo").toString()
        // Without this extra the type stays DEFAULT_TYPE, 0, which takes the query branch in
        // initDate.
        mGiftType = intent.getIntExtra(ApiUrls.EXTRA_GIFT_TYPE, DEFAULT_TYPE)
        CrashlyticsUtils.log("[GiftTransactionActivity: doGetExtra] mAmount = $mAmount, mGiftNo = $mGiftNo, mReceiveTime = $mReceiveTime, mRefundNo = $mRefundNo, mGiftType $mGiftType")
    }

    /**
     * Dismisses the loading indicator that only the query branch of initDate shows, then toasts,
     * logs and records the message.
     */
    override fun getGiftInfoFail(msg: String) {
        dismissLoading()
        ToastUtil.showCenter30(this, msg)
        CrashlyticsUtils.log("eGift info retrieve failed: $msg")
        CrashlyticsUtils.recordException(msg)
    }

    override fun getGiftInfoSucc(bean: GiftInfoBean) {
        CrashlyticsUtils.log("eGift info successfully retrieved...")
        dismissLoading()
        // runOnUiThread runs GiftTransactionTask at once when already on the main thread and posts
        // it otherwise.
        runOnUiThread(GiftTransactionTask(this, bean, 0))
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }

    /**
     * Assigned in doGetExtra; a missing string extra becomes the text "null" rather than leaving
     * these unset.
     */
    lateinit var mAmount: String
    lateinit var mGiftNo: String
    lateinit var mReceiveTime: String
    lateinit var mRefundNo: String
    var mGiftType = DEFAULT_TYPE
    override fun initDate() {
        // type 3 is a refund and is shown from the extras alone
        if (mGiftType == 3) {
            // With an amount extra of 10.00 this shows "+ RM 10.00"; the date and number fields
            // are copied as received.
            findViewById<TextView>(R.id.giftTransactionAmountTv).text = "+ RM $mAmount"
            findViewById<TextView>(R.id.giftTypeTv).text = "eGift Refund"
            findViewById<TextView>(R.id.giftDateTv).text = mReceiveTime
            findViewById<TextView>(R.id.giftNoTv).text = mRefundNo
        } else {
            // Loading is shown only on this branch, and both gift-info callbacks dismiss it.
            showLoading()
            CrashlyticsUtils.log("Retrieving eGift info...")
            val presenter = mPresenter
            val giftNo = mGiftNo
            // service must be non-null, or the !! throws before any query is sent.
            val model = presenter.service!!
            model.queryGift(giftNo, GiftInfoHttpCallback(presenter))
        }
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(mContext, "#f5931e")
        findViewById<View>(R.id.ctl_title).setBackgroundColor(resources.getColor(com.lorvatia.xmarketing.R.color.color_f5931e))
        findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.back_up)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(ClickHandler(this, 2))
        findViewById<TextView>(R.id.tv_base_title).text = getString(R.string.bcp_cp_gift_refund)
        findViewById<TextView>(R.id.tv_base_title).setTextColor(resources.getColor(com.lorvatia.xmarketing.R.color.white))
    }

    override fun createPresenter(): GiftInfoPresenter {
        return GiftInfoPresenter(this)
    }

    override fun createContentView(): Int {
        return R.layout.activity_gift_transaction
    }
}
