/*
 * Shows the wallet account screen. initDate reads the isHomeMenu and showMoney values from
 * ChecksumRegistry, sets the show-money switch from them, and posts an empty request to
 * ApiUrls.WALLET_INFO through a WalletInfoCallback built on the presenter. initView and
 * initListener attach click handlers to the back and done icons, the top-up, transfer, finance,
 * donation and eGift rows, and the switch. Each WalletVerifyView callback dismisses the loading
 * indicator, then toasts and logs or runs a UI task. showPopWin reveals the downWalletCl panel and
 * wires its buttons, and updateMain starts a ConfirmDialogHelper flow.
 */
package my.gov.norlenix.paybills.wallet

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.suke.widget.SwitchButton
import com.valdenix.hcesdk.util.ChecksumRegistry
import com.valdenix.hcesdk.click.DismissDialogListener
import com.valdenix.hcesdk.listeners.ActivityEventListener
import com.valdenix.hcesdk.listeners2.ActionClickListener
import com.valdenix.hcesdk.listeners2.ScreenClickListener
import com.valdenix.hcesdk.listeners4.ActionClickListener2
import com.valdenix.hcesdk.listeners4.DateWheelClickListener
import com.valdenix.hcesdk.listeners4.HologramClickListener
import com.valdenix.hcesdk.listeners4.MultiActionClickListener2
import com.valdenix.hcesdk.listeners4.NavigationClickListener
import com.valdenix.hcesdk.listeners4.PointsClickListener
import com.valdenix.hcesdk.listeners4.WalletAccountClickListener
import com.valdenix.hcesdk.liveness.CountdownTask
import com.valdenix.hcesdk.liveness.DispatchRunnable2
import com.valdenix.hcesdk.liveness.LivenessRecordTask
import com.valdenix.hcesdk.liveness.UiUpdateRunnable
import com.valdenix.hcesdk.flow.FlowFailRunnable
import com.valdenix.hcesdk.util.ApiUrls
import com.valdenix.hcesdk.wallet.AppVersionPresenter
import com.valdenix.hcesdk.wallet.HideDownWalletClickListener
import com.valdenix.hcesdk.wallet.WalletInfoCallback
import com.valdenix.hcesdk.wallet.WalletVerifyView
import com.valdenix.hcesdk.download.ConfirmDialogHelper
import com.valdenix.hcesdk.download.FlowCallback
import com.valdenix.hcesdk.statusbar.StatusBarUtils
import my.gov.cn.rrtx.http.HttpCommon
import my.gov.norlenix.paybills.R
import my.gov.norlenix.paybills.base.BaseSuperActivity
import my.gov.norlenix.paybills.bean.WalletInfoBean
import my.gov.norlenix.paybills.utils.CrashlyticsUtils
import my.gov.norlenix.paybills.utils.ToastUtil

class WalletAccountActivity : BaseSuperActivity<WalletVerifyView, AppVersionPresenter>(), WalletVerifyView {
    @JvmField var mType = 0
    /**
     * Held as a string, not a Boolean: "false" by default, replaced in initDate by any non-empty
     * stored value.
     */
    @JvmField var mShowMoney = "false"
    /**
     * Starts as "0", but initDate always overwrites it with ChecksumRegistry's result for
     * isHomeMenu, so this default is not kept the way mShowMoney's is.
     */
    @JvmField var mIsHomeMenu = "0"

    override fun createPresenter(): AppVersionPresenter = AppVersionPresenter(this)

    override fun createContentView(): Int = R.layout.res_activity_wallet_account

    override fun initDate() {
        showLoading()
        mIsHomeMenu = ChecksumRegistry.getString(this@WalletAccountActivity, "isHomeMenu", "")
        // An empty or null stored value keeps the current mShowMoney; for example, nothing stored
        // leaves "false" and the switch off, stored "true" turns it on, and stored "yes" is kept
        // but leaves the switch off.
        mShowMoney = ChecksumRegistry.getString(this@WalletAccountActivity, "showMoney", "").let {
            if (it.isNullOrEmpty()) mShowMoney else it
        }
        findViewById<SwitchButton>(R.id.showMoneyBtn).isChecked = mShowMoney == "true"
        // mPresenter.apiClient is force-unwrapped, so it must be non-null when initDate runs or
        // this throws NullPointerException.
        HttpCommon(mPresenter.apiClient!!.context, WalletInfoCallback(mPresenter)).post(hashMapOf<String, String>(), ApiUrls.WALLET_INFO, 206)
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(mContext, "#f5931e")
        findViewById<ImageView>(R.id.wallet_iv_back).setOnClickListener(DismissDialogListener(this@WalletAccountActivity, 4))
        findViewById<ImageView>(R.id.wallet_tv_done).setOnClickListener(DateWheelClickListener(this@WalletAccountActivity, 3))

    }

    override fun initListener() {
        findViewById<LinearLayout>(R.id.topUpLl).setOnClickListener(HologramClickListener(this@WalletAccountActivity, 5))
        findViewById<LinearLayout>(R.id.transferLl).setOnClickListener(ActionClickListener2(this@WalletAccountActivity, 5))

        findViewById<LinearLayout>(R.id.financeLl).setOnClickListener(NavigationClickListener(this@WalletAccountActivity, 3))

        findViewById<LinearLayout>(R.id.donationLl).setOnClickListener(
            MultiActionClickListener2(this@WalletAccountActivity,
                2))

        findViewById<LinearLayout>(R.id.eGiftLl).setOnClickListener(PointsClickListener(this@WalletAccountActivity, 3))
        findViewById<SwitchButton>(R.id.showMoneyBtn).setOnCheckedChangeListener(ActivityEventListener(this@WalletAccountActivity))
    }

    override fun requestFail(msg: String) {
        dismissLoading()
        ToastUtil.showCenter30(this@WalletAccountActivity, msg)
        CrashlyticsUtils.log("Failed to get e-wallet account info $msg")
        CrashlyticsUtils.recordException(msg)
        // An account info failure also posts LivenessRecordTask on the main looper 500 ms later,
        // after the toast has been shown.
        Handler(mainLooper).postDelayed(LivenessRecordTask(this@WalletAccountActivity, 2), 500)
    }

    override fun requestSucc(bean: WalletInfoBean) {
        dismissLoading()
        // runOnUiThread runs UiUpdateRunnable immediately on the main thread, or posts it there
        // from another thread.
        runOnUiThread(UiUpdateRunnable(this@WalletAccountActivity, bean, 2))

    }


    /**
     * Each call makes the panel visible and sets the listeners again; setOnClickListener replaces
     * any earlier listener, so repeated calls do not stack handlers.
     */
    fun showPopWin() {
        findViewById<ConstraintLayout>(R.id.downWalletCl).let {
            it.visibility = View.VISIBLE
            // A tap on the panel background is handled separately from its three buttons.
            it.setOnClickListener(HideDownWalletClickListener(this@WalletAccountActivity))
        }
        findViewById<TextView>(R.id.downWalletTv).setOnClickListener(
            WalletAccountClickListener(this@WalletAccountActivity,
                2))
        findViewById<TextView>(R.id.autoDownWalletTv).setOnClickListener(ActionClickListener(this@WalletAccountActivity, 1))
        findViewById<TextView>(R.id.cancelDownWalletTv).setOnClickListener(ScreenClickListener(this@WalletAccountActivity, 4))
    }

    fun updateMain() {
        // Both flow outcomes are moved to the UI thread with runOnUiThread; the failure message is
        // not passed on, and only FlowFailRunnable runs.
        ConfirmDialogHelper().show(this@WalletAccountActivity, "000000002", object : FlowCallback {
            override fun onSuccess() {
                this@WalletAccountActivity.runOnUiThread(CountdownTask(this@WalletAccountActivity, 1))


            }

            override fun onFail(msg: String) {
                this@WalletAccountActivity.runOnUiThread(
                    FlowFailRunnable(this@WalletAccountActivity, 2))

            }
        })
    }

    /**
     * A failed check only toasts and reports to Crashlytics, with no delayed follow-up, unlike
     * requestFail.
     */
    override fun verFail(msg: String) {
        dismissLoading()
        ToastUtil.showCenter30(this@WalletAccountActivity, msg)
        CrashlyticsUtils.log("Failed to ver permission info $msg")
        CrashlyticsUtils.recordException(msg)
    }

    override fun verSucc() {
        dismissLoading()
        // On success, DispatchRunnable2 runs on the UI thread.
        runOnUiThread(DispatchRunnable2(this@WalletAccountActivity, 2))

    }


    companion object {
        const val DEFAULT_WALLET_CODE = 0
        const val DEFAULT_STATE = 0
    }
}
