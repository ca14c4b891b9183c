/*
 * Shows a web page given by the "url" and "title" intent extras in a WebView with JavaScript and
 * DOM storage turned on. Every link navigation stays inside the same view, and a progress bar
 * shows until loading reaches 100. onCreate ties ImmersionBar to topView. Once the window is
 * attached, onAttachedToWindow works out a top inset and resizes topView to it, so the page sits
 * below the status bar or display cutout. The back key, the back icon and the companion's
 * onViewClick all close the screen.
 */
package com.lorvatia.xmarketing.activity

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.DisplayCutout
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.lorvatia.xmarketing.R
import kotlinx.android.synthetic.main.activity_market_web_view.*

class MarketWebViewActivity : AppCompatActivity() {
    var mImmersionBar: ImmersionBar? = null
    // -1 means no inset was found. topView is resized only when this ends above zero.
    var safeInsetTop = -1

    // Loads a vendor class by name through the context's class loader and calls its static
    // hasNotchInScreen. A missing class or method, or any other exception, yields false.
    private fun hasHuaweiNotch(context: Context): Boolean {
        try {
            val HwNotchSizeUtil =
                context.classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val get = HwNotchSizeUtil.getMethod("hasNotchInScreen")
            return get.invoke(HwNotchSizeUtil) as Boolean
        } catch (e: java.lang.Exception) {
        }
        return false
    }
    // Picks the inset in steps. API 30 and up assumes a cutout, API 28 to 29 asks hasHuaweiNotch,
    // and API 26 to 27 assumes one with a fixed 44. On API 28 and up, with a cutout assumed, the
    // DisplayCutout's safeInsetTop then replaces any earlier value. Example: API 29 with
    // hasHuaweiNotch true and a cutout inset of 80 sets topView to 80. API 27 sets it to 44. API
    // 29 with hasHuaweiNotch false leaves -1, and topView is untouched.
    @RequiresApi(28)
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        var hasNotch = false
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
            hasNotch = true
        if (!hasNotch && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            val context: Context = getBaseContext()
            hasNotch = hasHuaweiNotch(context)
        }
        if (!hasNotch) {
            if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O || android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O_MR1) {
                hasNotch = true
                safeInsetTop = 44
            }
        }
        if (hasNotch && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            val displayCutout: DisplayCutout? =
                getWindow().decorView.rootWindowInsets.displayCutout
            if (displayCutout != null) safeInsetTop = displayCutout.safeInsetTop
        }
        if (safeInsetTop > 0) {
            val layoutParams = topView.layoutParams
            layoutParams.height = safeInsetTop
            topView.layoutParams = layoutParams
        }
    }

    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_market_web_view)
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar!!.init()
        // statusBarView hands topView to ImmersionBar as the status-bar area. onAttachedToWindow
        // may later override its height with the cutout inset.
        mImmersionBar!!.let {
            it.statusBarView(R.id.topView)
            it.init()
        }
        initView()
    }

    private fun initView() {
        backIv.setOnClickListener { finish() }
        val settings: WebSettings = wv.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        wv.webViewClient= object : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
            }

            // Loading the URL here and returning true keeps every navigation in this WebView
            // instead of passing it to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                "jdx shouldOverrideUrlLoading>>> :" + url
                view.loadUrl(url)
                return true
            }
        }
        wv.webChromeClient = object : WebChromeClient() {
            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message
            ): Boolean {

                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // At 100 the bar is hidden. Any lower value shows it again and updates its level,
                // so a new navigation brings the bar back.
                if (newProgress == 100)
                    mProgressBar.visibility = View.GONE
                else {
                    mProgressBar.visibility = View.VISIBLE
                    mProgressBar.progress = newProgress
                    "jdx onProgressChanged>>> :" + newProgress
                }

            }
        }
        // A missing title leaves the layout's own text in titleTv, and a missing url leaves the
        // WebView empty.
        if (intent != null) {
            val title=intent.getStringExtra("title")
            val url=intent.getStringExtra("url")
            if(title!=null){
                titleTv.text=title

            }
            "jdx initView>>> url:" + url
            if(url!=null){
                wv.loadUrl(url)
            }
        }
    }

    companion object {
        // Back button, also reached through the shared click listeners
        @JvmStatic
        fun onViewClick(activity: MarketWebViewActivity, v: View?) {
            activity.finish()
        }
    }
}
