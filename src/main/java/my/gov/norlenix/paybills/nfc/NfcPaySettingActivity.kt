/*
 * Runs the NFC payment settings screen: the pay and offline-pay switches, the spending limit rows
 * and the PIN rows. Enabling pay is a chain. initDate posts a preparation request only when the
 * stored NFC customer number matches the session customer. On success, preparationDataSucc reads
 * the SDK properties and posts the authorization request. Later card and token results go to
 * runnables on the UI thread. Most failure handlers dismiss the loading dialog, show a toast,
 * reset the pay switch and log to Crashlytics. mCurCstNo is lateinit and set only in initView, so
 * initView must run before initDate or checkNfcState.
 */
package my.gov.norlenix.paybills.nfc

import android.content.Intent
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.valdenix.hcesdk.api.Token
import com.valdenix.hcesdk.api.service.HceApiService
import com.valdenix.hcesdk.callback.StatusCallback
import com.valdenix.hcesdk.gift.TaskRunnable
import com.valdenix.hcesdk.runnable.NfcStatusRunnable
import com.valdenix.hcesdk.http2.AuthorizationCallback
import com.valdenix.hcesdk.http2.LifecycleTask
import com.valdenix.hcesdk.http2.NfcSettingPresenter
import com.valdenix.hcesdk.http2.NfcStatusCallback
import com.valdenix.hcesdk.http2.PaySwitchListener
import com.valdenix.hcesdk.http2.PreparationCallback
import com.valdenix.hcesdk.liveness.UiUpdateRunnable
import com.valdenix.hcesdk.listeners4.FaceCheckClickListener
import com.valdenix.hcesdk.listeners4.FaceLivenessClickListener
import com.valdenix.hcesdk.listeners4.ProfileNavClickListener
import com.valdenix.hcesdk.listeners4.TopUpNavClickListener
import com.valdenix.hcesdk.listeners4.VoucherClickListener
import com.valdenix.hcesdk.listeners4.WalletClickListener
import com.valdenix.hcesdk.mpp.comm.message.TokenKeyType
import com.valdenix.hcesdk.wheel.YearWheelListener
import com.valdenix.hcesdk.cardinfo.CardInfoRunnable
import com.valdenix.hcesdk.util.ApiUrls
import com.valdenix.hcesdk.util.SharedPrefUtils
import com.valdenix.hcesdk.statusbar.StatusBarUtils

import java.util.HashMap

import kotlinx.android.synthetic.main.ac_nfc_pay_setting.*

import my.gov.cn.rrtx.http.HttpCommon
import my.gov.cn.rrtx.plugins.SessionDataPlugin
import my.gov.norlenix.paybills.MyApplication
import my.gov.norlenix.paybills.R
import my.gov.norlenix.paybills.base.BaseSuperActivity
import om.rrtx.mobile.rrtxcommon.utils.BigDecimalUtils
import my.gov.norlenix.paybills.utils.CrashlyticsUtils
import my.gov.norlenix.paybills.utils.ToastUtil

class NfcPaySettingActivity : BaseSuperActivity<NfcStatusCallback, NfcSettingPresenter>(),
    NfcStatusCallback {

    override fun initView() {
        StatusBarUtils.setColor(mContext, "#f5931e")
        ctl_title.setBackgroundColor(resources.getColor(com.lorvatia.xmarketing.R.color.color_f5931e))
        iv_back.setImageResource(R.drawable.icon_left_white)
        iv_back.setOnClickListener(TopUpNavClickListener(this, 2))
        tv_base_title.text = getString(R.string.title_nfc_pay_setting)
        tv_base_title.setTextColor(resources.getColor(com.lorvatia.xmarketing.R.color.white))
        // Later compared with the customer number saved under ApiUrls.NFC_CUSTOMER_NO to decide
        // whether the local NFC setup belongs to this user.
        mCurCstNo = SessionDataPlugin.getCustomerNo()
        isOfflineOpen = getSharedPreferences("nfc_pref", MODE_PRIVATE).getBoolean(
            ApiUrls.NFC_OFFLINE_OPEN,
            false
        )
    }

    /**
     * intent is asserted non-null. Android calls onNewIntent before the following onResume, so a
     * true flag makes onResume skip checkNfc and lets checkNfcState drive the status call instead.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        isSetCardPin = intent!!.getBooleanExtra("isSetCardPin", false)
        if (isSetCardPin) checkNfcState()
    }


    /**
     * Re-checks the NFC status on every resume unless the activity returned from setting the card
     * PIN.
     */
    override fun onResume() {
        super.onResume()
        if (!isSetCardPin){
            showLoading()
            mPresenter.checkNfc()
        }
    }

    override fun createPresenter(): NfcSettingPresenter {
        return NfcSettingPresenter(this)
    }

    /**
     * An empty stored customer number, or one that differs from the session customer, skips the
     * network chain. Both switches then stay off and the limit rows are greyed out.
     */
    override fun initDate() {
        val localCn = SharedPrefUtils.getString(this, ApiUrls.NFC_CUSTOMER_NO, "")
        if (!TextUtils.isEmpty(localCn)) {
            if (localCn == mCurCstNo) {
                showLoading()
                val presenter = mPresenter
                // The model is asserted non-null; its context is used for the HTTP request.
                val model = presenter.model!!
                val callback = PreparationCallback(presenter)
                val map = HashMap<String, Any?>()
                map["registrationID"] = MyApplication.getInstance().rId
                // The return keeps the fallback switch reset below from running while the
                // preparation request is pending.
                HttpCommon(model.context, callback).post(map, ApiUrls.NFC_PREPARATION_DATA, 209)
                return
            }
        }
        paySb.isChecked = false
        offlinePaySb.isChecked = false
        setLayoutEnabled(payLimitCl, paySb.isChecked)
    }

    override fun initListener() {
        paySb.setOnCheckedChangeListener(PaySwitchListener(this))
        offlinePaySb.setOnCheckedChangeListener(YearWheelListener(this))

        singleLl.setOnClickListener(FaceCheckClickListener(this, 2))
        dailyLl.setOnClickListener(FaceLivenessClickListener(this, 3))
        monthlyLl.setOnClickListener(VoucherClickListener(this, 2))
        changePinLl.setOnClickListener(WalletClickListener(this, 3))
        resetPinLl.setOnClickListener(ProfileNavClickListener(this, 3))
    }

    /**
     * Unlike the other failure handlers, this only dismisses loading and logs; it shows no toast
     * and leaves the switch unchanged.
     */
    override fun openNfcFail(message: String?) {
        dismissLoading()
        CrashlyticsUtils.log("Failed to tell server open nfc fail $message")
        CrashlyticsUtils.recordException(message)
    }

    override fun openNfcSuc() {
        dismissLoading()
    }

    /**
     * message is asserted non-null. Unchecking paySb reverts the user's attempt to turn pay on.
     */
    override fun preparationDataFail(message: String?) {
        dismissLoading()
        ToastUtil.showCenter30(this, message!!)
        paySb.isChecked = false
        CrashlyticsUtils.log("Failed to get nfc preparation data $message")
        CrashlyticsUtils.recordException(message)
    }

    /**
     * Loading is not dismissed on the success path, so the dialog from initDate stays up until the
     * authorization result arrives.
     */
    override fun preparationDataSucc(payload: String) {
        HceApiService.getInstance().getSDKProperties(object : StatusCallback {
            override fun success(obj: Any) {
                // The SDK result is cast to String and asserted non-null before being sent as
                // sdkProperties together with the payload and the registration ID.
                val sdkProperties = (obj as String?)!!
                val presenter = mPresenter
                val model = presenter.model!!
                val callback = AuthorizationCallback(presenter)
                val map = HashMap<String, Any?>()
                map["perCstNo"] = SessionDataPlugin.getCustomerNo()
                map["inAppProvision"] = payload
                map["sdkProperties"] = sdkProperties
                map["registrationID"] = MyApplication.getInstance().rId
                HttpCommon(model.context, callback).post(map, ApiUrls.NFC_AUTHORIZATION, 209)
            }

            // Same rollback as a preparation failure: hide loading, toast, uncheck pay and log.
            override fun failure(obj: Any) {
                val message = obj as String?
                dismissLoading()
                ToastUtil.showCenter30(this@NfcPaySettingActivity, message)
                paySb.isChecked = false
                CrashlyticsUtils.log("Failed to get local nfc SDK Properties data $message")
                CrashlyticsUtils.recordException(message)
            }
        })
    }

    /**
     * The card info string goes unchanged to CardInfoRunnable on the UI thread.
     */
    override fun authorizationSucc(cardInfo: String) {
        dismissLoading()
        runOnUiThread(
            CardInfoRunnable(
                cardInfo,
                this,
                1
            )
        )
    }

    override fun authorizationFail(message: String?) {
        dismissLoading()
        paySb.isChecked = false
        ToastUtil.showCenter30(this, message!!)
        CrashlyticsUtils.log("Failed to get nfc preparation data $message")
        CrashlyticsUtils.recordException(message)
    }

    override fun getTokenLUKSucc(tokenKeys: List<TokenKeyType>, token: Token) {
        dismissLoading()
        runOnUiThread(
            TaskRunnable(
                token,
                tokenKeys,
                this,
                1
            )
        )
    }

    /**
     * This failure resets the presenter's preparation state instead of calling dismissLoading,
     * then unchecks pay and shows the message.
     */
    override fun getTokenLUKFail(message: String?) {
        mPresenter.resetPreparation()
        paySb.isChecked = false
        ToastUtil.showCenter30(this, message!!)
        CrashlyticsUtils.log("Failed to get nfc preparation data $message")
        CrashlyticsUtils.recordException(message)
    }

    /**
     * The raw status string goes to NfcStatusRunnable.
     */
    override fun chkNfcSuc(nfcStatus: String) {
        dismissLoading()
        runOnUiThread(
            NfcStatusRunnable(
                this,
                nfcStatus,
                1
            )
        )
    }

    override fun chkNfcFail(message: String?) {
        dismissLoading()
        ToastUtil.showCenter30(this, message!!)
        CrashlyticsUtils.log("Failed to chk nfc  $message")
        CrashlyticsUtils.recordException(message)
    }

    override fun getLimitAmtSuc(
        singleLimit: String?,
        dailyLimit: String?,
        monthlyLimit: String?,
        payload: String?
    ) {
        dismissLoading()
        amt1 = if (singleLimit != null && singleLimit.isNotEmpty()) {
            BigDecimalUtils.formatToSeparate(singleLimit.toDouble())
        } else {
            "0.00"
        }

        amt2 = if (dailyLimit != null && dailyLimit.isNotEmpty()) {
            BigDecimalUtils.formatToSeparate(dailyLimit.toDouble())
        } else {
            "0.00"
        }

        amt3 = if (monthlyLimit != null && monthlyLimit.isNotEmpty()) {
            BigDecimalUtils.formatToSeparate(monthlyLimit.toDouble())
        } else {
            "0.00"
        }

        runOnUiThread(
            UiUpdateRunnable(
                this,
                payload,
                1
            )
        )
    }

    override fun getLimitAmtFail(message: String?) {
        dismissLoading()
        ToastUtil.showCenter30(this, message!!)
        CrashlyticsUtils.log("Failed to get nfc preparation data $message")
        CrashlyticsUtils.recordException(message)
    }

    override fun setCardStatusSuc(msg: String?, status: String) {
        dismissLoading()
        runOnUiThread(
            LifecycleTask(
                status,
                this,
                msg
            )
        )
    }

    /**
     * Rolls the switch back to its state before the failed request. A failed RESUME or DELETE
     * leaves pay off, a failed SUSPEND leaves it on, and any other status keeps the switch as it
     * is.
     */
    override fun setCardStatusFail(status: String, message: String?) {
        dismissLoading()
        when (status) {
            "RESUME", "DELETE" -> paySb.isChecked = false
            "SUSPEND" -> paySb.isChecked = true
        }
        ToastUtil.showCenter30(this, message!!)
        CrashlyticsUtils.log("Failed to get nfc preparation data $message")
        CrashlyticsUtils.recordException(message)
    }

    /**
     * Walks the tree recursively. TextViews, including Buttons, get the dark or grey text colour.
     * Nested LinearLayouts get isEnabled, while other ViewGroups are only recursed into. The root
     * group and non-text leaf views are not changed.
     */
    fun setLayoutEnabled(
        viewGroup: ViewGroup,
        enabled: Boolean
    ) {
        for (i in 0 until viewGroup.childCount) {
            when (val child = viewGroup.getChildAt(i)) {
                is TextView -> {
                    if (enabled) child.setTextColor(resources.getColor(om.rrtx.mobile.rrtxcommon.R.color.color_121212))
                    else child.setTextColor(resources.getColor(R.color.color_a0a0a0))
                }
                is ViewGroup -> {
                    if (child is LinearLayout) child.isEnabled = enabled
                    setLayoutEnabled(child, enabled)
                }
            }
        }
    }

    /**
     * Sends RESUME only when the stored customer matches the session customer and mNfcStatus is
     * neither "2" nor "3". Everything else, including an empty stored number, sends DELETE. A null
     * mNfcStatus passes the check.
     */
    fun checkNfcState() {
        val localCn = SharedPrefUtils.getString(this, ApiUrls.NFC_CUSTOMER_NO, "")
        showLoading()
        if (!TextUtils.isEmpty(localCn)) {
            if (localCn == mCurCstNo && mNfcStatus != "2" && mNfcStatus != "3") {
                mPresenter.setCardStatus("RESUME")
                return
            }
        }
        mPresenter.setCardStatus("DELETE")
    }

    override fun createContentView(): Int {
        return R.layout.ac_nfc_pay_setting
    }

    /**
     * Read only by checkNfcState's "2"/"3" test in this class.
     */
    var mNfcStatus: String? = null

    var isOfflineOpen = false
    var isSetCardPin = false

    /**
     * Formatted single, daily and monthly limits, written by getLimitAmtSuc. They are exposed as
     * plain fields for other classes.
     */
    @JvmField var amt1: String? = null
    @JvmField var amt2: String? = null
    @JvmField var amt3: String? = null

    var mSetPin: String? = null

    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mCurCstNo: String

    companion object {
        const val defaultValue = 0
    }

}
