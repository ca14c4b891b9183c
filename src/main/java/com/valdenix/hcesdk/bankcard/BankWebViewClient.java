/*
 * WebViewClient that makes every link followed inside the WebView load in that same WebView.
 */
package com.valdenix.hcesdk.bankcard;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import my.gov.norlenix.paybills.topup.BankWebViewActivity;

/**
 * Keeps the bank's pages inside BankWebViewActivity's WebView, so the payment flow does not leave
 * the app while the top-up is being polled.
 */
public class BankWebViewClient extends WebViewClient {
    public final BankWebViewActivity activity;

    public BankWebViewClient(BankWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Loads the URL itself and returns true, which tells the WebView the navigation is handled, so
     * no outside browser is asked to open it.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
