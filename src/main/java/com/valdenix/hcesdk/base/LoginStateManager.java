/*
 * Eager singleton with no stored state: the session value is read again on every call.
 */
package com.valdenix.hcesdk.base;

import android.text.TextUtils;

import my.gov.cn.rrtx.plugins.SessionDataPlugin;

/**
 * Login state of this run: 1 once the login page has stored the customer info in the session,
 * otherwise 0.
 */
public class LoginStateManager {
    private static final LoginStateManager INSTANCE = new LoginStateManager();

    public static LoginStateManager getInstance() {
        return INSTANCE;
    }

    public int getLoginState() {
        // TextUtils.isEmpty treats both null and "" as logged out, and either gives 0.
        return TextUtils.isEmpty(SessionDataPlugin.getTempVal("customerInfo")) ? 0 : 1;
    }
}
