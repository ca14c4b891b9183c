package com.valdenix.hcesdk.http;

/**
 * Receives the outcome of a request.
 */
public interface ResultCallback {
    void onSuccess(Object result);
    void onFailure(Exception e);
}
