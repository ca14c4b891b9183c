/*
 * Holds one Context, set once at construction and never changed.
 */
package com.valdenix.hcesdk.authcode;

import android.content.Context;

public class ContextHolder {
    public final Context context;
    public ContextHolder(Context context) {
        this.context = context;
    }
}
