/*
 * Bundles an app info provider with the coroutine dispatcher for I/O work into one immutable
 * holder whose fields are set once.
 */
package com.valdenix.hcesdk.coroutine2;

import com.valdenix.hcesdk.appinfo.AppInfoProvider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class IoDispatcherConfig {

    @NotNull
    public final AppInfoProvider scope;

    @NotNull
    public final CoroutineDispatcher ioDispatcher;

    public IoDispatcherConfig(@NotNull AppInfoProvider scope, @NotNull CoroutineDispatcher ioDispatcher) {
        // Fails fast with an exception when ioDispatcher is null.
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        this.scope = scope;
        this.ioDispatcher = ioDispatcher;
    }
}
