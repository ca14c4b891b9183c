/*
 * Opens a packaged web page in a BaseWVActivity screen. The "url" extra holds a bundle-relative
 * address, and AppStorage turns it into a local one before it is loaded.
 */
package my.gov.norlenix.paybills.activity;

import android.os.Bundle;

import com.valdenix.hcesdk.fileio.AppStorage;
import com.valdenix.hcesdk.util.WebActivityStack;

import my.gov.norlenix.paybills.base.BaseWVActivity;

/**
 * A web page opened from another web page: loads the bundle page named in the "url" extra. Pages
 * opened this way are closed together through WebActivityStack.
 */
public class SecondActivity extends BaseWVActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in the inherited url field as well as being loaded, so the base class can see which
        // page this screen shows.
        url = getIntent().getStringExtra("url");
        loadUrl(AppStorage.getInstance().getLocalUrl(url));
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so this page closes only through WebActivityStack.
        WebActivityStack.getInstance().finish(this);
    }
}
