/*
 * Shows institutions as a single-choice list for MembersPointsActivity, reusing the filter_item
 * layout. Each row shows getCstName. The row whose getCstId equals selectId gets the FFF4E6
 * background and the check icon. A tap clears the selected flag on every bean, flags the tapped
 * bean "1", stores its id in selectId, passes the bean to refreshInstitutionData on the activity
 * and rebinds all rows.
 */
package com.lorvatia.xmarketing.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.activity.MembersPointsActivity
import com.lorvatia.xmarketing.bean.PointsDetailBean
import om.rrtx.mobile.rrtxcommon.base.BaseHolder

class InstitutionAdapter(context: Context) : RecyclerView.Adapter<BaseHolder>() {

    private var mLists: ArrayList<PointsDetailBean> = ArrayList()
    var mContext: Context? = null
    var selectId: String = ""//当前选中的id

    init {
        mContext = context
    }

    fun addData(recordsBeans: ArrayList<PointsDetailBean>) {
        mLists = recordsBeans
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mLists.size
    }

    /**
     * selectId decides which row is highlighted when the list first draws.
     */
    fun setData(listBeans: ArrayList<PointsDetailBean>, selectId: String) {
        mLists = listBeans
        this.selectId = selectId
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        var item:PointsDetailBean = mLists[position]
        holder.getView<TextView>(R.id.nameTv).apply{
            text = item.getCstName()
        }
        holder.getView<ImageView>(R.id.rightIv).apply {

            if (selectId.equals(item.getCstId())){
                holder.getView<ConstraintLayout>(R.id.parentId).setBackgroundColor(mContext!!.resources.getColor(R.color.color_FFF4E6))
                setVisibility(View.VISIBLE)
            }else{
                holder.getView<ConstraintLayout>(R.id.parentId).setBackgroundColor(mContext!!.resources.getColor(R.color.color_FFFFFF))
                setVisibility(View.GONE)
            }
        }

        // The cast inside throws ClassCastException unless mContext is a MembersPointsActivity.
        holder.itemView.setOnClickListener{
            // Flags are the strings "1" and "0". Resetting every bean first leaves at most one
            // bean flagged "1".
            for(st in mLists){
                st.setSelected("0")
            }
            selectId = item.getCstId()
            item.setSelected("1")
            ((mContext as MembersPointsActivity).refreshInstitutionData(item))
            // Every row must rebind so the previously selected row loses its highlight as well.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.filter_item, parent, false)
        return BaseHolder(view)
    }


}
