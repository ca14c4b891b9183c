package com.valdenix.hcesdk.coroutine2;

import com.valdenix.hcesdk.appinfo.AppInfoProvider;
import com.valdenix.hcesdk.dispatch.Dispatcher;
import com.valdenix.hcesdk.internal.KotlinIntrinsics;

import org.jetbrains.annotations.NotNull;

public final class IoDispatcherConfig {

    @NotNull
    public final AppInfoProvider scope;

    @NotNull
    public final Dispatcher ioDispatcher;

    /**
     * Only ioDispatcher is checked for null; scope is stored unchecked.
     */
    public IoDispatcherConfig(@NotNull AppInfoProvider scope, @NotNull Dispatcher ioDispatcher) {
        KotlinIntrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        this.scope = scope;
        this.ioDispatcher = ioDispatcher;
    }
}
