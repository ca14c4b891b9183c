// Stand-in for the Zoloz bio SDK (com.alipay.mobile.security.bio): the monitor-log uploader; logs stay in logcat, so a trigger only notes it.
package com.alipay.mobile.security.bio.service.local.monitorlog;

import com.alipay.mobile.security.bio.service.BioService;
import com.alipay.mobile.security.bio.utils.BioLog;

public class MonitorLogService extends BioService {
    public void trigUpload() {
        BioLog.i("MonitorLogService", "upload triggered; no log server");
    }
}
