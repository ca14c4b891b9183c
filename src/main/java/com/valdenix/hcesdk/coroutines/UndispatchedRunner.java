/*
 * Runs a suspending block directly on the calling thread and turns its immediate outcome into
 * either a value to return now or the suspended marker.
 */
package com.valdenix.hcesdk.coroutines;

import com.valdenix.hcesdk.dn.Function2;
import com.valdenix.hcesdk.validation.CoroutineValidator;
import com.valdenix.hcesdk.jobs.ChildHandle;
import com.valdenix.hcesdk.jobs.CompletedExceptionally;
import com.valdenix.hcesdk.dispatch.CancellableContinuation;
import com.valdenix.hcesdk.continuation.Continuation2;
import com.valdenix.hcesdk.intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UndispatchedRunner {
    public UndispatchedRunner() {
    }

    /**
     * Invokes the block with the receiver and the continuation, then checks the result.
     * COROUTINE_SUSPENDED is passed back unchanged. Any other result goes through tryResume, and
     * the state it returns decides the outcome: NO_RESULT means suspend, CompletedExceptionally
     * means rethrow its cause, and anything else is unwrapped by recoverResult.
     */
    @Nullable
    public static final <T,R > Object startUndispatchedOrReturn(@NotNull CancellableContinuation <? super  T> startUndispatchedOrReturn, R receiver, @NotNull Function2  <? super R, ? super  Continuation2< ? super T >, ?> function2) {
        Object result;
        try {
            CoroutineValidator.checkArity(function2, 2);
            result = function2.invoke(receiver, startUndispatchedOrReturn);
        } catch (Throwable e) {
            // A throw from the block becomes a CompletedExceptionally result, so it passes through
            // tryResume like any other result. The cause is rethrown only if tryResume hands an
            // exceptional state back.
            result = new CompletedExceptionally(e, false, 2);
        }

        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        } else {
            // tryResume compares the result with the continuation's current state. Even a ready
            // value can end as the suspended marker when NO_RESULT comes back.
            Object state = startUndispatchedOrReturn.tryResume(result);
            if (state == ChildHandle.NO_RESULT) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            } else if (state instanceof CompletedExceptionally) {
                throw sneakyThrow(((CompletedExceptionally) state).cause);
            } else {
                return ChildHandle.recoverResult(state);
            }
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
