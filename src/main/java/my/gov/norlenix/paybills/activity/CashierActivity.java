/*
 * Web-view cashier screen that widens its window to the display width, registers itself with
 * ActivityTracker and loads a page resolved by AppStorage.
 */
package my.gov.norlenix.paybills.activity;

import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import my.gov.norlenix.paybills.base.BaseWVActivity;
import com.valdenix.hcesdk.fileio.ActivityTracker;
import com.valdenix.hcesdk.fileio.AppStorage;

/**
 * 收付款
 */

public class CashierActivity extends BaseWVActivity implements View.OnTouchListener {
    public static String url = "000000005/checkOutCounter.html";


    @Override
    public void onBackPressed() {
        // Back does not close the screen; it calls the page's isCloseOrder script and leaves
        // closing to the page.
        loadUrl("javascript:isCloseOrder()");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = display.getWidth();
        getWindow().setAttributes(params);

        ActivityTracker.getInstance().track(this);
        loadUrl(AppStorage.getInstance().resolveUrl(url));
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returning false leaves every touch to the view's normal handling.
        return false;
    }

}
