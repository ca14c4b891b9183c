/*
 * Loads a fetched map on a new coroutine scope and posts it to the store from
 * MapResultModel.getInstance().
 */
package com.valdenix.hcesdk.viewmodel

import android.app.Application
import com.valdenix.hcesdk.appinfo.AndroidAppInfoProvider
import com.valdenix.hcesdk.coroutine2.IoDispatcherConfig
import androidx.lifecycle.AndroidViewModel
import com.valdenix.hcesdk.fetch.ValuePair
import com.valdenix.hcesdk.fetch.loadDataLambda
import com.valdenix.hcesdk.model2.MapResultModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

public class SdkViewModel(private val application: Application) : AndroidViewModel(application) {

    public suspend fun loadData() {
        // The data is loaded in its own supervisor scope on the default dispatcher.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        // Bundles the app-info provider and IO dispatcher with the scope for loadDataLambda.
        val config = ValuePair(IoDispatcherConfig(AndroidAppInfoProvider(application), Dispatchers.IO), scope)
        // await suspends loadData until the map arrives and rethrows any fetch failure before
        // posting.
        sessionStore.postValue(scope.async { loadDataLambda(config) }.await())
    }

    val sessionStore: MapResultModel = MapResultModel.getInstance()
}
