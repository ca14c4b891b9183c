/*
 * Shows the details of a gift from history. The order serial number from the launching intent is
 * posted to the gift detail endpoint while the view is being set up. The reply arrives through
 * getGiftInfoSucc or getGiftInfoFail on this activity, which is the presenter's HistoryGiftView.
 * The request is built here directly from an HttpCommon that uses the context held by the
 * presenter's httpApi.
 */
package my.gov.norlenix.paybills.history

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valdenix.hcesdk.history.GiftInfoCallback
import com.valdenix.hcesdk.history.HistoryGiftView
import com.valdenix.hcesdk.history.PaymentQueryPresenter
import com.valdenix.hcesdk.history.UiUpdateTask
import com.valdenix.hcesdk.listeners2.ScreenClickListener
import com.valdenix.hcesdk.statusbar.StatusBarUtils
import com.valdenix.hcesdk.util.ApiUrls
import com.lorvatia.xmarketing.R as XmR
import my.gov.cn.rrtx.http.HttpCommon
import my.gov.norlenix.paybills.R
import my.gov.norlenix.paybills.base.BaseSuperActivity
import my.gov.norlenix.paybills.bean.HistoryGiftBean
import my.gov.norlenix.paybills.utils.ToastUtil

class HistoryGiftActivity : BaseSuperActivity<HistoryGiftView, PaymentQueryPresenter>(), HistoryGiftView {
    lateinit var mOrderSerialNo: String

    override fun createPresenter(): PaymentQueryPresenter {
        return PaymentQueryPresenter(this)
    }

    override fun createContentView(): Int {
        return R.layout.activity_coujk_criservice_history_details
    }

    override fun doGetExtra() {
        // A missing extra becomes the text "null" through toString, so the property is always set.
        // It must be set before initView, which reads it when it builds the request.
        this.mOrderSerialNo = intent.getStringExtra("orderSerialNo").toString()
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(mContext, "#f5931e")
        findViewById<View>(R.id.ctl_title).setBackgroundColor(resources.getColor(XmR.color.color_f5931e))
        findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.ic_back)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(ScreenClickListener(this, 2))
        findViewById<TextView>(R.id.tv_base_title).text = getString(R.string.gift_details)
        findViewById<TextView>(R.id.tv_base_title).setTextColor(resources.getColor(XmR.color.white))
        showLoading()
        val requestCallback = GiftInfoCallback(mPresenter)
        // Throws NullPointerException if the presenter has no httpApi. Only its context is taken
        // from it; the callback wraps the presenter itself.
        val historyModel = mPresenter.httpApi!!
        val httpCommon = HttpCommon(historyModel.context, requestCallback)
        val params = HashMap<String, String>()
        params["orderSerialNo"] = mOrderSerialNo
        val historyUrl = ApiUrls.GIFT_DETAIL_URL
        httpCommon.post(params, historyUrl, 210)
    }

    override fun getGiftInfoSucc(bean: HistoryGiftBean) {
        dismissLoading()
        // The bean goes to a task posted on the main thread, so the views are updated there
        // whatever thread delivered the reply.
        runOnUiThread(UiUpdateTask(bean, this, 0))
    }

    override fun getGiftInfoFail(msg: String) {
        dismissLoading()
        ToastUtil.showCenter30(this, msg)
    }
}
