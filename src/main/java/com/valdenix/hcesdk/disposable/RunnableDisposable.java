/*
 * Runs its Runnable on the first dispose; later dispose calls do nothing because the base class
 * has already cleared the reference.
 */
package com.valdenix.hcesdk.disposable;

import com.valdenix.hcesdk.text.StringHelper;

import io.reactivex.annotations.NonNull;

public final class RunnableDisposable extends ReferenceDisposable<Runnable> {
    private static final long serialVersionUID = -8219729196779211169L;

    public RunnableDisposable(Runnable value) {
        super(value);
    }

    @Override
    public void onDisposed(@NonNull Runnable value) {
        value.run();
    }

    @Override
    public String toString() {
        // After disposal get() returns null, so the text shows null there.
        return StringHelper.newBuilder("RunnableDisposable(disposed=").append(isDisposed()).append(", ").append(get()).append(")").toString();
    }
}
