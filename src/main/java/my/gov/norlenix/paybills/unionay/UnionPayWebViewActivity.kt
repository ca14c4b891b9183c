/*
 * Loads a payment URL in a WebView that keeps every navigation in-app and watches finished pages
 * for two kinds of URL. A URL carrying a redirectUrl parameter leads to an auth-code request. A
 * payment-gateway URL has its query string sent for order verification. The presenter reports back
 * through the AuthCodeView callbacks: a successful verification opens the confirm screen with
 * enriched order data and closes this one, and failures show a toast. Both intent extras must be
 * read before initView, because setWebView uses them.
 */
package my.gov.norlenix.paybills.unionay

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout

import com.lorvatia.xmarketing.R
import com.valdenix.hcesdk.authcode.AuthCodeView
import com.valdenix.hcesdk.authcode.ContextPresenter
import com.valdenix.hcesdk.gift.UiRunnable
import com.valdenix.hcesdk.listeners4.NavigationClickListener2

import my.gov.norlenix.paybills.base.BaseSuperActivity
import my.gov.norlenix.paybills.utils.NewToastUtils

import org.json.JSONObject

class UnionPayWebViewActivity : BaseSuperActivity<AuthCodeView, ContextPresenter>(), AuthCodeView {
    lateinit var mUrl: String
    lateinit var mWalletId: String
    lateinit var mWebView: WebView
    lateinit var mIvBack: ImageView
    lateinit var mProgressBar: ProgressBar

    companion object {
        /**
         * 跳转银联web视图页面
         */
        @JvmStatic
        fun jumpUnionPayWebViewActivity(context: Context, url: String, walletId: String) {
            // Both extras are always set here, which the non-null assertions in doGetExtra rely
            // on.
            val intent = Intent(context, UnionPayWebViewActivity::class.java)
            intent.putExtra("UnionPayQrPaymentUrl", url)
            intent.putExtra("UnionPayWalletId", walletId)
            context.startActivity(intent)
        }
    }


    override fun createPresenter(): ContextPresenter {
        return ContextPresenter(mContext)
    }

    override fun createContentView(): Int = R.layout.activity_union_pay_web_view


    override fun doGetExtra() {
        super.doGetExtra()

        // Throws NullPointerException if the activity is started without these extras.
        mUrl = intent.getStringExtra("UnionPayQrPaymentUrl")!!
        mWalletId = intent.getStringExtra("UnionPayWalletId")!!
    }

    override fun initListener() {
        super.initListener()

        // mIvBack is lateinit and assigned in initView, so this works only if initView has already
        // run; otherwise it throws UninitializedPropertyAccessException.
        mIvBack.setOnClickListener(NavigationClickListener2(this, 3))
    }

    override fun initView() {
        findViewById<ConstraintLayout>(R.id.ctl_title)!!.setBackgroundResource(R.color.color_f5931e)
        val titleView = findViewById<TextView>(R.id.tv_base_title)!!
        titleView.text = ""
        titleView.setTextColor(resources.getColor(R.color.white))
        mIvBack = findViewById(R.id.iv_back)!!
        mIvBack.setImageResource(R.drawable.ic_back_white)
        mWebView = findViewById(R.id.webview)!!
        mProgressBar = findViewById(R.id.mProgressBar)!!

        setWebView()
    }

    private val chromeClient = object : WebChromeClient() {

        // The bar hides at exactly 100; any lower value shows it with that progress, so 40 sets it
        // to 40.
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            "progress = $newProgress"
            super.onProgressChanged(view, newProgress)
            if (newProgress == 100) {
                mProgressBar.visibility = View.GONE
            } else {
                mProgressBar.visibility = View.VISIBLE
                mProgressBar.progress = newProgress
            }
        }
    }

    private val pageClient: WebViewClient = object : WebViewClient() {

        // Loading the URL here and returning true keeps every link inside this WebView, not an
        // outside browser. This overload covers older API levels, and the request overload below
        // covers Lollipop and later.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url != null && view != null) {
                view.loadUrl(url)
            }
            return true

        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            view?.loadUrl(request?.url.toString())
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            mProgressBar.visibility = View.GONE
            if (url == null) {
                return
            }
            // This is a plain substring test, so it matches the text anywhere in the URL.
            // getQueryParameter returns the decoded value, and the assertion throws if the
            // parameter itself is missing.
            if (url.contains("redirectUrl")) {
                val redirectUrl = Uri.parse(url).getQueryParameter("redirectUrl")
                mPresenter.generateAuthCodeV2(redirectUrl!!)
            } else if (url.contains("https://qr.95516.com/qrcGtwWeb-web/api/pay?")) {

                // For a URL like ".../api/pay?a=1&b=2", element 1 is "a=1&b=2", the whole query
                // string sent for verification.
                val list = url.split("?")

                val payOrderInfo: String = list[1]
                mPresenter.orderVerify(payOrderInfo)

            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            mProgressBar.visibility = View.VISIBLE
        }

        // Only this older error callback is overridden; it shows a toast and swaps in the bundled
        // lost.html page.
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?,
                                     failingUrl: String?) {
            NewToastUtils.show(mContext, R.string.kapp_commons_net_err_text)
            mWebView.loadUrl("file:///android_asset/lost.html")
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
            // A certificate error cancels the load, so that page never shows.
            handler?.cancel()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setWebView() {
        val webSettings = mWebView.settings

        webSettings.setSupportZoom(false)
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.useWideViewPort = true
        webSettings.setLoadWithOverviewMode(true) // 缩放至屏幕的大小

        //设置UA
        webSettings.userAgentString = "UnionPay/1.0 $mWalletId"

        //缓存
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        mWebView.isHapticFeedbackEnabled = true

        mWebView.webChromeClient = chromeClient
        mWebView.webViewClient = pageClient


        mWebView.loadUrl(mUrl)

    }

    override fun onGenerateAuthCodeFailed(msg: String) {
        NewToastUtils.show(mContext, msg)
    }

    override fun onGenerateAuthCodeSuccess(acquirerBackUrlV2: String) {
        // The back URL and code 3 go to UiRunnable, which runs on the main thread.
        runOnUiThread(UiRunnable(this, acquirerBackUrlV2, 3))
    }

    override fun onOrderVerifyFailed(msg: String) {
        NewToastUtils.show(mContext, msg)
    }

    override fun onOrderVerifySuccess(content: String) {
        // getJSONObject throws JSONException if ResData is missing. optString below gives an empty
        // string for any missing field.
        val jsonObject = JSONObject(content)
        val resData = jsonObject.getJSONObject("ResData")
        val dataMap = JSONObject()
        // qrCode is the URL this activity first loaded, not the page that finished last.
        dataMap.put("qrCode", mUrl)
        dataMap.put("originalCurrency", resData.optString("originalCurrency"))
        dataMap.put("originalCurrencyNum", resData.optString("originalCurrencyNum"))
        dataMap.put("originalAmount", resData.optString("originalAmount"))
        dataMap.put("merchantName", resData.optString("merchantName"))
        // dataMap is nested inside ResData, and ResData is put back into the root object, so the
        // confirm screen gets the whole response plus these fields as one JSON string.
        resData.put("dataMap", dataMap)
        jsonObject.put("ResData", resData)
        UnionConfirmActivity.jumpUnionConfirmActivity(mContext, jsonObject.toString(), "")
        finish()

    }
}
