/*
 * Acts as a finished-continuation marker: the shared INSTANCE throws IllegalStateException on both
 * getContext and resumeWith, so a continuation that has already completed fails loudly if anything
 * touches it again.
 */
package com.valdenix.hcesdk.coroutine3;

public final class CompletedContinuation implements com.valdenix.hcesdk.coroutines.Continuation2<java.lang.Object> {

    @org.jetbrains.annotations.NotNull
    public static final com.valdenix.hcesdk.coroutine3.CompletedContinuation INSTANCE = new com.valdenix.hcesdk.coroutine3.CompletedContinuation();

    @Override // com.valdenix.hcesdk.coroutines.Continuation2
    @org.jetbrains.annotations.NotNull
    public com.valdenix.hcesdk.coroutines.CoroutineContext getContext() {
        throw new java.lang.IllegalStateException("This continuation is already complete".toString());
    }

    @Override // com.valdenix.hcesdk.coroutines.Continuation2
    public void resumeWith(@org.jetbrains.annotations.NotNull java.lang.Object result) {
        throw new java.lang.IllegalStateException("This continuation is already complete".toString());
    }

    @org.jetbrains.annotations.NotNull
    public java.lang.String toString() {
        return "This continuation is already complete";
    }
}
