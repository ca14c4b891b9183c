package com.valdenix.hcesdk.model2;

import com.valdenix.hcesdk.lifecycle.ObservableValue;
import com.valdenix.hcesdk.runtime.ConstructorMarker;

import java.util.Map;

public final class MapResultModel extends ObservableValue<Map<String, ? extends Object>> {

    public static MapResultModel instance;

    public MapResultModel() {

    }

    public MapResultModel(ConstructorMarker marker) {

    }
}
