// Stand-in for the Zoloz bio SDK (com.alipay.mobile.security.bio): a service a flow brings along, by class and interface name.
package com.alipay.mobile.security.bio.service;

public class BioServiceDescription {
    private Class<?> clazz;
    private String interfaceName;

    public Class<?> getClazz() {
        return clazz;
    }

    public void setClazz(Class<?> clazz) {
        this.clazz = clazz;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }
}
