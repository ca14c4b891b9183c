/*
 * Holds a non-null value in an AtomicReference, where null means disposed; dispose clears it with
 * getAndSet so onDisposed runs at most once even under concurrent calls.
 */
package com.valdenix.hcesdk.disposable;

import io.reactivex.annotations.NonNull;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {
    private static final long serialVersionUID = 6537757548749041217L;

    public ReferenceDisposable(T value) {
        super(Objects.requireNonNull(value, "value is null"));
    }

    @Override
    public final void dispose() {
        // A plain read skips the atomic write when already disposed.
        if (get() != null) {
            T v = getAndSet(null);
            if (v != null) {
                onDisposed(v);
            }
        }
    }

    public abstract void onDisposed(@NonNull T value);

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }
}
