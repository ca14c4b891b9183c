/*
 * Starts a coroutine by resuming its intercepted continuation with a Unit success result, and
 * routes any failure thrown while starting into the completion continuation.
 * startCoroutineUndispatched first builds the continuation from a two-argument function, its
 * receiver and the completion, while startCoroutine takes one that already exists. Both then go
 * through DispatchedContinuation.resumeCancellable with no cancellation handler, and both hand any
 * throwable to resumeWithException.
 */
package com.valdenix.hcesdk.coroutines;

import com.valdenix.hcesdk.dn.Function1;
import com.valdenix.hcesdk.dn.Function2;
import com.valdenix.hcesdk.dispatch.DispatchedContinuation;
import com.valdenix.hcesdk.pairs.HceCallbackHost;
import com.valdenix.hcesdk.pairs.Result;
import com.valdenix.hcesdk.pairs.Unit;
import com.valdenix.hcesdk.continuation.Continuation2;
import com.valdenix.hcesdk.intrinsics.CoroutineIntrinsics;

import org.jetbrains.annotations.NotNull;

public final class CoroutineStarter {
   public static final void startCoroutineUndispatched(Function2  startCoroutineUndispatched, Object receiver, Continuation2 completion, Function1 onCancellation, int mode) {
       try {
           DispatchedContinuation.resumeCancellable(CoroutineIntrinsics.intercept(CoroutineIntrinsics.createUnintercepted(startCoroutineUndispatched, receiver, completion)), Result.constructor_impl(Unit.INSTANCE), null);
       }   catch (Throwable e) {
           resumeWithException(completion, e);
           throw null;
       }

   }

    public static final void resumeWithException(Continuation2<?> continuation, Throwable e) {
        continuation.resumeWith(Result.constructor_impl(HceCallbackHost.createFailure(e)));
        // Runs only after resumeWith returns; the same throwable then escapes unchecked, so the
        // caller still sees the start failure and no statement after this call runs.
        throw sneakyThrow(e);
    }

    public static final void startCoroutine(@NotNull Continuation2<? super Unit> startCoroutine, @NotNull Continuation2<?> completion) {
        try {
            DispatchedContinuation.resumeCancellable(CoroutineIntrinsics.intercept(startCoroutine), Result.constructor_impl(Unit.INSTANCE), null);
        } catch (Throwable e) {
            resumeWithException(completion, e);
            throw null;
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
