/*
 * Shows the coupon data passed in by the calling screen on two tabbed pages, one called available
 * and one called unavailable. onCreate sets the layout and registers the screen with
 * ActivityController. It then sets the pull-to-refresh texts. Last, it reads the merchant number,
 * the amount and four lists from the intent, hands them to both fragments and binds the pager and
 * tab bar. updataSelectCouponNum passes a count to the available page's setSelectInfo as text.
 */
package com.lorvatia.xmarketing.activity

import android.view.View
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.flyco.tablayout.SlidingTabLayout
import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.adapter.BaseVPAdapter
import com.lorvatia.xmarketing.bean.DirectReductionBean
import com.lorvatia.xmarketing.bean.GoodsBean
import com.lorvatia.xmarketing.bean.UseCouponsBean
import com.lorvatia.xmarketing.bean.UsePointsBean
import com.lorvatia.xmarketing.fragment.AvailableFragment
import com.lorvatia.xmarketing.fragment.UnavailableFragment
import my.gov.norlenix.paybills.widget.NoScrollViewPager
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.gyf.immersionbar.ImmersionBar

import om.rrtx.mobile.rrtxcommon.utils.ActivityController
import om.rrtx.mobile.rrtxcommon.utils.AdaptScreenUtils
import om.rrtx.mobile.rrtxcommon.utils.LocaleManager

class SelectCouponsActivity : AppCompatActivity() {

    lateinit var goodsList: ArrayList<GoodsBean>
    lateinit var useCouponsList: ArrayList<UseCouponsBean>
    lateinit var useCampaignsList: ArrayList<DirectReductionBean>
    lateinit var usePointsList: ArrayList<UsePointsBean>
    /**
     * Slot 0 holds the available page and slot 1 the unavailable page. Both stay null until
     * initView fills them, so the casts in updataSelectCouponNum need initView to have run first.
     */
    var fragmentList = arrayOfNulls<Fragment>(2)

    //分页
    var pageNo = 1 //数据的当前页码
    var pageSize = 10 //每页数据的数量
    /**
     * merchantNo and amount are overwritten from intent extras in initView, so these empty values
     * only last until then.
     */
    var merchantNo = ""
    var amount = ""

    /**
     * Wraps the new base context through LocaleManager before anything reads resources, so later
     * string lookups use the locale it sets.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleManager.getInstance().setLocale(newBase))
    }

    /**
     * Copies the base context's configuration over the override but keeps the override's uiMode.
     * The locale from attachBaseContext therefore survives, and the UI mode still applies. A null
     * override is passed on unchanged.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * Every resource lookup goes through AdaptScreenUtils.adaptWidth with the value 750, including
     * the getString calls in this screen.
     */
    override fun getResources(): Resources {
        return AdaptScreenUtils.adaptWidth(super.getResources(), 750)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView and initListener look up views by id. initRefresh
        // runs before initView creates the fragments.
        setContentView(R.layout.select_coupon_activity)
        ActivityController.getInstance().addActivity(this)
        initRefresh()
        initView()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes this screen from the shared controller that onCreate added it to.
        ActivityController.getInstance().finishActivity(this)
    }

    /**
     * These are static fields, so the texts apply to every ClassicsHeader and ClassicsFooter that
     * reads them afterward, not only to those in this screen.
     */
    private fun initRefresh() {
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

    fun initListener() {
        findViewById<ImageView>(R.id.backIv).setOnClickListener {
            finish()
        }
    }

    fun initView() {
        val instanceStatusBarUtil = ImmersionBar.with(this)
        instanceStatusBarUtil.statusBarDarkFont(true, 0.2f)
        instanceStatusBarUtil.init()
        // merchantNo and amount must be present: a missing extra throws at the !! here. Each list
        // cast below also throws if its extra is absent or is of another type.
        merchantNo = intent.getStringExtra("merchantNo")!!
        amount = intent.getStringExtra("amount")!!
        useCouponsList =  intent.getSerializableExtra("useCouponsList") as java.util.ArrayList<UseCouponsBean>
        useCampaignsList =  intent.getSerializableExtra("useCampaignsList") as java.util.ArrayList<DirectReductionBean>
        goodsList =  intent.getSerializableExtra("goodsList") as java.util.ArrayList<GoodsBean>
        usePointsList =  intent.getSerializableExtra("usePointsList") as java.util.ArrayList<UsePointsBean>
        // The available page gets all four lists with upState "0". The unavailable page gets only
        // goods and coupons with upState "1".
        fragmentList[0] = AvailableFragment()
        fragmentList[1] = UnavailableFragment()
        (fragmentList[0] as AvailableFragment).goodsList = goodsList
        (fragmentList[0] as AvailableFragment).useCouponsList = useCouponsList
        (fragmentList[0] as AvailableFragment).useCampaignsList = useCampaignsList
        (fragmentList[0] as AvailableFragment).usePointsList = usePointsList
        (fragmentList[0] as AvailableFragment).amount = amount
        (fragmentList[0] as AvailableFragment).merchantNo = merchantNo
        (fragmentList[0] as AvailableFragment).upState = "0"
        (fragmentList[1] as UnavailableFragment).goodsList = goodsList
        (fragmentList[1] as UnavailableFragment).useCouponsList = useCouponsList
        (fragmentList[1] as UnavailableFragment).amount = amount
        (fragmentList[1] as UnavailableFragment).merchantNo = merchantNo
        (fragmentList[1] as UnavailableFragment).upState = "1"
        val viewPager = findViewById<NoScrollViewPager>(R.id.viewPager)
        // Both slots are filled above, so the cast to a list without nulls holds. The page order
        // must match titles below.
        viewPager.adapter = BaseVPAdapter(supportFragmentManager, fragmentList.toMutableList() as MutableList<Fragment>)
        // Tab titles are matched to pages by position, so this order must follow fragmentList:
        // available first, then unavailable.
        val titles = arrayOf(getString(R.string.available), getString(R.string.unavailable))
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setViewPager(viewPager, titles)
        viewPager.noScroll = false
    }

    //Fragment中选择卡券数量
    fun updataSelectCouponNum(num : Int){
        (fragmentList[0] as AvailableFragment).setSelectInfo(num.toString())
    }

    companion object {
        // Back button, also reached through the shared click listeners
        @JvmStatic
        fun onBackClick(activity: SelectCouponsActivity, v: View?) {
            // Does the same as the backIv listener set in initListener and closes this screen.
            activity.finish()
        }
    }
}
