/*
 * Base for the native activities. onCreate adds the activity to AppActivityManager's list, locks
 * portrait, builds the loading dialog, registers with NotifyManager (except for the message
 * center) and starts ImmersionBar. Unless the "killSwitchOn" preference is set, it also observes
 * SdkViewModel's session store and attaches the model to MyApplication.observer. onDestroy undoes
 * the registrations. The class also sizes the status-bar spacer for display cutouts and scales
 * resources for a fixed set of subclasses.
 */
package my.gov.norlenix.paybills.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.valdenix.hcesdk.base.AppActivityManager;
import androidx.lifecycle.ViewModelProvider;
import com.valdenix.hcesdk.listeners.ActivityEventListener;
import com.valdenix.hcesdk.dialog.LoadingDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.valdenix.hcesdk.util.DialogUtils;
import com.valdenix.hcesdk.util.NotifyManager;
import com.valdenix.hcesdk.viewmodel.SdkViewModel;

import my.gov.sydedex.activity.MessageCenterActivity;
import my.gov.norlenix.paybills.MyApplication;
import my.gov.norlenix.paybills.R;
import om.rrtx.mobile.rrtxcommon.utils.AdaptScreenUtils;

public class MyBaseActivity extends FragmentActivity {
    public static final int DEFAULT_FLAG = 0;
    public LoadingDialog loadingDialog;
    /**
     * Points to the same object as loadingDialog, so showProgressDialog and dismissProgressDialog
     * affect both names.
     */
    public LoadingDialog progressDialog;
    public Dialog fingerDialog;
    public float safeInsetTop;
    public SdkViewModel viewModel = null;
    private ActivityEventListener sessionListener;
    public ImmersionBar mImmersionBar;


    /**
     * Posted through runOnUiThread so it can be called from any thread. It does nothing when the
     * dialog is not showing.
     */
    public void dismissProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }


    /**
     * Also posted to the UI thread, and skipped when the dialog is already showing, so repeated
     * calls do not stack.
     */
    public void showProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { //如果是刘海屏手机,设置沉浸式状态栏
            // Runs in onAttachedToWindow, where root window insets are available. A positive top
            // inset sets the view_top spacer height to the rounded value; for example, 84.0 px
            // becomes 84. This requires the layout to contain view_top.
            DisplayCutout displayCutout = getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
            if (displayCutout != null) {
                safeInsetTop = displayCutout.getSafeInsetTop();
                if (safeInsetTop > 0) {
                    View viewTop = findViewById(R.id.view_top);
                    ViewGroup.LayoutParams layoutParams = viewTop.getLayoutParams();//方便收到调整状态栏高度
                    layoutParams.height = Math.round(safeInsetTop);
                    viewTop.setLayoutParams(layoutParams);
                }
            } else {
                // With no cutout, or below API 28, the status bar gets a fixed orange colour
                // instead of resizing the spacer.
                getWindow().setStatusBarColor(Color.parseColor("#FA9C1E"));
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }

        } else {
            getWindow().setStatusBarColor(Color.parseColor("#FA9C1E"));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void initState() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }


    public void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppActivityManager.getInstance().activities.add(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        loadingDialog = new LoadingDialog(this);
        progressDialog = loadingDialog;
        if (!(this instanceof MessageCenterActivity)) {
            NotifyManager.register(this);
        }
        //初始化沉浸式
        initImmersionBar();

        // When "killSwitchOn" is true, viewModel stays null and no session observer is added, so
        // onDestroy skips the removal.
        SharedPreferences sp = getSharedPreferences("rrtxspfile", Context.MODE_PRIVATE);
        boolean killed = sp.getBoolean("killSwitchOn", false);
        if (!killed) {
            ViewModelProvider.Factory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
            viewModel = new ViewModelProvider(this, factory).get(SdkViewModel.class);
            sessionListener = new ActivityEventListener(this);
            // The observer is tied to the process lifecycle, not the activity, so it stays
            // registered after the activity ends unless onDestroy removes it.
            viewModel.getSessionStore().observe(ProcessLifecycleOwner.get(), sessionListener);
            MyApplication.observer.attach(viewModel);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            // ImmersionBar 3.x releases itself with the activity; only the reference is dropped.
            mImmersionBar = null;
        }
        if (viewModel != null && sessionListener != null) {
            viewModel.getSessionStore().removeObserver(sessionListener);
            sessionListener = null;
        }
        MyApplication.observer.detach(viewModel);
        AppActivityManager.getInstance().activities.remove(this);
    }


    /**
     * The true flag requests the single-button form; showTwoDialog passes false together with a
     * negative listener.
     */
    public void showOneDialog(String msg, View.OnClickListener posBtnListener) {
        DialogUtils.showConfirmDialog(this, true, msg, posBtnListener, null);
    }

    public void showTwoDialog(String msg, View.OnClickListener posBtnListener, View.OnClickListener negBtnListener) {
        DialogUtils.showConfirmDialog(this, false, msg, posBtnListener, negBtnListener);
    }

    public void showOneDialogWithBtnTxt(String msg, View.OnClickListener posBtnListener, String btnTxt) {
        DialogUtils.showButtonDialog(this, msg, posBtnListener, btnTxt);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A default Configuration, with font scale 1.0, is pushed into the resources on every
        // call. The listed subclasses also get 750-unit width adaptation.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        if (this instanceof MessageCenterActivity ||
                this instanceof ContacsActivity
                || this instanceof GestureActivity
                || this instanceof GestureSetActivity
                || this instanceof WebViewActivity)
            return AdaptScreenUtils.adaptWidth(res, 750);
        return res;
    }
}
