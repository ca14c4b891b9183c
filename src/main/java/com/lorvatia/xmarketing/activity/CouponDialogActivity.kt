/*
 * Shows one coupon as a dialog-style screen, using the JSON passed in the "couponInfo" intent
 * extra and parsed with Gson. Only the first entry of conditionsVo is displayed, and its
 * couponType picks how the value and the minimum-spend line are drawn. moneyType, loaded from
 * preferences in initView, is used as the currency prefix in initDate. Tapping the coupon opens
 * CardWalletActivity and closes this screen, while the close icon just finishes.
 */
package com.lorvatia.xmarketing.activity

import android.content.Intent
import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View

import com.google.gson.Gson
import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.bean.CouponDialogBean
import com.lorvatia.xmarketing.utils.Common
import com.lorvatia.xmarketing.utils.GlideUtil
import com.valdenix.hcesdk.statusbar.StatusBarHelper

import kotlinx.android.synthetic.main.coupon_dialog_activity.*

import om.rrtx.mobile.rrtxcommon.utils.AdaptScreenUtils
import om.rrtx.mobile.rrtxcommon.utils.BigDecimalUtils
import om.rrtx.mobile.rrtxcommon.utils.SharedPreferencesUtils

class CouponDialogActivity : BaseActivity() {
    /**
     * Currency prefix placed before amounts; it starts as "$" and is overwritten from the
     * "CURRENCY" preference.
     */
    var moneyType: String = "$"
    var couponDialogBean: CouponDialogBean = CouponDialogBean()

    public override fun createContentView(): Int {
        return R.layout.coupon_dialog_activity
    }

    override fun getResources(): Resources {
        return AdaptScreenUtils.adaptWidth(super.getResources(), 750)
    }

    override fun initDate() {
        val couponInfo = intent.getStringExtra("couponInfo")

        couponDialogBean = Gson().fromJson(couponInfo, CouponDialogBean::class.java)
        // conditionsVo must have at least one entry, or indexing it throws.
        val item = couponDialogBean.conditionsVo[0]

        distributionCouponsTv.text = item.campaignName
        productNameTv.text = item.couponTitle
        GlideUtil.getInstance().getImg(mContext, item.couponLogo, productIv)

        val couponInfoItem = item.couponInfoItem
        // A couponType outside the listed cases leaves discountTv and overTv as the layout defines
        // them.
        when (couponInfoItem.couponType) {
            "0" //固定金额兑换券
            , "3" -> {
                val discountSpan =
                    SpannableString(moneyType + couponInfoItem.couponValue)
                // The 36px size applies only to the currency prefix, so the amount keeps the text
                // view's own size.
                discountSpan.setSpan(
                    AbsoluteSizeSpan(36), 0, moneyType.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                discountTv.text = discountSpan
                overTv.visibility = View.VISIBLE
                // A minUseAmountLimit of "1" means a spending threshold applies and shows "over"
                // plus minUseAmount. Otherwise types 0 and 3 show the save label, so overTv is
                // always visible for them.
                if (!TextUtils.isEmpty(item.minUseAmountLimit) && item.minUseAmountLimit
                        .equals("1")
                ) {
                    overTv.text = resources.getString(R.string.over) + " " + item.minUseAmount
                } else {
                    overTv.text = resources.getString(R.string.save)
                }
            }
            "2" //满减券
            -> {
                val couponDiscountSpan =
                    SpannableString(moneyType + couponInfoItem.couponValue)
                couponDiscountSpan.setSpan(
                    AbsoluteSizeSpan(36), 0, moneyType.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                discountTv.text = couponDiscountSpan
                if (!TextUtils.isEmpty(item.minUseAmountLimit) && item.minUseAmountLimit
                        .equals("1")
                ) {
                    overTv.visibility = View.VISIBLE
                    overTv.text = resources.getString(R.string.over) + " " + item.minUseAmount
                } else {
                    // INVISIBLE keeps the row's space, so the layout does not shift when no
                    // threshold applies.
                    overTv.visibility = View.INVISIBLE
                }
            }
            "1" //打折券
            , "5" //固定折扣券
            -> {
                val discountFloat = Common.convertToDouble(couponInfoItem.discount, 0.0)
                // Passes 0.0 as the fallback, then converts the discount to a percentage off. For
                // example, discount "8" gives (10 − 8) × 10 = 20.0, and "8.5" gives 15.0, before
                // formatting.
                val discount = (10.0 - discountFloat) * 10.0
                val discountAfter2 = BigDecimalUtils.getStandardAmount(discount.toString(), 0, 4)

                discountTv.text = "$discountAfter2%"
                if (!TextUtils.isEmpty(item.minUseAmountLimit) && item.minUseAmountLimit
                        .equals("1")
                ) {
                    overTv.visibility = View.VISIBLE
                    overTv.text = resources.getString(R.string.over) + " " + item.minUseAmount
                } else {
                    overTv.visibility = View.INVISIBLE
                }
            }
            "4" //大礼包赠送券
            -> {
                // Gift-pack coupons show rebate instead of couponValue, and their threshold always
                // comes from perFullAmount.
                val giftDiscountSpan =
                    SpannableString(moneyType + couponInfoItem.rebate)
                giftDiscountSpan.setSpan(
                    AbsoluteSizeSpan(36), 0, moneyType.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                discountTv.text = giftDiscountSpan
                overTv.visibility = View.VISIBLE
                overTv.text = resources.getString(R.string.over) + " " + item
                    .couponInfoItem
                    .perFullAmount
            }
        }
    }

    override fun initListener() {
        closeIv.setOnClickListener { finish() }
        couponCl.setOnClickListener { onConfirmClick(this, it) }
    }

    override fun initView() {
        StatusBarHelper.with(this)
            .keyboardEnable(true, 0.2f)
            .init()
        moneyType = SharedPreferencesUtils.getParam(mContext, "CURRENCY", "$") as String
    }

    companion object {
        // Tapping the coupon opens the card wallet
        @JvmStatic
        fun onConfirmClick(activity: CouponDialogActivity, v: View?) {
            with(activity) {
                val cardWalletIntent = Intent(
                    activity, CardWalletActivity::class.java
                )
                // Passes false under the "showDialig" key, which the receiving activity has to
                // read with exactly that spelling.
                cardWalletIntent.putExtra("showDialig", false)
                // If CardWalletActivity is already in the task, activities above it are cleared,
                // and the existing instance receives the intent instead of a new one being
                // created.
                cardWalletIntent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                activity.startActivity(cardWalletIntent)
                finish()
            }
        }

        // Close button, also reached through the shared click listeners
        @JvmStatic
        fun onCloseClick(activity: CouponDialogActivity, v: View?) {
            activity.finish()
        }
    }
}
