/*
 * Builds a session holder from a BioServiceManager: it reads the application context without
 * keeping it, calls a_2.a().d(), then wraps the manager's upload service for later use.
 */
package com.valdenix.hcesdk.bio;

import com.alipay.mobile.security.bio.service.BioAppDescription;
import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.zoloz.a.a_2;

public final class BioSessionHolder {

    public UploadServiceHolder uploadHolder;

    public BioSessionHolder(BioServiceManager manager, BioAppDescription description) {
        manager.getBioApplicationContext();
        a_2.a().d();
        uploadHolder = new UploadServiceHolder(manager);
    }
}
