/*
 * Shows the saved auto top-up settings of one bank card, read from a BankCardBean parcelable
 * passed under the "bankCardBean" extra. initView fills the screen from that bean and keeps its
 * topupNo in mTopUpNo. showPsdPayment opens a PIN dialog whose input is sent with that number to
 * TopUpPresenter.topUp. The presenter answers through the DisableView callbacks disableSuc and
 * disableFail, which both close the loading indicator that the PIN input opened. Clicks go through
 * listener objects built with this activity and one of the companion codes.
 */
package my.gov.norlenix.paybills.wallet

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valdenix.hcesdk.liveness.DismissActionRunnable
import com.valdenix.hcesdk.listeners4.ActionDialogClickListener
import com.valdenix.hcesdk.listeners4.PaymentClickListener
import com.valdenix.hcesdk.listeners4.TopUpNavClickListener
import com.valdenix.hcesdk.statusbar.StatusBarUtils
import com.valdenix.hcesdk.wallet.DisableView
import com.valdenix.hcesdk.wallet.TopUpPresenter
import com.valdenix.hcesdk.wallet.TopUpResultRunnable
import my.gov.norlenix.paybills.R
import my.gov.norlenix.paybills.base.BaseSuperActivity
import my.gov.norlenix.paybills.bean.BankCardBean
import my.gov.norlenix.paybills.login.ForgotCodeActivity
import my.gov.norlenix.paybills.marketing.PaymentPinDialog
import my.gov.norlenix.paybills.utils.AmountUtil
import my.gov.norlenix.paybills.utils.CrashlyticsUtils
import my.gov.norlenix.paybills.utils.ToastUtil

class ShowTopUpActivity : BaseSuperActivity<DisableView, TopUpPresenter>(), DisableView {
    /**
     * Set in initView from the extra and stays null when the extra or its topupNo is missing,
     * while onPasswordInput requires it to be non-null.
     */
    var mTopUpNo: String? = null
    /**
     * The dialog's own callback dismisses it through this field; the field is assigned only after
     * apply, including show, has returned, which comes before any user input can reach the
     * callback.
     */
    @JvmField var psdDialog: PaymentPinDialog? = null

    /**
     * Failure answer from the presenter: the loading opened in onPasswordInput is closed before
     * the message is shown, and the same message is logged and recorded to Crashlytics.
     */
    override fun disableFail(msg: String) {
        dismissLoading()
        ToastUtil.showCenter30(this, msg)
        runOnUiThread(DismissActionRunnable(this, SUC))
        CrashlyticsUtils.log("Failed to disable auto top up $msg")
        CrashlyticsUtils.recordException(msg)
    }

    /**
     * On success the loading is closed and the next step is left to a TopUpResultRunnable posted
     * to the UI thread.
     */
    override fun disableSuc() {
        dismissLoading()
        runOnUiThread(TopUpResultRunnable(this))
    }

    /**
     * The terms row is given TERM, the same code the back button receives in initView, and the
     * disable text is given DIS.
     */
    override fun initListener() {
        findViewById<ConstraintLayout>(R.id.termConditionCl).setOnClickListener(PaymentClickListener(this, TERM))
        findViewById<TextView>(R.id.disableTv).setOnClickListener(ActionDialogClickListener(this, DIS))
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(mContext, "#f5931e")
        findViewById<View>(R.id.ctl_title).setBackgroundColor(
            resources
                .getColor(R.color.color_f5931e)
        )
        findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.back_btn_no_color)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(TopUpNavClickListener(this, TERM))
        findViewById<TextView>(R.id.tv_base_title).text = "Auto Top Up"
        findViewById<TextView>(R.id.tv_base_title).setTextColor(resources.getColor(R.color.white))
        // The extra may be absent; every use below goes through safe calls, so the plain text
        // fields are then set to null and show no text.
        val topUpBean = intent.getParcelableExtra<BankCardBean>("bankCardBean")
        mTopUpNo = topUpBean?.topupNo
        val bankNo = topUpBean?.bankNo
        // 卡号只显示后四位
        findViewById<TextView>(R.id.cardNum).text = if (TextUtils.isEmpty(bankNo)) {
            ""
        } else if (bankNo!!.length >= 5) {
            // Keeps the last four characters: for "1234567890123456" lastIndex is 15,
            // substring(12) gives "3456", and the label reads "**** **** **** 3456". Numbers of
            // one to four characters are shown whole, and null or empty gives "". The !! above
            // cannot throw because isEmpty has already ruled out null.
            val s = bankNo.substring(bankNo.lastIndex - 3)
            "**** **** **** $s"
        } else bankNo
        findViewById<TextView>(R.id.dataTv).text = topUpBean?.expirationTime
        findViewById<TextView>(R.id.lessAmtTv).text = AmountUtil.formatToSepara(topUpBean?.autoThreshold?.toDouble())
        findViewById<TextView>(R.id.topUpAmtTv).text = AmountUtil.formatToSepara(topUpBean?.autoAmount?.toDouble())
        findViewById<TextView>(R.id.topUpDateTv).text = topUpBean?.autoTopUpTime
        // Only "1" and "0" are mapped, and both use the same background. Any other cardType leaves
        // the type label and the card background as the layout defines them.
        if (topUpBean?.cardType == "1") {
            findViewById<TextView>(R.id.cardType).text = "Debit"
            findViewById<ConstraintLayout>(R.id.cardCl).setBackgroundResource(R.mipmap.bg_card)
        } else if (topUpBean?.cardType == "0") {
            findViewById<TextView>(R.id.cardType).text = "Credit"
            findViewById<ConstraintLayout>(R.id.cardCl).setBackgroundResource(R.mipmap.bg_card)
        }
    }

    /**
     * Hands the terms URL from resources to whatever app handles ACTION_VIEW; startActivity throws
     * ActivityNotFoundException if no app does.
     */
    fun jumpTermsUrl() {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(getString(R.string.term_url))
        startActivity(intent)
    }

    fun showPsdPayment() {
        // Because the dialog is not cancelable, back presses and outside taps do not close it.
        psdDialog = PaymentPinDialog().apply {
            setCancelable(false)
            callback = object : PaymentPinDialog.PasswordCallback {
                override fun onForgot() {
                    ForgotCodeActivity.jumpForgotCodeActivity(
                        this@ShowTopUpActivity,
                        "showAutoTopUp"
                    )
                    psdDialog?.dismiss()
                }

                override fun onPasswordInput(psd: String) {
                    // The dismissLoading calls in disableSuc and disableFail close this loading.
                    // mTopUpNo!! throws if the card had no topupNo, and the dialog itself is not
                    // dismissed on this path.
                    this@ShowTopUpActivity.showLoading()
                    mPresenter.topUp(mTopUpNo!!, psd, "0")
                }
            }
            show(supportFragmentManager, "ShowAutoTopUp")
        }
    }

    override fun createPresenter() = TopUpPresenter(this)

    override fun createContentView() = R.layout.activity_show_auto_top

    /**
     * Codes handed to the listeners and runnables to tell the actions apart; TERM is shared by the
     * terms row and the back button.
     */
    companion object {
        const val DEFAULT_CODE = 0
        private const val SUC = 2
        private const val DIS = 3
        private const val TERM = 4
    }
}
