/*
 * Receives a BioResult; ResultManager keeps one instance in its callback field.
 */
package com.valdenix.hcesdk.bio2;

public interface ResultCallback {
    void onResult(BioResult bioResult);
}
