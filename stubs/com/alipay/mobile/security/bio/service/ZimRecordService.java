// Stand-in for the Zoloz bio SDK (com.alipay.mobile.security.bio): the event recorder; records go to the log.
package com.alipay.mobile.security.bio.service;

import com.alipay.mobile.security.bio.common.record.MetaRecord;
import com.alipay.mobile.security.bio.utils.BioLog;

import java.util.Map;

public class ZimRecordService extends BioService {
    public boolean write(MetaRecord record, Map<String, String> params) {
        if (record == null) return false;
        BioLog.i("ZimRecordService", record + " " + params);
        return true;
    }
}
