/*
 * Base for continuations that run only without a coroutine context: the constructor checks the
 * completion's context, and getContext returns the empty one.
 */
package com.valdenix.hcesdk.coroutine3;

@kotlin.SinceKotlin(version = "1.3")
public abstract class RestrictedContinuationImpl extends com.valdenix.hcesdk.coroutine3.BaseContinuationImpl {
    public RestrictedContinuationImpl(@org.jetbrains.annotations.Nullable com.valdenix.hcesdk.coroutines.Continuation2<java.lang.Object> completion) {
        super(completion);
        // Identity comparison: a null completion passes, while a completion whose context is not
        // EmptyCoroutineContext.INSTANCE is rejected with IllegalArgumentException.
        if (completion != null && (completion.getContext() == com.valdenix.hcesdk.coroutines.EmptyCoroutineContext.INSTANCE) != true) {
            throw new java.lang.IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override // com.valdenix.hcesdk.coroutines.Continuation2
    @org.jetbrains.annotations.NotNull
    public com.valdenix.hcesdk.coroutines.CoroutineContext getContext() {
        return com.valdenix.hcesdk.coroutines.EmptyCoroutineContext.INSTANCE;
    }
}
