/*
 * Shows the eWallet upgrade terms. initView styles the title bar. When the jumpActivity extra is
 * "list", it also hides the agree checkbox and both action buttons, leaving only the terms and the
 * termConditionTv link. initDate shows the loading indicator and posts an empty request to
 * ApiUrls.WALLET_UP_INFO through an UpInfoCallback built on the presenter. initListener wires the
 * checkbox, link and buttons. Each AgreementView callback (upgrade info, agreement, term URL)
 * dismisses the loading indicator, then toasts and logs the error or runs a task on the UI thread.
 */
package my.gov.norlenix.paybills.wallet

import android.os.Handler
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.valdenix.hcesdk.liveness.ActivityRunnable
import com.valdenix.hcesdk.gift.UiUpdateTask
import com.valdenix.hcesdk.card.MainThreadTask
import com.valdenix.hcesdk.listeners4.GiftSaveClickListener
import com.valdenix.hcesdk.listeners4.MultiActionClickListener
import com.valdenix.hcesdk.listeners4.PopupClickListener
import com.valdenix.hcesdk.listeners4.UpgradeClickListener
import com.valdenix.hcesdk.util.ApiUrls
import com.valdenix.hcesdk.wallet.AgreementView
import com.valdenix.hcesdk.wallet.OpenUrlRunnable
import com.valdenix.hcesdk.wallet.TermCheckListener
import com.valdenix.hcesdk.wallet.UpInfoCallback
import com.valdenix.hcesdk.wallet.WalletAgreementPresenter
import com.valdenix.hcesdk.statusbar.StatusBarUtils
import my.gov.cn.rrtx.http.HttpCommon
import my.gov.norlenix.paybills.R
import my.gov.norlenix.paybills.base.BaseSuperActivity
import my.gov.norlenix.paybills.bean.WalletUpInfoBean
import my.gov.norlenix.paybills.utils.CrashlyticsUtils
import my.gov.norlenix.paybills.utils.ToastUtil

class UpgradeTermActivity : BaseSuperActivity<AgreementView, WalletAgreementPresenter>(), AgreementView {

    override fun createPresenter(): WalletAgreementPresenter = WalletAgreementPresenter(this)

    override fun createContentView(): Int = R.layout.res_activity_up_term

    override fun initView() {
        StatusBarUtils.setStatusBarColor(mContext, "#f5931e")
        findViewById<View>(R.id.ctl_title).setBackgroundColor(resources.getColor(com.lorvatia.xmarketing.R.color.color_f5931e))
        findViewById<ImageView>(R.id.iv_back).setImageResource(R.mipmap.up_back)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(PopupClickListener(this@UpgradeTermActivity, 4))
        findViewById<TextView>(R.id.tv_base_title).text = "eWallet Upgrade Terms"
        findViewById<TextView>(R.id.tv_base_title).setTextColor(resources.getColor(com.lorvatia.xmarketing.R.color.white))

        val fromList = intent.getStringExtra("jumpActivity")
        // Any other value, including a missing extra, keeps the checkbox and both buttons visible.
        if (fromList == "list") {
            findViewById<LinearLayout>(R.id.agreeCbLl).visibility = View.GONE
            findViewById<TextView>(R.id.upWalletTv).visibility = View.GONE
            findViewById<TextView>(R.id.upLaterTv).visibility = View.GONE
        }
    }

    override fun initDate() {
        showLoading()
        // mPresenter.httpHelper is force-unwrapped, so it must be non-null when initDate runs or
        // this throws NullPointerException.
        HttpCommon(mPresenter.httpHelper!!.context, UpInfoCallback(mPresenter)).post(hashMapOf<String, String>(), ApiUrls.WALLET_UP_INFO, 206)
    }

    override fun initListener() {
        // Check changes go to TermCheckListener, which gets this activity so it can act on the
        // screen.
        findViewById<CheckBox>(R.id.walletRuleCb).setOnCheckedChangeListener(TermCheckListener(this@UpgradeTermActivity))
        findViewById<TextView>(R.id.termConditionTv).setOnClickListener(UpgradeClickListener(this@UpgradeTermActivity,4))
        findViewById<TextView>(R.id.upWalletTv).setOnClickListener(
            MultiActionClickListener(this@UpgradeTermActivity,
                4))
        findViewById<TextView>(R.id.upLaterTv).setOnClickListener(GiftSaveClickListener(this@UpgradeTermActivity,2))
    }

    override fun termUrlFail(msg: String) {
        dismissLoading()
        ToastUtil.showCenter30(this@UpgradeTermActivity, msg)
        CrashlyticsUtils.log("Failed to get term url $msg")
        CrashlyticsUtils.recordException(msg)
    }

    override fun termUrlSuc(url: String) {
        dismissLoading()
        runOnUiThread(OpenUrlRunnable(url, this@UpgradeTermActivity))


    }

    /**
     * An agreement failure only toasts and reports to Crashlytics; nothing is retried or
     * scheduled.
     */
    override fun agreeFail(msg: String) {
        dismissLoading()
        ToastUtil.showCenter30(this@UpgradeTermActivity, msg)
        CrashlyticsUtils.log("Failed to agree wallet up $msg")
        CrashlyticsUtils.recordException(msg)
    }

    override fun agreeSuc() {
        dismissLoading()
        // The follow-up to a successful agreement runs as MainThreadTask on the UI thread.
        runOnUiThread(MainThreadTask(this@UpgradeTermActivity, 1))

    }

    override fun upFail(msg: String) {
        dismissLoading()
        ToastUtil.showCenter30(this@UpgradeTermActivity, msg)
        CrashlyticsUtils.log("Failed to eWallet upgrade term $msg")
        CrashlyticsUtils.recordException(msg)
        // Only a failure to load the upgrade info schedules a follow-up: ActivityRunnable runs on
        // the main looper 500 ms later, after the toast.
        Handler(mainLooper).postDelayed(ActivityRunnable(this@UpgradeTermActivity, 2), 500)
    }

    override fun upSuc(bean: WalletUpInfoBean) {
        dismissLoading()
        // The loaded WalletUpInfoBean is handed to UiUpdateTask on the UI thread.
        runOnUiThread(UiUpdateTask(this@UpgradeTermActivity, bean, 2))
    }

    companion object {
        const val DEFAULT_TERM_CODE = 0
    }
}
