/*
 * Lets the user enter a redemption code and a verification code shown as an image, then submits
 * both through the presenter. initDate asks for the first image, and reqVerImgSuc decodes the
 * base64 result into verCodeIv. Both text fields share this activity as their TextWatcher, which
 * enables the redeem button only while both hold text. On success, the fields are cleared and
 * GetDetailsActivity is opened with the returned couponGroupNo and type "7".
 */
package com.lorvatia.xmarketing.activity

import android.view.View
import my.gov.norlenix.paybills.base.BaseSuperActivity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.presenter.RedeemVoucherPresenter
import com.lorvatia.xmarketing.utils.FileUtils
import com.lorvatia.xmarketing.view.RedeemVoucherView
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_redeem_voucher.*

class RedeemVoucherActivity : BaseSuperActivity<RedeemVoucherView, RedeemVoucherPresenter>(), RedeemVoucherView,TextWatcher {
    override fun createContentView(): Int {
        return R.layout.activity_redeem_voucher
    }

    override fun initView() {
        val statusBar = ImmersionBar.with(this)
        statusBar.statusBarDarkFont(true, 0.2f)
        statusBar.init()
    }

    override fun initDate() {
        // The image arrives later through reqVerImgSuc, not as a return value.
        mPresenter.reqVerImg()
    }

    override fun initListener() {
        // Both fields report to the same afterTextChanged, so the button state is rechecked
        // whenever either field changes.
        redemptionCodeEt.addTextChangedListener(this)
        verifyCodeEt.addTextChangedListener(this)
        backIv.setOnClickListener {
            finish()
        }
        // Tapping the image requests a fresh one, using the same presenter call as initDate.
        verCodeIv.setOnClickListener { onVerCodeClick(this, it) }
        nowTv.setOnClickListener { onRedeemClick(this, it) }
    }

    override fun createPresenter(): RedeemVoucherPresenter {
        return RedeemVoucherPresenter(this)
    }

    override fun reqRedeemSuc(couponGroupNo: String) {
        // setText notifies the watchers, so clearing the fields also makes afterTextChanged
        // disable the redeem button.
        verifyCodeEt.setText("")
        redemptionCodeEt.setText("")
        mContext.startActivity(
            Intent(mContext, GetDetailsActivity::class.java).putExtra(
                "couponGroupNo",
                couponGroupNo
            ).putExtra("type", "7")
        )
    }

    override fun reqFail(msg: String) {
    }

    override fun reqVerImgSuc(imgBase64: String) {
        // Any typed code belonged to the previous image, so it is cleared; clearing it also
        // disables the redeem button through the watcher.
        verifyCodeEt.setText("")
        verCodeIv.setImageBitmap(FileUtils.base64ToBitmap(imgBase64))
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // For example, "AB12" with an empty verification field gives alpha 0.5 and a disabled
        // button, and typing one character into the second field enables it.
        if (redemptionCodeEt.length()>0&&verifyCodeEt.length()>0){
            nowTv.alpha = 1f
            nowTv.isEnabled = true

        }else{
            nowTv.alpha = 0.5f
            nowTv.isEnabled = false
        }
    }

    companion object {
        // Back button, also reached through the shared click listeners
        @JvmStatic
        fun onBackClick(activity: RedeemVoucherActivity, v: View?) {
            activity.finish()
        }

        // Fetches a new verification image
        @JvmStatic
        fun onVerCodeClick(activity: RedeemVoucherActivity, v: View?) {
            activity.mPresenter.reqVerImg()
        }

        @JvmStatic
        fun onRedeemClick(activity: RedeemVoucherActivity, v: View?) {
            // The raw field text is sent unchanged; afterTextChanged enables this button only
            // while both fields are non-empty.
            activity.mPresenter.requestReceiveCoupon(
                activity.redemptionCodeEt.text.toString(),
                activity.verifyCodeEt.text.toString()
            )
        }
    }
}
