/*
 * A process-wide singleton that is the entry point to a web container: it owns the session, page
 * and offline managers and a shared data map, and registers the bridge plugins. init stores the
 * application context, registers six plugins with the H5PluginManager singleton, sets and
 * initialises the offline resource, and gives the context to H5Environment. openUrl picks a
 * WebCActivity variant from the bundle's "landscape" entry and starts it in a new task with the
 * url and the bundle as extras. The openUrl overload without a context uses the stored context, so
 * init must run first. release and exitSession tear the managers down again.
 */
package com.drabelio.webcontainer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drabelio.webcontainer.dto.TitleBarConfig;
import com.drabelio.webcontainer.env.H5Environment;
import com.drabelio.webcontainer.mgr.H5OfflineManager;
import com.drabelio.webcontainer.mgr.H5PageManager;
import com.drabelio.webcontainer.mgr.H5PluginManager;
import com.drabelio.webcontainer.mgr.H5SessionManager;
import com.drabelio.webcontainer.plugin.H5PopToPlugin;
import com.drabelio.webcontainer.plugin.impl.H5HideBackPlugin;
import com.drabelio.webcontainer.plugin.impl.H5PopupPlugin;
import com.drabelio.webcontainer.plugin.impl.H5PushPlugin;
import com.drabelio.webcontainer.plugin.impl.H5SetTitlePlugin;
import com.drabelio.webcontainer.plugin.impl.H5ShowBackPlugin;

import java.util.HashMap;

public class WebContainerKit {
    private static final String TAG = "WebContainerKit";
    private H5SessionManager sessionManager = new H5SessionManager();
    private Context mContext;
    /**
     * Created eagerly when the class loads; setInstance can replace it, and later getInstance
     * calls then return the replacement.
     */
    private static WebContainerKit instance = new WebContainerKit();
    /**
     * Stays null until init or setPluginManager runs; init overwrites any manager set earlier with
     * the H5PluginManager singleton.
     */
    private H5PluginManager pluginManager;
    private H5PageManager pageManager = new H5PageManager();
    private H5OfflineManager offlineManager = new H5OfflineManager();
    /**
     * Shared key/value store; DrabelioJSBridgeImpl.onResume reads and then clears
     * "h5_session_pop_param" and "h5_session_resume_param" here.
     */
    private HashMap data = new HashMap();
    private boolean isDebug;
    private String lang;
    private TitleBarConfig titleBarConfig;
    /**
     * auto orientation
     */
    private static final int ORIENTATION_AUTO = 0;
    /**
     * landscape
     */
    private static final int ORIENTATION_LANDSCAPE = 1;
    /**
     * portrait
     */
    private static final int ORIENTATION_PORTRAIT = 2;

    /**
     * The match on the "landscape" value ignores case: "AUTO" gives auto and "Landscape" gives
     * landscape. A null bundle, a missing key, a null value or any other text gives portrait.
     */
    private int calcOrientation(Bundle data) {
        if (data == null) {
            return ORIENTATION_PORTRAIT;
        }
        if (!data.containsKey("landscape")) {
            return ORIENTATION_PORTRAIT;
        }
        String orientation29 = data.getString("landscape");
        if ("landscape".equalsIgnoreCase(orientation29)) {
            return ORIENTATION_LANDSCAPE;
        } else if ("auto".equalsIgnoreCase(orientation29)) {
            return ORIENTATION_AUTO;
        }
        return ORIENTATION_PORTRAIT;

    }

    /**
     * calcOrientation returns only these three constants, so the default branch just repeats the
     * portrait choice.
     */
    private Intent calcIntent(Context ctx, Bundle data) {
        int orientation = calcOrientation(data);
        Intent i;
        switch (orientation) {
            case ORIENTATION_AUTO:
                i = new Intent(ctx, WebCActivity.class);
                break;

            case ORIENTATION_LANDSCAPE:
                i = new Intent(ctx, LandscapeWebCActivity.class);
                break;

            case ORIENTATION_PORTRAIT:
                i = new Intent(ctx, PortraitWebCActivity.class);
                break;

            default:
                i = new Intent(ctx, PortraitWebCActivity.class);
                break;

        }
        return i;
    }

    public static WebContainerKit getInstance() {
        return instance;
    }

    /**
     * Each call registers a new instance of every plugin with the shared plugin manager.
     */
    private void initPlugins() {
        pluginManager = H5PluginManager.getInstance();
        pluginManager.registerPlugin(new H5PushPlugin());
        pluginManager.registerPlugin(new H5PopToPlugin());
        pluginManager.registerPlugin(new H5PopupPlugin());
        pluginManager.registerPlugin(new H5SetTitlePlugin());
        pluginManager.registerPlugin(new H5HideBackPlugin());
        pluginManager.registerPlugin(new H5ShowBackPlugin());

    }

    public static void setInstance(WebContainerKit inst) {
        instance = inst;
    }

    public void exitPage(String url) {
        pageManager.exitPage(url);
    }

    /**
     * After ending the session it calls release(url), which also releases the offline manager.
     */
    public void exitSession(String url) {
        sessionManager.exitSession(url);
        release(url);
    }

    public HashMap getData() {
        return data;
    }

    public String getLang() {
        return lang;
    }

    public H5OfflineManager getOfflineManager() {
        return offlineManager;
    }

    public H5PageManager getPageManager() {
        return pageManager;
    }

    public H5PluginManager getPluginManager() {
        return pluginManager;
    }

    public H5SessionManager getSessionManager() {
        return sessionManager;
    }

    public TitleBarConfig getTitleBarConfig() {
        return titleBarConfig;
    }

    /**
     * The resource id is set before offlineManager.init, so that init already sees it.
     */
    public void init(Context ctx, int resId) {
        mContext = ctx;
        initPlugins();
        offlineManager.setOffResId(resId);
        offlineManager.init(ctx);

        H5Environment.setContext(ctx);
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isPageExist(String name) {
        return pageManager.isPageExist(name);
    }

    /**
     * A null ctx falls back to the context stored by init.
     */
    public void openUrl(Context ctx, String url, Bundle data) {
        if (ctx == null) {
            ctx = mContext;
        }
        H5Log.d(TAG, "openUrl " + url);
        Intent i = calcIntent(ctx, data);
        i.putExtra("url", url);
        // FLAG_ACTIVITY_NEW_TASK is needed because ctx may be an application context rather than
        // an Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // putExtras runs after the "url" extra is set, so a "url" key in the bundle replaces the
        // url argument.
        if (data != null) {
            i.putExtras(data);
        }
        ctx.startActivity(i);
    }

    /**
     * Releases all sessions and pages together with the offline manager, unlike release(url),
     * which covers one session.
     */
    public void release() {
        sessionManager.onRelease();
        pageManager.onRelease();
        offlineManager.release();
    }

    /**
     * onResume in DrabelioJSBridgeImpl calls get and put on this map, so it must not be null.
     */
    public void setData(HashMap data) {
        this.data = data;
    }

    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setOfflineZipRes(int offlineZipRes) {
        offlineManager.setOffResId(offlineZipRes);
    }

    public void setPageManager(H5PageManager pageManager) {
        this.pageManager = pageManager;
    }

    public void setPluginManager(H5PluginManager pluginManager) {
        this.pluginManager = pluginManager;
    }

    public void setTitleBarConfig(TitleBarConfig titleBarConfig) {
        this.titleBarConfig = titleBarConfig;
    }

    public void release(String url) {
        sessionManager.onRelease(url);
        offlineManager.release();
    }

    /**
     * Passes 0 as the offline resource id.
     */
    public void init(Context ctx) {
        init(ctx, 0);
    }

    /**
     * Always uses the context stored by init and ignores any caller context; the bundle's "url"
     * key again overrides the argument.
     */
    public void openUrl(String url, Bundle data) {
        Context ctx = mContext;
        H5Log.d(TAG, "openUrl " + url);
        Intent i = calcIntent(ctx, data);
        i.putExtra("url", url);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (data != null) {
            i.putExtras(data);
        }
        ctx.startActivity(i);
    }

}
