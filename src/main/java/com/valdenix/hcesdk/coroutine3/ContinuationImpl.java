/*
 * Provides a continuation that carries a coroutine context and lazily wraps itself with the
 * interceptor found in that context. The context comes from the constructor, by default the
 * completion's, and getContext requires it to be non-null. intercepted() looks the
 * ContinuationInterceptor up once and caches the result. releaseIntercepted hands that cached
 * wrapper back to the same interceptor and replaces it with CompletedContinuation.INSTANCE.
 */
package com.valdenix.hcesdk.coroutine3;

@kotlin.SinceKotlin(version = "1.3")
public abstract class ContinuationImpl extends com.valdenix.hcesdk.coroutine3.BaseContinuationImpl {
    @org.jetbrains.annotations.Nullable
    public transient com.valdenix.hcesdk.coroutines.Continuation2<java.lang.Object> intercepted;

    @org.jetbrains.annotations.Nullable
    private final com.valdenix.hcesdk.coroutines.CoroutineContext _context;

    public ContinuationImpl(@org.jetbrains.annotations.Nullable com.valdenix.hcesdk.coroutines.Continuation2<java.lang.Object> completion) {
        // A null completion leaves the context null as well, so getContext fails its non-null
        // check unless a subclass overrides it.
        this(completion, completion != null ? completion.getContext() : null);
    }

    public ContinuationImpl(@org.jetbrains.annotations.Nullable com.valdenix.hcesdk.coroutines.Continuation2<java.lang.Object> completion, @org.jetbrains.annotations.Nullable com.valdenix.hcesdk.coroutines.CoroutineContext _context) {
        super(completion);
        this._context = _context;
    }

    @Override // com.valdenix.hcesdk.coroutines.Continuation2
    @org.jetbrains.annotations.NotNull
    public com.valdenix.hcesdk.coroutines.CoroutineContext getContext() {
        com.valdenix.hcesdk.coroutines.CoroutineContext coroutineContext = this._context;
        com.valdenix.hcesdk.kotlinjvm.KotlinIntrinsics.checkNotNull(coroutineContext);
        return coroutineContext;
    }

    @org.jetbrains.annotations.NotNull
    public final com.valdenix.hcesdk.coroutines.Continuation2<java.lang.Object> intercepted() {
        com.valdenix.hcesdk.coroutines.Continuation2<java.lang.Object> continuation = this.intercepted;
        if (continuation != null) {
            return continuation;
        }
        com.valdenix.hcesdk.coroutines.ContinuationInterceptor continuationInterceptor = getContext().get(com.valdenix.hcesdk.coroutines.ContinuationInterceptor.Key.INSTANCE);
        // With no interceptor in the context, or one that returns null, the continuation
        // intercepts to itself.
        if (continuationInterceptor == null || (continuation = continuationInterceptor.interceptContinuation(this)) == null) {
            continuation = this;
        }
        this.intercepted = continuation;
        return continuation;
    }

    @Override // com.valdenix.hcesdk.coroutine3.BaseContinuationImpl
    public void releaseIntercepted() {
        com.valdenix.hcesdk.coroutines.Continuation2<java.lang.Object> continuation = this.intercepted;
        // Nothing is handed back when intercepted() was never called or cached this itself, since
        // there is no separate wrapper then.
        if (continuation != null && continuation != this) {
            com.valdenix.hcesdk.coroutines.CoroutineContext.Element element = getContext().get(com.valdenix.hcesdk.coroutines.ContinuationInterceptor.Key.INSTANCE);
            com.valdenix.hcesdk.kotlinjvm.KotlinIntrinsics.checkNotNull(element);
            ((com.valdenix.hcesdk.coroutines.ContinuationInterceptor) element).releaseInterceptedContinuation(continuation);
        }
        // After release, intercepted() returns the completed marker without a new lookup, and
        // resuming it throws IllegalStateException.
        this.intercepted = com.valdenix.hcesdk.coroutine3.CompletedContinuation.INSTANCE;
    }
}
