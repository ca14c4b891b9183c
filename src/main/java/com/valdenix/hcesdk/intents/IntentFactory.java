/*
 * Builds an Intent for an action, with the given flags added to it in one step.
 */
package com.valdenix.hcesdk.intents;

import android.content.Intent;

public class IntentFactory {

    public static Intent newIntent(String action, int flags) {
        return new Intent(action).addFlags(flags);
    }
}
