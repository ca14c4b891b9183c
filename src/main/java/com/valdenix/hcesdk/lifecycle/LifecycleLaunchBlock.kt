/*
 * When invoked, registers the scope as an observer of its own lifecycle, and otherwise takes the
 * cancelling branch.
 */
package com.valdenix.hcesdk.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import com.valdenix.hcesdk.util.l
import com.valdenix.hcesdk.mn.z

/**
 * 将 lifecycleScope 注册为生命周期观察者
 */
class LifecycleLaunchBlock constructor(@JvmField val lifecycleScope: LifecycleCoroutineScopeImpl) {
    suspend operator fun invoke(scope: z) {
        // Every state except DESTROYED is at or above INITIALIZED, so only a destroyed lifecycle
        // skips addObserver.
        if (lifecycleScope.lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
            lifecycleScope.lifecycle.addObserver(lifecycleScope)
        } else {
            //生命周期已销毁, 取消当前协程
            l.g(scope.f(), null, 1, null)
        }
    }
}
