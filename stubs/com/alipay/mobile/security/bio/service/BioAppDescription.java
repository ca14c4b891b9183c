// Stand-in for the Zoloz bio SDK (com.alipay.mobile.security.bio): one verification flow: its type, screen, config and token.
package com.alipay.mobile.security.bio.service;

import java.io.Serializable;
import java.util.HashMap;

public class BioAppDescription implements Serializable {
    private int bioType;
    private int bioAction;
    private String appName;
    private String appInterfaceName;
    private String cfg;
    private String tag;
    private String bistoken;
    private final HashMap<String, Object> extProperty = new HashMap<>();

    public int getBioType() {
        return bioType;
    }

    public void setBioType(int bioType) {
        this.bioType = bioType;
    }

    public int getBioAction() {
        return bioAction;
    }

    public void setBioAction(int bioAction) {
        this.bioAction = bioAction;
    }

    /** Class name of the screen that runs the flow. */
    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppInterfaceName() {
        return appInterfaceName;
    }

    public void setAppInterfaceName(String appInterfaceName) {
        this.appInterfaceName = appInterfaceName;
    }

    /** The flow's JSON config. */
    public String getCfg() {
        return cfg;
    }

    public void setCfg(String cfg) {
        this.cfg = cfg;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getBistoken() {
        return bistoken;
    }

    public void setBistoken(String bistoken) {
        this.bistoken = bistoken;
    }

    /** Extra settings such as "locale". */
    public HashMap<String, Object> getExtProperty() {
        return extProperty;
    }
}
