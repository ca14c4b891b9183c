/*
 * Loads and shows the detail text of one membership card, found by its card number. initView takes
 * the number from the "memberCardNo" intent extra, and initDate hands it to the presenter. The
 * presenter's result comes back through the MembershipCardDetailsView callback
 * requestMembershipCardData, which fills the description fields and builds the usage history.
 * initView has to run before initDate, or the request goes out with the empty default number.
 */
package com.lorvatia.xmarketing.activity

import my.gov.norlenix.paybills.base.BaseSuperActivity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.bean.MembershipCardBean
import com.lorvatia.xmarketing.presenter.MembershipCardDetailsPresenter
import com.lorvatia.xmarketing.view.MembershipCardDetailsView
import com.valdenix.hcesdk.statusbar.StatusBarHelper as StatusBarStyler

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MembershipCardDetailsActivity:  BaseSuperActivity<MembershipCardDetailsView, MembershipCardDetailsPresenter>(),MembershipCardDetailsView{
    override fun createPresenter(): MembershipCardDetailsPresenter = MembershipCardDetailsPresenter(mContext)
    override fun createContentView() = R.layout.member_ship_card_details_activity
     /**
      * Empty until initView copies the intent extra into it.
      */
     var memberCardNo  = ""
    override fun initDate() {
        super.initDate()
        mPresenter.requestMembershipCardDetailsData(memberCardNo)
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(R.id.backIv).setOnClickListener { finish() }
    }

    override fun initView() {
        val statusBar = StatusBarStyler.with(this)
        statusBar.setDarkFont(true,0.2f)
        statusBar.init()
        memberCardNo = intent.getStringExtra("memberCardNo")
    }

    override fun requestMembershipCardData(membershipCardBean: MembershipCardBean) {
        membershipCardBean.let {
            findViewById<TextView>(R.id.privilegeDescriptionDescTv).setText(membershipCardBean.privilegeDescription)
            findViewById<TextView>(R.id.effectivePeriodDescTv).setText(membershipCardBean.memberCardNo)
            findViewById<TextView>(R.id.operationTipsDescTv).setText(membershipCardBean.operationTips)
            findViewById<TextView>(R.id.useNoticeDescTv).setText(membershipCardBean.useNotice)

            // A null or empty history hides both the heading and the history text, so no empty
            // block is shown.
            if(membershipCardBean.operateHistory!=null && membershipCardBean.operateHistory.size>0){
                var useHistoryDescText = ""
                membershipCardBean.operateHistory.forEach({
                    item->
                    useHistoryDescText = useHistoryDescText + getCustomDateStr(item.operateTimeStr) + "    "+getNameByOperate(item.operate)+"\n"
                })
                findViewById<TextView>(R.id.useHistoryDescTv).setText(useHistoryDescText)

            }else{
                findViewById<TextView>(R.id.useHistoryTv).visibility = (View.GONE)
                findViewById<TextView>(R.id.useHistoryDescTv).visibility = (View.GONE)
            }


        }
    }

    override fun requestFail(msg: String) {

    }
    private fun getNameByOperate(operate:String):String{
        // Codes other than "00" to "03" keep this default and are shown as "Card Activated".
        var name = "Card Activated"
        when(operate){
            "00" ->{
                name = "Card Activated"
            }
            "01" ->{
                name = "Card Deleted"
            }
            "02" ->{
                name = "Card Frozen"
            }
            "03" ->{
                name = "Card Cancelled"
            }


        }
        return name
    }
     fun getCustomDateStr(dateStr : String): String {
        // Expects a yyyyMMddHHmmss timestamp; text that does not start in that form makes parse
        // throw ParseException.
        var date: Date? = SimpleDateFormat(
            "yyyyMMddHHmmss",
            Locale.CHINA
        ).parse(dateStr)
        var df: SimpleDateFormat? = null
        var defaultDateStr = "MMM dd, yyyy"
        // Only month, day and year are written, so the time of day parsed above is dropped, and
        // Locale.ENGLISH gives English month abbreviations.
        df = SimpleDateFormat(defaultDateStr, Locale.ENGLISH)
        return df.format(date)
    }

    companion object {
        // Back button, also reached through the shared DateWheelClickListener
        @JvmStatic
        fun onBackClick(activity: MembershipCardDetailsActivity, v: View?) {
            activity.finish()
        }
    }
}
