// Stand-in for the Zoloz bio SDK (com.alipay.mobile.security.bio): the event recorder; records, with the properties added to all of them, go to the log.
package com.alipay.mobile.security.bio.service;

import com.alipay.mobile.security.bio.common.record.MetaRecord;
import com.alipay.mobile.security.bio.utils.BioLog;

import java.util.HashMap;
import java.util.Map;

public class ZimRecordService extends BioService {
    /** Properties added to every record written after they are set. */
    private final Map<String, String> extProperties = new HashMap<>();

    public boolean write(MetaRecord record, Map<String, String> params) {
        if (record == null) return false;
        Map<String, String> all = new HashMap<>(extProperties);
        if (params != null) all.putAll(params);
        BioLog.i("ZimRecordService", record + " " + all);
        return true;
    }

    public void addExtProperties(Map<String, String> properties) {
        if (properties != null) extProperties.putAll(properties);
    }
}
