/*
 * Lists membership rights as RecyclerView rows of icon and name, built from
 * MembershipLevelInfoRightsBean items. Tapping a row goes through openRightDetail, which hands the
 * row's bean to the hosting MembershipLevelActivity. addData and setData both swap in the caller's
 * list and rebind all rows.
 */
package com.lorvatia.xmarketing.adapter

import kotlin.jvm.internal.Ref
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.activity.MembershipLevelActivity
import com.lorvatia.xmarketing.bean.MembershipLevelInfoRightsBean
import com.lorvatia.xmarketing.utils.GlideUtil
import om.rrtx.mobile.rrtxcommon.base.BaseHolder

class MyPrerogativeAndLevelStrategyAdapter(context: Context) :
    RecyclerView.Adapter<BaseHolder>() {
    var mContext: Context? = context
    private var mListBeans: ArrayList<MembershipLevelInfoRightsBean> = ArrayList()
    var isLastSize: Boolean = false

    /**
     * Replaces rather than appends: the caller's list is kept by reference and every row is
     * rebound.
     */
    fun addData(recordsBeans: ArrayList<MembershipLevelInfoRightsBean>) {
        mListBeans = recordsBeans
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mListBeans.size
    }

    fun setData(listBeans: ArrayList<MembershipLevelInfoRightsBean>) {
        mListBeans = listBeans
        notifyDataSetChanged()
    }

    fun isLastSize(isLastSize: Boolean) {
        this.isLastSize = isLastSize
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        val item: MembershipLevelInfoRightsBean = mListBeans[position]
        val nameTv: TextView = holder.getView(R.id.nameTv) as TextView
        val leftIv: ImageView = holder.getView(R.id.leftIv) as ImageView

        nameTv.text = item.rightName

        // An empty rightIcon starts no load, so leftIv is not touched for that row. Otherwise
        // GlideUtil gets the icon with membership_icon_default passed along.
        if (!TextUtils.isEmpty(item.rightIcon)) {
            GlideUtil.getInstance().getImgWithPlaceholder(
                mContext!!,
                item.rightIcon,
                R.drawable.membership_icon_default,
                leftIv
            )
        }
        // Each bind installs a new listener over a fresh holder, so a reused row opens the bean it
        // currently shows.
        val itemHolder = Ref.ObjectRef<MembershipLevelInfoRightsBean>()
        itemHolder.element = item
        holder.itemView.setOnClickListener { openRightDetail(this, itemHolder, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val view: View =
            LayoutInflater.from(mContext)
                .inflate(R.layout.my_prerogative_and_level_strategy_item, parent, false)
        return BaseHolder(view)
    }

    companion object {
        /**
         * mContext is cast to MembershipLevelActivity, so the adapter must be created with that
         * activity as its context, or a click throws ClassCastException.
         */
        @JvmStatic
        fun openRightDetail(adapter: MyPrerogativeAndLevelStrategyAdapter, itemHolder: Ref.ObjectRef<*>, v: View?) {
            (adapter.mContext as MembershipLevelActivity).showDoubleGrowthDetail(itemHolder.element as MembershipLevelInfoRightsBean)
        }
    }
}
