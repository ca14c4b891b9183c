/*
 * A singleton that keeps no state of its own; each getLoginState call asks LoginStateManager
 * again, so it always returns that manager's current value.
 */
package com.valdenix.hcesdk.util;

import com.valdenix.hcesdk.base.LoginStateManager;

/**
 * Login state of this run, as LoginStateManager keeps it: 1 when logged in, else 0.
 */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public int getLoginState() {
        return LoginStateManager.getInstance().getLoginState();
    }
}
