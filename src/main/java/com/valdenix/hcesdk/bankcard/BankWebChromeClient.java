/*
 * Drives the owning BankWebViewActivity's progress bar from WebView load progress: shown and
 * updated while loading, hidden once progress reaches 100.
 */
package com.valdenix.hcesdk.bankcard;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import my.gov.norlenix.paybills.topup.BankWebViewActivity;

public class BankWebChromeClient extends WebChromeClient {
    public final BankWebViewActivity activity;

    public BankWebChromeClient(BankWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Only exactly 100 hides the bar; for example, 99 still shows it with progress set to 99.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.setProgress(newProgress);
        }
    }
}
