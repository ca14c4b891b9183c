/*
 * Extends the data report service contract, binding its static data report call to the operation
 * named below.
 */
package com.alipay.alipaysecuritysdk.mpaas.rpc.service;

import com.alipay.alipaysecuritysdk.modules.engine.OperationType;
import com.alipay.alipaysecuritysdk.mpaas.rpc.model.ReportRequest;
import com.alipay.alipaysecuritysdk.mpaas.rpc.model.ReportResult;

public interface DeviceDataReportServiceV2 extends DataReportService {

    /**
     * Redeclared only to carry this interface's own operation annotation for calls made through
     * it.
     */
    @Override
    @OperationType(value = "com.alipay.tscentercore.device.report")
    ReportResult reportStaticData(ReportRequest reportRequest);
}
