/*
 * Shows a full-screen popup that lists filter entries under a title given as a string resource id,
 * over a grey background. The constructor stores its arguments, sets the window flags, inflates
 * the layout into contentView, then calls initView for the title and down icon and initData for
 * the list and grey area; both need contentView to be set first. The window is not focusable and
 * does not close on outside touches, so only its own views dismiss it.
 */
package com.lorvatia.xmarketing.popupWindow

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.adapter.FilterCategoryAndNearbyAdapter
import com.lorvatia.xmarketing.bean.CategoryAndNearbyBean

/**********************
 * Description:导航页面分类或最近筛选
 **********************
 */
class CouponFilterPopwindow(
    context: Context,
    contentList: ArrayList<CategoryAndNearbyBean.FilterBean>,
    title: Int
) : PopupWindow() {
    var context: Context? = null
    var contentList: ArrayList<CategoryAndNearbyBean.FilterBean> = arrayListOf()
    /**
     * Holds a resource id; init overwrites this default with the constructor argument before
     * initView passes it to getString.
     */
    var title: Int =R.string.nearby
    init {
        this.context = context
        this.contentList = contentList
        this.title = title
        isOutsideTouchable = false
        this.setBackgroundDrawable(BitmapDrawable())
        // With focus off, the popup does not take key focus from the window beneath it.
        isFocusable = false
        isClippingEnabled = true
        // Match-parent in both directions, so the grey view fills the screen behind the list.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView =
            LayoutInflater.from(context)
                .inflate(R.layout.coupon_filter_popupwindow, null, false)
        // initView runs before initData; both read views from contentView, so the inflate above
        // must come first.
        initView()
        initData()
    }

    private fun initData() {
        val itemsRv = contentView.findViewById<RecyclerView>(R.id.itemsRv)
        val grayBgView = contentView.findViewById<View>(R.id.grayBgView)
        itemsRv.layoutManager = LinearLayoutManager(context)
        val adapter = FilterCategoryAndNearbyAdapter(context!!)
        itemsRv.adapter = adapter
        // this.contentList refers to the caller's list, so the adapter receives that same list
        // together with the title id.
        adapter.setData(contentList,title)
        //点击灰色区域消失
        grayBgView.setOnClickListener {
            dismiss()
        }
    }

    private fun initView() {
        contentView.findViewById<ImageView>(R.id.downIv).setOnClickListener {
            dismiss()
        }
        val titleTv = contentView.findViewById<TextView>(R.id.titleTv)
        // init sets context from a non-null constructor argument before initView runs, so in this
        // path the check always passes.
        if (context != null) {
            titleTv.text = context!!.getString(title)
        }
    }

    companion object {
        // Down icon and grey area both close the popup
        @JvmStatic
        fun onDownIconClick(popwindow: CouponFilterPopwindow, v: View?) {
            // Dismisses the given popup; v is not read.
            popwindow.dismiss()
        }

        @JvmStatic
        fun onViewClick(popwindow: CouponFilterPopwindow, v: View?) {
            // Same effect as onDownIconClick: dismisses the popup and ignores v.
            popwindow.dismiss()
        }
    }
}
