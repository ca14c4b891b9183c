/*
 * Shows marketing campaigns as selectable cards for a given payment amount, and lets the user pick
 * at most one of them by tapping. The constructor keeps the amount, the coupons already chosen and
 * the currency symbol from shared preferences. setData or addData swaps in the row list.
 * onBindViewHolder then fills each card according to campaignCategory and attaches a click
 * handler. That handler checks the amount threshold and asks for confirmation when the campaign
 * cannot be combined with the first chosen coupon. It then clears isUse on every row and toggles
 * the tapped one. The selection state lives in the caller's own row beans, so the caller reads the
 * choice from isUse.
 */
package com.lorvatia.xmarketing.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.bean.CampaignListBean
import com.lorvatia.xmarketing.bean.UseCouponsBean
import com.lorvatia.xmarketing.dialog.DoubleBtnDialog
import com.lorvatia.xmarketing.utils.GlideUtil

import java.math.BigDecimal

import om.rrtx.mobile.rrtxcommon.base.BaseHolder
import om.rrtx.mobile.rrtxcommon.utils.SharedPreferencesUtils
import om.rrtx.mobile.rrtxcommon.utils.toast.ToastUtil

class CampaignItemAdapter(context: Context, amount: String, useCouponsList: ArrayList<UseCouponsBean>) : RecyclerView.Adapter<BaseHolder>() {

    /**
     * Replaced by reference, so the isUse changes made on click land on the caller's beans.
     */
    private var mListBeans: ArrayList<CampaignListBean.RowsBean> = ArrayList()
    var mContext: Context? = null
    var isLastSize = false
    /**
     * Keeps "$" when the CURRENCY preference is absent.
     */
    var moneyType = "$"
    var mAmount = ""
    /**
     * Only element 0's share flag is checked on click.
     */
    var useCouponsList: ArrayList<UseCouponsBean> = ArrayList()

    init {
        this.mContext = context
        this.mAmount = amount
        this.useCouponsList = useCouponsList
        // The cast requires the stored CURRENCY value to be a String.
        this.moneyType = SharedPreferencesUtils.getParam(context, "CURRENCY", "$") as String
    }

    /**
     * Replaces the list rather than appending, exactly like setData.
     */
    fun addData(recordsBeans: ArrayList<CampaignListBean.RowsBean>) {
        mListBeans = recordsBeans
        notifyDataSetChanged()
    }

    override fun getItemCount() = mListBeans.size

    fun setData(listBeans: ArrayList<CampaignListBean.RowsBean>) {
        mListBeans = listBeans
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.campaign_item, parent, false)
        return BaseHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        val item = mListBeans[position]
        val productIv = holder.getView(R.id.productIv) as ImageView
        GlideUtil.getInstance().getImgWithPlaceholder(mContext!!,item.coverPhoto,R.drawable.product_place_icon,productIv)
        val productNameTv = holder.getView(R.id.productNameTv) as TextView
        val descTv = holder.getView(R.id.descTv) as TextView
        val moreDetailsTv = holder.getView(R.id.moreDetailsTv) as TextView
        val selectCampaignIv = holder.getView(R.id.selectCampaignIv) as ImageView
        val campaignTagTv = holder.getView(R.id.campaignTagTv) as TextView
        val unitTv = holder.getView(R.id.unitTv) as TextView
        val discountTv = holder.getView(R.id.discountTv) as TextView
        productNameTv.text = item.campaignTitle
        moreDetailsTv.text = String.format(mContext!!.resources.getString(R.string.end_in_days), item.expiryDays)

        // canUseFlag "0" marks a campaign that can be selected
        when (item.campaignCategory) {
            // direct reduction
            "0" -> {
                descTv.text = mContext!!.resources.getString(R.string.campaign_direct_reduction)
                if ("0" == item.canUseFlag) {
                    selectCampaignIv.visibility = View.VISIBLE
                    // The checked drawable marks the row whose isUse is true.
                    selectCampaignIv.setImageResource(if (item.isUse) R.drawable.coupon_item_select_checkbox_iv else R.drawable.coupon_card_unselected)
                } else {
                    selectCampaignIv.visibility = View.GONE
                }

                campaignTagTv.text = mContext!!.resources.getString(R.string.in_total)
                // The unit prefix combines with discountTv, e.g. "- $" next to "5".
                unitTv.text = "- $moneyType"
                unitTv.visibility = View.VISIBLE
                discountTv.text = item.campaignInfoItem.amount
            }

            // reduction over a threshold amount
            "1" -> {
                descTv.text = mContext!!.resources.getString(R.string.over_reduction)
                if ("0" == item.canUseFlag) {
                    selectCampaignIv.visibility = View.VISIBLE
                    selectCampaignIv.setImageResource(if (item.isUse) R.drawable.coupon_item_select_checkbox_iv else R.drawable.coupon_card_unselected)
                } else {
                    selectCampaignIv.visibility = View.GONE
                }
                // The word and the threshold are joined with no separator.
                campaignTagTv.text = mContext!!.resources.getString(R.string.every)+item.campaignInfoItem.overAmount
                unitTv.text = "- $moneyType"
                unitTv.visibility = View.VISIBLE
                discountTv.text = item.campaignInfoItem.reduceAmount
                // This check runs after canUseFlag and overrides its visibility. With mAmount "80"
                // and overAmount "100", 80 < 100, so the checkbox is hidden and the text is
                // formatted with subtractStringAmount("80","100") = "-20".
                if (mAmount.toDouble() < item.campaignInfoItem.overAmount.toDouble()) {
                    selectCampaignIv.visibility = View.GONE
                    descTv.text = String.format(mContext!!.resources.getString(R.string.less_than_threshold),subtractStringAmount(mAmount,item.campaignInfoItem.overAmount))
                } else {
                    descTv.text = mContext!!.resources.getString(R.string.over_reduction)
                }
            }
            // percentage discount
            "2" -> {
                descTv.text = mContext!!.resources.getString(R.string.discount_reduction)
                if ("0" == item.canUseFlag) {
                    selectCampaignIv.visibility = View.VISIBLE
                    selectCampaignIv.setImageResource(if (item.isUse) R.drawable.coupon_item_select_checkbox_iv else R.drawable.coupon_card_unselected)
                } else {
                    selectCampaignIv.visibility = View.GONE
                }
                // The max_off pattern receives maxDiscountAmount.
                campaignTagTv.text = String.format(mContext!!.resources.getString(R.string.max_off), item.campaignInfoItem.maxDiscountAmount)
                unitTv.visibility = View.GONE
                // For example, discountEn "10" shows "-10%" with no currency unit.
                discountTv.text = "-" + item.campaignInfoItem.discountEn + "%"
            }
            "3" -> {
                // Every text is blanked so that a recycled holder does not keep the previous row's
                // values.
                descTv.text = ""
                campaignTagTv.text = ""
                unitTv.text = ""
                unitTv.visibility = View.GONE
                discountTv.text = ""
                if ("0" == item.canUseFlag) {
                    selectCampaignIv.visibility = View.VISIBLE
                    selectCampaignIv.setImageResource(if (item.isUse) R.drawable.coupon_item_select_checkbox_iv else R.drawable.coupon_card_unselected)
                } else {
                    selectCampaignIv.visibility = View.GONE
                }
            }
        }
        // The item is captured per bind, and taps do nothing unless canUseFlag is "0".
        holder.rootView.setOnClickListener {
            if("0" == item.canUseFlag){
                // The threshold check on click is applied to categories "1" and "2"; the bound
                // view for "1" hides its checkbox below the threshold, while the one for "2" shows
                // no threshold. toBigDecimalOrNull lets an unparsable value skip the check instead
                // of crashing.
                if(item.campaignCategory=="1" || item.campaignCategory=="2"){
                    val amountValue = mAmount.toBigDecimalOrNull()
                    val overAmountValue = item.campaignInfoItem.overAmount.toBigDecimalOrNull()
                    if(amountValue != null && overAmountValue != null && amountValue < overAmountValue){
                        // With amount "80" and overAmount "100", the toast receives "100" and
                        // "-20". The return leaves every isUse unchanged.
                        val message =  String.format(mContext!!.resources.getString(R.string.reach_than_threshold),item.campaignInfoItem.overAmount,subtractStringAmount(mAmount,item.campaignInfoItem.overAmount))
                        ToastUtil.showCenter(mContext!!,message)
                        return@setOnClickListener
                    }
                }
                // share "0" means the campaign cannot be combined with the selected coupons
                if (!item.isUse && useCouponsList.size >0 && ("0" == item.share || "0" ==useCouponsList[0].share)) {
                    val dialog = DoubleBtnDialog(mContext!!)
                    dialog.show()
                    dialog.setTvContent(mContext!!.resources.getString(R.string.campaign_not_share_tip))
                    dialog.setLeftBack { dialog.dismiss() }
                    // On confirm, the same clear-then-toggle as the direct path runs.
                    dialog.setRightCallBack {
                        // isUse is re-read when the user confirms, not when the dialog opened.
                        if (!item.isUse) {
                            for (bean in mListBeans) {
                                bean.isUse = false
                            }
                        }
                        item.isUse = !item.isUse
                        notifyDataSetChanged()
                    }
                } else {
                    // Clearing every row before setting this one true keeps a single selection.
                    // notifyDataSetChanged rebinds all rows so the other checkboxes refresh.
                    if (!item.isUse) {
                        for (bean in mListBeans) {
                            bean.isUse = false
                        }
                    }
                    item.isUse = !item.isUse
                    notifyDataSetChanged()
                }
            }
        }
    }
    /**
     * Subtracts exactly with BigDecimal and throws NumberFormatException on non-numeric input.
     * stripTrailingZeros followed by toPlainString avoids both trailing zeros and exponent
     * notation. For example, "100.50" minus "50.50" gives 50.00, which strips to 5E+1 and prints
     * as "50".
     */
    fun subtractStringAmount(amount:String,overAmount:String):String{
        val amountBigDecimal = BigDecimal(amount)
        val amountOverBigDecimal = BigDecimal(overAmount)
        return amountBigDecimal.subtract(amountOverBigDecimal).stripTrailingZeros().toPlainString()
    }

    fun isLastSize(isLastSize: Boolean) {
        this.isLastSize = isLastSize
    }
}
