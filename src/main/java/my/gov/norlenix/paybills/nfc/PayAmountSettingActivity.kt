/*
 * Shows a screen where the customer enters a contactless payment limit, and formats the amount as
 * they type. initView styles the title bar, wires the back and save buttons, and reads the limit
 * type and starting amount from the launching intent. initDate uses those values to fill the tip
 * text and the amount field. initListener attaches a text watcher that runs
 * amountTwoPointThousandAfterFormat on every change, rewriting the field as a two-decimal figure
 * with thousands commas, and the presenter reports the save outcome through submitFail and
 * submitSucc.
 */
package my.gov.norlenix.paybills.nfc

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.valdenix.hcesdk.http2.AmountSettingPresenter
import com.valdenix.hcesdk.http2.LongPressBlocker
import com.valdenix.hcesdk.http2.SelectionCallback
import com.valdenix.hcesdk.http2.SubmitCallback
import com.valdenix.hcesdk.http2.TouchHandler
import com.valdenix.hcesdk.listeners4.CardWalletClickListener
import com.valdenix.hcesdk.listeners4.ProfileClickListener
import com.valdenix.hcesdk.statusbar.StatusBarUtils
import my.gov.norlenix.paybills.R
import my.gov.norlenix.paybills.base.BaseSuperActivity
import my.gov.norlenix.paybills.utils.CrashlyticsUtils
import my.gov.norlenix.paybills.utils.ToastUtil
import om.rrtx.mobile.rrtxcommon.widget.MyTextInputEditText

class PayAmountSettingActivity : BaseSuperActivity<SubmitCallback?, AmountSettingPresenter>(),
    SubmitCallback {
    /**
     * Read from the intent extra "type"; initDate recognises only "00", "01" and "02", and any
     * other value leaves the tip text unchanged.
     */
    var limitType: String? = null
    /**
     * Starting amount from the intent extra "amt"; null or empty leaves the field blank.
     */
    var mAmt: String? = null
    /**
     * Fills digits in from the right with two fixed decimals. Each setText re-enters this method
     * through the watcher, but already formatted text such as "0.53" matches no rewriting branch,
     * so the recursion stops after one pass. For example, typing 5, 3, 7 gives "0.05", then
     * "0.053" becomes "0.53", then "0.537" becomes "5.37".
     */
    fun amountTwoPointThousandAfterFormat(s: CharSequence?) {
        // Empty text returns before the cursor is moved.
        if (s == null || s.length == 0) {
            return
        }
        if (s.toString() == "0.00") {
            findViewById<MyTextInputEditText>(R.id.amtEt)!!.setText("")
        } else if (s.length == 1) {
            // A lone character becomes the hundredths digit, so "5" turns into "0.05".
            findViewById<MyTextInputEditText>(R.id.amtEt)!!.setText("0.0" + s)
        } else if (!s.contains(".")) {
            // Text without a point gets one two characters from the end, so "123" becomes "1.23".
            val bfstr = StringBuffer(s)
            bfstr.insert(bfstr.length - 2, ".")
            findViewById<MyTextInputEditText>(R.id.amtEt)!!.setText(bfstr)
        } else {
            val sp = s.split(".").toTypedArray()
            // Three decimals means a digit was appended: the point is removed, one leading zero is
            // dropped and the point is put back two from the end, shifting every digit left one
            // place.
            if (sp[1].length == 3) {
                var str = s.toString().replace(".", "")
                if (str.startsWith("0")) {
                    str = str.substring(1)
                }
                var bfstr = StringBuffer(str)
                bfstr.insert(bfstr.length - 2, ".")
                if (bfstr.split(".").toTypedArray()[0].length >= 4) {
                    val replace = bfstr.toString()
                        .replace(",", "") //先删除多余的逗号，然后统一格式化
                    val bfAll = StringBuffer(replace)
                    // On pass k the comma goes 4k-1 characters before the point, which counts the
                    // commas already added. For "1234567.89", pass 1 inserts at 4, pass 2 inserts
                    // at 1 to give "1,234,567.89", and pass 3 finds 9-11 not positive and stops.
                    var k = 1
                    while (true) {
                        if (!(bfAll.split(".").toTypedArray()[0].length - (k * 3 + k - 1) > 0)
                        ) break
                        bfAll.insert(
                            bfAll.split(".").toTypedArray()[0].length - (k * 3 + k - 1),
                            ","
                        )
                        k++
                    }
                    bfstr = bfAll
                }
                findViewById<MyTextInputEditText>(R.id.amtEt)!!.setText(bfstr)
            } else if (sp[1].length == 1) {
                val str = s.toString().replace(".", "")
                var bfstr = StringBuffer(str)
                if (str.length == 1) {
                    bfstr.insert(0, "00")
                }
                if (str.length == 2) {
                    bfstr.insert(0, "0")
                }
                bfstr.insert(bfstr.length - 2, ".")
                // Commas are re-added only above four integer characters, while exactly four, such
                // as "1234", is stripped of commas and kept that way.
                if (bfstr.split(".").toTypedArray()[0].length > 4) {
                    val replace = bfstr.toString().replace(",", "") //先删除多余的逗号，然后统一格式化
                    val bfAll = StringBuffer(replace)
                    var k = 1
                    while (true) {
                        if (!(bfAll.split(".").toTypedArray()[0].length - (k * 3 + k - 1) > 0)
                        ) break
                        bfAll.insert(
                            bfAll.split(".").toTypedArray()[0].length - (k * 3 + k - 1),
                            ","
                        )
                        k++
                    }
                    bfstr = bfAll
                } else if (bfstr.split(".").toTypedArray()[0].length == 4) {
                    val replace = bfstr.toString().replace(",", "")
                    val bfAll = StringBuffer(replace)
                    bfstr = bfAll
                }
                findViewById<MyTextInputEditText>(R.id.amtEt)!!.setText(bfstr)
            } else if (s.length > 6) {
                val sp = s.split(".").toTypedArray() //需要添加逗号的数字，肯定是"."之前的，可能已经格式化过了
                val str = sp[0]
                val replace = str.replace(",", "")
                // 判断是否需要在此添加一个逗号
                val ssp = str.split(",").toTypedArray()
                val curpos = ssp.size - 1
                val needpos: Int
                // Commas the bare digits need: a multiple of three needs one fewer than its third,
                // so 6 digits need 1 and 7 need 2. curpos counts the commas present, so "9999.99"
                // (needpos 1, curpos 0) becomes "9,999.99".
                needpos = if (replace.length % 3 == 0) {
                    replace.length / 3 - 1
                } else {
                    replace.length / 3
                }
                if (needpos > curpos) {
                    val bf = StringBuffer(s)
                    val strf = bf.toString().replace(",", "") //先删除多余的逗号，然后统一格式化
                    val bfAll = StringBuffer(strf)
                    var k = 1
                    while (true) {
                        if (!(bfAll.split(".").toTypedArray()[0].length - (k * 3 + k - 1) > 0)
                        ) break
                        bfAll.insert(
                            bfAll.split(".").toTypedArray()[0].length - (k * 3 + k - 1),
                            ","
                        )
                        k++
                    }
                    findViewById<MyTextInputEditText>(R.id.amtEt)!!.setText(bfAll)
                }
            }
        }
        // The cursor goes back to the end so the next digit is always appended, which the
        // right-to-left filling relies on.
        findViewById<MyTextInputEditText>(R.id.amtEt)!!.setSelection(findViewById<MyTextInputEditText>(R.id.amtEt)!!.text!!.length)
    }

    /**
     * Pre-filling mAmt goes through setText, so it passes through the formatter whenever the
     * watcher is already attached.
     */
    override fun initDate() {
        if (limitType == "00") {
            var format = getString(R.string.contactless_pay_amt_setting_tip)
            format = format.format("per transaction")
            findViewById<TextView>(R.id.btmTipTv)!!.text = format
        } else if (limitType == "01") {
            var format = getString(R.string.contactless_pay_amt_setting_tip)
            format = format.format("daily")
            findViewById<TextView>(R.id.btmTipTv)!!.text = format
        } else if (limitType == "02") {
            var format = getString(R.string.contactless_pay_amt_setting_tip)
            format = format.format("monthly")
            findViewById<TextView>(R.id.btmTipTv)!!.text = format
        }
        if (!TextUtils.isEmpty(mAmt)) {
            findViewById<MyTextInputEditText>(R.id.amtEt)!!.setText(mAmt)
        }
    }

    override fun initListener() {

        // Exceptions from installing the SDK long-press, touch and selection handlers are printed
        // and ignored, so the text watcher below is still added.
        var mEditText: EditText? = findViewById<MyTextInputEditText>(R.id.amtEt);
        if (mEditText != null){
            try{
                mEditText.setOnLongClickListener(LongPressBlocker.instance);
                mEditText.setLongClickable(false);
                mEditText.setOnTouchListener(TouchHandler(this, mEditText));
                mEditText.setCustomSelectionActionModeCallback(SelectionCallback());
            }catch(e:Exception){
                e.printStackTrace();
            }
        }

        findViewById<MyTextInputEditText>(R.id.amtEt)!!.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                amountTwoPointThousandAfterFormat(s)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * This is the only place limitType and mAmt are read, so initDate sees them only if it runs
     * after this method.
     */
    override fun initView() {
        StatusBarUtils.setStatusBarColor(mContext, "#f5931e")
        findViewById<View>(R.id.ctl_title)!!.setBackgroundColor(
            resources.getColor(
                com.lorvatia.xmarketing.R.color.color_f5931e
            )
        )
        findViewById<ImageView>(R.id.iv_back)!!.setImageResource(R.drawable.iv_back_white)
        findViewById<ImageView>(R.id.iv_back)!!.setOnClickListener(CardWalletClickListener(this, 2))
        findViewById<TextView>(R.id.tv_base_title)!!.text = getString(R.string.set_limits)
        findViewById<TextView>(R.id.tv_base_title)!!.setTextColor(
            resources.getColor(
                com.lorvatia.xmarketing.R.color.white
            )
        )
        findViewById<TextView>(R.id.tv_done)!!.text = "save"
        findViewById<TextView>(R.id.tv_done)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_done)!!
            .setOnClickListener(ProfileClickListener(this, 3))
        limitType = intent.getStringExtra("type")
        mAmt = intent.getStringExtra("amt")
    }

    /**
     * Hides the loading indicator, shows the presenter's message and records it in Crashlytics;
     * the screen stays open.
     */
    override fun submitFail(msg: String?) {
        dismissLoading()
        ToastUtil.showCenter30(this, msg)
        CrashlyticsUtils.log("Failed to submit Union Contactless Pay Amount Setting $msg")
        CrashlyticsUtils.recordException(msg)
    }

    /**
     * On success the screen closes after the confirmation toast.
     */
    override fun submitSucc() {
        dismissLoading()
        ToastUtil.showCenter30(this, "Setting Success!")
        finish()
    }

    override fun createPresenter(): AmountSettingPresenter {
        return AmountSettingPresenter(this)
    }


    override fun createContentView(): Int {
        return R.layout.activity_nfc_pay_setting
    }

    companion object {
         const val DEFAULT_CODE = 0
    }
}
