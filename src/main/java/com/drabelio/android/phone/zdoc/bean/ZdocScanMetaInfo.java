/*
 * Describes the document scan module to the bio service framework. The constructor registers one
 * application entry with bio type 110 and action 0, naming FalconCardNativeActivityNew as both app
 * and interface. It then adds an extra service whose class is ZdocRecordService and whose
 * interface name is that class's fully qualified name. getModules lists the modules the scan entry
 * needs.
 */
package com.drabelio.android.phone.zdoc.bean;

import android.content.Context;

import com.alipay.mobile.security.bio.service.BioAppDescription;
import com.alipay.mobile.security.bio.service.BioMetaInfo;
import com.alipay.mobile.security.bio.service.BioServiceDescription;
import com.alipay.mobile.security.bio.service.ZLZModule;
import com.drabelio.android.phone.zdoc.activities.FalconCardNativeActivityNew;
import com.drabelio.android.phone.zdoc.service.ZdocRecordService;

import java.util.ArrayList;
import java.util.List;

public class ZdocScanMetaInfo extends BioMetaInfo {

    public ZdocScanMetaInfo(){
        BioAppDescription bioAppDescription = new BioAppDescription();
        bioAppDescription.setBioType(110);
        bioAppDescription.setBioAction(0);
        bioAppDescription.setAppName(FalconCardNativeActivityNew.class.getName());
        bioAppDescription.setAppInterfaceName(FalconCardNativeActivityNew.class.getName());

        addApplication(bioAppDescription);

        BioServiceDescription bioServiceDescription = new BioServiceDescription();
        bioServiceDescription.setClazz(ZdocRecordService.class);
        bioServiceDescription.setInterfaceName(ZdocRecordService.class.getName());
        addExtService(bioServiceDescription);

    }

    @Override
    public List<ZLZModule> getModules(Context context) {

        List<ZLZModule> moduleList = new ArrayList<ZLZModule>();

        // Each call returns a new list holding PB and docSimpleScan, with the numeric arguments
        // passed through unchanged.
        moduleList.add(newModule("PB", 6, 1));
        moduleList.add(newModule("docSimpleScan", 9, 1));

        return moduleList;

    }
}
