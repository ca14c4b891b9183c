package com.valdenix.hcesdk.history;

/**
 * Passed to requestRecord; receives the receipt URL or the failure message.
 */
public interface DetailMarker {
    void onFailure(String error);

    void onSuccess(String url);
}
