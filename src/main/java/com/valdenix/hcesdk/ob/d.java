package com.valdenix.hcesdk.ob;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/** Immersive status bar of a web screen: transparent, dark icons, content drawn under it. */
public class d {
    private final ImmersionBar bar;

    private d(ImmersionBar bar) {
        this.bar = bar;
    }

    public static d e(Activity activity) {
        return new d(ImmersionBar.with(activity));
    }

    /** Applies the bar settings. */
    public void b() {
        bar.transparentStatusBar().statusBarDarkFont(true).init();
    }

    /** Releases the bar when the screen goes (ImmersionBar 3 clears itself with the activity). */
    public void a() {
    }
}
