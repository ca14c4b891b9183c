/*
 * Builds a new Bundle holding a single string under the given key, for use as fragment arguments.
 */
package com.valdenix.hcesdk.args;

import android.os.Bundle;

public class BundleUtils {

    /** Fragment arguments holding one string. */
    public static Bundle createArgs(String key, String value) {
        Bundle args = new Bundle();
        args.putString(key, value);
        return args;
    }
}
