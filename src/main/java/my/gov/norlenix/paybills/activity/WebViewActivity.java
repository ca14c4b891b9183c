/*
 * Hosts a WebView built in code, with JavaScript and DOM storage turned on. The "url" extra is
 * resolved into either a remote or a packaged address before it is loaded.
 */
package my.gov.norlenix.paybills.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valdenix.hcesdk.fileio.AppStorage;

/**
 * Shows a web address (a form or the chat bot, "url" extra) in a plain web view; links open in the
 * same view and back steps back through the pages.
 */
public class WebViewActivity extends MyBaseActivity {
    public static final int INIT_FLAG = 0;
    public WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        // Anything that does not start with "http" (https is covered too) is treated as a
        // bundle-relative path and mapped to its local address. A missing extra loads nothing and
        // leaves a blank view.
        if (url != null && !url.startsWith("http")) {
            url = AppStorage.getInstance().getLocalUrl(url);
        }
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
