/*
 * Wraps a downstream Observer so its calls arrive one at a time and nothing follows a terminal
 * event. Under the object's lock, the emitting flag marks that one thread is delivering. Calls
 * arriving meanwhile are wrapped by Notifications and appended to a LinkedArrayBuffer, which the
 * emitting thread drains in onNext after its own item. The volatile terminated flag lets fast
 * checks outside the lock stop further events, and later errors go to ErrorReporter. dispose and
 * isDisposed forward to the upstream set in onSubscribe.
 */
package com.valdenix.hcesdk.observer;

import com.valdenix.hcesdk.disposal.DisposableHelper;
import com.valdenix.hcesdk.buffer.LinkedArrayBuffer;
import com.valdenix.hcesdk.buffer.Notifications;
import com.valdenix.hcesdk.plugins.ErrorReporter;
import com.valdenix.hcesdk.reactive.Observer;
import com.valdenix.hcesdk.disposable.Disposable;

import io.reactivex.annotations.NonNull;

public final class GuardedObserver<T> implements Observer<T>, Disposable {
    public final Observer<? super T> downstream;
    /**
     * Set once by onSubscribe; dispose and isDisposed dereference it, so they must not be called
     * before subscription.
     */
    public Disposable upstream;

    public volatile boolean terminated;

    /**
     * Guarded by this object's lock: emitting is true while a thread is delivering, and queue
     * holds notifications that arrived meanwhile, created lazily with chunks of four.
     */
    public boolean emitting;
    public LinkedArrayBuffer<Object> queue;

    public GuardedObserver(@NonNull Observer<? super T> actual) {
        this.downstream = actual;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            // Passing this rather than upstream routes downstream disposal through dispose below.
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(@NonNull T t) {
        if (terminated) {
            return;
        }
        if (t == null) {
            // A null item becomes an error: upstream is disposed first so it stops producing, then
            // onError terminates the downstream.
            upstream.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (terminated) {
                return;
            }
            if (emitting) {
                LinkedArrayBuffer<Object> q = queue;
                if (q == null) {
                    q = new LinkedArrayBuffer<>(4);
                    queue = q;
                }
                q.add(Notifications.next(t));
                return;
            }
            // Claims delivery. The call below runs outside the lock, so other threads calling in
            // meanwhile queue instead of waiting on the downstream, and a re-entrant call from the
            // same thread is queued rather than delivered nested.
            emitting = true;
        }

        downstream.onNext(t);

        // Drain notifications queued while emitting, until a terminal one is delivered.
        boolean done;
        do {
            LinkedArrayBuffer<Object> q;
            synchronized (this) {
                q = queue;
                done = false;
                if (q == null) {
                    emitting = false;
                    return;
                }

                // Detaching the buffer under the lock lets new arrivals start a fresh one while
                // this batch is delivered without the lock.
                queue = null;
            }

            Observer<? super T> actual = downstream;
            Object[] chunk = q.head;
            outer:
            while (chunk != null) {
                // Each chunk holds four notifications, and a null slot marks the end of the filled
                // part. For example, six queued items fill one chunk and link to a second holding
                // two; that chunk's third slot is null, so the walk ends.
                for (int index = 0; index < 4; index++) {
                    Object item = chunk[index];
                    if (item == null) {
                        break;
                    }
                    // acceptFull returns true for a terminal notification. The loop then stops
                    // with emitting still set, so any later call only queues and is never
                    // delivered.
                    if (Notifications.acceptFull(item, actual)) {
                        done = true;
                        break outer;
                    }
                }
                // The last slot links to the next chunk.
                chunk = (Object[]) chunk[4];
            }
        } while (!done);
    }

    @Override
    public void onError(@NonNull Throwable t) {
        // Errors after termination cannot reach downstream, so they go to the global ErrorReporter
        // instead.
        if (terminated) {
            ErrorReporter.report(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (terminated) {
                // Another thread terminated between the unlocked check and taking the lock.
                reportError = true;
            } else {
                reportError = false;

                if (emitting) {
                    // Terminating here makes the emitting thread's drain the only route for this
                    // error.
                    terminated = true;
                    LinkedArrayBuffer<Object> q = queue;
                    if (q == null) {
                        q = new LinkedArrayBuffer<Object>(4);
                        queue = q;
                    }

                    // The error replaces the first queued notification.
                    q.head[0] = Notifications.error(t);
                    return;
                }

                // Setting emitting as well makes any concurrent call queue rather than deliver
                // alongside this direct onError.
                terminated = true;
                emitting = true;
            }
        }

        if (reportError) {
            ErrorReporter.report(t);
        } else {
            downstream.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (terminated) {
            return;
        }
        synchronized (this) {
            if (terminated) {
                return;
            }
            // Unlike onError, the queued completion does not set terminated; the drain delivers it
            // and stops there.
            if (emitting) {
                LinkedArrayBuffer<Object> q = queue;
                if (q == null) {
                    q = new LinkedArrayBuffer<Object>(4);
                    queue = q;
                }
                q.add(Notifications.complete());
                return;
            }
            terminated = true;

            emitting = true;
        }

        downstream.onComplete();
    }

    @Override
    public void dispose() {
        // Throws NullPointerException if onSubscribe has not yet stored an upstream.
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }
}
