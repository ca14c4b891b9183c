/*
 * Binds coupon rows from a list of RowsBean into a RecyclerView and switches each row between a
 * browse mode and a selection mode, chosen by isSelectCoupons. Three values together pick the card
 * colours, the action label, the value text and whether the delete icon appears: the type string
 * set through setData, the row's couponDetailStatus and the coupon info's couponType. In selection
 * mode, taps flip RowsBean.isUse, update the shared num counter and report it to the hosting
 * SelectCouponsActivity, asking for confirmation first when share flags forbid combining. In
 * browse mode a tap opens GetDetailsActivity, and the delete icon leads through a bottom sheet to
 * removePosition, which fetches an encryption key, posts the delete and then drops the row.
 */
package com.lorvatia.xmarketing.adapter

import kotlin.jvm.internal.Ref
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.activity.GetDetailsActivity
import com.lorvatia.xmarketing.activity.SelectCouponsActivity
import com.lorvatia.xmarketing.bean.CommodityInfosBean
import com.lorvatia.xmarketing.bean.CouponInfoItemBean
import com.lorvatia.xmarketing.bean.DirectReductionBean
import com.lorvatia.xmarketing.bean.PubBean
import com.lorvatia.xmarketing.bean.ReceiveCouponResultBean
import com.lorvatia.xmarketing.bean.RowsBean
import com.lorvatia.xmarketing.dialog.DoubleBtnDialog
import com.lorvatia.xmarketing.net.HttpManager
import com.lorvatia.xmarketing.utils.Common
import com.lorvatia.xmarketing.utils.GlideUtil
import com.valdenix.hcesdk.liveness.CommonHelpers
import de.hdodenhof.circleimageview.CircleImageView
import java.io.Serializable
import om.rrtx.mobile.rrtxcommon.base.BaseHolder
import om.rrtx.mobile.rrtxcommon.utils.BigDecimalUtils
import om.rrtx.mobile.rrtxcommon.utils.RSAUtils
import om.rrtx.mobile.rrtxcommon.utils.SharedPreferencesUtils

/**
 * context must be able to host dialogs and start activities, and in selection mode it must be a
 * SelectCouponsActivity because the click handlers cast it. useCampaignsList is only read: when it
 * is non-empty, selecting a coupon checks share flags against its first element.
 */
class CouponItemAdapter(context: Context, useCampaignsList: ArrayList<DirectReductionBean>) : RecyclerView.Adapter<BaseHolder>() {

    /**
     * Assigned once in init from the constructor, so the !! dereferences during binding hold for
     * the adapter's lifetime.
     */
    var mContext: Context? = null
    /**
     * Holds the caller's list itself, not a copy, so isUse changes and removeAt calls also show up
     * in the list passed to setData or addData.
     */
    private var mListBeans = ArrayList<RowsBean>()
    /**
     * Mode string compared against "1", "3", "4" and "5". Type "3" gives the use label and the
     * delete icon, and type "5" greys out status "1" rows and blocks selecting them.
     * openDetailActivity also picks its extras from this value.
     */
    var type: String = "3"
    /**
     * Selected-coupon count sent to SelectCouponsActivity; multi-select rows add or subtract one,
     * and single-select rows overwrite it with 1.
     */
    var num = 0
    /**
     * Public switch set by the owner before binding; true hides the action label and shows the
     * selection checkbox and spacer.
     */
    var isSelectCoupons = false
    private var useCampaignsList = ArrayList<DirectReductionBean>()
    /**
     * Currency prefix placed before every amount; it is replaced in init from preferences.
     */
    var moneyType = "$"
    var isLastSize = false

    init {
        mContext = context
        this.useCampaignsList = useCampaignsList
        // Reads the CURRENCY preference and keeps "$" when none is stored; it is read only once,
        // so a later change needs a new adapter.
        moneyType = SharedPreferencesUtils.getParam(context, "CURRENCY", "$") as String

    }

    /**
     * tagType is the adapter's type: "1" always gives the orange tag, "5" always gives grey, and
     * any other type colours the tag by status, orange only for status "1". The tag is made
     * visible here, so rows whose couponType never calls this keep the INVISIBLE state set during
     * binding.
     */
    private fun setSpecialTag(tagType: String, view: TextView, status: String, text: String) {
        view.visibility = View.VISIBLE
        if(tagType == "1") {
            view.setBackgroundResource(R.drawable.coupon_status_orange)
        } else if (tagType == "5") {
            view.setBackgroundResource(R.drawable.coupon_status_gray)
        } else {
            if (status == "1") {
                view.setBackgroundResource(R.drawable.coupon_status_orange)
            } else {
                view.setBackgroundResource(R.drawable.coupon_status_gray)
            }
        }

        view.text = text

    }

    /**
     * Replaces the list rather than appending to it and leaves type unchanged; the whole list
     * redraws.
     */
    fun addData(recordsBeans: ArrayList<RowsBean>) {
        mListBeans = recordsBeans
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mListBeans.size
    }

    /**
     * Deletion takes two chained requests that share one map. The first fetches a public key, and
     * the second sends keyId, the RSA-encrypted appUserId and couponDetailNo to the delete
     * endpoint. The local row is removed only after the second request succeeds, and a failure of
     * either request leaves the list unchanged.
     */
    fun removePosition(position: Int,couponDetailNo:String) {

        val map = HashMap<String, Any>()
        HttpManager(mContext).post(map, "key/encrypt/pub", object : HttpManager.RequestCallback<PubBean?> {
            override fun onRequestSuccess(t: PubBean?) {
                // CommonHelpers turns the PubBean into the key that RSAUtils uses just below.
                val key = CommonHelpers.getRsaPublicKey(t)
                val appUserId =
                    SharedPreferencesUtils.getParam(mContext, "appUserId", "") as String
                val appUserIdPub = RSAUtils.specialEncrypt(appUserId, key)
                // The map is sent empty for the key request and filled only now, so the delete
                // request reuses the same object with the three fields added.
                map.put("keyId", t!!.keyId)
                map.put("appUserId", appUserIdPub)
                map.put("couponDetailNo",couponDetailNo)

                HttpManager(mContext).post(
                    map,
                    "cardWallet/deleteCouponByCouponDetailNo",
                    object :
                        HttpManager.RequestCallback<ReceiveCouponResultBean?> {
                        override fun onRequestSuccess(t: ReceiveCouponResultBean?) {
                            // position is the index captured when the row's delete icon was bound,
                            // and notifyDataSetChanged then rebinds every row so later rows pick
                            // up their shifted positions.
                            mListBeans.removeAt(position)
                            notifyDataSetChanged()
                        }

                        override fun onRequestFail(message: String?) {

                        }
                    },
                    ReceiveCouponResultBean::class.java
                )
            }

            override fun onRequestFail(message: String?) {
            }
        }, PubBean::class.java)
    }

    /**
     * Replaces the list and the mode together; use this rather than addData when the mode changes,
     * so labels, tags and delete icons redraw under the new type.
     */
    fun setData(listBeans: ArrayList<RowsBean>, type: String) {
        mListBeans = listBeans
        this.type = type
        notifyDataSetChanged()
    }

    /**
     * Only stores the flag; it takes effect at the next bind, so the caller must refresh the list
     * for it to show.
     */
    fun isLastSize(isLastSize: Boolean) {
        this.isLastSize = isLastSize
    }

    /**
     * Every visual property is set on every bind, in both branches of each choice, because
     * BaseHolder views are recycled and would otherwise keep a previous row's state.
     */
    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        val item = mListBeans[position]
        val nullView = holder.getView<View>(R.id.nullView)
        val couponCl = holder.getView<ConstraintLayout>(R.id.couponCl)
        val moreDetailsInfoCl = holder.getView<ConstraintLayout>(R.id.moreDetailsInfoCl)
        val productIv = holder.getView<CircleImageView>(R.id.productIv)
        val productNameTv = holder.getView<TextView>(R.id.productNameTv)
        val dateTv = holder.getView<TextView>(R.id.dateTv)
        val discountTv = holder.getView<TextView>(R.id.discountTv)
        val overTv = holder.getView<TextView>(R.id.overTv)
        val couponStatusTagTv = holder.getView<TextView>(R.id.couponStatusTagTv)
        val userItNowTv = holder.getView<TextView>(R.id.userItNowTv)
        val selectCouponIv = holder.getView<ImageView>(R.id.selectCouponIv)
        val moreDetailsIv = holder.getView<ImageView>(R.id.moreDetailsIv)
        val placeView = holder.getView<View>(R.id.placeView)
        val moreDetailsTv = holder.getView<TextView>(R.id.moreDetailsTv)
        val useRangeContentTv = holder.getView<TextView>(R.id.useRangeContentTv)
        val productsScopeContentTv = holder.getView<TextView>(R.id.productsScopeContentTv)
        val usedInstructionContentTv = holder.getView<TextView>(R.id.usedInstructionContentTv)
        val deleteItemIv = holder.getView<ImageView>(R.id.deleteItemIv)

        // Order matters here. Statuses "4" and "2" are checked first, so they stay grey under any
        // type, and status "1" is greyed only when type is "5". Every other case, including status
        // "0", gets the active card, and its label depends on whether type is "3".
        when {
            item.couponDetailStatus == "4" -> {
                couponCl.setBackgroundResource(R.drawable.coupon_item_gray_bg)
                discountTv.setTextColor(mContext!!.resources.getColor(R.color.color_FFFFFF))
                overTv.setTextColor(mContext!!.resources.getColor(R.color.color_FFFFFF))
                userItNowTv.setTextColor(mContext!!.resources.getColor(R.color.color_FFFFFF))
                userItNowTv.setBackgroundResource(R.drawable.expired_or_used_bg)
                userItNowTv.text = mContext!!.resources.getString(R.string.expired)
            }
            item.couponDetailStatus == "2" -> {
                couponCl.setBackgroundResource(R.drawable.coupon_item_gray_bg)
                discountTv.setTextColor(mContext!!.resources.getColor(R.color.color_FFFFFF))
                overTv.setTextColor(mContext!!.resources.getColor(R.color.color_FFFFFF))
                userItNowTv.setTextColor(mContext!!.resources.getColor(R.color.color_FFFFFF))
                userItNowTv.setBackgroundResource(R.drawable.expired_or_used_bg)
                userItNowTv.text = mContext!!.resources.getString(R.string.used)
            }
            item.couponDetailStatus == "1" && type == "5" -> {
                couponCl.setBackgroundResource(R.drawable.coupon_item_gray_bg)
                discountTv.setTextColor(mContext!!.resources.getColor(R.color.color_FFFFFF))
                overTv.setTextColor(mContext!!.resources.getColor(R.color.color_FFFFFF))
                userItNowTv.setTextColor(mContext!!.resources.getColor(R.color.color_FFFFFF))
                userItNowTv.setBackgroundResource(R.drawable.expired_or_used_bg)
                userItNowTv.text = mContext!!.resources.getString(R.string.unavailable)
            }
            else -> {
                couponCl.setBackgroundResource(R.drawable.coupon_item_bg)
                discountTv.setTextColor(mContext!!.resources.getColor(R.color.color_F5931E))
                overTv.setTextColor(mContext!!.resources.getColor(R.color.color_F5931E))
                userItNowTv.setTextColor(mContext!!.resources.getColor(R.color.color_FFFFFF))
                userItNowTv.setBackgroundResource(R.drawable.user_it_now_bg)

                if (type == "3") {
                    userItNowTv.text = mContext!!.resources.getString(R.string.user_it_now)
                } else {
                    userItNowTv.text =
                        mContext!!.resources.getString(R.string.immediately_receive)
                }
            }
        }

        // Each bind starts collapsed, since the recycled view may have been left expanded.
        moreDetailsInfoCl.visibility = View.GONE
        moreDetailsIv.setImageResource(R.drawable.more_details_drop_iv)

        // Local to each bind and captured by both listeners below, so tapping either the text or
        // the arrow toggles the same state.
        var seeMore = true
        moreDetailsTv.setOnClickListener {
            if (seeMore) {
                moreDetailsInfoCl.visibility = View.VISIBLE
                moreDetailsIv.setImageResource(R.drawable.more_details_up_iv)
                seeMore = false
            } else {
                moreDetailsInfoCl.visibility = View.GONE
                moreDetailsIv.setImageResource(R.drawable.more_details_drop_iv)
                seeMore = true
            }

        }

        moreDetailsIv.setOnClickListener {
            if (seeMore) {
                moreDetailsInfoCl.visibility = View.VISIBLE
                moreDetailsIv.setImageResource(R.drawable.more_details_up_iv)
                seeMore = false
            } else {
                moreDetailsInfoCl.visibility = View.GONE
                moreDetailsIv.setImageResource(R.drawable.more_details_drop_iv)
                seeMore = true
            }
        }


        GlideUtil.getInstance().getImgWithPlaceholder(mContext!!, item.couponLogo, R.drawable.product_place_icon, productIv )
        // Keeps only the part before the first space and turns dashes into slashes. Because the
        // check uses ||, a row with one empty time still renders, since splitting an empty string
        // yields one empty element.
        if (!TextUtils.isEmpty(item.couponDetailEffectiveTime) || !TextUtils.isEmpty(item.couponDetailEndTime)) {
            val effecTime =
                item.couponDetailEffectiveTime.split(" ")[0].replace("-", "/")
            val endTime =
                item.couponDetailEndTime.split(" ")[0].replace("-", "/")
            dateTv.text = "$effecTime - $endTime"
        }

        // The value display uses couponInfoItem.couponType, while the selection rules further down
        // use the row's own couponType.
        val couponInfoItem: CouponInfoItemBean = item.getCouponInfoItem()
        // Reset before the switch; only couponTypes "1", "5" and "2" make the tag visible again,
        // through setSpecialTag.
        couponStatusTagTv.visibility = View.INVISIBLE
        when (couponInfoItem.couponType) {
            "0", "3" -> {
                // The 36-pixel size span covers only the prefix. With moneyType "$" and
                // couponValue "5", the text is "$5" and the span covers index 0 up to 1.
                val moneyStrFull = SpannableString(moneyType + couponInfoItem.couponValue)
                val spanForFull =
                    AbsoluteSizeSpan(36)
                moneyStrFull.setSpan(
                    spanForFull,
                    0,
                    moneyType.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                discountTv.text = moneyStrFull
                overTv.visibility = View.VISIBLE

                // With minUseAmountLimit "1" and minUseAmount "50", the line reads the over
                // string, a space and 50; any other limit shows the save string instead.
                if (!TextUtils.isEmpty(item.minUseAmountLimit) && item.minUseAmountLimit == "1") {
                    overTv.text = mContext!!.resources.getString(R.string.over) + " " + item.minUseAmount

                } else { overTv.text = mContext!!.resources.getString(R.string.save) }
            }
            "1", "5" -> {
                // couponInfoItem.discount is read as a double, with 0.0 given as the default,
                // subtracted from 10 and then multiplied by 10. For example, discount "8" gives 2,
                // then "20.0", which getStandardAmount formats before "%" is appended.
                val discount = 10 - Common.convertToDouble(couponInfoItem.discount, 0.0)
                val formatNum = BigDecimalUtils.getStandardAmount((discount * 10).toString(), 0, 4)
                discountTv.text = "$formatNum%"

                // Unlike types "0" and "3", a missing threshold hides the line with INVISIBLE, so
                // it still takes up its space.
                if (!TextUtils.isEmpty(item.minUseAmountLimit) && item.minUseAmountLimit == "1") {
                    overTv.visibility = View.VISIBLE
                    overTv.text = mContext!!.resources.getString(R.string.over) + " " + item.minUseAmount
                } else { overTv.visibility = View.INVISIBLE}
                setSpecialTag(
                    type,
                    couponStatusTagTv,
                    item.couponDetailStatus,
                    "Discount"
                )
            }
            "2" -> {
                val specialStr = SpannableString(moneyType + couponInfoItem.couponValue)
                val spanForSpecialVar = AbsoluteSizeSpan(36)
                specialStr.setSpan(
                    spanForSpecialVar,
                    0,
                    moneyType.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                discountTv.text = specialStr

                if (!TextUtils.isEmpty(item.minUseAmountLimit) && item.minUseAmountLimit == "1") {
                    overTv.visibility = View.VISIBLE
                    overTv.text = mContext!!.resources.getString(R.string.over) + " " + item.minUseAmount
                } else { overTv.visibility = View.INVISIBLE}

                setSpecialTag(
                    type,
                    couponStatusTagTv,
                    item.couponDetailStatus,
                    "Special Offer"
                )
            }
            "4" -> {
                // Cash-back coupons show the rebate with the same prefix span, and the threshold
                // line always shows, taken from perFullAmount instead of minUseAmount.
                val cashBackMoneyStr = SpannableString(moneyType + couponInfoItem.rebate)
                val spanForBackVar =
                    AbsoluteSizeSpan(36)
                cashBackMoneyStr.setSpan(
                    spanForBackVar,
                    0,
                    moneyType.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                discountTv.text = cashBackMoneyStr
                overTv.visibility = View.VISIBLE
                overTv.text =  mContext!!.resources.getString(R.string.over) + " " + item.couponInfoItem.perFullAmount
            }
        }

        // cstType "2" titles the row with the merchant name; anything else, including empty, uses
        // the coupon title.
        if (!TextUtils.isEmpty(item.cstType) && item.cstType == "2") {
            productNameTv.text = item.merName
        } else {
            productNameTv.text = item.couponTitle
        }

        // Joins merchant names with a separator appended after each one, then cuts the last
        // character, so names A and B give A, separator, B. A null or empty list shows the
        // all-platform text instead.
        if (null != item.merNames && item.merNames.size > 0) {
            var merName = ""
            for (bean in item.merNames) {
                merName += bean.merCstName + '\u3001'
            }
            merName = merName.substring(0, merName.length - 1)
            useRangeContentTv.text = merName
        } else {
            useRangeContentTv.text =  mContext!!.resources.getString(R.string.all_platform)
        }

        // Same join for commodity names; with no commodities, the all-category text is shown.
        if (null != item.commodityInfos && item.commodityInfos.size > 0) {
            var sb = ""
            for (commodityInfos: CommodityInfosBean in item.commodityInfos) {
                sb += commodityInfos.commodityName + '\u3001'
            }
            sb = sb.substring(0, sb.length - 1)
            productsScopeContentTv.text = sb
        } else {
            productsScopeContentTv.text =  mContext!!.resources.getString(R.string.all_category)
        }

        usedInstructionContentTv.text = item.usedInstruction

        // The checkbox image follows isUse even outside selection mode, where the view itself is
        // hidden.
        if (item.isUse) {
            selectCouponIv.setImageResource(R.drawable.coupon_select_iv)
        } else {
            selectCouponIv.setImageResource(R.drawable.coupon_unselect_iv)
        }


        // When isLastSize is on, only the final row shows nullView.
        if (isLastSize && position == mListBeans.size -1) {
            nullView.visibility = View.VISIBLE
        } else { nullView.visibility = View.GONE}

        if (isSelectCoupons) {
            userItNowTv.visibility = View.GONE
            selectCouponIv.visibility = View.VISIBLE
            placeView.visibility = View.VISIBLE

            // Rows whose own couponType is "2" allow several selections at once; every other row
            // type is single-select.
            if (item.couponType == "2") {
                holder.itemView.setOnClickListener {
                    // Taps do nothing unless status is "1" and type is not "5", which matches the
                    // rows drawn as available.
                    if (item.couponDetailStatus == "1" && type != "5") {
                        if (item.isUse) {
                            item.isUse = false
                            // Coupons of couponType "2" can be selected together, so num keeps a
                            // running count across rows. It is not reset by setData or addData.
                            num--
                            (mContext as SelectCouponsActivity).updataSelectCouponNum(num)
                            notifyDataSetChanged()
                        } else {
                            // A confirm dialog is needed when campaigns are in use and either this
                            // coupon or the first campaign has share "0". Only its right button
                            // selects the coupon; its left button just closes the dialog.
                            if (useCampaignsList.size > 0 && (item.share == "0" || useCampaignsList.get(0)!!.share == "0")) {
                                val dialog = DoubleBtnDialog(mContext!!)
                                dialog.show()
                                dialog.setTvContent(mContext!!.resources.getString(R.string.voucher_not_share_tip))
                                dialog.setLeftBack { dialog.dismiss() }
                                dialog.setRightCallBack {
                                    item.isUse = true
                                    num ++
                                    (mContext as SelectCouponsActivity).updataSelectCouponNum(num)
                                    notifyDataSetChanged()
                                }

                            } else {
                                item.isUse = true
                                num ++
                                (mContext as SelectCouponsActivity).updataSelectCouponNum(num)
                                notifyDataSetChanged()
                            }

                        }
                    }

                }

            } else {

                // For single-select rows, deselecting reports 0 but leaves num unchanged, while
                // selecting clears isUse on every row in the list and sets num to 1.
                holder.itemView.setOnClickListener {
                    if (item.couponDetailStatus == "1" && type != "5") {
                        // only one coupon of this kind can be selected at a time
                        var selectNum = 0
                        if (item.isUse) {
                            selectNum = 0
                            item.isUse = false
                            (mContext as SelectCouponsActivity).updataSelectCouponNum(selectNum)

                            notifyDataSetChanged()
                        } else {
                            if (useCampaignsList.size > 0 && (item.share == "0" || useCampaignsList.get(0)!!.share == "0")) {
                                val dialog = DoubleBtnDialog(mContext!!)
                                dialog.show()
                                dialog.setTvContent(mContext!!.resources.getString(R.string.voucher_not_share_tip))
                                dialog.setLeftBack { dialog.dismiss() }

                                // Runs only after confirmation, then does the same clearing and
                                // counting as the no-warning branch below.
                                dialog.setRightCallBack {
                                    for (i in mListBeans) {
                                        i.isUse = false
                                    }

                                    item.isUse = true
                                    selectNum = 1
                                    num = selectNum
                                    (mContext as SelectCouponsActivity).updataSelectCouponNum(selectNum)

                                    notifyDataSetChanged()
                                }

                            } else {
                                for (i in mListBeans) {
                                    i.isUse = false
                                }

                                item.isUse = true
                                selectNum = 1
                                num = selectNum
                                (mContext as SelectCouponsActivity).updataSelectCouponNum(selectNum)

                                notifyDataSetChanged()
                            }

                        }
                    }
                }
            }
        } else {
            // Browse mode shows the action label and hides the checkbox; placeView's visibility is
            // set only in selection mode.
            userItNowTv.visibility = View.VISIBLE
            selectCouponIv.visibility = View.GONE
            // The bound item is wrapped in a Ref.ObjectRef so the click can hand it to the static
            // openDetailActivity.
            val itemHolder = Ref.ObjectRef<RowsBean>()
            itemHolder.element = item
            holder.itemView.setOnClickListener { openDetailActivity(this, itemHolder, it) }
        }

        // Only rows with status "0" or "1" under type "3" get a delete icon; the click handler
        // below repeats the same check before opening the sheet.
        if (item.couponDetailStatus == "0" || item.couponDetailStatus == "1") {
            if (type == "3") {
                deleteItemIv.visibility = View.VISIBLE
            } else {
                deleteItemIv.visibility = View.GONE
            }

        } else {
            deleteItemIv.visibility = View.GONE
        }

        deleteItemIv.setOnClickListener {
            if (item.couponDetailStatus == "0" || item.couponDetailStatus == "1") {
                if (type == "3") {
                    // Bottom sheet built from fast_trade_view, shown full width at the bottom of
                    // the window.
                    val dialog = Dialog(mContext, R.style.ActionSheetDialogStyle)
                    //填充对话框的布局
                    val inflate = LayoutInflater.from(mContext)
                        .inflate(R.layout.fast_trade_view, null)
                    //将布局设置给Dialog
                    dialog.setContentView(inflate)
                    //获取Dialog所在的窗体
                    val dialogWindow: Window? = dialog.getWindow()
                    //设置Dialog从窗体底部弹出
                    dialogWindow?.setGravity(Gravity.BOTTOM)
                    //获得窗体的属性
                    val lp: WindowManager.LayoutParams = dialogWindow!!.getAttributes()
                    lp.y = 20//设置Dialog距离底部的距离
                    //    将属性设置给窗体
                    lp.width = (WindowManager.LayoutParams.MATCH_PARENT)
                    dialogWindow.setAttributes(lp)
                    dialog.show()

                    val btnOk: TextView = inflate.findViewById(R.id.btnOk)
                    //取消按钮
                    val btnCancel: TextView = inflate.findViewById(R.id.btnCancel)
                    btnOk.setOnClickListener {
                        dialog.dismiss()
                        // The sheet is dismissed before the delete starts, and position is the
                        // bind-time index passed on to removePosition.
                        removePosition(position,item.couponDetailNo)
                    }
                    //设置取消按钮的点击事件
                    btnCancel.setOnClickListener { dialog.dismiss() }
                }
            }
        }
    }

    /**
     * Every row uses the coupon_item layout, and viewType is not read. Inflating against parent
     * without attaching lets the parent's layout params apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val view: View =
            LayoutInflater.from(mContext).inflate(R.layout.coupon_item, parent, false)
        return BaseHolder(view)
    }

    companion object {
        // Cancel of the delete sheet; the holder holds the sheet
        @JvmStatic
        fun dismissFastTradeDialog(dialog: Ref.ObjectRef<*>, v: View?) {
            (dialog.element as Dialog).dismiss()
        }

        // Left button of the "cannot be combined" warning
        @JvmStatic
        fun dismissShareWarningDialog(dialog: DoubleBtnDialog) {
            dialog.dismiss()
        }

        // Opens the coupon details
        @JvmStatic
        fun openDetailActivity(adapter: CouponItemAdapter, itemHolder: Ref.ObjectRef<*>, v: View?) {
            // The wrapped element must be a RowsBean; the cast fails for anything else.
            val item = itemHolder.element as RowsBean
            with(adapter) {
                mContext?.let { context ->
                    val intent = Intent(context, GetDetailsActivity::class.java)
                    // Types "3", "4" and "5" send couponDetailNo, and type "1" sends
                    // couponGroupNo; any other type sends neither key, only the type and the row.
                    if (type == "3" || type == "4" || type == "5") {
                        intent.putExtra("couponDetailNo", item.couponDetailNo)
                    } else if (type == "1") {
                        intent.putExtra("couponGroupNo", item.couponGroupNo)
                    }
                    intent.putExtra("type", type)
                    // The whole row goes under the merNames key, so RowsBean must be Serializable
                    // or this cast throws.
                    intent.putExtra("merNames", item as Serializable)
                    context.startActivity(intent)
                }
            }
        }
    }
}
