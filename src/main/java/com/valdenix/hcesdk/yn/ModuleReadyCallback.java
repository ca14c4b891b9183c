/*
 * Outcome of ensureInstalled: success, or failure with a message.
 */
package com.valdenix.hcesdk.yn;

/** Result of getting a web module ready. */
public interface ModuleReadyCallback {
    void onSuccess();

    void onFail(String errorMsg);
}
