/*
 * Bank card detail screen whose data comes from CardManagePresenter through the BankCardDetailView
 * callbacks. initDate reads the topUpNo extra, and every onResume fetches the card for it, so the
 * screen refreshes whenever it returns. A loaded card is kept in bankCard for the refresher task
 * and for card removal. Password-protected actions go through payWithBiometricOrPsd, which picks
 * the fingerprint dialog or the PIN sheet; the PIN sheet sends the PIN to the presenter either to
 * verify it or to delete the card. Each presenter callback dismisses loading and then posts a
 * helper task built with this activity.
 */
package my.gov.norlenix.paybills.wallet

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.suke.widget.SwitchButton
import com.valdenix.hcesdk.actions.PostRemoveTask
import com.valdenix.hcesdk.card.CardRemovedTask
import com.valdenix.hcesdk.fingerprint.FingerprintSupport
import com.valdenix.hcesdk.statusbar.StatusBarUtils
import com.valdenix.hcesdk.listeners4.ActionDialogClickListener
import com.valdenix.hcesdk.listeners4.PaymentClickListener
import com.valdenix.hcesdk.listeners4.ProfileNavClickListener
import com.valdenix.hcesdk.liveness.CardSwitchTask
import com.valdenix.hcesdk.liveness.DismissActionRunnable
import com.valdenix.hcesdk.switches.DefaultSwitchListener
import com.valdenix.hcesdk.util.FingerprintPrefs
import com.valdenix.hcesdk.wallet.ActivityTask
import com.valdenix.hcesdk.wallet.AutoTopUpClickListener
import com.valdenix.hcesdk.wallet.AutoTopUpRunnable
import com.valdenix.hcesdk.wallet.BankCardDetailView
import com.valdenix.hcesdk.wallet.CardDetailRefresher
import com.valdenix.hcesdk.wallet.CardManagePresenter
import com.valdenix.hcesdk.wallet.FinishActivityTask
import com.valdenix.hcesdk.wallet.PositionDialogTask
import my.gov.norlenix.paybills.R
import my.gov.norlenix.paybills.base.BaseSuperActivity
import my.gov.norlenix.paybills.bean.BankCardBean
import my.gov.norlenix.paybills.login.ForgotCodeActivity
import my.gov.norlenix.paybills.marketing.PaymentPinDialog
import my.gov.norlenix.paybills.utils.CrashlyticsUtils
import my.gov.norlenix.paybills.utils.ToastUtil

class CardDetailActivity : BaseSuperActivity<BankCardDetailView,CardManagePresenter>(), BankCardDetailView {

    companion object {
        /**
         * Mode 0 verifies the PIN; showPsdPayment treats mode 1 as card removal.
         */
        const val DEFAULT_MODE = 0
    }

    /**
     * Set from the launch intent; onResume and card removal dereference it with !!, so the extra
     * must be present.
     */
    @JvmField var topUpNo: String? = null
    @JvmField var bankCard: BankCardBean? = null
    /**
     * Holds the latest PIN sheet so onForgot can dismiss it.
     */
    @JvmField var paymentSheet: PaymentPinDialog? = null

    override fun createContentView(): Int {
        return R.layout.activity_card_detail
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(mContext, "#f5931e")
        findViewById<View>(R.id.ctl_title).setBackgroundColor(resources.getColor(R.color.color_f5931e))
        findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.btn_back)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(ProfileNavClickListener(this, 4))
        findViewById<TextView>(R.id.tv_base_title).text = "My Bank Card"
        findViewById<TextView>(R.id.tv_base_title).setTextColor(resources.getColor(R.color.white))
    }

    override fun initDate() {
        topUpNo = getIntent().getStringExtra("topUpNo")
    }

    override fun initListener() {
        findViewById<ConstraintLayout>(R.id.autoTopUpCl).setOnClickListener(AutoTopUpClickListener(this))
        findViewById<SwitchButton>(R.id.defaultSb).setOnCheckedChangeListener(DefaultSwitchListener(this))
        findViewById<ConstraintLayout>(R.id.viewCardNoCl).setOnClickListener(PaymentClickListener(this, 3))
        findViewById<ConstraintLayout>(R.id.rmCardCl).setOnClickListener(ActionDialogClickListener(this, 2))
    }

    fun payWithBiometricOrPsd(mode: Int) {
        val fingerprintManager2 = FingerprintSupport.getInstance(this)
        val fpAvaible = fingerprintManager2.isFingerprintAvailable()
        val bioUsed = FingerprintPrefs.isFingerprintEnabled(this)
        // Both must hold, so a device with an available sensor whose user has not turned on
        // fingerprint in the app still gets the PIN sheet.
        if (fpAvaible && bioUsed) {
            runOnUiThread(PositionDialogTask(this, mode))
        } else showPsdPayment(mode)
    }

    override fun getDetailSuc(bean: BankCardBean) {
        dismissLoading()
        bankCard = bean
        // bankCard is set before the refresher runs, so the refresher and later deletes can read it.
        runOnUiThread(CardDetailRefresher(this))
    }

    override fun getDetailFail(msg: String) {
        dismissLoading()
        ToastUtil.showCenter30(this, msg)
        // The toast gets half a second before FinishActivityTask runs.
        Handler(mainLooper).postDelayed(FinishActivityTask(this), 500)
    }

    override fun enableAutoTopSuc(autoTopUp: Boolean) {
        dismissLoading()
        // The returned auto top up state goes straight into the runnable.
        runOnUiThread(AutoTopUpRunnable(autoTopUp, this))
    }

    override fun setDefaultSuc() {
        dismissLoading()
    }

    override fun setDefaultFail(msg: String) {
        dismissLoading()
        ToastUtil.showCenter30(this, msg)
        //---------上报设置默认银行卡失败日志-----
        CrashlyticsUtils.log("Failed to set default bank card $msg")
        CrashlyticsUtils.recordException(msg)
        // The switch task is posted only after the toast and the failure report.
        runOnUiThread(CardSwitchTask(this, 2))
    }

    override fun verifyPwdSuc() {
        dismissLoading()
        // A verified PIN leads to ActivityTask with code 0.
        runOnUiThread(ActivityTask(this, 0))
    }

    fun showPsdPayment(mode: Int) {
        // A new sheet is made on each call, replacing the previous reference.
        paymentSheet = PaymentPinDialog()
        // Because the sheet is not cancelable, touching outside it or pressing back does not close
        // it.
        paymentSheet?.setCancelable(false)
        paymentSheet?.callback = object : PaymentPinDialog.PasswordCallback {
            override fun onPasswordInput(psd: String) {
                // Loading is shown for every PIN; a mode other than 0 or 1 sends no request.
                showLoading()
                //0 密码验证,1 删除银行卡
                if (mode == DEFAULT_MODE) {
                    mPresenter.verifyPassword(psd, "0")
                } else if (mode == 1) {
                    // This requires the card detail to have loaded, because bankCard and topUpNo are
                    // dereferenced with !!.
                    mPresenter.deleteCard(bankCard?.bankNo!!, topUpNo!!, psd, "0")
                }
            }

            override fun onForgot() {
                ForgotCodeActivity.jumpForgotCodeActivity(this@CardDetailActivity,"viewCardNoForget")
                paymentSheet?.dismiss()
            }
        }
        paymentSheet?.show(supportFragmentManager, "CardDetail")
    }

    override fun delCardSuc() {
        // On removal the removed task runs first, then the toast shows, and PostRemoveTask follows
        // half a second later.
        dismissLoading()
        runOnUiThread(CardRemovedTask(this, 1))
        ToastUtil.showCenter30(this, "Removed")
        Handler(mainLooper).postDelayed(PostRemoveTask(this, 3), 500)
    }

    override fun dealFail(msg: String) {
        dismissLoading()
        ToastUtil.showCenter30(this, msg)
        //---------上报银行卡操作失败日志-----
        CrashlyticsUtils.log("Failed to get my bank card $msg")
        CrashlyticsUtils.recordException(msg)
        runOnUiThread(DismissActionRunnable(this, 1))
    }

    override fun onResume() {
        // The request starts before super.onResume, and its result arrives in getDetailSuc or
        // getDetailFail.
        showLoading()
        mPresenter.getBanCardDetail(topUpNo!!)
        super.onResume()
    }

    override fun createPresenter(): CardManagePresenter {
        return CardManagePresenter(this)
    }
}
