/*
 * Shows the detailed rules of one coupon. onCreate reads six string extras from the launching
 * Intent into the fields, and initData copies them into the layout's text views. getResources
 * scales every resource against a 750 px design width, and attachBaseContext wraps the context
 * with LocaleManager first. applyOverrideConfiguration keeps only the incoming uiMode and takes
 * everything else from the base context. The activity adds itself to ActivityController when
 * created and is passed back to it when destroyed.
 */
package com.lorvatia.xmarketing.activity

import android.view.View
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity

import com.lorvatia.xmarketing.R
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.product_details_activity.*

import om.rrtx.mobile.rrtxcommon.utils.ActivityController
import om.rrtx.mobile.rrtxcommon.utils.AdaptScreenUtils
import om.rrtx.mobile.rrtxcommon.utils.LocaleManager

/**
 * 优惠券详细规则
 */
class ProductDetailsActivity : AppCompatActivity() {
    //使用规则
    var usedInstruction: String? = null
    //优惠券编号
    var couponDetailNo: String? = null
    //使用开始时间
    var couponValidStartPeriod: String? = null
    //使用结束时间
    var couponValidEndPeriod: String? = null
    //使用规则
    var useRule: String? = null
    //使用门店
    var useAtNames: String? = null

    //定义屏幕默认宽度
    val designWidthInpx = 750
    /**
     * 获得按设计宽度适配后的资源
     */
    override fun getResources(): Resources {
        // Layout inflation also goes through this, so all dimensions scale against
        // designWidthInpx.
        return AdaptScreenUtils.adaptWidth(super.getResources(), designWidthInpx)
    }


    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // The override is overwritten with the base configuration and then gets back its saved
        // uiMode, so night mode is the only setting it keeps. A null override is passed on
        // unchanged.
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(context: Context?) {
        // The locale is set before super attaches the context, so resources loaded later follow
        // LocaleManager.
        super.attachBaseContext(LocaleManager.getInstance().setLocale(context))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.product_details_activity)

        // This is paired with finishActivity in onDestroy; keep the two together.
        ActivityController.getInstance().addActivity(this)
        //状态栏适配
        val statusBar = ImmersionBar.with(this)
        statusBar.statusBarDarkFont(true, 0.2f)
        statusBar.init()

        // A missing extra leaves its field null.
        usedInstruction = intent.getStringExtra("usedInstruction")
        couponDetailNo = intent.getStringExtra("couponDetailNo")
        couponValidStartPeriod = intent.getStringExtra("couponValidStartPeriod")
        couponValidEndPeriod = intent.getStringExtra("couponValidEndPeriod")
        useRule = intent.getStringExtra("useRule")
        useAtNames = intent.getStringExtra("useAtNames")
        // initData reads the fields and the synthetic views, so it must run after they are filled
        // and after setContentView.
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityController.getInstance().finishActivity(this)
    }


    private fun initData() {
        couponNoTv.text = couponDetailNo
        usedInstructionContentTv.text = usedInstruction
        var startDate: String? = null
        val validStartPeriod = couponValidStartPeriod
        if (validStartPeriod != null) {
            // Keeps the text before the first space and turns dashes into slashes, so "Y-M-D
            // hh:mm" becomes "Y/M/D". Text with no space is kept whole.
            startDate = validStartPeriod.split(" ")[0].replace("-", "/")
        }
        var endDate: String? = null
        val validEndPeriod = couponValidEndPeriod
        if (validEndPeriod != null) {
            endDate = validEndPeriod.split(" ")[0].replace("-", "/")
        }

        // If both dates are null or empty, validPeriodTv keeps its layout text.
        if (!TextUtils.isEmpty(startDate)||!TextUtils.isEmpty(endDate)) {
            validPeriodTv.text = startDate+" - "+endDate
        }
        usedRulesTv.text = useRule
        backIv.setOnClickListener {
            finish()
        }

        usedAtTv.text = useAtNames
    }

    companion object {
        // Back button, also reached through the shared click listeners
        @JvmStatic
        fun onBackClick(activity: ProductDetailsActivity, v: View?) {
            // v is not used. This does the same as the backIv listener set in initData.
            activity.finish()
        }
    }
}
