/*
 * Reports NFC document-reading events for one eKYC session to the meta service and tags entries
 * with the session id. The service is looked up once in the constructor from the current service
 * manager. When that lookup gives null, each report method returns without writing. Reading
 * progress, BAC data and errors are written under the readingNFC record and the finish under
 * endNFC. triggerUpload separately asks the local monitor log service to start an upload.
 */
package com.valdenix.hcesdk.nfc;

import android.content.Context;

import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.mobile.security.bio.service.local.monitorlog.MonitorLogService;
import com.valdenix.hcesdk.collections.MapBuilder;
import com.valdenix.hcesdk.params.HttpParams;
import com.drabelio.nfc.api.BacData;

import java.util.HashMap;

public final class NfcTracker {
    public String ekycId;
    public NfcMetaService service;
    public long startTime;

    /**
     * Requires a current service manager, since the result of getCurrentInstance is used directly;
     * the defaults set first are then overwritten.
     */
    public NfcTracker(String ekycId) {
        this.service = null;
        this.ekycId = "";
        this.startTime = 0L;
        this.service = BioServiceManager.getCurrentInstance().getBioService(NfcMetaService.class);
        this.ekycId = ekycId;
    }

    /**
     * Static and independent of any tracker; when no monitor log service is found it does nothing.
     */
    public static void triggerUpload(Context context) {
        MonitorLogService monitorLogService = BioServiceManager.getLocalService(context, MonitorLogService.class);
        if (monitorLogService != null) {
            monitorLogService.trigUpload();
        }

    }

    public final void reportBacData(BacData bacData, String from) {
        if (this.service != null) {
            HashMap<String, String> map = new HashMap<>();
            // The three BAC fields are written into one readingNFC entry together with the session
            // id and the caller's step label.
            map.put("dateOfBirth", bacData.dateOfBirth);
            map.put("dateOfExpirty", bacData.dateOfExpiry);
            map.put("documentNumber", bacData.documentNumber);
            map.put("ekycId", this.ekycId);
            map.put("step", from);
            this.service.writeRecord("readingNFC", map);
        }

    }

    public final void reportStep(String step) {
        if (this.service != null) {
            HashMap map = HttpParams.of("step", step);
            map.put("ekycId", this.ekycId);
            this.service.writeRecord("readingNFC", map);
        }

    }

    public final void reportEnd(String step, long timeStart) {
        if (this.service != null) {
            HashMap map = HttpParams.of("result", step);
            // timeCost is the passed value divided by 1000 with integer division and suffixed with
            // "ms", so 2500 becomes "2ms".
            map.put("timeCost", timeStart / 1000L + "ms");
            map.put("ekycId", this.ekycId);
            this.service.writeRecord("endNFC", map);
        }

    }

    /**
     * This entry carries only the page content and the clicked choice, with no session id or step.
     */
    public final void reportAlertChoice(String pageContent, String from) {
        HashMap<String, String> map = new HashMap<>(3);
        map.put("pageContent", pageContent);
        map.put("clickAlert", from);
        NfcMetaService service = this.service;
        if (service != null) {
            service.writeRecord("alertChoose", map);
        }

    }

    public final void reportError(String step, String info, long from) {
        if (this.service != null) {
            // Step and error text share one map, plus a timeCost computed as in reportEnd and the
            // session id, all written under readingNFC rather than the errorMsg record.
            HashMap map = MapBuilder.of("step", step, "errorMsg", info);
            map.put("timeCost", from / 1000L + "ms");
            map.put("ekycId", this.ekycId);
            this.service.writeRecord("readingNFC", map);
        }

    }
}
