/*
 * Turns the raw reply of a location-availability request into the outcome of a result callback.
 * doExecute gets an error code and a JSON body. With no error code it fails with status 10000.
 * With code 0 it parses the JSON into a LocationAvailability. It then passes the code and that
 * value to ServiceErrorCodeAdaptor to settle the callback. An exception raised inside the try
 * block is caught and given to the callback as an ApiException with status 10000.
 */
package com.valdenix.hcesdk.location;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.AnyClient;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.location.LocationAvailability;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.location.locationavailability.GetLocationAvailabilityResponse;
import com.huawei.hms.support.api.location.common.HMSLocationLog;
import com.huawei.hms.support.api.location.common.exception.LocationStatusCode;
import com.huawei.hms.support.api.location.common.exception.ServiceErrorCodeAdaptor;
import com.huawei.hms.utils.JsonUtil;
import com.valdenix.hcesdk.tasks.ResultCallback;

public class GetLocationAvailabilityTaskApiCall extends LocationTaskApiCall {

    public GetLocationAvailabilityTaskApiCall(String component, String apiName, String logTag) {
        super(component, apiName, logTag);
    }

    @Override
    public void doExecute(AnyClient client, ResponseErrorCode errorCode, String jsonResponse, ResultCallback tResultCallback) {
        LocationAvailabilityClient taskClient = (LocationAvailabilityClient) client;
        try {
            HMSLocationLog.i("GetLocationAvailabilityTaskApiCall", logTag, "doExecute");
            // A missing error code is thrown rather than reported here, so the catch block below
            // gives the callback the same 10000 status as any other failure.
            if (errorCode == null) {
                throw new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000)));
            }

            // Stays null for any non-zero code, so in that case the adaptor works from the error
            // code alone.
            LocationAvailability locationAvailability = null;
            if (errorCode.getErrorCode() == 0) {
                GetLocationAvailabilityResponse response = new GetLocationAvailabilityResponse();
                // Fills the empty response entity from the JSON text, and the availability value
                // is then read back from it.
                JsonUtil.jsonToEntity(jsonResponse, response);
                locationAvailability = response.getLocationAvailability();
            }
            // set status
            ServiceErrorCodeAdaptor.getInstance().setTaskByServiceErrorCode(tResultCallback, errorCode, locationAvailability);
        } catch (Exception exception) {
            HMSLocationLog.e("GetLocationAvailabilityTaskApiCall", logTag, "doExecute exception");
            tResultCallback.setException(new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000))));
        }
    }
}
