/*
 * Fetches a map, switching to the dispatcher held by the config's first value.
 */
package com.valdenix.hcesdk.fetch

import com.valdenix.hcesdk.coroutine2.fetchMapSuspend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.loadDataLambda(config: ValuePair): Map<String, Any> {
    return withContext(config.first.ioDispatcher) {
        // Suspends until the fetch returns its map.
        fetchMapSuspend(config.first)
    }
}
