/*
 * Shows a waiting screen while a card top-up finishes, and asks TopUpPoolPresenter for the order's
 * status. The intent extras supply the order number and optional bank HTML, and the HTML is handed
 * to a BrowserTask on a new thread. Every resume after the first sends the query again. Presenter
 * results are passed to runnables on the main thread, and any pending timeoutRunnable is removed
 * from the handler when the activity is destroyed.
 */
package my.gov.norlenix.paybills.topup

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lorvatia.xmarketing.R
import com.valdenix.hcesdk.bankcard.TopUpPoolPresenter
import com.valdenix.hcesdk.bankcard.TopUpWaitRunnable
import com.valdenix.hcesdk.bankcard.TopUpCallback
import com.valdenix.hcesdk.base.BrowserTask
import com.valdenix.hcesdk.listeners4.ActionDialogClickListener
import com.valdenix.hcesdk.listeners4.TopUpNavClickListener
import com.valdenix.hcesdk.statusbar.StatusBarUtils
import com.valdenix.hcesdk.topup.RequestFailRunnable

import my.gov.norlenix.paybills.R.id
import my.gov.norlenix.paybills.activity.MainActivity
import my.gov.norlenix.paybills.base.BaseSuperActivity

class TopUpWaitActivity : BaseSuperActivity<TopUpCallback, TopUpPoolPresenter>(), TopUpCallback  {


    companion object {

        /**
         * 进入卡充值等待界面
         */
        @JvmStatic
        fun jumpTopUpActivity(context: Context) {
            // No extras are added, so on this path tranFlowNo and htmlMsg read as null and
            // topUpFlag as false.
            val intent = Intent(context, TopUpWaitActivity::class.java)
            context.startActivity(intent)
        }

    }

    /**
     * Order number used for every pool query; when it is null or empty, onResume sends no query.
     */
    private var tranFlowNo: String? = null
    private var htmlMsg: String? = null
    @JvmField var topUpFlag: Boolean = false
    @JvmField var startTime: Long = 0
    var mIsFirst = true
    /**
     * Runs the same pool query as onResume, but without resetting startTime.
     */
    @JvmField val timeoutRunnable = Runnable {
        mPresenter.queryTopUpPool(tranFlowNo)
    }
    /**
     * In milliseconds, so 30000 is 30 seconds.
     */
    @JvmField val timeoutMillis = 30000
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread, and onDestroy can
     * cancel it through this handler.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    override fun doGetExtra() {
        tranFlowNo = intent.getStringExtra("tranFlowNo")
        htmlMsg = intent.getStringExtra("htmlMsg")
        topUpFlag = intent.getBooleanExtra("topUpFlag", false)
    }

    override fun initView() {
        StatusBarUtils.setColor(mContext, "#f5931e")
        findViewById<View>(id.ctl_title).setBackgroundColor(resources.getColor(R.color.color_f5931e))
        findViewById<TextView>(id.tv_base_title).text = getString(R.string.top_up_wait)
        findViewById<TextView>(id.tv_base_title).setTextColor(resources.getColor(R.color.white))
        findViewById<ImageView>(id.iv_back).setImageResource(R.drawable.ic_back_white)
        findViewById<ImageView>(id.iv_back).setOnClickListener(ActionDialogClickListener(this, 1))
        // Opened by the page's "TopUpWait" action there is no bank page to show, only the order to poll.
        htmlMsg?.let { html ->
            "dev goExternalBrowser>>> 跳转外部浏览器html信息:$html"
            // Runs BrowserTask on a new thread so the main thread is not blocked while it handles
            // the HTML.
            Thread(BrowserTask(this, html, 1)).start()
        }

    }

    override fun initListener() {
        findViewById<TextView>(id.cancelTv).setOnClickListener(TopUpNavClickListener(this, 3))
    }

    override fun createPresenter(): TopUpPoolPresenter {
        return TopUpPoolPresenter(this)
    }

    override fun createContentView(): Int {
        return R.layout.activity_topup_wait
    }

    override fun onBackPressed() {
        // The default back action finishes this screen before MainActivity is brought forward.
        super.onBackPressed()

        var intent = Intent()
        intent.setClass(this, MainActivity::class.java)
        // CLEAR_TOP finishes any activities above an existing MainActivity instead of stacking a
        // new copy on top of them.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    override fun onDestroy() {
        // Removes a queued timeout query so it cannot call the presenter after the screen is gone.
        handler.removeCallbacks(timeoutRunnable)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // The first resume comes right after creation, so it is skipped. Later resumes, such as
        // returning from the browser, re-check the order.
        if (mIsFirst) {
            mIsFirst = false
            return
        }
        if (!TextUtils.isEmpty(tranFlowNo)) {
            // Records when this query was sent.
            startTime = System.currentTimeMillis()
            mPresenter.queryTopUpPool(tranFlowNo)
        }
    }


    override fun requestFail(msg: String?) {
        // runOnUiThread makes the failure handling run on the main thread, whichever thread the
        // presenter calls from.
        runOnUiThread(RequestFailRunnable(this, 1))
    }

    override fun topUpPoolSuccess(orderNo: String?, txnNo: String?, tranStatus: String?, remark: String?) {
        // The four presenter values go to TopUpWaitRunnable on the main thread, which decides what
        // happens next.
        runOnUiThread(TopUpWaitRunnable(this, orderNo, tranStatus, txnNo, remark))

    }

}
