/*
 * Runs the screen where a user asks for an e-wallet statement to be sent by email and sees the
 * status of their statement email. initView builds the title bar and month list and sets a default
 * date range. initDate fills the list and the tip text, then asks DownWalletPresenter for the
 * email info; onResume asks again. The presenter answers through requestSucc or requestFail, and
 * requestSucc picks which panels are visible from the bean's emailState. Tapping done opens a PIN
 * dialog, and the PIN is sent together with the shared fields startDate, endDate, transactionType
 * and emailUrl; submitSucc and submitFail handle the reply.
 */
package my.gov.norlenix.paybills.wallet

import android.annotation.SuppressLint
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import my.gov.norlenix.paybills.R

import com.valdenix.hcesdk.authcode.WalletUiUpdater
import com.valdenix.hcesdk.callback.CallbackHelper
import com.valdenix.hcesdk.gift.ClickListener
import com.valdenix.hcesdk.listeners4.ActionClickListener
import com.valdenix.hcesdk.listeners4.CouponTemplateClickListener
import com.valdenix.hcesdk.listeners4.DownWalletClickListener
import com.valdenix.hcesdk.listeners4.GiftCreateClickListener
import com.valdenix.hcesdk.listeners4.GiftShareClickListener
import com.valdenix.hcesdk.listeners4.ActivityClickListener
import com.valdenix.hcesdk.listeners4.CardWalletClickListener
import com.valdenix.hcesdk.listeners4.PopupClickListener
import com.valdenix.hcesdk.listeners4.ProfileClickListener
import com.valdenix.hcesdk.listeners4.UpgradeClickListener2
import com.valdenix.hcesdk.listeners4.ViewClickListener
import com.valdenix.hcesdk.listeners4.WalletClickListener2
import com.valdenix.hcesdk.listeners4.WalletFilterClickListener
import com.valdenix.hcesdk.liveness.InstructionActionRunnable
import com.valdenix.hcesdk.liveness.UiActionTask
import com.valdenix.hcesdk.terms.TermsClickListener
import com.valdenix.hcesdk.wallet.DatePickerPopup
import com.valdenix.hcesdk.wallet.DialSpan
import com.valdenix.hcesdk.wallet.MailSpan
import com.valdenix.hcesdk.wallet.MonthAdapter
import com.valdenix.hcesdk.wallet.MonthSelectListener
import com.valdenix.hcesdk.wallet.DownWalletPresenter
import com.valdenix.hcesdk.wallet.WalletEmailView
import com.valdenix.hcesdk.statusbar.StatusBarUtils

import java.util.Calendar
import java.util.Locale

import my.gov.norlenix.paybills.base.BaseSuperActivity
import my.gov.norlenix.paybills.bean.WalletEmailBean
import my.gov.norlenix.paybills.login.ForgotCodeActivity
import my.gov.norlenix.paybills.marketing.PaymentPinDialog
import my.gov.norlenix.paybills.utils.CrashlyticsUtils
import my.gov.norlenix.paybills.utils.ToastUtil
import my.gov.norlenix.paybills.utils.date.DateUtils

/**
 * The activity is its own WalletEmailView, so the presenter built in createPresenter reports its
 * results straight back into this instance's request and submit callbacks.
 */
class DownWalletActivity :
    BaseSuperActivity<WalletEmailView, DownWalletPresenter>(),
    WalletEmailView {

    companion object {
        const val DEFAULT_TIME_TYPE = 0
    }

    @JvmField var timeType = 0
    /**
     * initView overwrites this with the current month number, from 1 to 12.
     */
    @JvmField var month = 0 //默认为0
    @JvmField var datePopWin: DatePickerPopup? = null
    /**
     * Created in initView; initDate and initListener reach it only through safe calls, so they
     * skip the adapter if it has not been assigned yet.
     */
    @JvmField var mAdapter: MonthAdapter? = null
    /**
     * Kept in dash-separated form for display in timeTip; the dashes are removed only when the
     * statement request is sent.
     */
    @JvmField var startDate = ""
    @JvmField var endDate = ""
    /**
     * Sent as the first argument of requestEmailStatement when the PIN is entered.
     */
    @JvmField var transactionType = "0" //默认全部
    /**
     * Empty until requestSucc copies the address from the bean; it is then sent as the destination
     * of the statement request.
     */
    @JvmField var emailUrl = ""

    /**
     * Replaced by a new dialog on every showPsdPayment call and kept here so onForgot can dismiss
     * it.
     */
    @JvmField var psdDialog: PaymentPinDialog? = null

    /**
     * The loading indicator shown here is only cleared when the presenter answers fetchEmailInfo
     * through requestSucc or requestFail.
     */
    override fun initDate() {
        showLoading()
        //初始化上下个月数据
        val dateMonth = DateUtils.getDateMonth(6)
        println("输出前几个月$dateMonth")
        // The month list is only applied when both the adapter and the returned list are non-null;
        // notifyDataSetChanged then redraws every row.
        mAdapter?.let { dateMonth?.let { months -> it.setMonths(months); it.notifyDataSetChanged() } }

        //设置spanable
        val string = getString(R.string.string_wallet_tip_content)
        val builder = SpannableStringBuilder(string)
        val phoneSizeSpan = AbsoluteSizeSpan(40)
        builder.setSpan(phoneSizeSpan, 0, 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val dialSpan = DialSpan(this)
        val mailSpan = MailSpan(this)
        // Both spans sit at fixed character offsets in the string resource. The text must be at
        // least 136 characters long, or setSpan throws IndexOutOfBoundsException, and any reworded
        // or translated text must keep the phone number and the mail address at these exact
        // positions.
        builder.setSpan(dialSpan, 80, 90, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(mailSpan, 105, 136, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView does not pass taps to the clickable dial and
        // mail spans.
        findViewById<TextView>(R.id.tv_wallet_tip_content).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tv_wallet_tip_content).text = builder

        // onResume makes this same call, so the status is fetched again each time the screen
        // returns to the foreground.
        mPresenter.fetchEmailInfo()
    }

    /**
     * Each control gets a listener object built with this activity and an int. Only doneTv is
     * handled inline, and it opens the PIN dialog.
     */
    override fun initListener() {
        findViewById<TextView>(R.id.allTv).setOnClickListener(WalletFilterClickListener(this, 3))
        findViewById<TextView>(R.id.rmMinusTv).setOnClickListener(ActionClickListener(this, 4))
        findViewById<TextView>(R.id.rmPlusTv).setOnClickListener(GiftShareClickListener(this, 3))
        findViewById<TextView>(R.id.last1month).setOnClickListener(GiftCreateClickListener(this, 5))
        findViewById<TextView>(R.id.last3month).setOnClickListener(WalletClickListener2(this, 3))
        findViewById<TextView>(R.id.freeRange).setOnClickListener(TermsClickListener(this, 2))
        findViewById<EditText>(R.id.startDateEt).setOnClickListener(ClickListener(this, 2))
        findViewById<EditText>(R.id.endDateEt).setOnClickListener(PopupClickListener(this, 3))
        findViewById<TextView>(R.id.nextTv).setOnClickListener(DownWalletClickListener(this, 1))
        findViewById<ConstraintLayout>(R.id.con_select_month).setOnClickListener(UpgradeClickListener2(this, 1))
        // The selection listener is only attached if mAdapter already exists at this point.
        mAdapter?.setOnSelectionListener(MonthSelectListener(this))
        findViewById<TextView>(R.id.tv_current_month).setOnClickListener(ViewClickListener(this, 4))
        findViewById<ConstraintLayout>(R.id.conAll).setOnClickListener(CardWalletClickListener(this, 3))
        findViewById<TextView>(R.id.tv_wallet_verify_now).setOnClickListener(ProfileClickListener(this, 4))
        findViewById<TextView>(R.id.tv_wallet_next).setOnClickListener(CouponTemplateClickListener(this, 2))
        findViewById<TextView>(R.id.doneTv).setOnClickListener { showPsdPayment() }
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(mContext, "#f5931e")
        findViewById<View>(R.id.ctl_title).setBackgroundColor(
            resources.getColor(
                R.color.color_f5931e
            )
        )
        findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.selector_back_icon_white)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(ActivityClickListener(this, 2))
        findViewById<TextView>(R.id.tv_base_title).text = getString(R.string.wallet_email_title)
        CallbackHelper.applyTextColor(
            this@DownWalletActivity,
            R.color.white,
            findViewById<TextView>(R.id.tv_base_title)
        )
        // Calendar.MONTH counts from zero, so adding one turns March (2) into 3.
        month = Calendar.getInstance(Locale.CHINA).get(Calendar.MONTH) + 1

        findViewById<RecyclerView>(R.id.walletRv).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mAdapter = MonthAdapter(this)
        findViewById<RecyclerView>(R.id.walletRv).adapter = mAdapter

        // These views are preselected to match the default range set below: previous-month start
        // to the current date.
        findViewById<TextView>(R.id.allTv).isSelected = true
        findViewById<TextView>(R.id.last1month).isSelected = true
        findViewById<TextView>(R.id.tv_current_month).isSelected = true
        endDate = DateUtils.getCurDateStr()
        startDate = DateUtils.getPreMonthStr(-1)
        // Shows the range as "start to end", for example "yyyy-MM-dd to yyyy-MM-dd" in whatever
        // format DateUtils returns.
        findViewById<TextView>(R.id.timeTip).text =
            "$startDate to $endDate"
    }

    override fun onResume() {
        super.onResume()

        // Refetches on every resume, so a status that changed elsewhere, for example after the
        // forgot-PIN flow, is shown on return.
        showLoading()
        mPresenter.fetchEmailInfo()
    }

    /**
     * Shows the message, records it, then closes the screen half a second later so the toast is
     * visible before the activity finishes.
     */
    @SuppressLint("WrongConstant")
    override fun requestFail(msg: String) {
        dismissLoading()
        ToastUtil.showCenter30(this@DownWalletActivity, msg)
        CrashlyticsUtils.log("Failed to get e-wallet email info $msg")
        CrashlyticsUtils.recordException(msg)

        Handler(mainLooper).postDelayed({
            finish()
        }, 500)
    }

    /**
     * Stores the email address, then rebuilds the visible panels from emailState on the UI thread.
     */
    override fun requestSucc(bean: WalletEmailBean) {
        dismissLoading()

        emailUrl = bean.email

        runOnUiThread {
            // Every response first resets the screen: the body tip with an empty time frame, a
            // cleared fail reason, and all form panels hidden. Only state "4" shows the form
            // again, so no state inherits panels from an earlier response.
            findViewById<TextView>(R.id.tv_wallet_body_tip)
                .text = String.format(this@DownWalletActivity.resources.getString(R.string.wallet_email_send_tip), "")
            findViewById<TextView>(R.id.tv_wallet_fail_reason).text = ""
            findViewById<LinearLayout>(R.id.con_wallet_normal).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.ll_filters).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.con_rm).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.conAll).visibility = View.GONE
            findViewById<RecyclerView>(R.id.walletRv).visibility = View.GONE
            var emailState = bean.emailState
            // Only "0", "1", "2", "3" and "4" are handled. Any other value leaves the form hidden
            // and the three status panels as they were.
            when (emailState) {
                //未验证
                "0" -> {
                    findViewById<LinearLayout>(R.id.con_wallet_pending).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.con_wallet_success).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_wallet_status).setImageResource(R.drawable.icon_pending_status)
                    findViewById<LinearLayout>(R.id.con_no_email).visibility = View.VISIBLE
                    var statusResultTxt = bean.statusResultTxt
                    // TextUtils.isEmpty also treats null as empty, so a missing text becomes "".
                    if (TextUtils.isEmpty(statusResultTxt)) {
                        statusResultTxt = ""
                    }
                    findViewById<TextView>(R.id.tv_wallet_notice).text = statusResultTxt
                }

                //验证中
                "1" -> {
                    findViewById<LinearLayout>(R.id.con_no_email).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.con_wallet_success).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_wallet_status).setImageResource(R.drawable.icon_pending_status)
                    findViewById<LinearLayout>(R.id.con_wallet_pending).visibility = View.VISIBLE
                    var statusResultTxt = bean.statusResultTxt
                    if (TextUtils.isEmpty(statusResultTxt)) {
                        statusResultTxt = ""
                    }
                    findViewById<TextView>(R.id.tv_wallet_tip).text = statusResultTxt
                    // submittedDate is reformatted with the full date-and-time pattern and
                    // inserted into the submit-time string resource.
                    findViewById<TextView>(R.id.tv_wallet_submit_time).text =
                        String.format(this@DownWalletActivity.resources.getString(R.string.wallet_email_submit_time), DateUtils.getTransformDateTime(bean.submittedDate, "yyyy-MM-dd HH:mm:ss"))
                }

                //验证失败
                "3" -> {
                    findViewById<ImageView>(R.id.iv_wallet_status).setImageResource(R.drawable.icon_fail_status)
                    findViewById<LinearLayout>(R.id.con_no_email).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.con_wallet_pending).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.con_wallet_success).visibility = View.VISIBLE
                    var statusResultTxt = bean.statusResultTxt
                    if (TextUtils.isEmpty(statusResultTxt)) {
                        statusResultTxt = ""
                    }
                    findViewById<TextView>(R.id.tv_wallet_tip).text =
                        statusResultTxt
                    // The server's fail reason is shown with a leading "* ".
                    findViewById<TextView>(R.id.tv_wallet_fail_reason).text =
                        "* ${bean.failReason}"
                }

                //验证成功
                "2" -> {
                    findViewById<ImageView>(R.id.iv_wallet_status).setImageResource(R.drawable.icon_success_status)
                    findViewById<LinearLayout>(R.id.con_no_email).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.con_wallet_pending).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.con_wallet_success).visibility = View.VISIBLE
                    var statusResultTxt = bean.statusResultTxt
                    if (TextUtils.isEmpty(statusResultTxt)) {
                        statusResultTxt = ""
                    }
                    // The notice joins the status text with a "Valid from:" line whose date uses
                    // only the yyyy-MM-dd pattern.
                    findViewById<TextView>(R.id.tv_wallet_notice).text =
                        "${statusResultTxt}\nValid from:${DateUtils.getTransformDateTime(bean.submittedDate, "yyyy-MM-dd")}"
                    // Only this state and the forced-failure path below attach
                    // OperateClickListener to tv_wallet_doit_now.
                    findViewById<View>(R.id.tv_wallet_doit_now).setOnClickListener(OperateClickListener(this))
                }

                //下载状态
                "4" -> {
                    // State "4" puts the server's timeFrame into the body tip, shows the filters,
                    // amount row and month list again, and relabels the button to "Download".
                    findViewById<TextView>(R.id.tv_wallet_body_tip)
                        .text = String.format(this@DownWalletActivity.resources.getString(R.string.wallet_email_send_tip), bean.timeFrame)
                    findViewById<LinearLayout>(R.id.con_wallet_normal).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.nextTv).text = "Download"
                    findViewById<ConstraintLayout>(R.id.ll_filters).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.con_rm).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.walletRv).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.con_no_email).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.con_wallet_success).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.con_wallet_pending).visibility = View.GONE
                    //模拟发送邮件失败
                    if (CallbackHelper.isTestUser())
                        emailState = "3"

                    // emailState still holds "4" here unless the test-user override changed it, so
                    // this block only runs for test users. It hides the form again and shows the
                    // failure panel with fixed text.
                    if ("3".equals(emailState)) {
                        findViewById<LinearLayout>(R.id.con_wallet_normal).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.ll_filters).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.con_rm).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.conAll).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.walletRv).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.con_wallet_success).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_wallet_tip).text =
                            "You have not downloaded your statement for the last 3 months. Download your statement now for bu transactions exceeding RM1,000."
                        findViewById<TextView>(R.id.tv_wallet_doit_now).setOnClickListener(OperateClickListener(this))
                    }
                }
            }
        }
        // Queued after the block above; both go through runOnUiThread on the same thread, so
        // WalletUiUpdater always runs after the panels are set.
        runOnUiThread(WalletUiUpdater(bean, this, 1))
    }

    @SuppressLint("MissingInflatedId")
    fun showPsdPayment() {
        psdDialog = PaymentPinDialog()
        psdDialog?.setCancelable(false)
        psdDialog?.callback = (object : PaymentPinDialog.PasswordCallback {

            override fun onPasswordInput(psd: String) {
                showLoading()
                // Dashes are removed from both dates, so yyyy-MM-dd becomes yyyyMMdd. The address
                // sent is whatever the last requestSucc stored.
                mPresenter.requestEmailStatement(
                    transactionType,
                    startDate.replace("-", ""),
                    endDate.replace("-", ""),
                    emailUrl,
                    psd,
                    "0"//wallet
                )
            }

            override fun onForgot() {
                // Opens the forgot-code screen with the walletForget tag, then closes the PIN
                // dialog; onResume refetches the status on return.
                ForgotCodeActivity.jumpForgotCodeActivity(this@DownWalletActivity, "walletForget")
                psdDialog?.dismiss()
            }
        })
        psdDialog?.show(supportFragmentManager, "wallet")
    }

    /**
     * Clears loading, shows and records the message, and queues UiActionTask. The PIN dialog is
     * not dismissed here.
     */
    override fun submitFail(msg: String) {
        dismissLoading()
        ToastUtil.showCenter30(this@DownWalletActivity, msg)
        runOnUiThread(UiActionTask(this, 2))
        CrashlyticsUtils.log("Failed to submit e-wallet email info $msg")
        CrashlyticsUtils.recordException(msg)
    }

    /**
     * After a successful submit the screen switches to the pending panel locally with a fixed
     * 72-hour notice, and hides the type selector and the contact tip, without refetching the
     * status.
     */
    override fun submitSucc() {
        dismissLoading()
        runOnUiThread(InstructionActionRunnable(this, 1))

        runOnUiThread {
            findViewById<ConstraintLayout>(R.id.con_select_type).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_wallet_status).setImageResource(R.drawable.icon_pending_status)
            findViewById<LinearLayout>(R.id.con_no_email).visibility = View.GONE
            findViewById<LinearLayout>(R.id.con_wallet_success).visibility = View.GONE
            findViewById<LinearLayout>(R.id.con_wallet_pending).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_wallet_tip).text = "Your e-wallet statement will be sent to the submitted email address within 72 hours for transactions made by your digital bu accounts."
            findViewById<TextView>(R.id.tv_wallet_tip_content).visibility = View.GONE
        }
    }

    /**
     * The presenter gets this activity as its view, which is how requestSucc and submitSucc are
     * reached.
     */
    override fun createPresenter(): DownWalletPresenter {
        return DownWalletPresenter(this)
    }

    override fun createContentView(): Int {
        return R.layout.activity_down_wallet
    }
}
