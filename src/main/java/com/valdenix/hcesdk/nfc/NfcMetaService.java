/*
 * Service that keeps a fixed table of event record descriptors for the stages of NFC reading and
 * writes tracking entries through the record service taken from the shared service manager.
 * onCreate must run before writeRecord, because it fills both the table and the service reference.
 */
package com.valdenix.hcesdk.nfc;

import com.alipay.mobile.security.bio.common.record.MetaRecord;
import com.alipay.mobile.security.bio.service.BioService;
import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.mobile.security.bio.service.ZimRecordService;

import java.util.HashMap;

public class NfcMetaService extends BioService {

    public HashMap<String, MetaRecord> metaRecords;
    public ZimRecordService recordService;

    @Override
    public void onCreate(BioServiceManager bioServiceManager) {
        super.onCreate(bioServiceManager);
        // Four keys are registered (startNFC, readingNFC, errorMsg and endNFC), each mapping to
        // its own record with the same event type and group value.
        this.metaRecords = new HashMap<>();
        this.metaRecords.put("startNFC", new MetaRecord("UC-YWRLSB-161114-43", "event", "20000189", "startNFC", 1));
        this.metaRecords.put("readingNFC", new MetaRecord("UC-YWRLSB-161114-44", "event", "20000189", "READING_NFC", 1));
        this.metaRecords.put("errorMsg", new MetaRecord("UC-YWRLSB-161114-45", "event", "20000189", "ERROR_MSG", 1));
        this.metaRecords.put("endNFC", new MetaRecord("UC-YWRLSB-161114-46", "event", "20000189", "endNFC", 1));
        // Null when the manager has no record service, and writeRecord then does nothing.
        this.recordService = bioServiceManager.getBioService(ZimRecordService.class);
    }

    public final void writeRecord(String key, HashMap<String, String> params) {
        ZimRecordService recordService = this.recordService;
        if (recordService != null) {
            // An unregistered key yields a null record, which is passed on to write as is.
            recordService.write(this.metaRecords.get(key), params);
        }
    }

}
