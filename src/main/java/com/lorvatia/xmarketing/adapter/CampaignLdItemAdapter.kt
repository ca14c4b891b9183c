/*
 * Shows lucky-draw entries as cards with an image, name, description, period end and a badge when
 * a chance remains. setData or addData replaces the list and redraws everything. Tapping a card
 * passes that draw's luckyDrawNo to the coupon info implementation obtained from
 * ShowMarketingManager.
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
import com.lorvatia.xmarketing.ShowMarketingManager
import com.lorvatia.xmarketing.bean.LuckyDrawBean
import com.lorvatia.xmarketing.utils.GlideUtil

import om.rrtx.mobile.rrtxcommon.base.BaseHolder

import org.json.JSONObject

class CampaignLdItemAdapter(context: Context) : RecyclerView.Adapter<BaseHolder>() {

    /**
     * Replaced by reference from the caller, never copied or appended.
     */
    private var mListBeans: ArrayList<LuckyDrawBean> = ArrayList()
    var mContext: Context? = null
    var isLastSize = false

    init {
        this.mContext = context
    }

    fun addData(recordsBeans: ArrayList<LuckyDrawBean>) {
        mListBeans = recordsBeans
        notifyDataSetChanged()
    }

    override fun getItemCount() = mListBeans.size

    fun setData(listBeans: ArrayList<LuckyDrawBean>) {
        mListBeans = listBeans
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.campaign_ld_item, parent, false)
        return BaseHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        val item = mListBeans[position]
        val instantRiv = holder.getView(R.id.instantRiv) as ImageView
        val nameTv = holder.getView(R.id.nameTv) as TextView
        val descTv = holder.getView(R.id.descTv) as TextView
        val expireTv = holder.getView(R.id.expireTv) as TextView
        val statusIv = holder.getView(R.id.statusIv) as ImageView

        // Glide shows coupon_dialog_bg until luckyDrawListPage loads, or if it fails.
        GlideUtil.getInstance().getImgWithPlaceholder(mContext!!, item.luckyDrawListPage, R.drawable.coupon_dialog_bg, instantRiv)
        nameTv.text = item.luckyDrawName
        descTv.text = item.luckyDrawDescription
        // Keeps only the first ten characters of effectivePeriodEnd. A shorter string throws
        // StringIndexOutOfBoundsException.
        expireTv.text = "Period Terminate: "+item.effectivePeriodEnd.substring(0,10)
        // Visibility is set in both branches so that recycled holders do not keep the previous
        // row's badge.
        if(item.hasLuckyDrawCamChance){
            statusIv.visibility = View.VISIBLE
        } else {
            statusIv.visibility = View.GONE
        }
        holder.itemView.setOnClickListener {
            // The implementation is fetched at tap time, so whatever ShowMarketingManager holds
            // then receives the call.
            val couponInfoImpl = ShowMarketingManager.getInstance().couponInfoImpl
            val param = JSONObject()
            // JSONObject.putOpt skips a null value, so a missing luckyDrawNo sends an empty
            // object.
            param.putOpt("luckyDrawNo",item.luckyDrawNo)
            couponInfoImpl.goLuckyDrawCam(mContext,param)
        }
    }

    fun isLastSize(isLastSize: Boolean) {
        this.isLastSize = isLastSize
    }
}
