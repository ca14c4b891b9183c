/*
 * Hosts a two-page wallet in a view pager, with the coupon page in the first tab and the
 * membership card page in the second. onCreate sets the layout, registers the activity with
 * ActivityController (it is removed again in onDestroy), sets the localized pull-to-refresh texts,
 * builds the pages and wires the clicks. attachBaseContext applies the LocaleManager locale,
 * applyOverrideConfiguration keeps that base configuration apart from uiMode, and getResources
 * scales resources by width. Distance and category filter results are forwarded to the coupon
 * page.
 */
package com.lorvatia.xmarketing.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.adapter.BaseVPAdapter
import com.lorvatia.xmarketing.fragment.CouponFragment
import com.lorvatia.xmarketing.fragment.MemberCardFragment
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.card_wallet_activity.*
import om.rrtx.mobile.rrtxcommon.utils.ActivityController
import om.rrtx.mobile.rrtxcommon.utils.AdaptScreenUtils
import om.rrtx.mobile.rrtxcommon.utils.LocaleManager

class CardWalletActivity : AppCompatActivity() {
    /**
     * These are fixed slots: index 0 holds the CouponFragment and index 1 the MemberCardFragment.
     * The casts in initView and in both filter methods rely on that order.
     */
    var fragmentList = arrayOfNulls<Fragment>(2)
    var showDialog = false

    private fun initRefresh() {
        // These are static fields on the header and footer classes, so the localized texts apply
        // to every instance in the process, not only to this screen.
        ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(R.string.refresh_header_refreshing)
        ClassicsHeader.REFRESH_HEADER_LOADING = getString(R.string.refresh_header_loading)
        ClassicsHeader.REFRESH_HEADER_RELEASE = getString(R.string.refresh_header_release)
        ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.refresh_header_finish)
        ClassicsHeader.REFRESH_HEADER_FAILED = getString(R.string.refresh_header_failed)
        ClassicsHeader.REFRESH_HEADER_LASTTIME = getString(R.string.refresh_header_update)
        ClassicsHeader.REFRESH_HEADER_PULLDOWN = getString(R.string.refresh_pull_down_to_refresh)
        ClassicsFooter.REFRESH_FOOTER_RELEASE = getString(R.string.refresh_footer_release)
        ClassicsFooter.REFRESH_FOOTER_LOADING = getString(R.string.refresh_footer_loading)
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = getString(R.string.refresh_footer_refreshing)
        ClassicsFooter.REFRESH_FOOTER_FINISH = getString(R.string.refresh_footer_finish)
        ClassicsFooter.REFRESH_FOOTER_FAILED = getString(R.string.refresh_footer_failed)
        ClassicsFooter.REFRESH_FOOTER_ALLLOADED = getString(R.string.refresh_footer_nothing)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.card_wallet_activity)
        ActivityController.getInstance().addActivity(this)
        initRefresh()
        initView()
        initListener()

    }

    override fun applyOverrideConfiguration(configuration: Configuration?) {
        // The override keeps its own uiMode but takes every other setting from the base context,
        // whose locale was set by LocaleManager in attachBaseContext.
        if (null != configuration) {
            val uiMode = configuration.uiMode
            configuration.setTo(baseContext.resources.configuration)
            configuration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(configuration)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityController.getInstance().finishActivity(this)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleManager.getInstance().setLocale(newBase))
    }

    fun initView() {
        val window = ImmersionBar.with(this)
        window.statusBarDarkFont(true, 0.2f)
        window.init()
        // Defaults to false when the launcher did not pass showDialog.
        showDialog = intent.getBooleanExtra("showDialog",false)
        fragmentList[0] = CouponFragment()
        fragmentList[1] = MemberCardFragment()
        val adapter = BaseVPAdapter(
            supportFragmentManager,
            fragmentList.toList()
        )
        viewPager.setAdapter(adapter)
        (fragmentList[0] as CouponFragment).showDialog = showDialog
        // Titles are positional, the first naming the coupon page and the second the membership
        // card page, matching fragmentList.
        val tabArr = arrayOf(getString(R.string.coupon), "Membership Card")
        slidingTabLayout.setViewPager(viewPager, tabArr)
        viewPager.noScroll = true
    }

    fun initListener() {
        backIv.setOnClickListener { onBackClick(this, it) }
        redeemTv.setOnClickListener { onRedeemClick(this, it) }
    }

    /**
     * Filter results are forwarded only to the coupon page; the membership card page never
     * receives them.
     */
    fun distanceFilterResult(distanceCode:String,distanceString:String){
        (fragmentList[0] as CouponFragment).distanceFilterResult(distanceCode,distanceString)
    }

    fun categoryFilterResult(categoryCode:String,categoryString:String){
        (fragmentList[0] as CouponFragment).categoryFilterResult(categoryCode,categoryString)
    }

    // Scales resources to a 750 px design width
    override fun getResources(): Resources {
        val adaptScreenWidth = 750
        val res = super.getResources()
        // Every resource lookup through this activity returns the width-adapted resources built
        // from the base ones.
        return AdaptScreenUtils.adaptWidth(res, adaptScreenWidth)
    }

    companion object{
        @JvmStatic
        fun onBackClick(activity: CardWalletActivity, view: View) {
            activity.finish()
        }

        @JvmStatic
        fun onRedeemClick(activity: CardWalletActivity, view: View) {
            // Opens RedeemVoucherActivity with no extras and without finishing, so this screen
            // stays underneath it.
            activity.startActivity(Intent(activity, RedeemVoucherActivity::class.java))
        }
    }
}
