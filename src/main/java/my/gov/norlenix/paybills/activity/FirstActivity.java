/*
 * Shows a local web page whose relative path comes from the "url" intent extra and is resolved
 * through AppStorage. Each instance is pushed onto ActivityStack when it is created, and back
 * presses pop it there instead of using the default behaviour.
 */
package my.gov.norlenix.paybills.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.valdenix.hcesdk.util.ActivityStack;
import com.valdenix.hcesdk.fileio.AppStorage;

import my.gov.norlenix.paybills.base.BaseWVActivity;

public class FirstActivity extends BaseWVActivity implements View.OnTouchListener {

    public AppStorage urlResolver;

    @Override
    public void onBackPressed() {

        ActivityStack.getInstance().pop(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);
        url = getIntent().getStringExtra("url");

        urlResolver = AppStorage.getInstance();

        loadUrl(urlResolver.getLocalUrl(url));
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Only this one page is reloaded when the activity comes back from being stopped; other
        // pages are not reloaded.
        if ("16000000/16000000.html".equals(this.url)) {

            loadUrl(urlResolver.getLocalUrl(this.url));

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return false;
    }
}
