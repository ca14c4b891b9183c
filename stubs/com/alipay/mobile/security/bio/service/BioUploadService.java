// Stand-in for the Zoloz bio SDK (com.alipay.mobile.security.bio): the uploader; there is no verification server here, so every upload is answered as a network error (3001).
package com.alipay.mobile.security.bio.service;

import java.util.ArrayList;
import java.util.List;

public class BioUploadService extends BioService {
    public static final int NETWORK_ERROR = 3001;

    private final List<BioUploadCallBack> callBacks = new ArrayList<>();

    public synchronized void addCallBack(BioUploadCallBack callBack) {
        if (callBack != null) callBacks.add(callBack);
    }

    public synchronized void clearUp() {
        callBacks.clear();
    }

    public void upload(BioUploadItem item) {
        // The item argument is never read, and every call gets the same network-error result.
        BioUploadResult result = new BioUploadResult();
        result.productRetCode = NETWORK_ERROR;
        result.subMsg = "no upload server";
        List<BioUploadCallBack> targets;
        synchronized (this) {
            targets = new ArrayList<>(callBacks);
        }
        for (BioUploadCallBack callBack : targets) callBack.onResponse(result);
    }
}
