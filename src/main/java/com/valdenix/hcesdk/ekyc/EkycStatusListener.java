/*
 * Declares four callbacks, each taking one string, except onResult, which takes two strings and an
 * int.
 */
package com.valdenix.hcesdk.ekyc;

public interface EkycStatusListener {
    void onInvalid(String info);

    void onGranted(String token);

    void onDetected(String id);

    void onResult(String data, String signature, int faceInt);
}
