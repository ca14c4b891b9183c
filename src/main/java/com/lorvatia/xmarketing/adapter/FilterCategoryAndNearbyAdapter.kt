/*
 * Shows a list of filter options in one of two modes and highlights the chosen option. The mode
 * comes from type, which holds a string resource id. When that resource reads "Nearby", each row
 * shows num and a tap sets distance; otherwise each row shows type and a tap sets category.
 * Binding highlights any row whose code equals category or distance. A tap stores the choice,
 * reports it to the hosting CardWalletActivity and rebinds every row so the highlight moves.
 */
package com.lorvatia.xmarketing.adapter

import kotlin.jvm.internal.Ref
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.activity.CardWalletActivity
import com.lorvatia.xmarketing.bean.CategoryAndNearbyBean
import om.rrtx.mobile.rrtxcommon.base.BaseHolder

class FilterCategoryAndNearbyAdapter(context: Context) : RecyclerView.Adapter<BaseHolder>() {

    private var mLists: ArrayList<CategoryAndNearbyBean.FilterBean> = ArrayList()
    var mContext: Context? = null
    /**
     * Must be set through setData before rows bind, because onBindViewHolder resolves it with
     * getString and 0 is not a valid resource id.
     */
    var type: Int = 0
    /**
     * "-1" marks no choice yet; category and distance are both compared with each row's code.
     */
    var category: String = "-1"
    var distance: String = "-1"
    var isSelectPosition: Int = 0
    var categoryString: String = ""//当前选中的category
    var distanceString: String = ""//当前选中的distance
    init {
        mContext = context
    }

    /**
     * Keeps the caller's list itself rather than a copy, and leaves type unchanged, so the current
     * mode stays.
     */
    fun addData(recordsBeans: ArrayList<CategoryAndNearbyBean.FilterBean>) {
        mLists = recordsBeans
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mLists.size
    }

    /**
     * position must lie within the list, or the index lookup throws.
     */
    fun removePosition(position: Int) {
        mLists?.remove(mLists!![position])
        notifyDataSetChanged()
    }

    /**
     * A full refresh is needed because changing the mode changes the text of every row.
     */
    fun setData(listBeans: ArrayList<CategoryAndNearbyBean.FilterBean>, type: Int) {
        mLists = listBeans
        this.type = type
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        var item:CategoryAndNearbyBean.FilterBean = mLists[position]
        holder.getView<TextView>(R.id.nameTv).apply{
            if(mContext!!.resources.getString(type).equals("Nearby")){
                text = item.num
            }else{
                text = item.type
            }
        }
        holder.getView<ImageView>(R.id.rightIv).apply {

            // For example, with distance "2" the row whose code is "2" gets the FFF4E6 background
            // and the visible check icon, and every other row turns white with the icon gone.
            if (category.equals(item.code) || distance.equals(item.code) ){
                holder.getView<ConstraintLayout>(R.id.parentId).setBackgroundColor(mContext!!.resources.getColor(R.color.color_FFF4E6))
                setVisibility(View.VISIBLE)
            }else{
                holder.getView<ConstraintLayout>(R.id.parentId).setBackgroundColor(mContext!!.resources.getColor(R.color.color_FFFFFF))
                setVisibility(View.GONE)
            }
        }


        // Wraps this row's item so the shared static onItemClick receives the bean bound here.
        val itemHolder = Ref.ObjectRef<CategoryAndNearbyBean.FilterBean>()
        itemHolder.element = item
        holder.itemView.setOnClickListener { onItemClick(this, itemHolder, it) }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.filter_item, parent, false)
        return BaseHolder(view)
    }

    companion object {
        // Picks a filter and reports it to CardWalletActivity
        @JvmStatic
        fun onItemClick(adapter: FilterCategoryAndNearbyAdapter, itemHolder: Ref.ObjectRef<*>, v: View?) {
            val item = itemHolder.element as CategoryAndNearbyBean.FilterBean
            with(adapter) {
                // Uses the same mode test as onBindViewHolder, so the field written matches the
                // text the row showed. The cast below throws ClassCastException unless mContext is
                // a CardWalletActivity.
                if(mContext!!.resources.getString(type).equals("Nearby")){
                    distance = item.code
                    distanceString = item.num
                    ((mContext as CardWalletActivity).distanceFilterResult(distance,item.num))
                }else{
                    category = item.code
                    categoryString = item.type
                    ((mContext as CardWalletActivity).categoryFilterResult(category,item.type))
                }

                // The full rebind clears the old highlight and draws the new one.
                notifyDataSetChanged()
            }
        }
    }
}
