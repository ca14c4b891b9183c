/*
 * Shows an eGift share screen: the gift number comes from the launching intent, the send-link,
 * save-picture, back and done views get click listener objects, and initDate asks the presenter's
 * requester to query that gift. The presenter is built with this activity as its GiftInfoListener,
 * so the result comes back through getGiftInfoSucc or getGiftInfoFail. Both of those dismiss the
 * loading indicator that initDate shows before the query. mGiftNo is lateinit, so doGetExtra must
 * run before initDate reads it.
 */
package my.gov.norlenix.paybills.egift

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valdenix.hcesdk.gift.ShareGiftInfoHttpCallback
import com.valdenix.hcesdk.gift.GiftInfoListener
import com.valdenix.hcesdk.gift.ShareGiftInfoPresenter
import com.valdenix.hcesdk.listeners4.ActionClickListener
import com.valdenix.hcesdk.listeners4.GiftCreateClickListener
import com.valdenix.hcesdk.listeners4.GiftShareClickListener
import com.valdenix.hcesdk.listeners4.WalletClickListener2
import com.valdenix.hcesdk.permissions.PermissionRequester
import com.valdenix.hcesdk.statusbar.StatusBarUtils
import com.valdenix.hcesdk.tasks.GiftInfoUiTask
import com.lorvatia.xmarketing.R as XmR
import my.gov.norlenix.paybills.R
import my.gov.norlenix.paybills.base.BaseSuperActivity
import my.gov.norlenix.paybills.bean.GiftInfoBean
import my.gov.norlenix.paybills.utils.CrashlyticsUtils
import my.gov.norlenix.paybills.utils.ToastUtil

class ShareGiftActivity : BaseSuperActivity<GiftInfoListener, ShareGiftInfoPresenter>(), GiftInfoListener {
    lateinit var mRxPermissions: PermissionRequester
    lateinit var mGiftNo: String
    lateinit var mLink: String

    override fun createPresenter(): ShareGiftInfoPresenter {
        return ShareGiftInfoPresenter(this)
    }

    override fun doGetExtra() {
        // If the extra is absent, toString on the null result gives the text "null". mGiftNo is
        // therefore always assigned, and the query would then be sent with that text rather than
        // failing here.
        mGiftNo = intent.getStringExtra("giftNo").toString()

        CrashlyticsUtils.log("[ShareGiftActivity: doGetExtra] mGiftNo = " + mGiftNo)
    }

    override fun createContentView(): Int {
        return R.layout.activity_share_gift
    }

    override fun initListener() {
        val sendLinkTv = findViewById<TextView>(R.id.sendLinkTv)
        sendLinkTv.setOnClickListener(ActionClickListener(this, 3))
        val savePicTv = findViewById<TextView>(R.id.savePicTv)
        savePicTv.setOnClickListener(GiftShareClickListener(this, 2))
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(mContext, "#f5931e")
        findViewById<View>(R.id.ctl_title).setBackgroundColor(resources.getColor(XmR.color.color_f5931e))
        findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.ic_back)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(GiftCreateClickListener(this, 3))

        findViewById<TextView>(R.id.tv_base_title).text = getString(R.string.title_send_e_gift)
        findViewById<TextView>(R.id.tv_base_title).setTextColor(resources.getColor(XmR.color.white))
        findViewById<TextView>(R.id.tv_done).text = getString(R.string.done)
        findViewById<TextView>(R.id.tv_done).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_done).setOnClickListener(WalletClickListener2(this, 2))
    }

    /**
     * mRxPermissions is created before the request starts so that it is already set when a result
     * arrives.
     */
    override fun initDate() {
        mRxPermissions = PermissionRequester(this)

        showLoading()
        CrashlyticsUtils.log("Retrieving eGift data, mGiftNo = " + mGiftNo)

        // The double-bang throws NullPointerException if the presenter's requester is null. The
        // callback wraps the presenter, so the reply is routed back through it to this listener.
        mPresenter.requester!!.queryGift(mGiftNo, ShareGiftInfoHttpCallback(mPresenter))
    }

    override fun getGiftInfoSucc(bean: GiftInfoBean) {
        CrashlyticsUtils.log("eGift info retrieved success...")
        dismissLoading()
        // Loading is dismissed first. The bean is then given to a task posted with runOnUiThread,
        // so the view update runs on the main thread even if this callback arrives on another
        // thread.
        runOnUiThread(GiftInfoUiTask(this, bean, 2))
    }

    override fun getGiftInfoFail(msg: String) {
        dismissLoading()
        ToastUtil.showCenter30(this, msg)

        CrashlyticsUtils.log("eGift info retrieve failed: " + msg)
        // The same message is shown to the user, written to the log and passed to recordException.
        CrashlyticsUtils.recordException(msg)
    }
}
