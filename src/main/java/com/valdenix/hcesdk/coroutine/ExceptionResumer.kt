/*
 * Rethrows an exception in the calling coroutine by suspending it, then resuming it with that
 * exception from a Runnable passed on with the coroutine's context.
 */
@file:JvmName("ExceptionResumer")

package com.valdenix.hcesdk.coroutine

import com.valdenix.hcesdk.mn.l0
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

/**
 * 挂起当前协程, 经调度器派发后以该异常恢复
 */
suspend fun handleException(exception: Exception) {
    suspendCoroutineUninterceptedOrReturn<Unit> { cot ->
        val runnable = Runnable {
            //以异常恢复, 由调用方处理
            cot.intercepted().resumeWithException(exception)
        }
        l0.a.s(cot.context, runnable)
        // Returning this leaves the coroutine suspended until the Runnable resumes it.
        COROUTINE_SUSPENDED
    }
}
