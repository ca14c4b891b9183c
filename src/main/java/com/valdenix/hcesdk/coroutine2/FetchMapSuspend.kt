package com.valdenix.hcesdk.coroutine2

class FetchMapSuspend(val config: IoDispatcherConfig) {
    /**
     * Runs loadMap on the scope held by the config.
     */
    suspend fun fetch(): Map<String, Any?> {
        return config.scope.loadMap()
    }
}
