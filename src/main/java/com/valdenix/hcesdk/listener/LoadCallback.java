/*
 * Callback that receives one boolean outcome through handleLoadResult.
 */
package com.valdenix.hcesdk.listener;

public interface LoadCallback {
    void handleLoadResult(boolean result);
}
