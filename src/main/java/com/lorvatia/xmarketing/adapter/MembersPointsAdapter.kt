/*
 * Shows a member's points records in a RecyclerView, one card for each PointsDetailBean. setData
 * splits each incoming batch into cstType groups and appends it to mList. onBindViewHolder then
 * fills a recycled row from that list and wires its clicks. Taps on the points, the rule icon and
 * the name open dialogs on MembersPointsActivity through mContext, so the adapter must be built
 * with that activity as its context. Whole-row taps go to the listener set by setOnItemClick.
 */
package com.lorvatia.xmarketing.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.activity.MembersPointsActivity
import com.lorvatia.xmarketing.bean.PointsDetailBean

import om.rrtx.mobile.rrtxcommon.base.BaseHolder
import om.rrtx.mobile.rrtxcommon.utils.SharedPreferencesUtils

class MembersPointsAdapter(context: Context) : RecyclerView.Adapter<BaseHolder>() {
    /**
     * Exposed read-only through list; setData only appends to it, so it grows with each call and
     * is never cleared here.
     */
    private var mList = ArrayList<PointsDetailBean>()
    private var onItemClick: OnItemClick? = null
    /**
     * Currency symbol read in init and put in front of every deduction amount.
     */
    var moneyType = ""
    var mContext: Context? = null
    var isLastSize = false

    val list: ArrayList<PointsDetailBean>
        get() = mList

    interface OnItemClick {
        fun onItemClick(position: Int)
    }

    // Appends items grouped by cstType: "0" first, then "2", then all others
    fun setData(list: ArrayList<PointsDetailBean>) {
        // Each group keeps the incoming order, so a batch typed [2a, 0b, 1c, 0d] is appended as
        // 0b, 0d, 2a, 1c.
        var cstTypeList = ArrayList<PointsDetailBean>()
        var cstType1List = ArrayList<PointsDetailBean>()
        var cstType2List = ArrayList<PointsDetailBean>()

        for(data in list){
            if(data.cstType == "0"){
                cstTypeList.add(data)
            }else if(data.cstType == "2"){
                cstType2List.add(data)
            }else{
                // Any cstType other than "0" or "2", including "1" and null, goes into this last
                // group.
                cstType1List.add(data)
            }
        }

        if(cstTypeList.size >0){
            mList!!.addAll(cstTypeList)
        }

        if(cstType2List.size >0){
            mList!!.addAll(cstType2List)
        }

        if(cstType1List.size >0){
            mList!!.addAll(cstType1List)
        }


        // A full refresh, since the new rows are appended after the existing ones.
        notifyDataSetChanged()
    }

    fun isLastSize(isLastSize: Boolean) {
        this.isLastSize = isLastSize
    }

    override fun getItemCount(): Int {
        return mList!!.size
    }

    override fun onBindViewHolder(
        holder: BaseHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        val bean = mList!![position]
        bean.toString()
        val consumptionNumTv = holder.getView(R.id.consumptionNumTv) as TextView
        val parentView = holder.getView(R.id.parentId) as ConstraintLayout
        val institutionCv = holder.getView(R.id.institutionCv) as CardView
        val deductionNumTv = holder.getView(R.id.deductionNumTv) as TextView
        val totalPointsNumTv = holder.getView(R.id.totalPointsNumTv) as TextView
        val regulationsTv = holder.getView(R.id.regulationsTv) as ImageView
        val nameDownIv = holder.getView(R.id.nameDownIv) as ImageView
        val nameTv = holder.getView(R.id.nameTv) as TextView
        consumptionNumTv.text = bean.consumptionPoints
        // For example, currency "$" and deductionAmount 12.5 give "$12.5 >".
        deductionNumTv.text = "$moneyType${bean.deductionAmount} >"
        totalPointsNumTv.text = "${bean.totalPoints}"
        // Holders are reused, so these defaults are reset on every bind; without this, a row that
        // last showed a hidden "1" record would stay hidden or keep its arrow.
        nameDownIv.visibility = View.GONE
        parentView.visibility = View.VISIBLE
        institutionCv.visibility = View.VISIBLE

        // A cstType outside "0", "1" and "2" matches no branch, so nameTv keeps whatever text the
        // recycled holder had.
        when (bean.cstType){
            "0" ->{
                nameTv.text =
                    "${bean.cardName} ".plus(mContext!!.resources.getString(R.string.members_points_members_points))
            }
            "1" ->{
                // Only "1" rows can hide parentView and institutionCv; every other row shows them.
                if (bean.selected.equals("1")) {
                    parentView.visibility = View.VISIBLE
                    institutionCv.visibility = View.VISIBLE
                } else {
                    parentView.visibility = View.GONE
                    institutionCv.visibility = View.GONE
                }

                // Only "1" rows show the arrow, which opens the institution picker.
                nameDownIv.visibility = View.VISIBLE
                nameTv.text =
                    "${bean.cardName} ".plus(mContext!!.resources.getString(R.string.members_points_members_points))
            }
            "2" ->{
                nameTv.text =
                    "${bean.cardName} ".plus(mContext!!.resources.getString(R.string.members_points_members_points))
            }
        }

        holder.itemView.setOnClickListener {
            // Reports the position captured when this row was bound.
            onItemClick?.onItemClick(position)
        }

        // The cast means any context other than MembersPointsActivity throws when this is tapped.
        consumptionNumTv.setOnClickListener {
            (mContext as MembersPointsActivity).showChangePointsDialogStyle2(bean)
        }

        regulationsTv.setOnClickListener {
            (mContext as MembersPointsActivity).showRuleDialog(bean)
        }

        // The name and its arrow both go through the companion helpers, which act only for cstType
        // "1".
        nameTv.setOnClickListener { onNameClick(bean, this, it) }

        nameDownIv.setOnClickListener { onNameDownClick(bean, this, it) }

    }

    fun setOnItemClick(onItemClick: OnItemClick) {
        this.onItemClick = onItemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.members_points_item, parent, false)
        return BaseHolder(view)
    }

    init {
        mContext = context
        // Read from the preferences key "CURRENCY", with "$" when it is unset; the cast expects a
        // String value.
        moneyType = SharedPreferencesUtils.getParam(context, "CURRENCY", "$") as String
    }

    companion object {
        // Name and its arrow both open the institution picker for institution points (cstType "1")
        @JvmStatic
        fun onNameClick(bean: PointsDetailBean, adapter: MembersPointsAdapter, v: View?) {
            // Passes the activity the whole loaded list together with this row's cstId.
            if (bean.cstType.equals("1")) {
                (adapter.mContext as MembersPointsActivity).showSelectInstitutionDialog(adapter.mList, bean.cstId)
            }
        }

        @JvmStatic
        fun onNameDownClick(bean: PointsDetailBean, adapter: MembersPointsAdapter, v: View?) {
            onNameClick(bean, adapter, v)
        }
    }
}
