/*
 * Gives the module one static entry point, relayRefreshPager, which forwards an intent to a
 * screen's refreshPager. The base implementation does nothing, so only screens that override it
 * react.
 */
package om.rrtx.mobile.rrtxcommon.base;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the common-module screens; a refresh-pager broadcast reaches the screen through
 * refreshPager.
 */
public class BaseActivity extends AppCompatActivity {

    public static void relayRefreshPager(BaseActivity activity, Intent intent) {
        activity.refreshPager(intent);
    }

    /**
     * Screens that show server data override this to reload it.
     */
    public void refreshPager(Intent intent) {
    }
}
