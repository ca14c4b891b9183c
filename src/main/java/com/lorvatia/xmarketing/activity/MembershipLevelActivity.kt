/*
 * Shows a membership card's levels as a swipeable pager and, for the selected level, fills in the
 * privileges list and the downgrade-rule text below it. initView asks for location permission and
 * registers for a location, and initDate asks the presenter for card details using memberCardNo
 * and the longitude and latitude held at that moment. The presenter answers through
 * requestMembershipLevelData, which copies card-wide fields into each level, finds the member's
 * current level and builds the pager and store row. Page swipes and store-list results both redraw
 * the privileges section, with membershipLevelItemInfo and currentMemberCardPosition as the shared
 * state between them.
 */
package com.lorvatia.xmarketing.activity

import my.gov.norlenix.paybills.base.BaseSuperActivity
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.adapter.MembershipLevelItemAdapter
import com.lorvatia.xmarketing.adapter.MembershipPagerAdapter
import com.lorvatia.xmarketing.adapter.MyPrerogativeAndLevelStrategyAdapter
import com.lorvatia.xmarketing.bean.MembershipLevelBean
import com.lorvatia.xmarketing.bean.MembershipLevelInfoBean
import com.lorvatia.xmarketing.bean.MembershipLevelInfoRightsBean
import com.lorvatia.xmarketing.bean.MembershipLevelInfoRuleBean
import com.lorvatia.xmarketing.fragment.DoubleValueBottomFragment
import com.lorvatia.xmarketing.presenter.MembershipLevelPresenter
import com.lorvatia.xmarketing.utils.LocationUtils
import com.lorvatia.xmarketing.view.MembershipLevelView
import com.gyf.immersionbar.ImmersionBar
import om.rrtx.mobile.rrtxcommon.utils.LocaleManager

class MembershipLevelActivity : BaseSuperActivity<MembershipLevelView, MembershipLevelPresenter>(), MembershipLevelView {
    var viewPagerAdapter: MembershipPagerAdapter? = null
    /**
     * Read from the launching intent in initView, then sent to the presenter and passed on to
     * StoreListActivity as "memberCardNo".
     */
    var memberCardNo = ""// 会员卡号
    /**
     * Index into membershipLevelItemInfo. It is first set from the server's current level, then
     * updated by page swipes, and is sent to the store list as "curPosition".
     */
    var currentMemberCardPosition: Int = 0// 当前会员等级的卡片位置
    /**
     * Placed directly before amounts with no space, so 10 becomes "RM10" in the level strategy
     * text.
     */
    var moneyType = "RM"
    lateinit var myPrerogativeAndLevelStrategyAdapter: MyPrerogativeAndLevelStrategyAdapter
    lateinit var membershipLevelItemAdapter: MembershipLevelItemAdapter
    /**
     * Empty until the first response arrives, so setPrerogativeDataAndSetDemotionRuleData can only
     * index into it after requestMembershipLevelData has filled it.
     */
    var membershipLevelItemInfo: MutableList<MembershipLevelInfoBean> = ArrayList()
    /**
     * Language code read in initView. "en" and "zh" choose the downgrade-rule wording, and any
     * other value uses the English text.
     */
    var currentLocale = ""
    /**
     * Starts as "0" and is replaced by the response's cstType. Only "2" lets a store-list result
     * replace the privileges list.
     */
    var mCstType: String = "0"
    /**
     * Created once in initView and reused every time showDoubleGrowthDetail runs.
     */
    lateinit var mDoubleValueBottomFragment: DoubleValueBottomFragment

    override fun createContentView(): Int {
        return R.layout.membership_level_activity
    }

    override fun createPresenter(): MembershipLevelPresenter {
        return MembershipLevelPresenter(mContext)
    }

    /**
     * Sent with every detail request. These stay at 0.0 until the location listener reports a
     * non-null last known location.
     */
    var longitude = 0.00
    var latitude = 0.00
    override fun initDate() {
        super.initDate()
        // Sends whatever coordinates are held at this moment, which is 0.0 for both if no location
        // has arrived yet.
        mPresenter.requestMembershipCardDetailsData(memberCardNo, longitude, latitude)
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(R.id.backIv).setOnClickListener(View.OnClickListener { finish() })

        // Keeps currentMemberCardPosition in step with the visible card and redraws the privileges
        // and rules for the new page.
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                currentMemberCardPosition = position
                setPrerogativeDataAndSetDemotionRuleData(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // Request code 2 is the one onActivityResult handles. The extras tell the store list which
        // level and card are in view.
        findViewById<TextView>(R.id.storeNameTv).setOnClickListener(View.OnClickListener {
            startActivityForResult(
                Intent(
                    this,
                    StoreListActivity::class.java
                ).putExtra("curPosition", currentMemberCardPosition).putExtra("memberCardNo", memberCardNo),
                2
            )
        })

        // The distance text and the arrow open the same screen with the same extras and code as
        // the store name.
        findViewById<TextView>(R.id.distanceTv).setOnClickListener(View.OnClickListener {
            startActivityForResult(Intent(this, StoreListActivity::class.java).putExtra("curPosition", currentMemberCardPosition).putExtra("memberCardNo", memberCardNo), 2)})
        findViewById<ImageView>(R.id.rightArrIv).setOnClickListener(View.OnClickListener {
            startActivityForResult(Intent(this, StoreListActivity::class.java).putExtra("curPosition", currentMemberCardPosition).putExtra("memberCardNo", memberCardNo), 2)})
    }

    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true, 0.2f)
            init()
        }
        //请求经纬度
        showGPSContacts()
        // Key must match the extra set by whoever launches this screen.
        memberCardNo = intent.getStringExtra("memberCardNo")
        // 我的特权列表
        findViewById<RecyclerView>(R.id.myPrerogativeRv).layoutManager = LinearLayoutManager(mContext)
        myPrerogativeAndLevelStrategyAdapter = MyPrerogativeAndLevelStrategyAdapter(mContext)
        membershipLevelItemAdapter = MembershipLevelItemAdapter(mContext)
        // 设置Adapter
        findViewById<RecyclerView>(R.id.myPrerogativeRv).adapter = myPrerogativeAndLevelStrategyAdapter
        mDoubleValueBottomFragment = DoubleValueBottomFragment()
        // Hidden until requestMembershipLevelData makes it visible, so nothing shows before data
        // arrives.
        findViewById<NestedScrollView>(R.id.nestedScrollView).visibility = View.GONE
        // 将触摸事件转交给 ViewPager
        val ll = findViewById<LinearLayout>(R.id.ll)
        // Forwards every touch on this container to the ViewPager, so swipes over the area around
        // the cards also turn pages. The pager's result is returned as the consumed flag.
        ll.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return findViewById<ViewPager>(R.id.viewPager).dispatchTouchEvent(event)
            }

        })
        currentLocale = LocaleManager.getInstance().getLanguage(mContext)
    }

     //获取经纬度
    private fun showGPSContacts() {
        // Only coarse location is checked. If it is missing, both coarse and fine are requested,
        // and the answer arrives in onRequestPermissionsResult under BAIDU_READ_PHONE_STATE.
        // Otherwise the location listener is registered at once.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            //没权限
            androidx.core.app.ActivityCompat.requestPermissions(this, LOCATIONGPS, BAIDU_READ_PHONE_STATE)
        } else {
            //有权限
            locationInfo()
        }
    }

    /**
     * Request code that links the permission request to its result in onRequestPermissionsResult.
     */
    private val BAIDU_READ_PHONE_STATE = 100

    /**
     * Coarse is listed first, so grantResults[0] in onRequestPermissionsResult refers to coarse
     * location.
     */
    val LOCATIONGPS = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Only the last-known-location callback updates the coordinates, and a null location leaves
     * the earlier values in place. The change and status callbacks do nothing, so new coordinates
     * only reach the server with a later detail request.
     */
    fun locationInfo() {
        LocationUtils.register(this, 0, 0, object : LocationUtils.OnLocationChangeListener {
            override fun getLastKnownLocation(location: Location?) {
                if (location != null) {
                    longitude = location.longitude
                    latitude = location.latitude
                }
            }

            override fun onLocationChanged(location: Location?) {}
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result, coarse location, is checked. If it is denied, nothing more
        // happens and the earlier request with 0.0 coordinates stands.
        if (requestCode == BAIDU_READ_PHONE_STATE && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            locationInfo()
            // Asks for details again after permission is granted, using the coordinates held at
            // the moment of the call.
            mPresenter.requestMembershipCardDetailsData(memberCardNo, longitude, latitude)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed returns from the store list leave the screen unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // Code 2 is used by every store-list launch in this class.
            if (requestCode == 2) {
                //店铺列表页返回
                findViewById<TextView>(R.id.storeNameTv).text = data?.getStringExtra("storeName")
                findViewById<TextView>(R.id.distanceTv).text = data?.getStringExtra("distance")
                // For other cstType values, the privileges of the selected page stay as they were.
                if (mCstType == "2") {//用返回的特权数据刷新列表
                    val rights = data?.getParcelableArrayListExtra<MembershipLevelInfoRightsBean>("rights")
                    // A missing or empty list hides the title, the list and the divider together,
                    // as setPrerogativeDataAndSetDemotionRuleData does.
                    if (rights != null && rights.size > 0) {
                        findViewById<TextView>(R.id.myPrerogativeTitle).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.myPrerogativeRv).visibility = View.VISIBLE
                        findViewById<View>(R.id.firstView).visibility = View.VISIBLE
                        myPrerogativeAndLevelStrategyAdapter.setData(rights!!)
                    } else {
                        findViewById<TextView>(R.id.myPrerogativeTitle).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.myPrerogativeRv).visibility = View.GONE
                        findViewById<View>(R.id.firstView).visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * 会员等级明细数据
     *
     * @param membershipLevelBean
     */
    override fun requestMembershipLevelData(membershipLevelBean: MembershipLevelBean) {
        // Reveals the content that initView hid.
        findViewById<NestedScrollView>(R.id.nestedScrollView).visibility = View.VISIBLE
       // 等级列表
        mCstType = membershipLevelBean.cstType
        "jdoe requestMembershipLevelData>>> mCstType:" + mCstType
        // Copies card-wide values into each level so that each pager page can draw itself from its
        // own bean.
        for (membershipLevelInfoBean in membershipLevelBean.info){
            membershipLevelInfoBean.brandLogo = membershipLevelBean.brandLogo
            membershipLevelInfoBean.brandName = membershipLevelBean.brandName
            membershipLevelInfoBean.memberCardNo = membershipLevelBean.memberCardNo
            membershipLevelInfoBean.memberExperience = membershipLevelBean.memberExperience
            membershipLevelInfoBean.cardNo = membershipLevelBean.cardNo
        }
        membershipLevelItemInfo = membershipLevelBean.info
        // The loop does not break, so the last matching level wins. If no level matches, the
        // position keeps its earlier value, which is 0 on first load. Example: levels A, B, C with
        // currentMemberLevel B gives position 1.
        for (i in 0 until membershipLevelItemInfo.size) {
            if (membershipLevelItemInfo[i].memberLevel == membershipLevelBean.currentMemberLevel) {
                currentMemberCardPosition = i
            }
        }
        membershipLevelItemAdapter.setData(
            membershipLevelBean.info, currentMemberCardPosition,
            membershipLevelBean.memberExperience
        )
        // The pager adapter gets the same level list, start position and experience as the item
        // adapter.
        viewPagerAdapter = MembershipPagerAdapter(mContext, membershipLevelBean.info, currentMemberCardPosition,membershipLevelBean.memberExperience);
        // viewpager的缓存个数
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = membershipLevelBean.info.size
        findViewById<ViewPager>(R.id.viewPager).adapter = viewPagerAdapter
        // Set after the adapter so the pager opens on the member's own level.
        findViewById<ViewPager>(R.id.viewPager).currentItem = currentMemberCardPosition

        // The store row is shown only when the response carries a non-empty store name.
        if (!TextUtils.isEmpty(membershipLevelBean.merCstInf.merCstName)) {
            findViewById<TextView>(R.id.appStoreTitle).visibility = View.VISIBLE
            findViewById<TextView>(R.id.storeNameTv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.distanceTv).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.rightArrIv).visibility = View.VISIBLE
            findViewById<View>(R.id.zeroView).visibility = View.VISIBLE

            findViewById<TextView>(R.id.storeNameTv).text = membershipLevelBean.merCstInf.merCstName
            findViewById<TextView>(R.id.distanceTv).text = membershipLevelBean.merCstInf.distance
        } else {
            findViewById<TextView>(R.id.appStoreTitle).visibility = View.GONE
            findViewById<TextView>(R.id.storeNameTv).visibility = View.GONE
            findViewById<TextView>(R.id.distanceTv).visibility = View.GONE
            findViewById<ImageView>(R.id.rightArrIv).visibility = View.GONE
            findViewById<View>(R.id.zeroView).visibility = View.GONE
        }

        // Draws the privileges and rules for the starting page directly, without relying on a
        // page-change callback.
        setPrerogativeDataAndSetDemotionRuleData(currentMemberCardPosition)

        // 等级规则策略
        findViewById<TextView>(R.id.membershipCardRechargeNumTv).text = moneyType + membershipLevelBean.levelStrategy.growthRechargePer.toString() + "/" + membershipLevelBean.levelStrategy.growthRechargeGive + " " + getString(R.string.membership_level_lable_growth_value)
        // Example: growthPayPer 50 and growthPayGive 5 give "Pay RM50 = 5 " followed by the
        // growth-value label.
        findViewById<TextView>(R.id.payForConsumptionNumTv).text = "Pay " + moneyType + membershipLevelBean.levelStrategy.growthPayPer + " = " + membershipLevelBean.levelStrategy.growthPayGive + " " + getString(R.string.membership_level_lable_growth_value)
    }

    /**
     * Failure messages are ignored, so the scroll content stays hidden if no successful response
     * has arrived.
     */
    override fun requestFail(msg: String) {

    }

    /**
     * position must be a valid index into membershipLevelItemInfo. It is called from the page
     * listener and after each response.
     */
    fun setPrerogativeDataAndSetDemotionRuleData(position: Int) {
        //  我的特权
        if (membershipLevelItemInfo[position].rights != null && membershipLevelItemInfo[position].rights.size > 0) {
            findViewById<TextView>(R.id.myPrerogativeTitle).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.myPrerogativeRv).visibility = View.VISIBLE
            findViewById<View>(R.id.firstView).visibility = View.VISIBLE

            val rights: ArrayList<MembershipLevelInfoRightsBean> = membershipLevelItemInfo[position].rights
            myPrerogativeAndLevelStrategyAdapter.setData(rights)
        } else {
            findViewById<TextView>(R.id.myPrerogativeTitle).visibility = View.GONE
            findViewById<RecyclerView>(R.id.myPrerogativeRv).visibility = View.GONE
            findViewById<View>(R.id.firstView).visibility = View.GONE
        }

        //  降级规则
        if (membershipLevelItemInfo[position].rule != null && !TextUtils.isEmpty(membershipLevelItemInfo[position].rule.originalLevelNo)) {
            val rule: MembershipLevelInfoRuleBean = membershipLevelItemInfo[position].rule
            findViewById<ConstraintLayout>(R.id.demotionRuleCl).visibility = View.VISIBLE
            // Example: remindBeforeDays 3 ends the first line with "downgrade 3 days in advance."
            if (currentLocale.equals("en")) {
                findViewById<TextView>(R.id.demotionRuleSmallTitle).text =
                    "Grade on the 1st of every month, and notify members of grade downgrade " + rule.getRemindBeforeDays() + " days in advance."
                findViewById<TextView>(R.id.demotionRuleFirstTitle).text = rule.getOriginalLevelName() + "，" + rule.getMonth() + " Month Consumption less than  " + rule.getExpenseNum() + " strokes，" + rule.getExpenseAmount() + " yuan，Adjustment " + rule.getDemotionLevelName()
            } else if (currentLocale.equals("zh")) {
                // Chinese wording built from the same rule fields as the English text.
                findViewById<TextView>(R.id.demotionRuleSmallTitle).text = "每月1号降级，提前" + rule.getRemindBeforeDays() + "天通知会员等级降级。"
                findViewById<TextView>(R.id.demotionRuleFirstTitle).text = rule.getOriginalLevelName() + "等级会员在" + rule.getMonth() + "个月内，没有" + rule.getExpenseNum() + "次" + rule.getExpenseAmount() + "元以上的交易，降为" + rule.getDemotionLevelName() + "等级会员。"
            } else {
                // Any language other than "en" or "zh" falls back to the English text.
                findViewById<TextView>(R.id.demotionRuleSmallTitle).text =
                    "Grade on the 1st of every month, and notify members of grade downgrade " + rule.getRemindBeforeDays() + " days in advance."
                findViewById<TextView>(R.id.demotionRuleFirstTitle).text = rule.getOriginalLevelName() + "，" + rule.getMonth() + " Month Consumption less than  " + rule.getExpenseNum() + " strokes，" + rule.getExpenseAmount() + " yuan，Adjustment " + rule.getDemotionLevelName()
            }
        } else {
            findViewById<ConstraintLayout>(R.id.demotionRuleCl).visibility = View.GONE
        }
    }

    /**
     * 双倍成长值的详细介绍
     *
     * @param info
     */
    fun showDoubleGrowthDetail(info: MembershipLevelInfoRightsBean) {
        // The same fragment instance is filled and shown again under the tag "doubleValue". With
        // cancelable set to false, a back press or a tap outside does not dismiss it.
        mDoubleValueBottomFragment.setData(info)
        mDoubleValueBottomFragment.setCancelable(false)
        mDoubleValueBottomFragment.show(supportFragmentManager, "doubleValue")
    }

    companion object {
        @JvmStatic
        fun onStoreClick(activity: MembershipLevelActivity, view: View) {
            onStoreNameClick(activity, view)
        }

        @JvmStatic
        fun onStoreNameClick(activity: MembershipLevelActivity, view: View) {
            activity.startActivityForResult(
                Intent(
                    activity,
                    StoreListActivity::class.java
                ).putExtra("curPosition", activity.currentMemberCardPosition).putExtra("memberCardNo", activity.memberCardNo),
                2
            )
        }

        @JvmStatic
        fun onDistanceClick(activity: MembershipLevelActivity, view: View) {
            activity.startActivityForResult(
                Intent(
                    activity,
                    StoreListActivity::class.java
                ).putExtra("curPosition", activity.currentMemberCardPosition).putExtra("memberCardNo", activity.memberCardNo),
                2
            )
        }

        @JvmStatic
        fun onBackClick(activity: MembershipLevelActivity, v: View) {
            // Closes the screen, the same as the back icon listener.
            activity.finish();
        }


        @JvmStatic
        fun onRightArrowClick(activity: MembershipLevelActivity, v: View) {
            activity.startActivityForResult(
                Intent(
                    activity,
                    StoreListActivity::class.java
                ).putExtra("curPosition", activity.currentMemberCardPosition).putExtra("memberCardNo", activity.memberCardNo),
                2
            )
        }
    }
}
