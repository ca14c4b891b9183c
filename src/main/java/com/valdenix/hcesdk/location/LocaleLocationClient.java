/*
 * HMS location client that keeps a Locale alongside the usual client setup. Both constructors pass
 * the shared Api and ClientKey to HuaweiApi and store the locale. Each write first looks up a
 * delegate through j1.a while none is held yet. It then hands the call to that delegate unless
 * LocationPermissionHelper.shouldUseHms says HMS must be used, and otherwise falls back to
 * HuaweiApi.doWrite.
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

import java.util.Locale;

public class LocaleLocationClient extends HuaweiApi<Object> implements LocaleLocationApi {

    public static final ClientKey clientBuilder = new ClientKey();
    public static final Api<Object> locationApi = new Api<>("HmsLocation.API");
    /**
     * Set by both constructors; nothing in this class reads it.
     */
    public Locale locale;
    /**
     * Filled lazily by doWrite; stays null when the lookup returns anything not of the expected
     * type, and the lookup is then retried on the next write.
     */
    public com.huawei.hms.locationSdk.a sdkDelegate;


    public LocaleLocationClient(Activity activity, Locale locale) {
        super(activity, locationApi, null, clientBuilder);
        this.locale = locale;
    }

    public LocaleLocationClient(Context context, Locale locale) {
        super(context, locationApi, null, clientBuilder);
        this.locale = locale;
    }

    /**
     * Routes the call through the location SDK delegate when one is available and
     * {@link LocationPermissionHelper#shouldUseHms(Context)} is false; otherwise writes through HMS.
     */
    @Override
    public <TResult, TClient extends AnyClient> Task2<TResult> doWrite(TaskApiCall<TClient, TResult> apiCall) {
        // The lookup runs on each write until a delegate of the expected type is found, after
        // which the stored one is reused.
        if (sdkDelegate == null) {
            Object obj = j1.a(getContext(), new LocationPermissionHelper());
            if (obj instanceof com.huawei.hms.locationSdk.a) {
                this.sdkDelegate = (com.huawei.hms.locationSdk.a) obj;
            }
        }
        // The delegate path needs both conditions: HMS is not required and a delegate exists. If
        // either fails, the call falls through to the HMS write.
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


    /**
     * Get the api level.
     *
     * @return api level
     */
    @Override
    public int getApiLevel() {
        // Fixed level reported by this client; LocationClient does not override it.
        return 5;
    }
}
