// Stand-in for the Zoloz bio SDK (com.alipay.mobile.security.bio): a module a flow declares (name, id, version).
package com.alipay.mobile.security.bio.service;

public class ZLZModule {
    public final String name;
    public final int id;
    public final int version;

    public ZLZModule(String name, int id, int version) {
        this.name = name;
        this.id = id;
        this.version = version;
    }
}
