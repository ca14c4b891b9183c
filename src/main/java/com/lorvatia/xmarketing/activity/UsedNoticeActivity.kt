/*
 * Shows a usage notice text, passed in the "useNotice" intent extra, on one screen with a back
 * button. The activity registers itself with ActivityController on create and is removed from it
 * on destroy, wraps its base context with LocaleManager's locale, and scales its resources to a
 * 750 px design width.
 */
package com.lorvatia.xmarketing.activity

import android.view.View
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lorvatia.xmarketing.R
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.used_notice_activity.*
import om.rrtx.mobile.rrtxcommon.utils.ActivityController
import om.rrtx.mobile.rrtxcommon.utils.AdaptScreenUtils
import om.rrtx.mobile.rrtxcommon.utils.LocaleManager

class UsedNoticeActivity : AppCompatActivity() {
    var useNotice: String? = null
    val designWidthInpx = 750
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.used_notice_activity)
        ActivityController.getInstance().addActivity(this)
        val statusBar = ImmersionBar.with(this)
        statusBar.statusBarDarkFont(true, 0.2f)
        statusBar.init()
        useNotice = intent.getStringExtra("useNotice")
        initData()
    }

    /**
     * Every resource lookup goes through AdaptScreenUtils.adaptWidth with the 750 px design width,
     * so sizes scale to the screen width.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        return AdaptScreenUtils.adaptWidth(res, designWidthInpx)
    }

    /**
     * Copies the base context's configuration into the override but keeps the override's own
     * uiMode, so only the uiMode from the incoming override takes effect.
     */
    override fun applyOverrideConfiguration(configuration: Configuration?) {
        if (configuration != null) {
            // 保留当前的uiMode
            val uiMode = configuration.uiMode
            configuration.setTo(baseContext.resources.configuration)
            configuration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(configuration)
    }

    override fun attachBaseContext(newBase: Context?) {
        val context = LocaleManager.getInstance().setLocale(newBase)
        super.attachBaseContext(context)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityController.getInstance().finishActivity(this)
    }

    private fun initData() {
        // A missing extra leaves useNotice null, which shows as an empty text.
        noticeTv.text = useNotice
        backIv.setOnClickListener {
            finish()
        }
    }

    companion object {
        // Back button, also reached through the shared click listeners
        @JvmStatic
        fun onNoticeViewClick(activity: UsedNoticeActivity, v: View?) {
            activity.finish()
        }
    }
}
