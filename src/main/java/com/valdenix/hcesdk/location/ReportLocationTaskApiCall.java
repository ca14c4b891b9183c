/*
 * Completes a location-report task from the service reply: a non-null response code goes to
 * ServiceErrorCodeAdaptor, which sets the task outcome, and any other case ends the task with
 * status 10000.
 */
package com.valdenix.hcesdk.location;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.AnyClient;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.location.common.HMSLocationLog;
import com.huawei.hms.support.api.location.common.exception.LocationStatusCode;
import com.huawei.hms.support.api.location.common.exception.ServiceErrorCodeAdaptor;

import com.valdenix.hcesdk.tasks.ResultCallback;

public class ReportLocationTaskApiCall extends LocationTaskApiCall {
    public ReportLocationTaskApiCall(String service, String path, String subIntentURI) {
        super(service, path, subIntentURI);
    }

    /**
     * Passes the service response on to the task, or fails the task when there is none.
     *
     * @param client HuaweiApi.
     * @param response service response code.
     * @param json json.
     * @param taskCompletionSource task callback.
     */
    @Override
    public void doExecute(AnyClient client, ResponseErrorCode response, String json, ResultCallback taskCompletionSource) {
        LocationClient kitsClient = (LocationClient) client;

        try {
            HMSLocationLog.i("RequestReportLocationTaskApiCall", this.logTag, "doExecute");
            // A null response throws into the catch below, so it ends like any exception from the
            // adaptor: the thrown ApiException is dropped and a new one with status 10000 is set
            // on the task.
            if (response == null) {
                throw new ApiException(
                        new Status(10000, LocationStatusCode.getStatusCodeString(10000)));
            } else {
                // Null is passed as the result body and the json argument is not forwarded, so the
                // task gets only what the adaptor derives from the response code.
                ServiceErrorCodeAdaptor.getInstance().setTaskByServiceErrorCode(taskCompletionSource, response, null);
            }
        } catch (Exception exception) {
            HMSLocationLog.e("RequestReportLocationTaskApiCall", this.logTag, "doExecute exception");
            taskCompletionSource
                    .setException(new ApiException(
                            new Status(10000, LocationStatusCode.getStatusCodeString(10000))));
        }
    }
}
