/*
 * Runs the account unsuspension form, where the user picks an ID type, enters an ID number and a
 * user name, and submits. EkycOptionPresenter reports results through the PerInfoView callbacks,
 * and each callback hands its result to a runnable on the UI thread. The activity is also the
 * single TextWatcher for both input fields, so every edit recomputes the clear-icon visibility and
 * the submit button state. idType starts as "1", and the ID field can switch between a
 * 12-character digit mode and a 15-character free-text mode.
 */
package my.gov.norlenix.paybills.login

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.TextKeyListener
import android.view.View

import com.valdenix.hcesdk.gift.ClickListener
import com.valdenix.hcesdk.gift.UiRunnable
import com.valdenix.hcesdk.liveness.ViewUpdateRunnable
import com.valdenix.hcesdk.listeners4.LuckyDrawClickListener
import com.valdenix.hcesdk.listeners4.ViewClickListener
import com.valdenix.hcesdk.perinfo.DialogRunnable
import com.valdenix.hcesdk.perinfo.EkycOptionPresenter
import com.valdenix.hcesdk.perinfo.FailureRunnable
import com.valdenix.hcesdk.perinfo.IdNoFocusListener
import com.valdenix.hcesdk.perinfo.IdTypeChangeListener
import com.valdenix.hcesdk.perinfo.PerInfoView
import com.valdenix.hcesdk.perinfo.UserNameFocusListener
import com.valdenix.hcesdk.terms.IdNoIconClickListener
import com.valdenix.hcesdk.terms.TermsClickListener
import com.valdenix.hcesdk.widget.WheelPickerDialog
import com.valdenix.hcesdk.statusbar.StatusBarUtils

import kotlinx.android.synthetic.main.ac_unsuspen_account.*

import my.gov.norlenix.paybills.R
import my.gov.norlenix.paybills.base.BaseSuperActivity
import my.gov.norlenix.paybills.bean.RegistrationBean

class UnsuspendAccountActivity : BaseSuperActivity<PerInfoView, EkycOptionPresenter>(),
        PerInfoView, TextWatcher {


    /**
     * The message is ignored. runOnUiThread runs the runnable at once when already on the main
     * thread and posts it otherwise, so this callback may come from any thread.
     */
    override fun getListFail(message: String?) {
        runOnUiThread(
            ViewUpdateRunnable(
                this,
                1
            )
        )
    }

    /**
     * Passes the raw, possibly null, result string on unchanged.
     */
    override fun getListSuc(result: String?) {
        runOnUiThread(
            DialogRunnable(
                result,
                this
            )
        )
    }

    override fun perInfoFail(message: String?) {
        runOnUiThread(
            FailureRunnable(
                this,
                message
            )
        )
    }

    override fun perInfoSucc(result: String?) {
        runOnUiThread(
            UiRunnable(
                this,
                result,
                1
            )
        )
    }

    @JvmField var idType: String? = "1"
    @JvmField var registrationBean: RegistrationBean? = null

    @JvmField var dialog: WheelPickerDialog? = null


    companion object {
        const val defaultValue = 0
    }

    /**
     * Only the keyboard type is set here. The digit key listener and the 12-character limit come
     * from setupIdNoDigitsInput.
     */
    override fun initView() {
        StatusBarUtils.setColor(mContext, "#f5931e")
        ctl_title.setBackgroundColor(resources.getColor(com.lorvatia.xmarketing.R.color.color_f5931e))
        tv_base_title.text = getString(R.string.unsuspensionTitle)
        tv_base_title.setTextColor(resources.getColor(com.lorvatia.xmarketing.R.color.white))
        iv_back.setImageResource(R.drawable.icon_left_white)
        iv_back.setOnClickListener(TermsClickListener(this, 1))
        // default numeric input mode
        et_idno.setRawInputType(InputType.TYPE_CLASS_NUMBER)
    }

    override fun initListener() {



        selectRg.setOnCheckedChangeListener(IdTypeChangeListener(this))
        et_idType.setOnClickListener(ViewClickListener(this, 3))

        //input clear
        iv_idno.setOnClickListener(IdNoIconClickListener(this, 2))
        // The same watcher is attached to both fields. afterTextChanged therefore ignores its
        // argument and re-reads both fields on every edit.
        et_idno.addTextChangedListener(this)
        et_idno.onFocusChangeListener = IdNoFocusListener(this)

        //input clear
        iv_userName.setOnClickListener(ClickListener(this, 1))
        et_userName.addTextChangedListener(this)
        et_userName.onFocusChangeListener = UserNameFocusListener(this)

        //button
        submitBtn.setOnClickListener(LuckyDrawClickListener(this, 2))
    }

    /**
     * setRawInputType comes last because assigning keyListener resets the field's input type from
     * the listener. Replacing the filters array drops any earlier filters. LengthFilter only
     * limits new input, so existing longer text stays until it is edited.
     */
    fun setupIdNoDigitsInput() {
        et_idno.keyListener =
            DigitsKeyListener.getInstance(resources.getString(R.string.digits_filters))
        et_idno.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(12)
        )
        et_idno.setRawInputType(InputType.TYPE_CLASS_NUMBER)
    }

    /**
     * Mirror of the digit mode, allowing any text up to 15 characters. Switching modes does not
     * clear the current text.
     */
    fun setupIdNoTextInput() {
        et_idno.keyListener =
            TextKeyListener.getInstance()
        et_idno.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(15)
        )
        et_idno.setRawInputType(InputType.TYPE_CLASS_TEXT)
    }

    /**
     * Each clear icon shows only while its field is non-empty. Submit needs a user name of at
     * least 5 characters plus one of two cases. The first is a 12-character ID with idType "1" or
     * an ID type label of "MyPR". The second is an ID longer than 4 characters with idType "2".
     * For example, name "alice" with a 12-digit ID and idType "1" enables the button, while name
     * "bob" always disables it.
     */
    override fun afterTextChanged(s: Editable?) {
        if (et_idno.length() > 0) {
            iv_idno.visibility = View.VISIBLE
        } else {
            iv_idno.visibility = View.GONE
        }

        if (et_userName.length() > 0) {
            iv_userName.visibility = View.VISIBLE
        } else {
            iv_userName.visibility = View.GONE
        }

        if (et_userName.length() > 4) {

            if (et_idno.length() == 12 && (idType.equals(
                    "1"
                ) || et_idType.text.toString() == "MyPR")
            ) {
                submitBtn.setBackgroundResource(R.drawable.btn_primary_bg)
                submitBtn.isEnabled = true
            } else if (et_idno.length() > 4 && (idType.equals(
                    "2"
                ))
            ) {
                submitBtn.setBackgroundResource(R.drawable.btn_primary_bg)
                submitBtn.isEnabled = true
            } else {
                // Disabled look and state; the same pair repeats in the outer else branch.
                submitBtn.setBackgroundResource(R.drawable.bg_enbale_login_btn)
                submitBtn.isEnabled = false
            }

        }else{
            submitBtn.setBackgroundResource(R.drawable.bg_enbale_login_btn)
            submitBtn.isEnabled = false
        }
    }

    /**
     * Left empty; only afterTextChanged is used.
     */
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }


    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * The presenter receives this activity as its PerInfoView.
     */
    override fun createPresenter(): EkycOptionPresenter {
        return EkycOptionPresenter(this)
    }

    override fun createContentView(): Int {
        return R.layout.ac_unsuspen_account
    }

}
