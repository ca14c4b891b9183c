/*
 * PlatformSupport implementation whose suppress attaches the second throwable to the first through
 * Throwable.addSuppressed.
 */
package com.valdenix.hcesdk.suppression;

import com.valdenix.hcesdk.platform.PlatformSupport;

import org.jetbrains.annotations.NotNull;

public class ThrowableSuppressor extends PlatformSupport {
    @Override
    public void suppress(@NotNull Throwable throwable, @NotNull Throwable throwable1) {
        throwable.addSuppressed(throwable1);
    }
}
