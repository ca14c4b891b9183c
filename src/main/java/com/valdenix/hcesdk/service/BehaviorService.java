/*
 * Bio service that, when created, builds a table from behaviour event keys to record metadata and
 * fetches the record service from the same manager to write those records.
 */
package com.valdenix.hcesdk.service;

import com.alipay.mobile.security.bio.common.record.MetaRecord;
import com.alipay.mobile.security.bio.service.BioService;
import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.mobile.security.bio.service.ZimRecordService;

import java.util.HashMap;

/**
 * Maps the behaviour flow's event keys to fixed record metadata; the records are written through
 * the record service.
 */
public class BehaviorService extends BioService {

    public HashMap<String, MetaRecord> metaRecords;
    public ZimRecordService recorder;

    @Override
    public void onCreate(BioServiceManager bioServiceManager) {
        // The superclass setup runs first, before this service reads anything from the manager.
        super.onCreate(bioServiceManager);
        this.metaRecords = new HashMap<>();
        // Each entry is keyed by the same event name it carries, with ids UC-ZBEHAVIOR-1 to -5 in
        // the order listed here.
        this.metaRecords.put("startZbehavior", new MetaRecord("UC-ZBEHAVIOR-1", "event", "zbehavior", "startZbehavior", 1));
        this.metaRecords.put("ztech_enter", new MetaRecord("UC-ZBEHAVIOR-2", "event", "zbehavior", "ztech_enter", 1));
        this.metaRecords.put("alertAppear", new MetaRecord("UC-ZBEHAVIOR-3", "event", "zbehavior", "alertAppear", 1));
        this.metaRecords.put("ztech_exit", new MetaRecord("UC-ZBEHAVIOR-4", "event", "zbehavior", "ztech_exit", 1));
        this.metaRecords.put("endZbehavior", new MetaRecord("UC-ZBEHAVIOR-5", "event", "zbehavior", "endZbehavior", 1));
        this.recorder = bioServiceManager.getBioService(ZimRecordService.class);
    }

}
