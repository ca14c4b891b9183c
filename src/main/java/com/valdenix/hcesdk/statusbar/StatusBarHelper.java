/*
 * Fluent wrapper that collects status bar settings on an ImmersionBar for one activity; the
 * settings take effect only when init is called at the end of the chain.
 */
package com.valdenix.hcesdk.statusbar;

import android.app.Activity;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;

/**
 * The status bar settings of one activity, applied by init; backed by ImmersionBar.
 */
public class StatusBarHelper {
    public final ImmersionBar bar;

    public StatusBarHelper(Activity activity) {
        this.bar = ImmersionBar.with(activity);
    }

    /**
     * with and of do the same thing: each call makes a fresh helper, so settings do not carry over
     * from one call to the next.
     */
    public static StatusBarHelper with(Activity activity) {
        return new StatusBarHelper(activity);
    }

    public static StatusBarHelper of(Activity activity) {
        return new StatusBarHelper(activity);
    }

    /** Dark status bar text; alpha darkens the bar where the system cannot draw dark text. */
    public StatusBarHelper setDarkFont(boolean darkFont, float alpha) {
        bar.statusBarDarkFont(darkFont, alpha);
        return this;
    }

    /** Resizes the content above the soft keyboard; alpha is not used. */
    public StatusBarHelper keyboardEnable(boolean enable, float alpha) {
        bar.keyboardEnable(enable);
        return this;
    }

    /** view takes the status bar's height at the top of the content. */
    public StatusBarHelper statusBarView(View view) {
        bar.statusBarView(view);
        return this;
    }

    public StatusBarHelper setStatusBarView(View view) {
        return statusBarView(view);
    }

    /**
     * Applies the collected settings to the activity's window.
     */
    public void init() {
        bar.init();
    }

    /** Nothing to release: ImmersionBar lets go of the activity itself when it is destroyed. */
    public void destroy() {
    }
}
