/*
 * A single, stateless long-click listener shared by every amount field.
 */
package com.valdenix.hcesdk.http2;

import android.view.View;

/**
 * Swallows long presses on the amount field, so no copy/paste menu appears.
 */
public final class LongPressBlocker implements View.OnLongClickListener {
    public static final LongPressBlocker instance = new LongPressBlocker();

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so the platform never starts selection or shows
        // the copy-and-paste menu.
        return true;
    }
}
