/*
 * Shows the NFC pay screen and checks whether this app's ApduService is the device's default NFC
 * payment service. When a result with REQUEST_CODE comes back and that check passes, the pay
 * overlay is shown with its image and its own click listeners. isNfcDefaultPaymentService returns
 * false when the device has no NFC adapter.
 */
package my.gov.norlenix.paybills.nfc

import android.content.ComponentName
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.cardemulation.CardEmulation
import android.view.View

import com.bumptech.glide.Glide
import com.valdenix.hcesdk.http2.NfcPresenter
import com.valdenix.hcesdk.listeners4.MultiActionClickListener2
import com.valdenix.hcesdk.listeners4.NavigationClickListener
import com.valdenix.hcesdk.listeners4.PointsClickListener
import com.valdenix.hcesdk.listeners4.ProfileNfcClickListener
import com.valdenix.hcesdk.statusbar.StatusBarUtils

import kotlinx.android.synthetic.main.ac_nfc_pay.*

import my.gov.norlenix.paybills.R
import my.gov.norlenix.paybills.base.BaseSuperActivity
import my.gov.norlenix.paybills.nfc.service.ApduService

class NfcPayActivity : BaseSuperActivity<Any, NfcPresenter>() {

    /**
     * Only results with this request code trigger the default-service check in onActivityResult.
     */
    val REQUEST_CODE = 1

    companion object {
        const val defaultValue = 0
    }

    override fun initView() {
        StatusBarUtils.setColor(mContext, "#f5931e")
        ctl_title.setBackgroundColor(resources.getColor(com.lorvatia.xmarketing.R.color.color_f5931e))
        iv_back.setImageResource(R.drawable.icon_left_white)
        iv_back.setOnClickListener(NavigationClickListener(this, 2))
        tv_base_title.text = getString(R.string.nfc_pay)
        tv_base_title.setTextColor(resources.getColor(com.lorvatia.xmarketing.R.color.white))
        nfcPayBtn.setOnClickListener(MultiActionClickListener2(this, 1))
    }

    override fun createPresenter(): NfcPresenter {
        return NfcPresenter(this)
    }

    override fun createContentView(): Int {
        return R.layout.ac_nfc_pay
    }

    /**
     * The overlay's click handlers are attached only here, so they exist only after the view has
     * been shown.
     */
    fun showNfcPayView() {
        nfcPayCl.visibility = View.VISIBLE
        Glide.with(this)
            .load(R.drawable.nfc_pay_bg)
            .into(payIv)

        nfcPayCl.setOnClickListener(PointsClickListener(this, 2))
        payCancelTv.setOnClickListener(ProfileNfcClickListener(this, 1))
    }

    /**
     * resultCode is not checked. The overlay depends only on the live default-service state, so a
     * cancelled result still shows it if the service is already the default.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (REQUEST_CODE == requestCode) {
            if (isNfcDefaultPaymentService()) {
                showNfcPayView()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Builds the component name from the application context and ApduService's class name, then
     * asks CardEmulation whether it is the default for CATEGORY_PAYMENT. A null adapter falls
     * through to false.
     */
    fun isNfcDefaultPaymentService() =
        NfcAdapter.getDefaultAdapter(this)?.let { adapter ->
            CardEmulation.getInstance(adapter)
                .isDefaultServiceForCategory(
                    ComponentName(
                        applicationContext,
                        ApduService::class.java.canonicalName
                    ), CardEmulation.CATEGORY_PAYMENT
                )
        } ?: false
}
