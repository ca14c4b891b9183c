/*
 * Collects Disposables in an OpenHashSet so they can be disposed together. Each mutating method
 * checks the disposed flag without locking, then again under this object's monitor. Once dispose
 * has run, the set is dropped, add disposes whatever it is given, and remove returns false.
 */
package com.valdenix.hcesdk.disposable;

import com.valdenix.hcesdk.container.DisposableContainer;
import com.valdenix.hcesdk.exceptions.CompositeException;
import com.valdenix.hcesdk.exceptions.Exceptions;
import com.valdenix.hcesdk.resource.DisposableHandle;
import com.valdenix.hcesdk.util.ExceptionHelper;
import com.valdenix.hcesdk.util.OpenHashSet;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Volatile so the unlocked fast-path reads in add, remove and isDisposed see a dispose made on
     * another thread.
     */
    public volatile boolean disposed;

    /**
     * Created on the first add and set to null by dispose; only touched under this object's
     * monitor.
     */
    public OpenHashSet<Disposable> disposables;

    @Override
    public boolean add(@NonNull Disposable d) {
        if (!this.disposed) {
            synchronized (this) {
                // Re-checked under the lock because dispose may have run between the first check
                // and acquiring the monitor.
                if (!this.disposed) {
                    OpenHashSet<Disposable> set = this.disposables;
                    if (set == null) {
                        set = new OpenHashSet<>();
                        this.disposables = set;
                    }

                    set.add(d);
                    return true;
                }
            }
        }
        // Reached only after disposal: the item is disposed at once and false tells the caller it
        // was not added.
        d.dispose();
        return false;
    }

    @Override
    public boolean delete(@NonNull Disposable disposable) {
        if (remove(disposable)) {
            ((DisposableHandle) disposable).dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean remove(@NonNull Disposable d) {
        Objects.requireNonNull(d, "disposables is null");
        if (!this.disposed) {
            synchronized (this) {
                if (this.disposed) {
                    return false;
                }

                OpenHashSet<Disposable> set = this.disposables;
                if (set != null) {
                    // open addressing: probe linearly from the hashed slot until the entry or an empty slot is found
                    Object[] keys = set.keys;
                    int mask = set.mask;
                    int pos = OpenHashSet.mix(d.hashCode()) & mask;
                    Object current = keys[pos];
                    if (current != null) {
                        if (current.equals(d)) {
                            set.removeEntry(pos, keys, mask);
                            // The entry is only detached here; unlike delete, remove never
                            // disposes it.
                            return true;
                        }
                        for (;;) {
                            pos = (pos + 1) & mask;
                            current = keys[pos];
                            if (current == null) {
                                return false;
                            }
                            if (current.equals(d)) {
                                set.removeEntry(pos, keys, mask);
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void dispose() {
        if (this.disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
        // The set is swapped out under the lock and its entries are disposed afterwards, so their
        // dispose code never runs while this monitor is held.
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            this.disposed = true;
            set = this.disposables;
            this.disposables = null;
        }

        if (set != null){
            Object[] keys = set.keys;
            List<Throwable> errors = null;

            // keys is the raw slot array, so empty slots are null and fail the instanceof test.
            for (Object o : keys) {
                if (o instanceof Disposable) {
                    try {
                        ((Disposable) o).dispose();
                    } catch (Throwable ex) {
                        // A failure is recorded after the throwIfFatal check instead of ending the
                        // loop, so later entries are still disposed.
                        Exceptions.throwIfFatal(ex);
                        if (errors == null) {
                            errors = new ArrayList<>();
                        }
                        errors.add(ex);
                    }
                }
            }
            // Thrown only after every entry was tried: one failure goes through
            // ExceptionHelper.wrapOrThrow, several become one CompositeException.
            if (errors != null) {
                if (errors.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow(errors.get(0));
                }
                throw new CompositeException(errors);
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }
}
