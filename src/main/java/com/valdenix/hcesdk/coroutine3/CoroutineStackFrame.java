/*
 * Lets a suspended frame expose the frame that called it, or null.
 */
package com.valdenix.hcesdk.coroutine3;

@kotlin.SinceKotlin(version = "1.3")
public interface CoroutineStackFrame {
    @org.jetbrains.annotations.Nullable
    com.valdenix.hcesdk.coroutine3.CoroutineStackFrame getCallerFrame();
}
