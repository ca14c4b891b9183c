/*
 * Settings screen for the auto down wallet switch, driven by WalletEmailPresenter through the
 * WalletEmailListener callbacks this activity implements. Opening or resuming the screen shows
 * loading and asks the presenter for the email status. Every callback first dismisses loading,
 * then hands its UI work to a helper task or listener built with this activity and a small action
 * code. The @JvmField fields are plain public fields, so such helpers can reach them without
 * getters.
 */
package my.gov.norlenix.paybills.wallet

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.suke.widget.SwitchButton
import com.valdenix.hcesdk.statusbar.StatusBarUtils
import com.valdenix.hcesdk.history.UiUpdateTask
import com.valdenix.hcesdk.gift.ActionClickListener
import com.valdenix.hcesdk.listeners4.AutoDownClickListener
import com.valdenix.hcesdk.listeners4.WalletAccountClickListener
import com.valdenix.hcesdk.liveness.UiUpdateTask as UiRefreshTask
import com.valdenix.hcesdk.tasks.ActionRunnable
import com.valdenix.hcesdk.listeners2.CallbackHandler
import com.valdenix.hcesdk.wallet.AutoDownSwitchRunnable
import com.valdenix.hcesdk.wallet.AutoDownToggleRunnable
import com.valdenix.hcesdk.wallet.WalletEmailListener
import com.valdenix.hcesdk.wallet.WalletEmailPresenter
import my.gov.norlenix.paybills.R
import my.gov.norlenix.paybills.base.BaseSuperActivity
import my.gov.norlenix.paybills.bean.WalletEmailBean
import my.gov.norlenix.paybills.utils.CrashlyticsUtils
import my.gov.norlenix.paybills.utils.ToastUtil

//Auto Down Wallet Setting

class AutoDownWalletSettingActivity : BaseSuperActivity<WalletEmailListener,WalletEmailPresenter>() ,WalletEmailListener {

    @JvmField var isLoadingEmail = false
    @JvmField var isSubmitting = false
    @JvmField var isChecked = false
    /**
     * Both stay empty until emailSuc copies them from the response.
     */
    @JvmField var emailUrl = ""
    @JvmField var flag = ""

    companion object {
        const val DEFAULT_STATUS = 0
        const val INIT_STATE = 0
        const val STATE_FLAG = 0
    }

    override fun createContentView(): Int {
        return R.layout.activity_auto_down_wallet_setting
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(mContext, "#f5931e")
        findViewById<View>(R.id.ctl_title).setBackgroundColor(resources.getColor(R.color.color_f5931e))
        findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.btn_back)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(ActionClickListener(this, 2))
        findViewById<TextView>(R.id.tv_base_title).text = getString(R.string.str_auto_wallet)
        findViewById<TextView>(R.id.tv_base_title).setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(R.id.tv_auto_wallet_next).setEnabled(false)
    }

    override fun initListener() {
        super.initListener()
        findViewById<TextView>(R.id.tv_auto_wallet_next).setOnClickListener(AutoDownClickListener(this, 1))
        findViewById<SwitchButton>(R.id.autoDownSb).setOnCheckedChangeListener(CallbackHandler(this))
        findViewById<TextView>(R.id.doneTv).setOnClickListener(WalletAccountClickListener(this, 1))
    }

    override fun initDate() {
        showLoading()
        mPresenter.requestEmail()
    }

    override fun emailSuc(bean: WalletEmailBean) {
        dismissLoading()
        // The fields are set before the UI task is posted, so the task sees the new email and
        // flag.
        emailUrl = bean.email
        flag = bean.flag
        // runOnUiThread runs at once on the main thread and posts otherwise, so this works
        // whichever thread the presenter answers on.
        runOnUiThread(UiUpdateTask(bean, this, 1))
    }

    override fun requestFail(msg: String) {
        dismissLoading()
        // On a failed status request the toast shows first, then the failure is logged and
        // recorded, and the action task runs half a second later.
        ToastUtil.showCenter30(this, msg)
        //---------上报获取自动下载钱包状态失败日志-----
        CrashlyticsUtils.log("Failed to get auto down wallet status " + msg)
        CrashlyticsUtils.recordException(msg)
        Handler(mainLooper).postDelayed(ActionRunnable(this, 1), 500)
    }

    override fun requestSucc(msgCode: Int) {
        dismissLoading()
        runOnUiThread(AutoDownSwitchRunnable(this, msgCode))
    }


    override fun submitFail(msg: String) {
        dismissLoading()
        ToastUtil.showCenter30(this, msg)
        // The toggle task is posted right after the toast, before the failure is reported.
        runOnUiThread(AutoDownToggleRunnable(this))
        //---------上报提交自动下载钱包状态失败日志-----
        CrashlyticsUtils.log("Failed to submit auto down wallet status " + msg)
        CrashlyticsUtils.recordException(msg)
    }

    override fun submitSucc(msgCode: Int) {
        dismissLoading()
        runOnUiThread(UiRefreshTask(this, 1))
    }

    override fun createPresenter(): WalletEmailPresenter {
        return WalletEmailPresenter(this)
    }

    override fun onResume() {
        super.onResume()
        // Every return to the foreground reloads the status, so a change made while the screen was
        // hidden is shown.
        showLoading()
        mPresenter.requestEmail()
    }
}
