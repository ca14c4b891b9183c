/*
 * Shows the result of a wallet upgrade from the intent extras. A status of "1" fills the amount
 * text from the amt extra and reveals the success panel; any other status reveals the waiting
 * panel instead. The title bar is styled like the other upgrade screens. As a TermUrlView, the
 * screen gets term URL callbacks that either report the error or pass the URL to FailureRunnable.
 */
package my.gov.norlenix.paybills.wallet

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valdenix.hcesdk.listeners4.NavigationClickListener2
import com.valdenix.hcesdk.listeners4.UpgradeClickListener2
import com.valdenix.hcesdk.listeners4.ViewClickListener
import com.valdenix.hcesdk.perinfo.FailureRunnable
import com.valdenix.hcesdk.wallet.TermUrlView
import com.valdenix.hcesdk.wallet.TermsPresenter
import com.valdenix.hcesdk.statusbar.StatusBarUtils
import my.gov.norlenix.paybills.R
import my.gov.norlenix.paybills.base.BaseSuperActivity
import my.gov.norlenix.paybills.utils.AmountUtil
import my.gov.norlenix.paybills.utils.CrashlyticsUtils
import my.gov.norlenix.paybills.utils.ToastUtil

class UpgradeResultActivity : BaseSuperActivity<TermUrlView, TermsPresenter>(), TermUrlView{


    override fun createPresenter(): TermsPresenter = TermsPresenter(this)

    override fun createContentView(): Int = R.layout.res_activity_up_result

    override fun initView() {
        StatusBarUtils.setStatusBarColor(mContext, "#f5931e")
        findViewById<View>(R.id.ctl_title).setBackgroundColor(resources.getColor(com.lorvatia.xmarketing.R.color.color_f5931e))
        findViewById<ImageView>(R.id.iv_back).setImageResource(R.mipmap.up_back)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(UpgradeClickListener2(this, 2))
        findViewById<TextView>(R.id.tv_base_title).text = "Upgrade"
        findViewById<TextView>(R.id.tv_base_title).setTextColor(resources.getColor(com.lorvatia.xmarketing.R.color.white))

        // Only the exact string "1" takes the success branch; a missing extra (null) or any other
        // value shows the waiting panel.
        if (intent.getStringExtra("status") == "1") {//Ok
            val amt = intent.getStringExtra("amt")
            val name = intent.getStringExtra("name")
            findViewById<TextView>(R.id.amtTv).text = String.format(getString(R.string.wallet_upgrade_amt), AmountUtil.addComma(amt?.toDouble()))
            findViewById<ConstraintLayout>(R.id.okCl).visibility = View.VISIBLE
        } else {//wait
            findViewById<ConstraintLayout>(R.id.waitCl).visibility = View.VISIBLE
            // Only the waiting case overrides the button text; the success case keeps the text
            // from the layout.
            findViewById<TextView>(R.id.okTv).text = "OK"
        }
        // Both panels share this single okTv button and its listener.
        findViewById<TextView>(R.id.okTv).setOnClickListener(NavigationClickListener2(this, 4))
        findViewById<TextView>(R.id.termConditionTv).setOnClickListener(ViewClickListener(this, 5))
    }

    override fun termUrlFail(msg: String) {
        dismissLoading()
        ToastUtil.showCenter30(this@UpgradeResultActivity, msg)
        CrashlyticsUtils.log("Failed to get term url $msg")
        // Failure leaves the screen open: toast, Crashlytics log line, then the message recorded
        // as an exception.
        CrashlyticsUtils.recordException(msg)
    }

    override fun termUrlSuc(url: String) {
        dismissLoading()
        // runOnUiThread runs FailureRunnable immediately on the main thread, or posts it there
        // from another thread.
        runOnUiThread(FailureRunnable(url, this@UpgradeResultActivity))

    }


    companion object {
        const val DEFAULT_RESULT_CODE = 0
    }
}
