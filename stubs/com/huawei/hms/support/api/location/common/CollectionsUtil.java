// Stand-in for HMS Location's collection helper (com.huawei.hms.support.api.location.common).
package com.huawei.hms.support.api.location.common;

import java.util.Collection;

public class CollectionsUtil {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
