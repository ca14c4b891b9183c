/*
 * LiveData holding a string-keyed map, shared through getInstance, which creates it lazily under a
 * class lock so concurrent first calls get one instance.
 */
package com.valdenix.hcesdk.model2;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Map;

public final class MapResultModel extends MutableLiveData<Map<String, ? extends Object>> {

    public static MapResultModel instance;

    public static synchronized MapResultModel getInstance() {
        if (instance == null) {
            instance = new MapResultModel();
        }
        return instance;
    }

    public MapResultModel() {

    }

    public MapResultModel(DefaultConstructorMarker marker) {

    }
}
