/*
 * Holds the Context it is given in a public field; UpdatePresenter keeps one as its model.
 */
package com.valdenix.hcesdk.perinfo;

import android.content.Context;

public class AppContextHolder {
    public Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
