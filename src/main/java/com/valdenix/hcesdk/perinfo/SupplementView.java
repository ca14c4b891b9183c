/*
 * Receives supplement results: image saved, request failure or image download failure.
 */
package com.valdenix.hcesdk.perinfo;

public interface SupplementView {
    void imageSuccess();

    void supplementFail(String msg);

    void supplementImgFail(String msg);
}
