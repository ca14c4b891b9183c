/*
 * Lets the user set a wallet auto top-up threshold and top-up amount, checked against a maximum
 * wallet size that is fetched when the screen opens. initDate requests that size, and
 * getFullAmtSuc stores it in eWalletSize, which stays 0.0 until then, so every entered amount
 * fails validation before the fetch succeeds. Each keystroke in either amount field goes through
 * amountTwoPointThousandAfterFormat and then through that field's afterTextChanged checks, which
 * show or hide the red tips. The confirm button opens a PIN dialog only when no tip is showing,
 * and the entered PIN leads to mPresenter.submitTopUp, after which submitSuc closes the screen.
 */
package my.gov.norlenix.paybills.wallet

import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.valdenix.hcesdk.download.ConfirmDialogHelper
import com.valdenix.hcesdk.statusbar.StatusBarUtils
import com.valdenix.hcesdk.util.ApiUrls
import com.valdenix.hcesdk.view.ViewTintUtils
import com.valdenix.hcesdk.wallet.AutoTopUpCheckListener
import com.valdenix.hcesdk.wallet.AutoTopUpPresenter
import com.valdenix.hcesdk.wallet.BackHomeCallback
import com.valdenix.hcesdk.wallet.ConfirmEnableListener
import com.valdenix.hcesdk.wallet.ThresholdAmountCallback
import com.valdenix.hcesdk.wallet.FullAmountView
import kotlinx.android.synthetic.main.activity_set_auto_top_up.*
import my.gov.cn.rrtx.http.HttpCommon
import my.gov.norlenix.paybills.R
import my.gov.norlenix.paybills.base.BaseSuperActivity
import my.gov.norlenix.paybills.login.ForgotCodeActivity
import my.gov.norlenix.paybills.marketing.PaymentPinDialog
import my.gov.norlenix.paybills.utils.AmountUtil
import my.gov.norlenix.paybills.utils.CrashlyticsUtils
import my.gov.norlenix.paybills.utils.ToastUtil

class SetAutoTopUpActivity : BaseSuperActivity<FullAmountView, AutoTopUpPresenter>(), FullAmountView {

    /**
     * Read from the intent in initView, defaulting to true when the extra is absent; it decides
     * whether back goes through ConfirmDialogHelper or simply finishes.
     */
    @JvmField var backHome = false
    /**
     * Comes from the "topUpNo" intent extra and must be non-null by the time a PIN is entered,
     * because onPasswordInput dereferences it with !!.
     */
    @JvmField var topUpNo: String? = null
    /**
     * Upper bound for both amount fields, set only by getFullAmtSuc.
     */
    @JvmField var eWalletSize = 0.0
    /**
     * Kept in a field so onForgot can dismiss the dialog after starting the forgot-code screen.
     */
    @JvmField var psdDialog: PaymentPinDialog? = null

    override fun createContentView(): Int {
        return R.layout.activity_set_auto_top_up
    }

    override fun createPresenter(): AutoTopUpPresenter {
        return AutoTopUpPresenter(this)
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(mContext, "#f5931e")
        ViewTintUtils.setBackgroundColor(this, com.lorvatia.xmarketing.R.color.color_f5931e, ctl_title)
        iv_back.setImageResource(R.drawable.ic_arrow_back_white)
        iv_back.setOnClickListener { v ->
            onBackPressed()
        }
        tv_base_title.text = "Auto Top Up"
        tv_base_title.setTextColor(resources.getColor(com.lorvatia.xmarketing.R.color.white))
        // Both extras are read here, so a later onBackPressed depends on initView having run
        // first.
        topUpNo = intent.getStringExtra("topUpNo")
        backHome = intent.getBooleanExtra("backHome", true)
        "abc initView>>> mBackHome:$backHome"
    }

    /**
     * With backHome set, the loading indicator is shown before ConfirmDialogHelper takes over, and
     * BackHomeCallback receives this activity; otherwise the screen just closes.
     */
    override fun onBackPressed() {
        if (backHome) {
            showLoading()
            ConfirmDialogHelper().request(this, "000000002", BackHomeCallback(this))
        } else {
            finish()
        }
    }

    /**
     * Requires the presenter's session2 to be non-null. It posts an empty parameter map to
     * GET_FULL_AMT and routes the response through ThresholdAmountCallback on the presenter.
     * getFullAmtSuc and getFullAmtFail both dismiss the loading shown here.
     */
    override fun initDate() {
        showLoading()
        val model = mPresenter.session2!!
        HttpCommon(model.context, ThresholdAmountCallback(mPresenter)).post(HashMap<String, String>(), ApiUrls.GET_FULL_AMT, 4)
    }

    /**
     * Makes digits shift in from the right with two fixed decimals, and regroups thousands with
     * commas. Each setText here re-enters the calling watcher's onTextChanged, so the recursion
     * ends only when the text reaches a form that no branch rewrites. For example, typing 5 gives
     * "0.05", then typing 2 gives "0.052", which becomes "0.52"; "0.52" has two decimals and is
     * short, so it is left alone.
     */
    fun amountTwoPointThousandAfterFormat(s: CharSequence?, view: EditText) {
        if (s != null && s.isNotEmpty()) {
            // Reached by deleting the last digit: "0.01" loses a digit to become "0.0", the delete
            // branch turns that into "0.00", and this line empties the field.
            if (s.toString() == "0.00") {
                view.setText("")
            } else if (s.length == 1) {
                view.setText("0.0$s")
            } else {
                // 只能输入两位小数
                if (!s.contains(".")) {
                    val stringBuffer = StringBuffer(s)
                    stringBuffer.insert(stringBuffer.length - 2, ".")
                    view.setText(stringBuffer)
                } else {
                    val split = s.split(".").toTypedArray()
                    // 多输入了一位小数，小数点右移一位
                    if (split[1].length == 3) {
                        var s1 = s.toString().replace(".", "")
                        if (s1.startsWith("0")) {
                            s1 = s1.substring(1)
                        }
                        val stringBuffer1 = StringBuffer(s1)
                        stringBuffer1.insert(stringBuffer1.length - 2, ".")
                        val split1 = stringBuffer1.split(".").toTypedArray()

                        // The integer-part length still includes any old commas: "1,234.567"
                        // becomes "1,2345.67", whose integer part has 6 characters, so the commas
                        // are stripped and the number is regrouped as "12,345.67".
                        if (split1[0].length >= 4) {
                            val s2 = stringBuffer1.toString().replace(",", "")
                            val stringBuffer2 = StringBuffer(s2)
                            var i = 1
                            // The comma position is length - (4i - 1), because each finished group
                            // is three digits plus one comma. For "1234567.89", i=1 inserts at 4
                            // to give "1234,567.89", and i=2 inserts at 8 - 7 = 1 to give
                            // "1,234,567.89". At i=3, 9 - 11 <= 0, so the loop stops.
                            while (stringBuffer2.split(".").toTypedArray()[0].length - (i * 3 + i - 1) > 0) {
                                stringBuffer2.insert(
                                    stringBuffer2.split(".").toTypedArray()[0].length - (i * 3 + i - 1),
                                    ","
                                )
                                i++
                            }
                            view.setText(stringBuffer2)
                        } else {
                            view.setText(stringBuffer1)
                        }
                    } else if (split[1].length == 1) {
                        // 删除了一位小数，小数点左移一位
                        val s1 = s.toString().replace(".", "")
                        val stringBuffer = StringBuffer(s1)
                        if (s1.length == 1) {
                            stringBuffer.insert(0, "00")
                        }
                        if (s1.length == 2) {
                            stringBuffer.insert(0, "0")
                        }
                        stringBuffer.insert(stringBuffer.length - 2, ".")
                        val split1 = stringBuffer.split(".").toTypedArray()
                        // Past 4 characters, stale commas are re-laid: "12,345.6" gives
                        // "12,34.56", which is regrouped as "1,234.56".
                        if (split1[0].length > 4) {
                            val s2 = stringBuffer.toString().replace(",", "")
                            val stringBuffer2 = StringBuffer(s2)
                            var i = 1
                            while (stringBuffer2.split(".").toTypedArray()[0].length - (i * 3 + i - 1) > 0) {
                                stringBuffer2.insert(
                                    stringBuffer2.split(".").toTypedArray()[0].length - (i * 3 + i - 1),
                                    ","
                                )
                                i++
                            }
                            view.setText(stringBuffer2)
                        } else if (stringBuffer.split(".").toTypedArray()[0].length == 4) {
                            val s2 = stringBuffer.toString().replace(",", "")
                            val stringBuffer2 = StringBuffer(s2)
                            view.setText(stringBuffer2)
                        } else {
                            view.setText(stringBuffer)
                        }
                    } else {
                        // 整数部分缺少千分位逗号时重新补齐
                        if (s.length > 6) {
                            var front = s.split(".").toTypedArray()[0]
                            var dot = front.replace(",", "")
                            var j: Int
                            val count = s.split(".").toTypedArray()[0].split(",").toTypedArray().size - 1
                            if (dot.length % 3 == 0) {
                                j = dot.length / 3
                                j -= 1
                            } else {
                                j = dot.length / 3
                            }

                            if (j > count) {
                                val s2 = StringBuffer(s).toString().replace(",", "")
                                val stringBuffer2 = StringBuffer(s2)
                                var i = 1
                                while (stringBuffer2.split(".").toTypedArray()[0].length - (i * 3 + i - 1) > 0) {
                                    stringBuffer2.insert(
                                        stringBuffer2.split(".").toTypedArray()[0].length - (i * 3 + i - 1),
                                        ","
                                    )
                                    i++
                                }
                                view.setText(stringBuffer2)
                            }
                        }
                    }
                }
            }
            // Runs even when nothing was rewritten, so the cursor always sits at the end where the
            // next digit is entered.
            view.setSelection(view.text!!.length)
        }
    }

    override fun initListener() {
        // Validates against the field's current text rather than s, so any nested reformatting has
        // already been applied.
        lessAmtEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(lessAmtEt.text)) {
                    // Commas are stripped before parsing: "1,234.56" gives 1234.56.
                    val threshold = lessAmtEt.text.toString().replace(",", "").toDouble()
                    // The valid range is 30 to eWalletSize inclusive, and the tip quotes the upper
                    // bound formatted by AmountUtil.
                    if (threshold < 30 || threshold > eWalletSize) {
                        ViewTintUtils.setBackgroundColor(this@SetAutoTopUpActivity, R.color.color_DA251D, lessAmtLine)
                        lessAmtTip.visibility = View.VISIBLE
                        lessAmtTip.text =
                            "Please enter an amount between RM 30.00 and RM ${AmountUtil.formatToSepara(eWalletSize)}"
                    } else {
                        ViewTintUtils.setBackgroundColor(
                            this@SetAutoTopUpActivity,
                            om.rrtx.mobile.rrtxcommon.R.color.color_8D8D8D,
                            lessAmtLine
                        )
                        lessAmtTip.visibility = View.GONE
                    }
                    // The top-up amount is re-checked here so its tip follows changes to the
                    // threshold. If the top-up field is empty, its tip is left as it was.
                    if (!TextUtils.isEmpty(topUpAmtEt.text)) {
                        val topUpAmount = topUpAmtEt.text.toString().replace(",", "").toDouble()
                        // In this watcher the below-threshold message takes precedence over the
                        // wallet-size message; the top-up watcher checks in the opposite order.
                        if (topUpAmount < threshold) {
                            ViewTintUtils.setBackgroundColor(this@SetAutoTopUpActivity, R.color.color_DA251D, topUpAmtLine)
                            topUpAmtTip.visibility = View.VISIBLE
                            topUpAmtTip.text =
                                "The auto top up amount must be greater than or equal to the threshold amount (RM ${
                                    AmountUtil.formatToSepara(threshold)
                                })"

                        } else if (topUpAmount > eWalletSize) {
                            ViewTintUtils.setBackgroundColor(this@SetAutoTopUpActivity, R.color.color_DA251D, topUpAmtLine)
                            topUpAmtTip.visibility = View.VISIBLE
                            topUpAmtTip.text = "The auto top up amount must be less than or equal to  the e-wallet size"

                        } else {
                            ViewTintUtils.setBackgroundColor(
                                this@SetAutoTopUpActivity,
                                om.rrtx.mobile.rrtxcommon.R.color.color_8D8D8D,
                                topUpAmtLine
                            )
                            topUpAmtTip.visibility = View.GONE
                        }
                    }

                } else {
                    ViewTintUtils.setBackgroundColor(
                        this@SetAutoTopUpActivity,
                        om.rrtx.mobile.rrtxcommon.R.color.color_8D8D8D,
                        lessAmtLine
                    )
                    lessAmtTip.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                amountTwoPointThousandAfterFormat(s, lessAmtEt)
            }

        })
        topUpAmtEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(topUpAmtEt.text)) {
                    val topUpAmount = topUpAmtEt.text.toString().replace(",", "").toDouble()
                    // Exceeding eWalletSize is reported first, and the threshold comparison runs
                    // only when that bound passes and a threshold has been entered.
                    if (topUpAmount > eWalletSize) {
                        ViewTintUtils.setBackgroundColor(this@SetAutoTopUpActivity, R.color.color_DA251D, topUpAmtLine)
                        topUpAmtTip.visibility = View.VISIBLE
                        topUpAmtTip.text = "The auto top up amount must be less than or equal to the e-wallet size"

                    } else {
                        if (!TextUtils.isEmpty(lessAmtEt.text)) {
                            val threshold = lessAmtEt.text.toString().replace(",", "").toDouble()
                            if (topUpAmount < threshold) {
                                ViewTintUtils.setBackgroundColor(this@SetAutoTopUpActivity, R.color.color_DA251D, topUpAmtLine)
                                topUpAmtTip.visibility = View.VISIBLE
                                topUpAmtTip.text =
                                    "The auto top up amount must be greater than or equal to the threshold amount (RM ${
                                        AmountUtil.formatToSepara(threshold)
                                    })"

                            } else {
                                ViewTintUtils.setBackgroundColor(
                                    this@SetAutoTopUpActivity,
                                    om.rrtx.mobile.rrtxcommon.R.color.color_8D8D8D,
                                    topUpAmtLine
                                )
                                topUpAmtTip.visibility = View.GONE
                            }
                        } else {
                            ViewTintUtils.setBackgroundColor(
                                this@SetAutoTopUpActivity,
                                om.rrtx.mobile.rrtxcommon.R.color.color_8D8D8D,
                                topUpAmtLine
                            )
                            topUpAmtTip.visibility = View.GONE
                        }
                    }
                } else {
                    ViewTintUtils.setBackgroundColor(
                        this@SetAutoTopUpActivity,
                        om.rrtx.mobile.rrtxcommon.R.color.color_8D8D8D,
                        topUpAmtLine
                    )
                    topUpAmtTip.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                amountTwoPointThousandAfterFormat(s, topUpAmtEt)
            }

        })
        // Both checkbox behaviours are handled by the listener classes, which receive this
        // activity.
        topUpCb.setOnCheckedChangeListener(AutoTopUpCheckListener(this))
        topUpRuleCb.setOnCheckedChangeListener(ConfirmEnableListener(this))
        confirmTv.setOnClickListener { showPsdPayment() }
        topUpWebRuleTv.setOnClickListener { }
    }

    /**
     * amt must parse as a number. After this call, both watchers compare against the new size on
     * their next edit.
     */
    override fun getFullAmtSuc(amt: String) {
        dismissLoading()
        this.eWalletSize = amt.toDouble()
    }

    override fun getFullAmtFail(msg: String) {
        dismissLoading()
        ToastUtil.showCenter30(this, msg)
        CrashlyticsUtils.log("Failed to get full amt size $msg")
        CrashlyticsUtils.recordException(msg)
        // The half-second delay lets the toast appear before the activity finishes, because
        // without a wallet size no amount can pass validation.
        Handler(mainLooper).postDelayed({
            finish()
        }, 500)
    }

    fun showPsdPayment() {
        // Returns silently, with no message, when the threshold is empty, when the top-up is empty
        // while topUpCb is unchecked, or when either tip is visible. With topUpCb checked, an
        // empty top-up amount passes and is submitted as an empty string.
        if (TextUtils.isEmpty(lessAmtEt.text) || (TextUtils.isEmpty(topUpAmtEt.text) && !topUpCb.isChecked)
            || lessAmtTip.visibility == View.VISIBLE || topUpAmtTip.visibility == View.VISIBLE
        ) {
            return
        }
        // Not cancelable, so the dialog closes only through the callback paths or when onForgot
        // dismisses it.
        psdDialog = PaymentPinDialog().apply {
            setCancelable(false)
        }
        psdDialog?.callback = object : PaymentPinDialog.PasswordCallback {
            override fun onPasswordInput(psd: String) {
                showLoading()
                // Both amounts are sent as comma-free strings, such as "1234.56", together with
                // the checkbox state and the raw PIN.
                val threshold = lessAmtEt.text.toString().replace(",", "")
                val topUpAmount = topUpAmtEt.text.toString().replace(",", "")
                mPresenter.submitTopUp(topUpNo!!, threshold, topUpAmount, topUpCb.isChecked, psd, "0")
            }

            override fun onForgot() {
                // The forgot-code screen is started before the dialog is dismissed, and the
                // "setAutoTopUp" argument is passed through unchanged.
                ForgotCodeActivity.jumpForgotCodeActivity(this@SetAutoTopUpActivity, "setAutoTopUp")
                if (null != psdDialog) {
                    psdDialog!!.dismiss()
                }
            }

        }
        psdDialog?.show(supportFragmentManager, "SetAutoTopUp")
    }

    /**
     * A successful submit just closes the screen, after the loading shown in onPasswordInput is
     * dismissed.
     */
    override fun submitSuc() {
        dismissLoading()
        runOnUiThread { finish() }
    }

    /**
     * On failure the screen stays open, so the user can correct the amounts and confirm again.
     */
    override fun submitFail(msg: String) {
        dismissLoading()
        ToastUtil.showCenter30(this, msg)
        runOnUiThread { }
        CrashlyticsUtils.log("Failed to submit auto top up $msg")
        CrashlyticsUtils.recordException(msg)
    }

    companion object {
        const val NO_ACTION = 0
        const val DEFAULT_MODE = 0
    }

}
