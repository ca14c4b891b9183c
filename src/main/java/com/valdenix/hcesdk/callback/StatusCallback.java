/*
 * Two-method result listener; the argument is an Object in both cases.
 */
package com.valdenix.hcesdk.callback;

/**
 * Result of an SDK task: success gets the task's result, failure its error message.
 */
public interface StatusCallback {
    void success(Object result);

    void failure(Object result);
}
