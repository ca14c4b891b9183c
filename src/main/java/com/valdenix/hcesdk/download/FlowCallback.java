/*
 * Receives either a failure message or success when a configuration flow finishes.
 */
package com.valdenix.hcesdk.download;

public interface FlowCallback {

    void onFail(String msg);

    void onSuccess();

}
