/*
 * HMS location client without a locale. Both constructors hand the shared Api and
 * LocationClientBuilder to HuaweiApi. Each write looks up a delegate through j1.a while none is
 * held yet. It then uses that delegate unless LocationPermissionHelper.shouldUseHms requires HMS,
 * and otherwise falls back to HuaweiApi.doWrite.
 */
package com.valdenix.hcesdk.location;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.api.Api;
import com.huawei.hms.common.HuaweiApi;
import com.huawei.hms.common.internal.AnyClient;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.locationSdk.j1;
import com.valdenix.hcesdk.tasks.Task2;

public class LocationClient extends HuaweiApi<Object> implements LocationClientApi {

    /**
     * One builder shared by all instances; it is passed both to the superclass and to the delegate
     * call in doWrite.
     */
    public static final LocationClientBuilder clientBuilder = new LocationClientBuilder();
    public static final Api<Object> locationApi = new Api<>("HmsLocation.API");
    /**
     * Null until a lookup in doWrite returns an object of the expected type.
     */
    public com.huawei.hms.locationSdk.a sdkDelegate;


    public LocationClient(Activity activity) {
        super(activity, locationApi, null, clientBuilder);
    }

    public LocationClient(Context context) {
        super(context, locationApi, null, clientBuilder);
    }

    /**
     * Routes the call through the location SDK delegate when one is available and
     * {@link LocationPermissionHelper#shouldUseHms(Context)} is false; otherwise writes through HMS.
     */
    @Override
    public <TResult, TClient extends AnyClient> Task2<TResult> doWrite(TaskApiCall<TClient, TResult> apiCall) {
        if (sdkDelegate == null) {
            Object obj = j1.a(getContext(), new LocationPermissionHelper());
            if (obj instanceof com.huawei.hms.locationSdk.a) {
                this.sdkDelegate = (com.huawei.hms.locationSdk.a) obj;
            }
        }
        // If HMS is required, or no delegate was found, the call goes to HuaweiApi.doWrite.
        if (!LocationPermissionHelper.shouldUseHms(getContext())) {
            if (sdkDelegate != null) {
                return sdkDelegate.a(this, apiCall, clientBuilder);
            }
        }
        return super.doWrite(apiCall);
    }

    /**
     * Get kitSdkVersion
     *
     * @return version code
     */
    @Override
    public int getKitSdkVersion() {
        return 60800300;
    }
}
