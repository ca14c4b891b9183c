package com.valdenix.hcesdk.ob;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/** Immersive status bar of a web screen: transparent, dark icons, content drawn under it. */
public class ImmersiveStatusBar {
    private final ImmersionBar bar;

    private ImmersiveStatusBar(ImmersionBar bar) {
        this.bar = bar;
    }

    public static ImmersiveStatusBar with(Activity activity) {
        return new ImmersiveStatusBar(ImmersionBar.with(activity));
    }

    /** Applies the bar settings. */
    public void init() {
        bar.transparentStatusBar().statusBarDarkFont(true).init();
    }

    /** Releases the bar when the screen goes (ImmersionBar 3 clears itself with the activity). */
    public void destroy() {
    }
}
