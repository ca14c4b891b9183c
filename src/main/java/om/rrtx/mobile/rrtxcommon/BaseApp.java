/*
 * Tracks when the app leaves the foreground and returns, and sets a lock-screen flag after a long
 * absence; it also applies the saved or system language to the app context. The trim-memory
 * callback and the activity-stopped callback mark the app as gone to the back and record when it
 * left. A later activity resume marks the return and records its time. If the gap exceeds TIMEOUT
 * and an authorization token is stored, isLock is raised for callers to read. This state lives in
 * static fields shared by these callbacks.
 */
package om.rrtx.mobile.rrtxcommon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdenix.hcesdk.z1.ViewReleaser;

import java.util.Locale;

import om.rrtx.mobile.rrtxcommon.utils.LocaleManager;
import om.rrtx.mobile.rrtxcommon.utils.SharedPreferencesUtils;
import om.rrtx.mobile.rrtxcommon.utils.SystemUtils;

public abstract class BaseApp extends Application {
    private final String TAG = "BaseApp";

    /**
     * Set when an activity stops while the app is no longer on top; read and cleared by
     * onActivityResumed.
     */
    private boolean flag;

    private static Context mContext;

    private static String mIsHasDownLoadUrl = "";

    /**
     * Five minutes in milliseconds, compared against the time between leaving and returning.
     */
    private static final long TIMEOUT = 300000;
    private static long frontToBackTime;
    private static long backToFrontTime;

    public static final int STATE_BACK_TO_FRONT = 1;
    public static final int STATE_FRONT_TO_BACK = 2;
    public static final int STATE_NORMAL = 0;
    private static int sAppState = STATE_NORMAL;
    /**
     * Set by onTrimMemory and cleared on the next resume that is not filtered out.
     */
    private boolean background;

    //回到前台时是否需要显示锁屏页面
    private static boolean isLock;

    public static String getIsHasDownLoadUrl() {
        return mIsHasDownLoadUrl;
    }

    public static void setIsHasDownLoadUrl(String isHasDownLoadUrl) {
        mIsHasDownLoadUrl = isHasDownLoadUrl;
    }


    /**
     * 设置语言setLocale
     */
    @Override
    public void attachBaseContext(Context base) {
        Context newBase = base;
        // With no stored language, the system locale's language is saved through setNewLocale
        // first, so setLocale below always has a language to apply.
        if (TextUtils.isEmpty(LocaleManager.getInstance().getLanguage(base))) {
            Locale locale = LocaleManager.getInstance().getLocale(base.getResources());
            newBase = LocaleManager.getInstance().setNewLocale(base, locale.getLanguage());
        }
        super.attachBaseContext(LocaleManager.getInstance().setLocale(newBase));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleManager.getInstance().setLocale(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Static fields outlive nothing beyond the process, so each process starts with an empty
        // value here.
        mIsHasDownLoadUrl = "";
        mContext = getApplicationContext();
        registerActivityLifecycleCallbacks(mLifecycleCallbacks);
        //注册生命周期
        ViewReleaser viewReleaser = ViewReleaser.INSTANCE;
        registerActivityLifecycleCallbacks(viewReleaser);
        viewReleaser.viewTypes.add(WebView.class);
        viewReleaser.viewTypes.add(SurfaceView.class);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        switch (level) {
            case TRIM_MEMORY_UI_HIDDEN:
            case TRIM_MEMORY_BACKGROUND:
                background = true;
                break;
            case TRIM_MEMORY_COMPLETE:
                // At the complete level the app counts as background only if it is not the top
                // task; levels not listed leave background as it was, but still run the state
                // update below.
                background = !SystemUtils.isCurAppTop(this);
                break;
        }
        //处理后台运行逻辑
        if (background) {
            // Repeated trim calls while already in the back keep the first departure time, so the
            // measured absence is not shortened.
            if (sAppState != STATE_FRONT_TO_BACK) {
                frontToBackTime = System.currentTimeMillis();
            }
            sAppState = STATE_FRONT_TO_BACK;
        } else {
            sAppState = STATE_NORMAL;
        }
    }

    /**
     * 判断是否应该弹广告app，只有是从后台切到前台，且超过5分钟，才弹出广告
     */
    public static boolean canShowAd() {
        if (sAppState != STATE_BACK_TO_FRONT) {
            return false;
        }
        // For example, leaving at 1,000,000 ms and returning at 1,400,000 ms gives 400,000, which
        // is above 300,000, so the result is true; a gap of exactly 300,000 gives false.
        return (backToFrontTime - frontToBackTime) > TIMEOUT;
    }


    private Application.ActivityLifecycleCallbacks mLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            //过滤掉不需要调用清内存锁的页面
            for (String appConfig : BaseConstants.activitys) {
                // A listed class that cannot be loaded is only logged. A matching screen returns
                // early without touching background or flag, so the next resume of another screen
                // still sees the return.
                try {
                    Class<?> clazz = Class.forName(appConfig);
                    if (TextUtils.equals(clazz.getName(), activity.getComponentName().getClassName())) {
                        return;
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // Either signal counts as a return from the back; both are cleared so that one absence
            // is handled only once.
            if (background || flag) {
                //background 处理后台运行逻辑，flag 处理跳转运行逻辑
                background = false;
                flag = false;
                sAppState = STATE_BACK_TO_FRONT;
                backToFrontTime = System.currentTimeMillis();
                // isLock is only ever raised here; setIsLock is the only way to clear it.
                if (BaseApp.canShowAd() && !TextUtils.isEmpty((String) om.rrtx.mobile.rrtxcommon.utils.SharedPreferencesUtils.getParam(mContext, BaseConstants.SaveParameter.AUTHORIZATION, ""))) {
                    isLock = true;//进入前台设置显示手势屏幕锁定页面
                }
            } else {
                sAppState = STATE_NORMAL;
            }
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            // Stopping one activity while another of this app is on top counts as normal
            // navigation, not leaving the app.
            boolean isTop = SystemUtils.isCurAppTop(activity);
            if (!isTop) {
                sAppState = STATE_FRONT_TO_BACK;
                frontToBackTime = System.currentTimeMillis();
                flag = true;
                //处理后台运行逻辑
            } else {
                sAppState = STATE_NORMAL;
            }
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    };


    public static Context getAPPContext() {
        return mContext;
    }

    public static boolean isIsLock() {
        return isLock;
    }

    public static void setIsLock(boolean isLock) {
        BaseApp.isLock = isLock;
    }
}
