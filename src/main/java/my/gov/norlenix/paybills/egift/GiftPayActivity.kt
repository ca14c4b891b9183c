/*
 * Confirms payment of an eGift whose description, number and amount come from intent extras.
 * showPsdPayment opens a PIN dialog; the entered PIN is AES-encrypted with a key from
 * KeyUtils.getBK3, and together with the gift number it goes to the presenter's model through
 * queryProfile with a GiftPayCallback. payGiftSucc opens ShareGiftActivity for the same gift and
 * closes this screen, while payGiftFail shows the message and records it.
 */
package my.gov.norlenix.paybills.egift

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valdenix.hcesdk.gift.GiftPayCallback
import com.valdenix.hcesdk.gift.GiftPayPresenter
import com.valdenix.hcesdk.gift.PayGiftCallback
import com.valdenix.hcesdk.listeners4.PaymentClickListener
import com.valdenix.hcesdk.listeners4.TopUpNavClickListener
import com.valdenix.hcesdk.statusbar.StatusBarUtils
import com.valdenix.hcesdk.util.AesEncryptor
import my.gov.norlenix.paybills.R
import my.gov.norlenix.paybills.base.BaseSuperActivity
import my.gov.norlenix.paybills.login.ForgotCodeActivity
import my.gov.norlenix.paybills.marketing.PaymentPinDialog
import my.gov.norlenix.paybills.utils.CrashlyticsUtils
import my.gov.norlenix.paybills.utils.KeyUtils
import my.gov.norlenix.paybills.utils.ToastUtil

class GiftPayActivity : BaseSuperActivity<PayGiftCallback, GiftPayPresenter>(), PayGiftCallback {
    override fun createContentView(): Int {
        return R.layout.activity_gift_pay
    }

    override fun createPresenter(): GiftPayPresenter {
        return GiftPayPresenter(this)
    }

    fun showPsdPayment() {
        val dialog = PaymentPinDialog()
        // The dialog cannot be dismissed by back or outside taps, so it closes only through its
        // own callbacks.
        dialog.isCancelable = false
        dialog.callback = object : PaymentPinDialog.PasswordCallback {
            override fun onPasswordInput(psd: String) {
                showLoading()
                val map = HashMap<String, String>()
                map["giftNo"] = mGiftNo
                // Only the encrypted PIN is put in the request map; the plain input stays in this
                // callback.
                map["payPwd"] = AesEncryptor.getInstance(KeyUtils.getBK3(mContext)).doEncrypt(psd)
                // The log records only whether the encrypted value is blank, never the value
                // itself.
                CrashlyticsUtils.log("[GiftPayActivity] giftNo = $mGiftNo, payPwd = ${if (map["payPwd"].isNullOrBlank()) "null" else "not null"}")
                mPresenter!!.requestModel!!.queryProfile(GiftPayCallback(mPresenter!!, map))
            }

            override fun onForgot() {
                ForgotCodeActivity.jumpForgotCodeActivity(mContext, "couponForget")
                // The dialog is dismissed after the forgot-PIN screen is started.
                dialog.dismiss()
            }
        }
        dialog.show(supportFragmentManager, "pay")
    }

    override fun doGetExtra() {
        // getStringExtra gives null for a missing extra, and Kotlin's toString on null yields the
        // text "null", so these lateinit fields are always set.
        mDes = intent.getStringExtra("description").toString()
        mGiftNo = intent.getStringExtra("giftNo").toString()
        // A missing amount shows as "RM null".
        mAmount = "RM " + intent.getStringExtra("amount")
    }

    lateinit var mDes: String
    lateinit var mGiftNo: String
    private lateinit var mAmount: String

    override fun initDate() {
        findViewById<TextView>(R.id.desTv).text = mDes
        findViewById<TextView>(R.id.amountTv).text = mAmount
        // The total mirrors the amount label, so both show the same text.
        findViewById<TextView>(R.id.totalTv).text = findViewById<TextView>(R.id.amountTv).text
    }

    override fun initView() {
        StatusBarUtils.setColor(mContext, "#f5931e")
        findViewById<View>(R.id.ctl_title).setBackgroundColor(resources.getColor(com.lorvatia.xmarketing.R.color.color_f5931e))
        findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.back)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(TopUpNavClickListener(this, 1))
        findViewById<TextView>(R.id.tv_base_title).text = getString(R.string.payment_details)
        findViewById<TextView>(R.id.tv_base_title).setTextColor(this.resources.getColor(com.lorvatia.xmarketing.R.color.white))
        findViewById<TextView>(R.id.confirmBtn).setOnClickListener(PaymentClickListener(this, 2))
    }

    override fun payGiftFail(msg: String) {
        dismissLoading()
        ToastUtil.showCenter30(this,msg)
        CrashlyticsUtils.log("Pay gift failed: "+msg)
        CrashlyticsUtils.recordException(msg)
    }

    override fun payGiftSucc() {
        dismissLoading()
        // finish removes this screen so back does not return to the paid gift's payment page.
        startActivity(Intent(this@GiftPayActivity, ShareGiftActivity::class.java).putExtra("giftNo",mGiftNo))
        finish()
    }

    companion object {
        const val FLAG_NONE = 0
    }
}
