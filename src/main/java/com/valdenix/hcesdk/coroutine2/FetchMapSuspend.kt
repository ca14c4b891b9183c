package com.valdenix.hcesdk.coroutine2

class FetchMapSuspend(val config: IoDispatcherConfig) {
    /**
     * Asks the app info provider held by the config for its map.
     */
    suspend fun fetch(): Map<String, Any?> {
        return config.scope.provideInfo()
    }
}

/**
 * The fetch as one call: the app info the provider in the config reports.
 */
suspend fun fetchMapSuspend(config: IoDispatcherConfig): Map<String, Any> = config.scope.provideInfo()
