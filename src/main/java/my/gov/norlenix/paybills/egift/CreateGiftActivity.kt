/*
 * Drives the screen where a user sets up an eGift by choosing an occasion, an amount and a number
 * of recipients, then confirming. At start it shows a loading state and posts a gift config
 * request. Two text watchers on the amount and count fields colour those fields against a minimum
 * amount and a recipient limit and keep the total line current. They share the isEditing flag, so
 * a nested callback skips its pass. Occasion picks come back through onActivityResult, and the
 * GiftCallback methods end loading and either open GiftPayActivity with the shown total or toast
 * and log the error.
 */
package my.gov.norlenix.paybills.egift

import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.suke.widget.SwitchButton
import com.valdenix.hcesdk.gift.ConfirmCheckListener
import com.valdenix.hcesdk.gift.DoneClickListener
import com.valdenix.hcesdk.gift.GiftConfigCallback
import com.valdenix.hcesdk.gift.GiftCallback
import com.valdenix.hcesdk.gift.GiftPresenter
import com.valdenix.hcesdk.gift.SwitchActionListener
import com.valdenix.hcesdk.gift.TaskRunnable
import com.valdenix.hcesdk.liveness.ErrorActionRunnable
import com.valdenix.hcesdk.listeners4.ActionClickListener
import com.valdenix.hcesdk.listeners4.CampaignClickListener
import com.valdenix.hcesdk.listeners4.CouponTemplateClickListener
import com.valdenix.hcesdk.listeners4.GiftCreateClickListener
import com.valdenix.hcesdk.listeners4.GiftShareClickListener
import com.valdenix.hcesdk.listeners4.ProfileClickListener
import com.valdenix.hcesdk.ocr.ClickHandler
import com.valdenix.hcesdk.statusbar.StatusBarUtils
import com.valdenix.hcesdk.util.ApiUrls
import com.valdenix.hcesdk.util.ChecksumRegistry
import com.lorvatia.xmarketing.utils.GlideUtil
import my.gov.cn.rrtx.http.HttpCommon
import my.gov.norlenix.paybills.R
import my.gov.norlenix.paybills.base.BaseSuperActivity
import my.gov.norlenix.paybills.utils.CrashlyticsUtils
import my.gov.norlenix.paybills.utils.ToastUtil
import om.rrtx.mobile.rrtxcommon.widget.MyTextInputEditText
import om.rrtx.mobile.rrtxcommon.utils.BigDecimalUtils

/**
 * Acts as its own GiftCallback. The presenter built in createPresenter gets this activity, so
 * config and create results come back as the four callback methods at the end of the class.
 */
class CreateGiftActivity :
    BaseSuperActivity<GiftCallback, GiftPresenter>(),
    GiftCallback {
    /**
     * Holds the occasion number from the last accepted occasion pick. It stays an empty string
     * until a pick returns.
     */
    @JvmField var occasionNo = ""
    /**
     * Holds the occasion code from the last accepted pick. It is null until then, and afterwards
     * it is always a string.
     */
    @JvmField var occasionCode: String? = null
    /**
     * Is true while either watcher's afterTextChanged pass runs. Any callback fired inside that
     * pass, on either field, sees the flag and does nothing.
     */
    var isEditing = false
    /**
     * Caches the minimum amount as text. When it is empty, the watchers load it from
     * ChecksumRegistry under "minAmount" with "1" as the fallback.
     */
    var mMinAmount = ""
    /**
     * Caches the recipient limit as text. When it is empty, the count watcher loads it from
     * ChecksumRegistry under "maxRecipients" with "100" as the fallback.
     */
    var mMaxRecipients = ""

    override fun createPresenter(): GiftPresenter {
        return GiftPresenter(this)
    }

    override fun createContentView(): Int {
        return R.layout.activity_gift_create
    }

    /**
     * Colours the status bar and title bar orange with white back and title, and shows the done
     * action. It also wires the back, done and rule-link clicks and the rule checkbox to listener
     * objects that receive this activity.
     */
    override fun initView() {
        StatusBarUtils.setStatusBarColor(mContext, "#f5931e")
        findViewById<View>(R.id.ctl_title).setBackgroundColor(resources.getColor(R.color.color_f5931e))
        findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.btn_back_white)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(ClickHandler(this, 1))
        findViewById<TextView>(R.id.tv_base_title).text = getString(R.string.create_gift)
        findViewById<TextView>(R.id.tv_base_title).setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(R.id.tv_done).text = getString(R.string.done)
        findViewById<TextView>(R.id.tv_done).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_done).setOnClickListener(DoneClickListener(this, 0))
        findViewById<TextView>(R.id.giftWebRuleTv).setOnClickListener(
            CampaignClickListener(
                this,
                2
            )
        )
        findViewById<CheckBox>(R.id.giftRuleCb).setOnCheckedChangeListener(
            ConfirmCheckListener(
                this
            )
        )
    }

    /**
     * Hooks up the type switch, the currency picker, the two input watchers, the occasion views
     * and the confirm button.
     */
    override fun initListener() {
        findViewById<SwitchButton>(R.id.typeSwitchBtn).setOnCheckedChangeListener(SwitchActionListener(this))
        findViewById<TextView>(R.id.currencyTv).setOnClickListener(
            ProfileClickListener(
                this,
                2
            )
        )
        // Handles the amount field. onTextChanged rewrites the text into money form first, and
        // then afterTextChanged recolours the fields and recomputes the total from the rewritten
        // text.
        findViewById<MyTextInputEditText>(R.id.amountEt).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The flag is raised here and lowered at the end of the pass. A callback triggered
                // in between returns at once.
                if (!isEditing) {
                    isEditing = true
                    if (TextUtils.isEmpty(mMinAmount)) {
                        mMinAmount = ChecksumRegistry.getString(this@CreateGiftActivity, "minAmount", "1")
                    }
                    // With an amount present, it is compared with the minimum after thousand
                    // separators are stripped. For example, "1,250.00" becomes 1250.0.
                    if (!TextUtils.isEmpty(findViewById<MyTextInputEditText>(R.id.amountEt).text)) {
                        val amount = findViewById<MyTextInputEditText>(
                            R.id.amountEt
                        ).text.toString().replace(",", "")
                        val amountValue = amount.toDoubleOrNull()
                        val minValue = mMinAmount.toDoubleOrNull()
                        // Compare numerically; fall back to text comparison for non-numeric values
                        val belowMin = if (amountValue != null && minValue != null) {
                            // When both values parse, the comparison is numeric, so 0.50 against a
                            // minimum of "1" counts as below.
                            amountValue < minValue
                        } else {
                            amount.compareTo(mMinAmount) < 0
                        }
                        // A low amount turns the currency, amount and tip red. Otherwise they go
                        // back to the normal dark text and grey tip.
                        if (belowMin) {
                            findViewById<TextView>(R.id.currencyTv).setTextColor(
                                resources.getColor(R.color.error)
                            )
                            findViewById<MyTextInputEditText>(
                                R.id.amountEt
                            ).setTextColor(resources.getColor(R.color.error))
                            findViewById<TextView>(R.id.minAmountTipTv).setTextColor(
                                resources.getColor(R.color.error)
                            )
                        } else {
                            findViewById<TextView>(R.id.currencyTv).setTextColor(
                                resources.getColor(R.color.color_131313)
                            )
                            findViewById<MyTextInputEditText>(R.id.amountEt).setTextColor(
                                resources.getColor(R.color.color_131313)
                            )
                            findViewById<TextView>(R.id.minAmountTipTv).setTextColor(
                                resources.getColor(R.color.color_676767)
                            )
                        }
                        // The tip is refilled with the current minimum on every pass, so a value
                        // loaded late still shows.
                        findViewById<TextView>(R.id.minAmountTipTv).text = String.format(
                            getString(R.string.gift_min_amount_tip),
                            mMinAmount
                        )
                    } else {
                        // An empty amount clears any error colouring, because there is nothing to
                        // judge.
                        findViewById<TextView>(R.id.currencyTv).setTextColor(
                            resources.getColor(R.color.color_131313)
                        )
                        findViewById<MyTextInputEditText>(R.id.amountEt).setTextColor(
                            resources.getColor(
                                R.color.color_131313
                            )
                        )
                        findViewById<TextView>(R.id.minAmountTipTv).setTextColor(
                            resources.getColor(R.color.color_676767)
                        )
                        findViewById<TextView>(R.id.minAmountTipTv).text = String.format(
                            getString(R.string.gift_min_amount_tip),
                            mMinAmount
                        )
                    }
                    // With the switch on, the entered amount is shown as the total, and the amount
                    // divided by the count is checked against the minimum. This check overrides
                    // the colouring set above.
                    if (findViewById<SwitchButton>(R.id.typeSwitchBtn).isChecked) {
                        if (!TextUtils.isEmpty(
                                findViewById<MyTextInputEditText>(
                                    R.id.amountEt
                                ).text
                            )
                        ) {
                            // The amount is stripped of separators and passed to
                            // BigDecimalUtils.getStandardAmount with the arguments 2 and 4 to
                            // produce the total text.
                            val totalAmount = BigDecimalUtils.getStandardAmount(
                                findViewById<MyTextInputEditText>(
                                    R.id.amountEt
                                ).text.toString().replace(",", ""), 2, 4
                            )
                            findViewById<TextView>(R.id.totalAmountTv).text = totalAmount.toString()
                            if (!TextUtils.isEmpty(findViewById<EditText>(R.id.numEt).text)) {
                                // Each recipient's share must reach the minimum. For example,
                                // 10.00 across 3 recipients is about 3.33, which passes a minimum
                                // of 1. With a count of "0" the division gives infinity, which is
                                // not below the minimum, so the fields stay uncoloured.
                                if ((findViewById<MyTextInputEditText>(
                                        R.id.amountEt
                                    ).text.toString().replace(",", "").toDouble() / findViewById<EditText>(
                                        R.id.numEt
                                    ).text.toString().toDouble()) < mMinAmount.toDouble()
                                ) {
                                    findViewById<TextView>(R.id.currencyTv).setTextColor(
                                        resources.getColor(R.color.error)
                                    )
                                    findViewById<MyTextInputEditText>(
                                        R.id.amountEt
                                    ).setTextColor(resources.getColor(R.color.error))
                                    findViewById<TextView>(R.id.minAmountTipTv).setTextColor(
                                        resources.getColor(R.color.error)
                                    )
                                } else {
                                    findViewById<TextView>(R.id.currencyTv).setTextColor(
                                        resources.getColor(R.color.color_131313)
                                    )
                                    findViewById<MyTextInputEditText>(R.id.amountEt).setTextColor(
                                        resources.getColor(R.color.color_131313)
                                    )
                                    findViewById<TextView>(R.id.minAmountTipTv).setTextColor(
                                        resources.getColor(R.color.color_676767)
                                    )
                                }
                                findViewById<TextView>(R.id.minAmountTipTv).text = String.format(
                                    getString(R.string.gift_min_amount_tip),
                                    mMinAmount
                                )
                            }
                        }
                    } else if (!TextUtils.isEmpty(
                            findViewById<MyTextInputEditText>(
                                R.id.amountEt
                            ).text
                        )
                    ) {
                        // With the switch off, the total is the amount times the count. For
                        // example, 2.50 × 4 = 10.0, which is then passed through
                        // getStandardAmount.
                        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.numEt).text)) {
                            val totalAmount = BigDecimalUtils.getStandardAmount(
                                (
                                        findViewById<MyTextInputEditText>(
                                            R.id.amountEt
                                        ).text.toString().replace(",", "").toDouble()
                                                * findViewById<EditText>(
                                            R.id.numEt
                                        ).text.toString().toInt()
                                        ).toString(), 2, 4
                            )
                            findViewById<TextView>(R.id.totalAmountTv).text = totalAmount.toString()
                        } else {
                            // With no count, the total shows "0.00".
                            findViewById<TextView>(R.id.totalAmountTv).text = "0.00"
                        }
                    } else {
                        // With no amount, the total shows "0.00" whatever the switch position.
                        findViewById<TextView>(R.id.totalAmountTv).text = "0.00"
                    }
                    // The flag is lowered only after every view update, so the updates made in
                    // this pass cannot run the watchers again.
                    isEditing = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                amountTwoPointThousandAfterFormat(s)
            }
        })
        // Handles the recipient count. It checks the count against zero and the limit, then
        // repeats the per-recipient minimum check or the multiplied total, depending on the
        // switch.
        findViewById<EditText>(R.id.numEt).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!isEditing) {
                    isEditing = true
                    if (TextUtils.isEmpty(mMaxRecipients)) {
                        mMaxRecipients = ChecksumRegistry.getString(this@CreateGiftActivity, "maxRecipients", "100")
                    }
                    // An empty count shows the limit tip in neutral grey.
                    if (TextUtils.isEmpty(findViewById<EditText>(R.id.numEt).text)) {
                        findViewById<TextView>(R.id.maxNumTipTv).setTextColor(
                            resources.getColor(R.color.color_676767)
                        )
                        findViewById<TextView>(R.id.maxNumTipTv).text = String.format(
                            getString(R.string.gift_max_number_tip),
                            mMaxRecipients
                        )
                    } else if (findViewById<EditText>(
                            R.id.numEt
                        ).text.toString() == "0"
                    ) {
                        // A count of exactly "0" turns the count and tip red and swaps in the
                        // minimum-number message.
                        findViewById<EditText>(R.id.numEt).setTextColor(
                            resources.getColor(
                                R.color.error
                            )
                        )
                        findViewById<TextView>(R.id.maxNumTipTv).setTextColor(
                            resources.getColor(R.color.error)
                        )
                        findViewById<TextView>(R.id.maxNumTipTv).text =
                            getString(R.string.min_numper)
                    } else if (findViewById<EditText>(
                            R.id.numEt
                        ).text.toString().toInt() > mMaxRecipients.toInt()
                    ) {
                        // A count above the limit, for example 150 against "100", turns the count
                        // and tip red while keeping the limit text.
                        findViewById<EditText>(R.id.numEt).setTextColor(
                            resources.getColor(
                                R.color.error
                            )
                        )
                        findViewById<TextView>(R.id.maxNumTipTv).setTextColor(
                            resources.getColor(R.color.error)
                        )
                        findViewById<TextView>(R.id.maxNumTipTv).text = String.format(
                            getString(R.string.gift_max_number_tip),
                            mMaxRecipients
                        )
                    } else {
                        // A count inside the range restores normal colours and the limit tip.
                        findViewById<EditText>(R.id.numEt).setTextColor(
                            resources.getColor(
                                R.color.color_131313
                            )
                        )
                        findViewById<TextView>(R.id.maxNumTipTv).setTextColor(
                            resources.getColor(R.color.color_676767)
                        )
                        findViewById<TextView>(R.id.maxNumTipTv).text = String.format(
                            getString(R.string.gift_max_number_tip),
                            mMaxRecipients
                        )
                    }
                    // With the switch on, the minimum is loaded if needed. The amount-field error
                    // colours then follow the share rule: red only when both fields are filled and
                    // the amount divided by the count is below the minimum. The total is left as
                    // the amount watcher set it.
                    if (findViewById<SwitchButton>(R.id.typeSwitchBtn).isChecked) {
                        if (TextUtils.isEmpty(mMinAmount)) {
                            mMinAmount = ChecksumRegistry.getString(this@CreateGiftActivity, "minAmount", "1")
                        }
                        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.numEt).text) &&
                            !TextUtils.isEmpty(
                                findViewById<MyTextInputEditText>(
                                    R.id.amountEt
                                ).text
                            ) &&
                            (findViewById<MyTextInputEditText>(
                                R.id.amountEt
                            ).text.toString().replace(",", "").toDouble() / findViewById<EditText>(
                                R.id.numEt
                            ).text.toString().toDouble()) < mMinAmount.toDouble()
                        ) {
                            findViewById<TextView>(R.id.currencyTv).setTextColor(
                                resources.getColor(R.color.error)
                            )
                            findViewById<MyTextInputEditText>(
                                R.id.amountEt
                            ).setTextColor(resources.getColor(R.color.error))
                            findViewById<TextView>(R.id.minAmountTipTv).setTextColor(
                                resources.getColor(R.color.error)
                            )
                        } else {
                            findViewById<TextView>(R.id.currencyTv).setTextColor(
                                resources.getColor(R.color.color_131313)
                            )
                            findViewById<MyTextInputEditText>(R.id.amountEt).setTextColor(
                                resources.getColor(R.color.color_131313)
                            )
                            findViewById<TextView>(R.id.minAmountTipTv).setTextColor(
                                resources.getColor(R.color.color_676767)
                            )
                        }
                    } else if (TextUtils.isEmpty(
                            findViewById<EditText>(
                                R.id.numEt
                            ).text
                        )
                    ) {
                        // With the switch off and the count cleared, the total resets to "0.00".
                        findViewById<TextView>(R.id.totalAmountTv).text = "0.00"
                    } else if (!TextUtils.isEmpty(
                            findViewById<MyTextInputEditText>(
                                R.id.amountEt
                            ).text
                        )
                    ) {
                        // With the switch off and both fields filled, the total becomes the amount
                        // times the count. An empty amount leaves the total unchanged.
                        val totalAmount = BigDecimalUtils.getStandardAmount(
                            (
                                    findViewById<MyTextInputEditText>(
                                        R.id.amountEt
                                    ).text.toString().replace(",", "").toDouble()
                                            * findViewById<EditText>(
                                        R.id.numEt
                                    ).text.toString().toInt()
                                    ).toString(), 2, 4
                        )
                        findViewById<TextView>(R.id.totalAmountTv).text = totalAmount.toString()
                    }
                    // The flag is lowered after all updates, matching the amount watcher.
                    isEditing = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        // The occasion label, thumbnail and image each get their own listener object. The occasion
        // pick is read back in onActivityResult under OCCASION_REQUEST_CODE.
        findViewById<TextView>(R.id.occasionTv).setOnClickListener(
            CouponTemplateClickListener(
                this,
                1
            )
        )
        findViewById<ImageView>(R.id.occasionThumbIv).setOnClickListener(
            ActionClickListener(
                this,
                2
            )
        )
        findViewById<ImageView>(R.id.occasionIv).setOnClickListener(
            GiftShareClickListener(
                this,
                1
            )
        )
        findViewById<TextView>(R.id.confirmTv).setOnClickListener(
            GiftCreateClickListener(
                this,
                2
            )
        )
    }

    /**
     * Shows loading, then posts an empty body to the gift config URL with request code 209. The
     * result goes through a GiftConfigCallback built on the presenter. Both config callbacks below
     * dismiss this loading state.
     */
    override fun initDate() {
        showLoading()
        val presenter = mPresenter
        val model = presenter.service!!
        // The presenter's service is force-unwrapped. A null service throws here before any
        // request is sent.
        HttpCommon(model.context, GiftConfigCallback(presenter))
            .post(HashMap<String, Any>(), ApiUrls.GIFT_CONFIG_URL, 209)
    }

    // Keeps the amount field formatted with two decimals and thousand separators.
    fun amountTwoPointThousandAfterFormat(s: CharSequence?) {
        // Runs from onTextChanged on every change. Each setText call here fires the watchers
        // again, so the rewriting stops only because text that is already formatted matches no
        // rewrite branch. For example, "0.05" has two decimals and is under seven characters.
        if (s != null && s.isNotEmpty()) {
            // A value of "0.00", reached by deleting back to zero, clears the field and resets the
            // total.
            if (s.toString() == "0.00") {
                findViewById<MyTextInputEditText>(R.id.amountEt).setText("")
                findViewById<TextView>(R.id.totalAmountTv).text = "0.00"
            } else if (s.length == 1) {
                // A first digit goes into the cents, so typing "5" gives "0.05".
                findViewById<MyTextInputEditText>(R.id.amountEt).setText("0.0$s")
            } else {
                var sb: StringBuffer
                // Text of two or more characters with no point gets a point before its last two
                // digits. For example, "1234" becomes "12.34".
                if (!s.contains(".")) {
                    sb = StringBuffer(s)
                    sb.insert(sb.length - 2, ".")
                    findViewById<MyTextInputEditText>(R.id.amountEt).setText(sb)
                } else if (s.split(".")[1].length == 3) {
                    // A third decimal means a digit was typed, so every digit shifts one place
                    // left. For example, "0.056" goes to "0056", loses one leading zero to "056",
                    // and becomes "0.56".
                    var digits = s.toString().replace(".", "")
                    if (digits.startsWith("0")) {
                        digits = digits.substring(1)
                    }
                    sb = StringBuffer(digits)
                    sb.insert(sb.length - 2, ".")
                    // An integer part of four or more characters is regrouped. For example,
                    // "1,2345.67" loses its commas to "12345.67" and gets one comma at index 2,
                    // giving "12,345.67".
                    if (sb.split(".")[0].length >= 4) {
                        sb = StringBuffer(sb.toString().replace(",", ""))
                        // Runs once per comma, (digits − 1) / 3 times. Each insert index counts
                        // back from the end of the integer part, allowing for commas already
                        // added.
                        for (i in 1..(
                                (sb.split(".")[0].length - 1) / 3
                                )
                        ) {
                            sb.insert(
                                sb.split(".")[0].length - (i * 3 + i - 1),
                                ","
                            )
                        }
                    }
                    findViewById<MyTextInputEditText>(R.id.amountEt).setText(sb)
                } else if (s.split(".")[1].length == 1) {
                    // A single decimal means a digit was deleted, so every digit shifts one place
                    // right. For example, "0.5" becomes "05", is padded to "005", and becomes
                    // "0.05". Also, "12.3" becomes "1.23".
                    val digits = s.toString().replace(".", "")
                    sb = StringBuffer(digits)
                    if (digits.length == 1) {
                        sb.insert(0, "00")
                    }
                    if (digits.length == 2) {
                        sb.insert(0, "0")
                    }
                    sb.insert(sb.length - 2, ".")
                    // An integer part longer than four characters is regrouped with commas. One of
                    // exactly four, such as "1,23" in "1,23.45", only has its commas removed,
                    // giving "123.45".
                    if (sb.split(".")[0].length > 4) {
                        sb = StringBuffer(sb.toString().replace(",", ""))
                        for (i in 1..(
                                (sb.split(".")[0].length - 1) / 3
                                )
                        ) {
                            sb.insert(
                                sb.split(".")[0].length - (i * 3 + i - 1),
                                ","
                            )
                        }
                    } else if (sb.split(".")[0].length == 4) {
                        sb = StringBuffer(sb.toString().replace(",", ""))
                    }
                    findViewById<MyTextInputEditText>(R.id.amountEt).setText(sb)
                } else if (s.length > 6) {
                    // Otherwise, text longer than six characters is regrouped when it has fewer
                    // commas than its digit count needs. The needed count is digits / 3, less one
                    // when the digits divide by three exactly.
                    val inputContent = s.split(".")[0]
                    val numberStr = inputContent.replace(",", "")
                    val commaNumber = inputContent.split(",").size - 1
                    val origin =
                        if (numberStr.length % 3 == 0) {
                            (numberStr.length / 3 - 1)
                        } else {
                            (numberStr.length / 3)
                        }
                    // For example, "1234567.89" needs 2 commas and has 0, so it becomes
                    // "1,234,567.89". Text that already has its commas is left alone.
                    if (origin > commaNumber) {
                        sb = StringBuffer(
                            StringBuffer(s).toString().replace(",", "")
                        )
                        for (i in 1..((sb.split(".")[0].length - 1) / 3)) {
                            sb.insert(
                                sb.split(".")[0].length - (i * 3 + i - 1),
                                ","
                            )
                        }
                        findViewById<MyTextInputEditText>(R.id.amountEt).setText(sb)
                    }
                }
            }
            // The cursor is moved to the end after any rewrite, so typing keeps adding at the
            // right-hand side.
            findViewById<MyTextInputEditText>(R.id.amountEt).setSelection(
                findViewById<MyTextInputEditText>(R.id.amountEt).text!!.length
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an accepted result from the occasion picker is handled. Any other result goes
        // straight to the superclass.
        if (resultCode == RESULT_OK && requestCode == ApiUrls.OCCASION_REQUEST_CODE) {
            findViewById<TextView>(R.id.occasionTv).text = data?.getStringExtra("name")
            findViewById<TextView>(R.id.occasionTv).setTextColor(
                resources.getColor(R.color.color_131313)
            )
            val thumbUrl = data?.getStringExtra("thumbUrl")
            // The thumbnail URL is force-unwrapped, so a result without "thumbUrl" throws here.
            GlideUtil.instance.getImgWithPlaceholder(
                this,
                thumbUrl!!,
                R.drawable.no_background,
                findViewById<ImageView>(R.id.occasionThumbIv)
            )
            findViewById<ImageView>(R.id.occasionThumbIv).visibility = View.VISIBLE
            // The code and number pass through toString, so a missing extra is stored as the text
            // "null" rather than as null.
            occasionCode = data?.getStringExtra("code").toString()
            occasionNo = data?.getStringExtra("occasionNo").toString()
            // The occasion's wishes text becomes only the hint of the wishes field, so the field's
            // content is left unchanged.
            findViewById<EditText>(R.id.wishesEt).hint = data?.getStringExtra("wishes")
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun getConfigDataSuc(
        maxRecipients: String,
        minAmount: String,
        hours: String
    ) {
        dismissLoading()
        // The received limit and minimum go to a TaskRunnable on the UI thread, together with this
        // activity and 0. The hours value is not used here.
        runOnUiThread(
            TaskRunnable(
                this, maxRecipients, minAmount, 0
            )
        )
    }

    /**
     * A config failure ends loading, shows the message, and logs it to Crashlytics both as a
     * message and as an exception.
     */
    override fun getConfigDataFail(msg: String) {
        dismissLoading()
        ToastUtil.showCenter30(this, msg)
        CrashlyticsUtils.log("Failed to get config data $msg")
        CrashlyticsUtils.recordException(msg)
        val runnable = ErrorActionRunnable(
            this, 1
        )
        // Half a second later, an ErrorActionRunnable built with this activity and 1 runs on the
        // main thread.
        Handler(mainLooper).postDelayed(runnable, 500L)
    }

    /**
     * The payment screen receives the total as it is displayed, so its formatting from
     * getStandardAmount is passed along as-is.
     */
    override fun createGiftSucc(giftNo: String) {
        dismissLoading()
        val intent = Intent(this, GiftPayActivity::class.java)
        intent.putExtra("description", "eGift")
        intent.putExtra("amount", findViewById<TextView>(R.id.totalAmountTv).text.toString())
        intent.putExtra("giftNo", giftNo)
        CrashlyticsUtils.log("eGift created successfully. description = eGift, amount = ${findViewById<TextView>(R.id.totalAmountTv).text}, giftNo = $giftNo")
        startActivity(intent)
    }

    /**
     * A create failure ends loading, shows the message and logs it. The screen stays open, so the
     * user can try again.
     */
    override fun createGiftFail(msg: String) {
        dismissLoading()
        ToastUtil.showCenter30(this, msg)
        CrashlyticsUtils.log("Failed to create eGift $msg")
        CrashlyticsUtils.recordException(msg)
    }
}
