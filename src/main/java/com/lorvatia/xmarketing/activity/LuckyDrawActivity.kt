/*
 * Hosts one lucky-draw page, an InstantLDFragment, in a pager that cannot be swiped, with a single
 * tab title above it. The back icon closes the screen, and "more" opens the win records. Before
 * any view is built, it rewrites the static label strings of the refresh header and footer from
 * localized resources. LocaleManager wraps the activity's context, and every Resources lookup is
 * rescaled through AdaptScreenUtils. onCreate registers the activity with ActivityController and
 * onDestroy finishes it there, so the two calls stay paired.
 */
package com.lorvatia.xmarketing.activity

import android.view.View
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.flyco.tablayout.SlidingTabLayout
import com.gyf.immersionbar.ImmersionBar
import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.adapter.BaseVPAdapter
import com.lorvatia.xmarketing.fragment.InstantLDFragment
import my.gov.norlenix.paybills.widget.NoScrollViewPager
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import om.rrtx.mobile.rrtxcommon.utils.ActivityController
import om.rrtx.mobile.rrtxcommon.utils.AdaptScreenUtils
import om.rrtx.mobile.rrtxcommon.utils.LocaleManager

class LuckyDrawActivity : AppCompatActivity() {
    /**
     * Holds one slot per page. initView fills it, and its size must match the titles array.
     */
    var fragmentList = arrayOfNulls<Fragment>(1)

    /**
     * These are static fields shared by every ClassicsHeader and ClassicsFooter, so the values set
     * here stay in effect after this screen closes.
     */
    private fun initRefresh() {
        ClassicsHeader.REFRESH_HEADER_REFRESHING =
            getString(R.string.refresh_header_refreshing)
        ClassicsHeader.REFRESH_HEADER_LOADING = getString(R.string.refresh_header_loading)
        ClassicsHeader.REFRESH_HEADER_RELEASE = getString(R.string.refresh_header_release)
        ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.refresh_header_finish)
        ClassicsHeader.REFRESH_HEADER_FAILED = getString(R.string.refresh_header_failed)
        ClassicsHeader.REFRESH_HEADER_LASTTIME = getString(R.string.refresh_header_update)
        ClassicsHeader.REFRESH_HEADER_PULLDOWN =
            getString(R.string.refresh_pull_down_to_refresh)
        ClassicsFooter.REFRESH_FOOTER_RELEASE =
            getString(R.string.refresh_footer_release)
        ClassicsFooter.REFRESH_FOOTER_LOADING =
            getString(R.string.refresh_footer_loading)
        ClassicsFooter.REFRESH_FOOTER_REFRESHING =
            getString(R.string.refresh_footer_refreshing)
        ClassicsFooter.REFRESH_FOOTER_FINISH = getString(R.string.refresh_footer_finish)
        ClassicsFooter.REFRESH_FOOTER_FAILED = getString(R.string.refresh_footer_failed)
        ClassicsFooter.REFRESH_FOOTER_ALLLOADED =
            getString(R.string.refresh_footer_nothing)
    }
    /**
     * Copies the base context's configuration, which carries the locale set in attachBaseContext,
     * into the override. It then restores only the override's own uiMode, so night mode is kept
     * without dropping the locale.
     */
    override fun applyOverrideConfiguration(configuration: Configuration?) {
        var configuration=configuration
        if (configuration != null) {
            val uiMode = configuration.uiMode
            configuration.setTo(baseContext.resources.configuration)
            configuration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(configuration)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleManager.getInstance().setLocale(newBase))
    }

    /**
     * Every lookup goes through AdaptScreenUtils.adaptWidth with 750, including the getString
     * calls in initRefresh.
     */
    override fun getResources(): Resources {
        val res: Resources = super.getResources()
        return AdaptScreenUtils.adaptWidth(res, 750)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lucky_draw_activity)
        ActivityController.getInstance().addActivity(this)
        // Runs after setContentView and before initView, so the label strings are in place before
        // the fragment and its refresh views exist.
        initRefresh()
        initView()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityController.getInstance().finishActivity(this)
    }
    /**
     * The moreLl click goes through the companion's onViewClick, with this activity passed in
     * explicitly.
     */
    fun initListener() {
        findViewById<ImageView>(R.id.backIv)
            .setOnClickListener { finish() }
        findViewById<LinearLayout>(R.id.moreLl)
            .setOnClickListener { onViewClick(this, it) }
    }
    fun initView() {
        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar!!.statusBarDarkFont(true, 0.2f)
        mImmersionBar.init()
        // The adapter receives fragmentList.toList(), so the slot must be filled before that call.
        fragmentList[0] = InstantLDFragment()
        findViewById<NoScrollViewPager>(R.id.viewPager).setAdapter(
            BaseVPAdapter(
                supportFragmentManager, fragmentList.toList()
            )
        )
        // Must hold one title per page in fragmentList, because SlidingTabLayout pairs titles with
        // pages by index.
        val mTitles = arrayOf("Play Now & Win")
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setViewPager(
            findViewById<NoScrollViewPager>(R.id.viewPager), mTitles
        )
        // Turns off swiping between pages, so tab taps are the only way to change page.
        findViewById<NoScrollViewPager>(R.id.viewPager).noScroll = true
    }

    companion object {
        // Back button, also reached through the shared click listeners
        @JvmStatic
        fun handleClick(activity: LuckyDrawActivity, v: View?) {
            activity.finish()
        }

        // "More" opens the win records
        @JvmStatic
        fun onViewClick(activity: LuckyDrawActivity, v: View?) {
            activity.startActivity(Intent(activity, WinRecordActivity::class.java))
        }
    }
}
