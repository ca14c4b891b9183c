/*
 * Shows lucky draw records in a RecyclerView, binding each WinRecordBean into a win_record_item
 * row with activity name, result text, store name and time. Rows with result type "1" show the
 * prize title and prize in color_F5931E, and a tap hands the record number to the shared coupon
 * info handler. Any other result shows a fixed thank-you message and ignores taps. Callers swap
 * the whole list through addData or setData, and each swap redraws every row. The constructor
 * context, kept in mContext, is used for inflating rows and reading colors.
 */
package com.lorvatia.xmarketing.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.ShowMarketingManager
import com.lorvatia.xmarketing.bean.WinRecordBean
import om.rrtx.mobile.rrtxcommon.base.BaseHolder
import org.json.JSONObject

/**
 *  @Description :抽奖记录
 *
 */
class WinRecordItemAdapter(context: Context) : RecyclerView.Adapter<BaseHolder>() {
    /**
     * Both addData and setData assign the caller's list directly, so later changes to that list
     * show up here only after another notify call.
     */
    private var mListBeans = ArrayList<WinRecordBean>()
    var isLastSize = false;


    /**
     * Despite its name, this replaces the current list rather than appending to it.
     */
    fun addData(recordsBeans: ArrayList<WinRecordBean>) {
        mListBeans = recordsBeans
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (mListBeans != null) mListBeans!!.size else 0
    }

    fun setData(listBeans: ArrayList<WinRecordBean>) {
        mListBeans = listBeans
        notifyDataSetChanged()
    }

    fun isLastSize(isLastSize: Boolean) {
        this.isLastSize = isLastSize;
    }


    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        var bean = mListBeans!![position]
        val nameTv = holder.getView<TextView>(R.id.nameTv)
        val descTv = holder.getView<TextView>(R.id.descTv)
        val merNameTv = holder.getView<TextView>(R.id.merNameTv)
        val timeTv = holder.getView<TextView>(R.id.timeTv)
        nameTv.text = bean.luckyDrawActivityName
        // Only the exact string "1" counts as a win; any other value, null included, takes the
        // thank-you branch.
        if ("1" == bean.luckyDrawResultType) {
            descTv.text =
                bean.luckyDrawGiftPrizeTitle + ":" + bean.luckyDrawGiftPrize
            descTv.setTextColor(mContext!!.resources.getColor(R.color.color_F5931E))

        } else {
            descTv.text = "Thank you for participating, please try again."
            descTv.setTextColor(mContext!!.resources.getColor(R.color.color_121212))

        }
        merNameTv.text = bean.cstName
        timeTv.text = bean.createdTime
        // The listener is set again on every bind, so a recycled row never keeps the previous
        // record's action.
        holder.itemView.setOnClickListener {
            if ("1" == bean.luckyDrawResultType) {
                var couponInfoImpl = ShowMarketingManager.getInstance().couponInfoImpl

                var jsonObject = JSONObject()
                // putOpt skips a null value, so a record without a number sends an empty object.
                jsonObject.putOpt("luckyDrawNo",bean.luckyDrawRecordNo)
                couponInfoImpl.goWinRecord(mContext,jsonObject)
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return BaseHolder(
            LayoutInflater.from(
                mContext
            ).inflate(R.layout.win_record_item, parent, false)
        )
    }

    var mContext: Context? = null

    /**
     * Runs after the mContext initializer declared above, so mContext ends up holding the
     * constructor context.
     */
    init {
        mContext = context
    }
}
