package com.valdenix.hcesdk.rx;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

/**
 * RxJava's default subscribe arguments: errors go to RxJavaPlugins, completion and subscription
 * do nothing.
 */
public class RxDefaults {
    public static final Consumer<Throwable> ON_ERROR_MISSING = Functions.ON_ERROR_MISSING;
    public static final Consumer<Throwable> ON_ERROR = Functions.ON_ERROR_MISSING;
    public static final Action EMPTY_ACTION = Functions.EMPTY_ACTION;
    public static final Action ON_COMPLETE = Functions.EMPTY_ACTION;
    public static final Consumer<Disposable> EMPTY_CONSUMER = Functions.emptyConsumer();
    public static final Consumer<Disposable> ON_SUBSCRIBE = Functions.emptyConsumer();
}
