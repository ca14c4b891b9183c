/*
 * Describes the behavior module to the bio service framework. The constructor registers one
 * application entry with bio type 211 and action 0. Its app name and interface name are both the
 * fully qualified name of BehaviorActivity. getModules lists the modules that entry needs.
 */
package com.drabelio.android.phone.zbehavior.bean;

import android.content.Context;

import com.alipay.mobile.security.bio.service.BioAppDescription;
import com.alipay.mobile.security.bio.service.BioMetaInfo;
import com.alipay.mobile.security.bio.service.ZLZModule;
import com.drabelio.android.phone.zbehavior.activities.BehaviorActivity;

import java.util.ArrayList;
import java.util.List;

public class ZbehaviorMetaInfo extends BioMetaInfo {

    public ZbehaviorMetaInfo(){
        BioAppDescription bioAppDescription = new BioAppDescription();
        bioAppDescription.setBioType(211);
        bioAppDescription.setBioAction(0);
        bioAppDescription.setAppName(BehaviorActivity.class.getName());
        bioAppDescription.setAppInterfaceName(BehaviorActivity.class.getName());
        addApplication(bioAppDescription);
    }

    @Override
    public List<ZLZModule> getModules(Context context) {
        List<ZLZModule> moduleList = new ArrayList<>();

        // Each call builds a fresh list of three modules, PB and the two behavior UI modules,
        // passing the numeric arguments through as given.
        moduleList.add(newModule("PB", 6, 1));
        moduleList.add(newModule("behaviorScreenUI", 24, 1));
        moduleList.add(newModule("behaviorCaptchaUI", 25, 1));
        return moduleList;
    }
}
