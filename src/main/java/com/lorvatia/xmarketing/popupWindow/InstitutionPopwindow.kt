/*
 * Shows a full-screen popup listing PointsDetailBean entries under a fixed institution-selection
 * title, with an ok button and a close icon. The constructor stores the list and selectId, sets
 * the window flags, inflates the layout into contentView, then calls initView for the title and
 * close icon and initData for the list and ok button; both read views from contentView, so that
 * order matters. The popup is not focusable and ignores outside touches, so the ok and close views
 * are its only in-popup ways to dismiss. It returns no selection to its caller.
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
import com.lorvatia.xmarketing.adapter.InstitutionAdapter
import com.lorvatia.xmarketing.bean.PointsDetailBean

/**********************
 * Description:定制gift选择机构
 **********************
 */
class InstitutionPopwindow(context: Context, contentList: ArrayList<PointsDetailBean>, selectId:String) : PopupWindow() {
    var context: Context? = null
    var contentList: ArrayList<PointsDetailBean> = arrayListOf()
    /**
     * Set once in init and passed unchanged to the adapter; this class never reads a selection
     * back.
     */
    var selectId: String = ""
    init {
        this.context = context
        this.contentList = contentList
        this.selectId = selectId
        isOutsideTouchable = false
        this.setBackgroundDrawable(BitmapDrawable())
        isFocusable = false
        // Unlike CouponFilterPopwindow, clipping is off, so the window may extend past the screen
        // edges.
        isClippingEnabled = false
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // Match-parent width and height make the popup cover the whole screen.
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView =
            LayoutInflater.from(context)
                .inflate(R.layout.point_select_popupwindow, null, false)
        initView()
        initData()
    }

    private fun initData() {
        val itemsRv = contentView.findViewById<RecyclerView>(R.id.itemsRv)
        val okTv = contentView.findViewById<TextView>(R.id.okTv)
        val grayBgView = contentView.findViewById<View>(R.id.grayBgView)
        itemsRv.layoutManager = LinearLayoutManager(context)
        val adapter = InstitutionAdapter(context!!)
        itemsRv.adapter = adapter
        // The adapter gets the caller's list itself, not a copy, plus selectId.
        adapter.setData(contentList,selectId)
        //点击ok消失
        okTv.setOnClickListener {
            // Only dismisses; no callback or result is sent from here.
            dismiss()
        }
    }

    private fun initView() {
        contentView.findViewById<ImageView>(R.id.closeIv).setOnClickListener {
            dismiss()
        }
        val titleTv = contentView.findViewById<TextView>(R.id.titleTv)
        if (context != null) {
            // The title comes from a fixed string resource, not from a constructor argument.
            titleTv.text = context!!.resources.getString(R.string.dialog_label_select_institution)
        }
    }

    companion object {
        // OK and close both close the popup
        @JvmStatic
        fun onViewClick(popwindow: InstitutionPopwindow, v: View?) {
            // Dismisses the given popup; v is not read.
            popwindow.dismiss()
        }

        @JvmStatic
        fun onOtherViewClick(popwindow: InstitutionPopwindow, v: View?) {
            // Same effect as onViewClick: dismisses the popup and ignores v.
            popwindow.dismiss()
        }
    }
}
