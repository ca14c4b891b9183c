/*
 * Hosts a web page drawn edge to edge behind transparent system bars. It pushes itself onto
 * ActivityStack, so finishAll calls elsewhere include it. It loads the "url" extra through
 * AppStorage without an emptiness check, and resets MyHuanxinMessageReceiver's notification count
 * each time it starts.
 */
package my.gov.norlenix.paybills.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valdenix.hcesdk.fileio.AppStorage;
import com.valdenix.hcesdk.util.ActivityStack;

import my.gov.sydedex.receiver.MyHuanxinMessageReceiver;
import my.gov.norlenix.paybills.base.BaseWVActivity;

public class MyFirstActivity extends BaseWVActivity implements View.OnTouchListener{

    public String url = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);
        Window window = getWindow();
        // Translucent flags are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added so the
        // transparent bar colours set below take effect. The layout flags let content extend
        // behind both bars.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        loadUrl(AppStorage.getInstance().resolveUrl(url));

    }

    @Override
    public void onStart() {
        super.onStart();
        // Reset on every start, including a return from another screen, not only on first
        // creation.
        MyHuanxinMessageReceiver.notificationNum = 0;
    }

    /**
     * Returning false leaves each touch unconsumed, so it continues to the view's normal handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
