/*
 * Builds a HuaweiApi client for the location API that can check station requests and, on each
 * write, picks between the base HuaweiApi path and an implementation object loaded lazily from the
 * context. Both constructors register the same static Api and ClientSettings, so every instance
 * shares them. doWrite fills locationSdkImpl on first use and keeps it for later calls.
 * validateRequest stands apart from doWrite and only throws, so the caller must stop on failure.
 */
package com.valdenix.hcesdk.location;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.api.Api;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.HuaweiApi;
import com.huawei.hms.common.internal.AnyClient;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.locationSdk.j1;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.location.stationrecognition.StationRequest;
import com.huawei.hms.support.api.location.common.exception.LocationStatusCode;

import java.util.ArrayList;
import java.util.List;

import com.valdenix.hcesdk.tasks.Task;
import com.valdenix.hcesdk.check.StringChecker;

public class LocationApiClient extends HuaweiApi<Object> implements LocationRequestHandler {
    public static final ClientSettings SETTINGS=new ClientSettings();
    public static final Api<Object> LOCATION_API=new Api<>("HmsLocation.API");
    /**
     * Stays null until doWrite obtains an instance of a; while it is null, doWrite tries again on
     * every call.
     */
    public com.huawei.hms.locationSdk.a locationSdkImpl;

    /**
     * Check about params.
     *
     * @param stationRequest param need to check.
     * @throws ApiException
     */
    public final void validateRequest(StationRequest stationRequest) throws ApiException {
        // A null request fails with the same status 10801 as a request with an invalid field, so
        // callers cannot tell the two cases apart by code.
        if (stationRequest == null) {
            throw new ApiException(
                    new Status(10801,
                            LocationStatusCode.getStatusCodeString(10801)));
        }
        boolean flag = false;
        List<String> list = new ArrayList<String>();
        list.add(stationRequest.getAppId());
        list.add(stationRequest.getProjectId());
        list.add(stationRequest.getPkgName());
        list.add(stationRequest.getAuthentication());
        list.add(stationRequest.getType());
        list.add(stationRequest.getOperation());
        list.add(stationRequest.getProxyAppId());
        if (!list.isEmpty()) {
            // Stops at the first field StringChecker rejects; the order of the adds above only
            // decides which field is checked first, not the outcome.
            for (String item : list) {
                if (StringChecker.isInvalid(item)) {
                    flag = true;
                    break;
                }
            }
        }
        // any invalid field rejects the request
        if (flag) {
            throw new ApiException(
                    new Status(10801,
                            LocationStatusCode.getStatusCodeString(10801)));
        }
    }

    /**
     * Constructor.
     *
     * @param ctx  activity.
     */
    public LocationApiClient(Activity ctx) {
        super(ctx, LOCATION_API, null, SETTINGS);
    }

    /**
     * Constructor.
     *
     * @param ctx  context.
     */
    public LocationApiClient(Context ctx) {
        super(ctx, LOCATION_API, null, SETTINGS);
    }

    @Override
    public int getApiLevel() {
        return 2;
    }

    /**
     * Intercept the HMS SDK of the location service to the HMS API.
     */
    @Override
    public <TResult,TClient extends AnyClient> Task<TResult> doWrite(TaskApiCall<TClient,TResult> apiCall) {
        if(this.locationSdkImpl == null){
            Object obj = j1.a(this.getContext(), new LocationPermissionHelper());
            // The returned object is kept only when it is an instance of a; any other value,
            // including null, leaves the field null.
            if(obj instanceof com.huawei.hms.locationSdk.a) {
                this.locationSdkImpl = (com.huawei.hms.locationSdk.a) obj;
            }
        }
        // shouldUseDefault is checked on every call, so even with a cached implementation the base
        // path is taken whenever it returns true; a null implementation also falls back to the
        // base path.
        if(LocationPermissionHelper.shouldUseDefault(this.getContext())||this.locationSdkImpl==null){
            return super.doWrite(apiCall);
        }else{
            // The same static SETTINGS that the constructors register are passed along with this
            // client and the call.
            return this.locationSdkImpl.a(this, apiCall,SETTINGS);
        }
    }
}
