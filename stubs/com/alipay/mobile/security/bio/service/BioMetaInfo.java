// Stand-in for the Zoloz bio SDK (com.alipay.mobile.security.bio): what a flow package registers: its flows, extra services and modules.
package com.alipay.mobile.security.bio.service;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BioMetaInfo {
    private final List<BioAppDescription> applications = new ArrayList<>();
    private final List<BioServiceDescription> extServices = new ArrayList<>();

    public void addApplication(BioAppDescription description) {
        applications.add(description);
    }

    public void addExtService(BioServiceDescription description) {
        extServices.add(description);
    }

    public List<BioAppDescription> getApplications() {
        return applications;
    }

    public List<BioServiceDescription> getExtServices() {
        return extServices;
    }

    public ZLZModule newModule(String name, int id, int version) {
        return new ZLZModule(name, id, version);
    }

    public List<ZLZModule> getModules(Context context) {
        return new ArrayList<>();
    }
}
