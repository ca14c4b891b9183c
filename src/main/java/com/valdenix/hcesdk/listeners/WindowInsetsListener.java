package com.valdenix.hcesdk.listeners;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.valdenix.hcesdk.insets.InsetsListener;
import com.valdenix.hcesdk.s0.r;

import my.gov.norlenix.paybills.activity.WebViewActivity;

/**
 * Insets handler for the given view that drops the top inset so content is not padded beneath the
 * status area.
 */
public final class WindowInsetsListener implements InsetsListener {
    public final View view;

    public WindowInsetsListener(View view) {
        this.view = view;
    }

    @Override
    public final r onApplyWindowInsets(View view, r insets) {
        View targetView = this.view;
        int i = WebViewActivity.INIT_FLAG;
        // Re-applies the insets with the top value set to 0
        return ViewCompat.j(targetView, insets.h(insets.c(), 0, insets.d(), insets.b()));
    }
}
