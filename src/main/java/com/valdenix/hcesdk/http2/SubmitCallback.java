/*
 * Reports an outcome: submitSucc with no data, or submitFail with a possibly null string.
 */
package com.valdenix.hcesdk.http2;

import org.jetbrains.annotations.Nullable;

public interface SubmitCallback {
    void submitFail(@Nullable String val);

    void submitSucc();
}
