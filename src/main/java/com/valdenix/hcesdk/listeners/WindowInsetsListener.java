/*
 * Window-insets listener that drops the top system inset before passing the insets on to one fixed
 * view.
 */
package com.valdenix.hcesdk.listeners;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsListener implements OnApplyWindowInsetsListener {
    public final View view;

    public WindowInsetsListener(View view) {
        this.view = view;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The view stored at construction receives the insets, not the view the callback is
        // invoked for; left, right and bottom pass through unchanged.
        View targetView = this.view;
        // Re-applies the insets with the top value set to 0
        return ViewCompat.onApplyWindowInsets(targetView, insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), 0, insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom()));
    }
}
