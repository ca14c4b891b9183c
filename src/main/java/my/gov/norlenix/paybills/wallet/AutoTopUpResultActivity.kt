/*
 * Result screen shown after auto top up is switched on or off, reading a status code and a
 * backHome choice from the launching intent. The back arrow is hidden. Both the OK button and the
 * system back key end in clickBack, which either runs a confirm flow and dispatches a task for its
 * outcome or opens the card detail screen. The term URL callbacks required by TermUrlView do
 * nothing here.
 */
package my.gov.norlenix.paybills.wallet

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valdenix.hcesdk.download.ConfirmDialogHelper
import com.valdenix.hcesdk.download.FlowCallback
import com.valdenix.hcesdk.statusbar.StatusBarUtils
import com.valdenix.hcesdk.listeners4.ActionClickListener2
import com.valdenix.hcesdk.liveness.ActionDispatchTask
import com.valdenix.hcesdk.liveness.LivenessActionTask
import com.valdenix.hcesdk.wallet.TermUrlView
import com.valdenix.hcesdk.wallet.TermsPresenter
import my.gov.norlenix.paybills.R
import my.gov.norlenix.paybills.base.BaseSuperActivity
import my.gov.norlenix.paybills.utils.CrashlyticsUtils

class AutoTopUpResultActivity : BaseSuperActivity<TermUrlView,TermsPresenter>(), TermUrlView {
    override fun termUrlSuc(url: String) {
    }

    override fun termUrlFail(msg: String) {
    }

    companion object {
        const val DEFAULT_STATUS = 0
    }

    var backHome = false

    override fun createContentView(): Int {
        return R.layout.activity_auto_top_up_result
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(mContext, "#f5931e")
        findViewById<View>(R.id.ctl_title).setBackgroundColor(resources.getColor(R.color.color_f5931e))
        findViewById<ImageView>(R.id.iv_back).setVisibility(View.GONE)
        findViewById<TextView>(R.id.tv_base_title).text = "Auto Top Up"
        findViewById<TextView>(R.id.tv_base_title).setTextColor(resources.getColor(R.color.white))
        // A missing extra counts as true, so the confirm flow is the default.
        backHome = getIntent().getBooleanExtra("backHome", true)
        var status = getIntent().getStringExtra("status")
        // Only "00" and "01" change the text; any other status, null included, leaves the layout's
        // text.
        if (status == "00") {
            findViewById<TextView>(R.id.conTv).text = "You have successfully enabled auto top up"
        } else if (status == "01") {
            findViewById<TextView>(R.id.conTv).text = "You have disabled auto top up"
        }
        //---------上报状态日志-----
        CrashlyticsUtils.log("Auto top up result status -> $status")
        findViewById<TextView>(R.id.okTv).setOnClickListener(ActionClickListener2(this, 4))
    }

    override fun createPresenter(): TermsPresenter {
        return TermsPresenter(this)
    }

    fun clickBack() {
        if (backHome) {
            showLoading()
            ConfirmDialogHelper().start(this, "000000002", object : FlowCallback {
                override fun onFail(msg: String) {
                    runOnUiThread(ActionDispatchTask(this@AutoTopUpResultActivity, 1))
                }

                override fun onSuccess() {
                    runOnUiThread(LivenessActionTask(this@AutoTopUpResultActivity, 1))
                }
            })
        } else {
            // When backHome is false, no confirm flow runs and the card detail screen opens
            // directly.
            val intent = Intent(mContext, CardDetailActivity::class.java)
            intent.flags = 603979776
            startActivity(intent)
        }
    }

    override fun onBackPressed() {
        // super is not called, so back does not finish the screen directly; it follows the same
        // path as the OK button.
        clickBack()
    }
}
