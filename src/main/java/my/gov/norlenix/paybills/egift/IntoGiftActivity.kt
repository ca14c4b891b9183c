/*
 * Opens a shared eGift from its share number. initDate posts that number to the share-info
 * endpoint through HttpCommon with a SafeGiftInfoCallback that wraps the presenter. This activity
 * is that presenter's GiftGrabCallback. A successful lookup hands the bean to IntoGiftUiTask on
 * the UI thread, while a failed lookup shows the message and posts FinishActivityTask after 500
 * ms. Grab results come through grabGiftSucc, which runs StopVideoRunnable, and grabGiftFail,
 * which only shows the error.
 */
package my.gov.norlenix.paybills.egift

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valdenix.hcesdk.gift.FinishActivityTask
import com.valdenix.hcesdk.gift.GiftGrabCallback
import com.valdenix.hcesdk.gift.GiftGrabPresenter
import com.valdenix.hcesdk.gift.SafeGiftInfoCallback
import com.valdenix.hcesdk.gift.IntoGiftUiTask
import com.valdenix.hcesdk.listeners4.CampaignClickListener
import com.valdenix.hcesdk.listeners4.WalletFilterClickListener
import com.valdenix.hcesdk.params.HttpParams
import com.valdenix.hcesdk.statusbar.StatusBarUtils
import com.valdenix.hcesdk.util.ApiUrls
import com.valdenix.hcesdk.widget2.StopVideoRunnable
import my.gov.cn.rrtx.http.HttpCommon
import my.gov.norlenix.paybills.R
import my.gov.norlenix.paybills.base.BaseSuperActivity
import my.gov.norlenix.paybills.bean.GiftInfoBean
import my.gov.norlenix.paybills.utils.CrashlyticsUtils
import my.gov.norlenix.paybills.utils.ToastUtil

class IntoGiftActivity : BaseSuperActivity<GiftGrabCallback, GiftGrabPresenter>(), GiftGrabCallback {

    override fun doGetExtra() {
        // A missing extra turns into the text "null", which initDate would still send as the share
        // number.
        mGiftShareNo = intent.getStringExtra("giftShareNo").toString()
        CrashlyticsUtils.log("[IntoGiftActivity: doGetExtra] mGiftShareNo = $mGiftShareNo")
    }

    override fun getGiftInfoFail(msg: String) {
        CrashlyticsUtils.log("Retrieve eGift info failed... $msg")
        CrashlyticsUtils.recordException(msg)
        dismissLoading()
        ToastUtil.showCenter30(this, msg)
        // The task is posted to the main looper and runs 500 milliseconds later, after the toast
        // has been shown.
        Handler(mainLooper).postDelayed(FinishActivityTask(this), 500)
    }

    override fun getGiftInfoSucc(bean: GiftInfoBean) {
        CrashlyticsUtils.log("eGift info retrieve success... mStatus = ${bean.status}, mIsOpen = ${bean.isOpened}, mGiftNo = ${bean.no}")
        dismissLoading()
        runOnUiThread(IntoGiftUiTask(this, bean, 0))
    }

    /**
     * Unlike a failed lookup, a failed grab posts no FinishActivityTask, so the screen stays open.
     */
    override fun grabGiftFail(msg: String) {
        CrashlyticsUtils.log("eGift grab failed... $msg")
        CrashlyticsUtils.recordException(msg)
        dismissLoading()
        ToastUtil.showCenter30(this, msg)
    }

    override fun grabGiftSucc() {
        CrashlyticsUtils.log("eGift successfully grabbed...")
        dismissLoading()
        // runOnUiThread runs StopVideoRunnable with the value 2 at once when already on the main
        // thread and posts it otherwise.
        runOnUiThread(StopVideoRunnable(this, 2))
    }

    /**
     * lateinit: reading mStatus or mGiftNo before a value is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mStatus: String

    lateinit var mGiftNo: String

    lateinit var mGiftShareNo: String

    @JvmField var mIsOpen = false

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun initDate() {
        showLoading()
        CrashlyticsUtils.log("Retrieving eGift info...")
        // look up the gift by its share number
        val presenter = mPresenter
        val giftShareNo = mGiftShareNo
        // requester must be non-null, or the !! throws; only its context feeds HttpCommon.
        val model = presenter.requester!!
        val callback = SafeGiftInfoCallback(presenter)
        // The only request parameter is giftShareNo, set by doGetExtra, which therefore must run
        // before initDate.
        val map = HttpParams.of("giftShareNo", giftShareNo)
        HttpCommon(model.context, callback).post(map, ApiUrls.GIFT_SHARE_INFO_URL, 206)
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(mContext, "#f5931e")
        findViewById<View>(R.id.ctl_title).setBackgroundColor(resources.getColor(com.lorvatia.xmarketing.R.color.color_f5931e))
        findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.back_up)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(CampaignClickListener(this, 3))
        findViewById<TextView>(R.id.tv_base_title).text = getString(R.string.bcp_cp_view_gift_card)
        findViewById<TextView>(R.id.tv_base_title).setTextColor(resources.getColor(com.lorvatia.xmarketing.R.color.white))

        // share gift card icon handling
        findViewById<ImageView>(R.id.shareGiftImgIv).setOnClickListener(WalletFilterClickListener(this, 2))
    }

    override fun createPresenter(): GiftGrabPresenter {
        return GiftGrabPresenter(this)
    }

    override fun createContentView(): Int {
        return R.layout.activity_into_gift
    }
}
