/*
 * Receives the outcome of an update request from UpdateCallBack.
 */
package com.valdenix.hcesdk.perinfo;

public interface UpdateView {
    void upDateSuccess(String msg);

    void upDateFail();
}
