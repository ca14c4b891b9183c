/*
 * Upload channel built from a BioServiceManager, from which the constructor looks up the
 * BioUploadService; uploadPaperInfo is the channel's entry point for paper info with its extra
 * info and business type.
 */
package com.drabelio.android.phone.zbehavior.upload;

import com.alipay.biometrics.common.proguard.INotProguard;
import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.mobile.security.bio.service.BioUploadService;
import com.valdenix.hcesdk.fl.PaperInfo;
import com.valdenix.hcesdk.fl.UploadChannel;

public class UploadChannelByPB extends UploadChannel implements INotProguard {

    public UploadChannelByPB(BioServiceManager bioServiceManager){
        BioUploadService bioUploadService = bioServiceManager.getBioService(BioUploadService.class);
    }

    @Override
    public void uploadPaperInfo(PaperInfo paperInfo, String extInfo, String bizType) {


    }
}
