/*
 * Lists lucky draw campaigns as cards showing an image, name, description, end date and a badge
 * for remaining chances. Rows come from addData or setData, which both swap in the caller's list
 * and redraw everything. A tap passes the row's bean to the static onItemClick. That method builds
 * a JSON object holding the draw's type and number, then hands it with the context to
 * ShowMarketingManager's couponInfoImpl through goLuckyDraw.
 */
package com.lorvatia.xmarketing.adapter

import kotlin.jvm.internal.Ref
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

class InstantItemAdapter(context: Context) : RecyclerView.Adapter<BaseHolder>() {

    private var mListBeans: ArrayList<LuckyDrawBean>
    var isLastSize: Boolean = false

    fun isLastSize(isLastSize: Boolean) {
        this.isLastSize = isLastSize
    }

    var mContext: Context? = null

    init {
        // Starts empty, so the list shows no rows until addData or setData supplies data.
        mListBeans = ArrayList<LuckyDrawBean>()
        mContext = context
    }

    fun addData(recordsBeans: ArrayList<LuckyDrawBean>) {
        mListBeans = recordsBeans
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mListBeans.size
    }

    fun setData(listBeans: ArrayList<LuckyDrawBean>) {
        mListBeans = listBeans
        notifyDataSetChanged()
    }


    public override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        var item = mListBeans[position]
        holder.getView<ImageView>(R.id.instantRiv).apply {
            GlideUtil.getInstance().getImgWithPlaceholder(mContext!!,item.luckyDrawListPage, R.drawable.coupon_dialog_bg,this);
        }

        holder.getView<TextView>(R.id.nameTv).apply{
            text = item.luckyDrawName
        }

        holder.getView<TextView>(R.id.descTv).apply{
            text = item.luckyDrawDescription
        }
        holder.getView<TextView>(R.id.expireTv).apply{
            // Keeps the first ten characters of effectivePeriodEnd. A value shorter than ten
            // characters makes substring throw StringIndexOutOfBoundsException.
            var effectivePeriodEnd = item.effectivePeriodEnd.substring(0,10)
            text = "Campaign Ends: "+effectivePeriodEnd
        }

        holder.getView<TextView>(R.id.countTv).apply{
            // The badge is hidden only when the text is exactly "0". Otherwise a count above 9
            // shows as "9+": "12" becomes "9+" while "3" shows as "3". toInt throws
            // NumberFormatException on text that is not a whole number.
            if("0" != item.chanceOfLuckyDraw){
                setVisibility(View.VISIBLE)
                text =  if(item.chanceOfLuckyDraw.toInt()>9){
                    "9+"
                }else{
                    item.chanceOfLuckyDraw
                }
            }else{
                setVisibility(View.GONE)
            }
        }

        // Wraps this row's bean so the shared static onItemClick receives the item bound here.
        val itemHolder = Ref.ObjectRef<LuckyDrawBean>()
        itemHolder.element = item
        holder.itemView.setOnClickListener { onItemClick(itemHolder, this, it) }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.instant_ld_item, parent, false)
        return BaseHolder(view)
    }

    companion object {
        // Opens the lucky draw of the row
        @JvmStatic
        fun onItemClick(itemHolder: Ref.ObjectRef<*>, adapter: InstantItemAdapter, v: View?) {
            val item = itemHolder.element as LuckyDrawBean
            with(adapter) {
                // The manager's shared couponInfoImpl opens the draw, so this adapter needs no
                // reference to any particular activity.
                var couponInfoImpl = ShowMarketingManager.getInstance().couponInfoImpl
                var json = JSONObject()
                // JSONObject.putOpt leaves out a key when its value is null, so the object carries
                // only the fields that are present.
                json?.putOpt("luckyDrawType",item.luckyDrawType)
                json?.putOpt("luckyDrawNo",item.luckyDrawNo)
                couponInfoImpl.goLuckyDraw(mContext,json)
            }
        }
    }
}
