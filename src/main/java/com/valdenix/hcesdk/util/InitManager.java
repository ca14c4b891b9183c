/*
 * A singleton that stores no state of its own but derives it from WebActivityStack's static list.
 */
package com.valdenix.hcesdk.util;

/**
 * Whether the app is set up in this process: 1 once a web page screen (the login or home page) is
 * open, otherwise 0, when the app must first go through its start screen.
 */
public class InitManager {
    private static final InitManager INSTANCE = new InitManager();

    public static InitManager getInstance() {
        return INSTANCE;
    }

    public int getState() {
        // Any open web screen gives 1; once WebActivityStack.finishAll empties the list, this
        // reads 0 again.
        return WebActivityStack.activities.isEmpty() ? 0 : 1;
    }
}
