/*
 * Lists plain strings in a RecyclerView and reports taps by position to one optional listener.
 * setData replaces the whole list and redraws it. Each bound row shows its string and forwards its
 * clicks through OnItemClick. The row in the last position hides its divider view.
 */
package com.lorvatia.xmarketing.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvatia.xmarketing.R

import om.rrtx.mobile.rrtxcommon.base.BaseHolder

class DropListAdapter(context: Context) : RecyclerView.Adapter<BaseHolder>() {
    private var mList: List<String> = ArrayList<String>()
    var mContext: Context? = null
    var isLastSize = false

    init {
        mContext = context
    }

    override fun getItemCount(): Int {
        return mList!!.size
    }

    fun setData(list: List<String>) {
        mList = list
        notifyDataSetChanged()
    }

    fun isLastSize(isLastSize: Boolean) {
        this.isLastSize = isLastSize
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        val text = mList!!.get(position)
        val name = holder.getView<TextView>(R.id.nameTv)
        val lineView = holder.getView<View>(R.id.lineView)
        name.setText(text)
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, so it follows the row after moves. When
            // no listener has been set, the click does nothing.
            onItemClick?.onItemClick(holder.adapterPosition)
        }
        // Only the row bound at the final index has lineView hidden; this line never makes the
        // divider visible again.
        if (holder.adapterPosition == mList!!.size - 1) {
            lineView.visibility = View.GONE
        }
    }

    private var onItemClick: OnItemClick? = null

    fun setOnItemClick(onItemClick: OnItemClick) {
        this.onItemClick = onItemClick
    }

    interface OnItemClick {
        fun onItemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val view = LayoutInflater.from(mContext).inflate(
            R.layout.drop_list_item, parent,
            false
        )
        return BaseHolder(view)
    }
}
