// Stand-in for HMS dynamic loading (com.huawei.hms.feature.dynamic): wraps an object to hand it to a remote module.
package com.huawei.hms.feature.dynamic;

public class ObjectWrapper {
    private final Object object;

    private ObjectWrapper(Object object) {
        this.object = object;
    }

    public static ObjectWrapper wrap(Object object) {
        return new ObjectWrapper(object);
    }

    public static Object unwrap(ObjectWrapper wrapper) {
        return wrapper == null ? null : wrapper.object;
    }
}
