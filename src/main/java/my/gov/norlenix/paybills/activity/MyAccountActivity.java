/*
 * Hosts the account web page. It loads the "url" extra only when it is non-empty and calls the
 * page's onBackRefreshPage script on every resume. On restart, the shared "refreshMyAccount" flag
 * is read and reset to "false". When it was "true" the refresh also runs there, so that path
 * refreshes the page twice.
 */
package my.gov.norlenix.paybills.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.valdenix.hcesdk.fileio.AppStorage;
import com.valdenix.hcesdk.fileio.ActivityTracker;

import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.base.BaseWVActivity;

public class MyAccountActivity extends BaseWVActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.getInstance().track(this);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            loadUrl(AppStorage.getInstance().resolveUrl(url));
        }
    }

    @Override
    public void onRestart() {
        String refresh = SessionDataPlugin.getTempVal("refreshMyAccount");
        // Reset right after it is read, so a "true" value triggers only one extra refresh.
        SessionDataPlugin.setTempVal("refreshMyAccount", "false");
        String url = getIntent().getStringExtra("url");
        if (refresh != null && refresh.equals("true")) {
            loadUrl("javascript:onBackRefreshPage()");
        }
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUrl("javascript:onBackRefreshPage()");
    }

}
