/*
 * Exposes fused-location operations (background mode, last location, availability, offline lookup,
 * location updates and mock location) as asynchronous tasks backed by a LocationClientImpl. Most
 * methods share one pattern. They cast the held client, build a request object that supplies a
 * transaction id, validate the inputs, serialize a payload and pass a named api call to doWrite,
 * whose task they return. When validation or serialization throws, they instead return a fresh
 * ResultTask already completed with an ApiException carrying a numeric status. Every method except
 * the two background-location ones first resets the cache of the shared LocationClientStateManager
 * singleton.
 */
package com.huawei.hms.location;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Looper;

import com.google.gson.Gson;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.location.common.LocationBaseRequest;
import com.huawei.hms.support.api.entity.location.lastlocation.GetLastLocationRequest;
import com.huawei.hms.support.api.entity.location.mock.SetMockLocationRequest;
import com.huawei.hms.support.api.entity.location.mock.SetMockModeRequest;
import com.huawei.hms.support.api.entity.location.offlinelocation.OfflineLocationRequest;
import com.huawei.hms.support.api.entity.location.offlinelocation.OfflineLocationResponse;
import com.huawei.hms.support.api.location.common.HMSLocationLog;
import com.huawei.hms.support.api.location.common.LocationClientStateManager;
import com.huawei.hms.support.api.location.common.LocationJsonUtil;
import com.huawei.hms.support.api.location.common.PermissionUtil;
import com.huawei.hms.support.api.location.common.exception.LocationStatusCode;
import com.huawei.hms.utils.Checker;
import com.huawei.hms.utils.JsonUtil;
import com.huawei.location.req.BackgroundReq;
import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.logging.CryptoUtils;
import com.valdenix.hcesdk.factory.LocationClientFactory;
import com.valdenix.hcesdk.location.ApiMarker;
import com.valdenix.hcesdk.location.DisableBackgroundLocationTaskApiCall;
import com.valdenix.hcesdk.location.EnableBackgroundLocationTaskApiCall;
import com.valdenix.hcesdk.location.GetLastLocationTaskApiCall;
import com.valdenix.hcesdk.location.GetLastLocationWithAddressTaskApiCall;
import com.valdenix.hcesdk.location.GetLocationAvailabilityTaskApiCall;
import com.valdenix.hcesdk.location.GetOfflineLocationTaskApiCall;
import com.valdenix.hcesdk.location.LocationClientImpl;
import com.valdenix.hcesdk.location.LocationPermissionHelper;
import com.valdenix.hcesdk.location.SetMockLocationTaskApiCall;
import com.valdenix.hcesdk.location.SetMockModeTaskApiCall;
import com.valdenix.hcesdk.task.Task;
import com.valdenix.hcesdk.taskimpl.ResultTask;

import java.util.Objects;

import org.json.JSONObject;

public class FusedLocationProviderClient {
    /**
     * Public key under which setMockLocation nests the serialized mock location inside its JSON
     * payload.
     */
    public static final String KEY_MOCK_LOCATION = "mockLocation";
    public static final String KEY_VERTICAL_ACCURACY = "verticalAccuracy";
    private static final String TAG = "FusedLocationProviderClient";

    /**
     * Declared as ApiMarker, but every method casts it to LocationClientImpl, so whatever a
     * constructor stores here must be a LocationClientImpl or each call fails with
     * ClassCastException.
     */
    private ApiMarker locationClient;
    private final Context mContext;

    /**
     * Keeps the application context, but hands the Activity itself to LocationClientImpl rather
     * than going through LocationClientFactory as the Context constructor does.
     */
    public FusedLocationProviderClient(Activity activity) {
        this.mContext = activity.getApplicationContext();
        Checker.assertNonNull(activity);
        this.locationClient = new LocationClientImpl(activity);
    }

    /**
     * Here the client comes from LocationClientFactory, built from the application context instead
     * of the caller's context.
     */
    public FusedLocationProviderClient(Context context) {
        this.mContext = context.getApplicationContext();
        this.locationClient = LocationClientFactory.create(this.mContext);
    }

    /**
     * Unlike most methods here, this one does not reset the LocationClientStateManager cache
     * before dispatching.
     */
    public Task<Void> disableBackgroundLocation() {
        LocationClientImpl locationClientImpl = (LocationClientImpl) this.locationClient;
        Objects.requireNonNull(locationClientImpl);
        ResultTask task = new ResultTask<>();
        // When the helper reports the context as unsupported, the method returns early with a task
        // failed with status 10806, and no api call is written.
        if (LocationPermissionHelper.isUnsupported(locationClientImpl.getContext())) {
            ApiException e = new ApiException(new Status(10806, LocationStatusCode.getStatusCodeString(10806)));
            // fail the task once and wake any waiters
            synchronized (task.lock) {
                if (!task.complete) {
                    task.complete = true;
                    task.exception = e;
                    task.lock.notifyAll();
                    task.notifyListeners();
                }
            }
            return task;
        }
        // A BackgroundReq is built only to obtain a transaction id, which is used for the log line
        // and the api call.
        String tid = new BackgroundReq(locationClientImpl.getContext()).getTid();
        HMSLocationLog.i("LocationClientImpl", tid, "disableBackgroundLocation");
        // The payload is an empty string; the call's name and transaction id carry everything the
        // disable request needs.
        return locationClientImpl.doWrite(new DisableBackgroundLocationTaskApiCall("location.disableBackgroundLocation", "", tid));
    }

    /**
     * The integer is the id for the foreground notification; zero is rejected. The Notification
     * travels as a parcelable alongside the JSON payload rather than inside it.
     */
    public Task<Void> enableBackgroundLocation(int i, Notification notification) {
        LocationClientImpl locationClientImpl = (LocationClientImpl) this.locationClient;
        Objects.requireNonNull(locationClientImpl);
        ResultTask task = new ResultTask<>();
        if (LocationPermissionHelper.isUnsupported(locationClientImpl.getContext())) {
            ApiException e = new ApiException(new Status(10806, LocationStatusCode.getStatusCodeString(10806)));
            // fail the task once and wake any waiters
            synchronized (task.lock) {
                if (!task.complete) {
                    task.complete = true;
                    task.exception = e;
                    task.lock.notifyAll();
                    task.notifyListeners();
                }
            }
            return task;
        }
        BackgroundReq backgroundReq = new BackgroundReq(locationClientImpl.getContext());
        String tid = backgroundReq.getTid();
        try {
            HMSLocationLog.i("LocationClientImpl", tid, "enableBackgroundLocation");
            // The checks run in a fixed order, so the first failure decides the status. For
            // example, i = 0 with a null notification yields 10802, not 10801, because the id is
            // tested first.
            if (i == 0) {
                throw new ApiException(new Status(10802, LocationStatusCode.getStatusCodeString(10802)));
            } else if (notification == null) {
                throw new ApiException(new Status(10801, LocationStatusCode.getStatusCodeString(10801)));
            } else if (Build.VERSION.SDK_INT < 28 || PermissionUtil.isPermissionAvailable(locationClientImpl.getContext(), "android.permission.FOREGROUND_SERVICE")) {
                backgroundReq.setNotificationId(i);
                // Only the notification id is written into the JSON via the BackgroundReq; the
                // notification object is attached separately on the next lines.
                String createJsonString = JsonUtil.createJsonString(backgroundReq);
                EnableBackgroundLocationTaskApiCall enableBackgroundLocationTaskApiCall = new EnableBackgroundLocationTaskApiCall("location.enableBackgroundLocation", createJsonString, tid);
                enableBackgroundLocationTaskApiCall.setParcelable(notification);
                return locationClientImpl.doWrite(enableBackgroundLocationTaskApiCall);
            } else {
                throw new ApiException(new Status(10803, LocationStatusCode.getStatusCodeString(10803)));
            }
        } catch (ApiException e) {
            // All three validation failures land here, are logged with the transaction id and
            // become the failed task. Other exception types are not caught and reach the caller.
            CryptoUtils.logApiException(e, StringHelper.newBuilder("enable background location api exception:"), "LocationClientImpl", tid);
            // fail the task once and wake any waiters
            synchronized (task.lock) {
                if (!task.complete) {
                    task.complete = true;
                    task.exception = e;
                    task.lock.notifyAll();
                    task.notifyListeners();
                }
            }
            return task;
        }
    }

    /**
     * Resets the cache, then returns a task already failed with status 10806 without writing any
     * api call. The requireNonNull line only asserts that the cast client is present.
     */
    public Task<Void> flushLocations() {
        LocationClientStateManager.getInstance().resetCache();
        Objects.requireNonNull((LocationClientImpl) this.locationClient);
        ResultTask task = new ResultTask<>();
        ApiException e = new ApiException(new Status(10806, LocationStatusCode.getStatusCodeString(10806)));
        // fail the task once and wake any waiters
        synchronized (task.lock) {
            if (!task.complete) {
                task.complete = true;
                task.exception = e;
                task.lock.notifyAll();
                task.notifyListeners();
            }
            // Returning inside the synchronized block is fine, because the lock is released when
            // the method exits.
            return task;
        }
    }

    /**
     * Flow: reset the cache, build a base request for its transaction id, verify the client is
     * ready, serialize the request, and write a getLastLocation call. checkReady failures and
     * other exceptions become an already-failed task.
     */
    public Task<Location> getLastLocation() {
        LocationClientStateManager.getInstance().resetCache();
        LocationClientImpl locationClientImpl = (LocationClientImpl) this.locationClient;
        Objects.requireNonNull(locationClientImpl);
        ResultTask task = new ResultTask<>();
        LocationBaseRequest locationBaseRequest = new LocationBaseRequest(locationClientImpl.getContext());
        String tid = locationBaseRequest.getTid();
        try {
            HMSLocationLog.i("LocationClientImpl", tid, "get last location begin. Version Code = 60800300");
            // checkReady runs before serialization, so a client that is not ready fails without
            // any payload being built.
            locationClientImpl.checkReady();
            String createJsonString = JsonUtil.createJsonString(locationBaseRequest);
            // The final empty-string argument is passed as is to the api call; its use is decided
            // by GetLastLocationTaskApiCall.
            return locationClientImpl.doWrite(new GetLastLocationTaskApiCall("location.getLastLocation", createJsonString, locationBaseRequest.getTid(), ""));
        } catch (ApiException e) {
            CryptoUtils.logApiException(e, StringHelper.newBuilder("get last location api exception:"), "LocationClientImpl", tid);
            // fail the task once and wake any waiters
            synchronized (task.lock) {
                if (!task.complete) {
                    task.complete = true;
                    task.exception = e;
                    task.lock.notifyAll();
                    task.notifyListeners();
                }
            }
            return task;
        } catch (Exception unused) {
            HMSLocationLog.e("LocationClientImpl", tid, "get last location exception");
            ApiException e = new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000)));
            // fail the task once and wake any waiters
            synchronized (task.lock) {
                if (!task.complete) {
                    task.complete = true;
                    task.exception = e;
                    task.lock.notifyAll();
                    task.notifyListeners();
                }
            }
            return task;
        }
    }

    /**
     * Like getLastLocation, but it also validates the LocationRequest through checkRequest and
     * forwards its address options and coordinate type.
     */
    public Task<HWLocation> getLastLocationWithAddress(LocationRequest locationRequest) {
        LocationClientStateManager.getInstance().resetCache();
        LocationClientImpl locationClientImpl = (LocationClientImpl) this.locationClient;
        Objects.requireNonNull(locationClientImpl);
        ResultTask task = new ResultTask<>();
        // This line is outside the try block. A null locationRequest therefore throws
        // NullPointerException straight to the caller instead of producing a failed task.
        GetLastLocationRequest getLastLocationRequest = new GetLastLocationRequest(locationClientImpl.getContext(), locationRequest.getNeedAddress(), locationRequest.getLanguage(), locationRequest.getCountryCode());
        String tid = getLastLocationRequest.getTid();
        try {
            HMSLocationLog.i("LocationClientImpl", tid, "get last location begin. Version Code = 60800300");
            // Readiness is checked before the request itself, so a client that is not ready
            // reports that status even when the request is also invalid.
            locationClientImpl.checkReady();
            locationClientImpl.checkRequest(locationRequest);
            String createJsonString = JsonUtil.createJsonString(getLastLocationRequest);
            // It uses the same "location.getLastLocation" call name as getLastLocation. The
            // coordinate type goes to the api call object, not into the serialized
            // GetLastLocationRequest.
            return locationClientImpl.doWrite(new GetLastLocationWithAddressTaskApiCall("location.getLastLocation", createJsonString, getLastLocationRequest.getTid(), "", locationRequest.getCoordinateType()));
        } catch (ApiException e) {
            CryptoUtils.logApiException(e, StringHelper.newBuilder("get last location with address api exception:"), "LocationClientImpl", tid);
            // fail the task once and wake any waiters
            synchronized (task.lock) {
                if (!task.complete) {
                    task.complete = true;
                    task.exception = e;
                    task.lock.notifyAll();
                    task.notifyListeners();
                }
            }
            return task;
        } catch (Exception unused) {
            HMSLocationLog.e("LocationClientImpl", tid, "get last location with address exception");
            ApiException e = new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000)));
            // fail the task once and wake any waiters
            synchronized (task.lock) {
                if (!task.complete) {
                    task.complete = true;
                    task.exception = e;
                    task.lock.notifyAll();
                    task.notifyListeners();
                }
            }
            return task;
        }
    }

    /**
     * Builds a base request only to serialize it and reuse its transaction id, checks readiness,
     * then dispatches the availability call. The failure mapping is the same as for the other read
     * calls.
     */
    public Task<LocationAvailability> getLocationAvailability() {
        LocationClientStateManager.getInstance().resetCache();
        LocationClientImpl locationClientImpl = (LocationClientImpl) this.locationClient;
        Objects.requireNonNull(locationClientImpl);
        ResultTask task = new ResultTask<>();
        LocationBaseRequest locationBaseRequest = new LocationBaseRequest(locationClientImpl.getContext());
        String tid = locationBaseRequest.getTid();
        try {
            HMSLocationLog.i("LocationClientImpl", tid, "get location availability begin");
            locationClientImpl.checkReady();
            String createJsonString = JsonUtil.createJsonString(locationBaseRequest);
            return locationClientImpl.doWrite(new GetLocationAvailabilityTaskApiCall("location.getLocationAvailability", createJsonString, tid));
        } catch (ApiException e) {
            CryptoUtils.logApiException(e, StringHelper.newBuilder("getLocationAvailability ApiException:"), "LocationClientImpl", tid);
            // fail the task once and wake any waiters
            synchronized (task.lock) {
                if (!task.complete) {
                    task.complete = true;
                    task.exception = e;
                    task.lock.notifyAll();
                    task.notifyListeners();
                }
            }
            return task;
        } catch (Exception unused) {
            HMSLocationLog.e("LocationClientImpl", tid, "getLocationAvailability exception");
            ApiException e = new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000)));
            // fail the task once and wake any waiters
            synchronized (task.lock) {
                if (!task.complete) {
                    task.complete = true;
                    task.exception = e;
                    task.lock.notifyAll();
                    task.notifyListeners();
                }
            }
            return task;
        }
    }

    /**
     * Validates the offline request before touching it, then serializes it with Gson rather than
     * JsonUtil and dispatches the offline-location call.
     */
    public Task<OfflineLocationResponse> getOfflineLocation(OfflineLocationRequest offlineLocationRequest) {
        LocationClientStateManager.getInstance().resetCache();
        LocationClientImpl locationClientImpl = (LocationClientImpl) this.locationClient;
        Objects.requireNonNull(locationClientImpl);
        ResultTask task = new ResultTask<>();
        // The transaction id stays null until validation passes, so a rejected request is logged
        // with a null id.
        String str = null;
        try {
            // A null request, a null data list and an empty data list all fail with status 10801.
            // The id is read only afterwards, which keeps getTid from running on a null request.
            if (offlineLocationRequest == null || offlineLocationRequest.getRequestDataList() == null || offlineLocationRequest.getRequestDataList().isEmpty()) {
                throw new ApiException(new Status(10801, LocationStatusCode.getStatusCodeString(10801)));
            }
            str = offlineLocationRequest.getTid();
            HMSLocationLog.i("LocationClientImpl", str, "getOfflineLocation begin. Version Code = 60800300");
            locationClientImpl.checkReady();
            // Gson serializes the whole OfflineLocationRequest object, including its data list, as
            // the payload.
            return locationClientImpl.doWrite(new GetOfflineLocationTaskApiCall("location.getOfflineLocation", new Gson().toJson(offlineLocationRequest), str));
        } catch (ApiException e) {
            CryptoUtils.logApiException(e, StringHelper.newBuilder("getOfflineLocation api exception:"), "LocationClientImpl", str);
            // fail the task once and wake any waiters
            synchronized (task.lock) {
                if (!task.complete) {
                    task.complete = true;
                    task.exception = e;
                    task.lock.notifyAll();
                    task.notifyListeners();
                }
            }
            return task;
        } catch (Exception unused) {
            HMSLocationLog.e("LocationClientImpl", str, "getOfflineLocation exception");
            ApiException e = new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000)));
            // fail the task once and wake any waiters
            synchronized (task.lock) {
                if (!task.complete) {
                    task.complete = true;
                    task.exception = e;
                    task.lock.notifyAll();
                    task.notifyListeners();
                }
            }
            return task;
        }
    }

    /**
     * Stops callback-based updates. It passes a null PendingIntent and the "NORMAL Callback" tag,
     * which must match the tag the request used so the implementation handles both the same way.
     */
    public Task<Void> removeLocationUpdates(LocationCallback locationCallback) {
        LocationClientStateManager.getInstance().resetCache();
        return ((LocationClientImpl) this.locationClient).removeLocationUpdates(locationCallback, null, "NORMAL Callback");
    }

    /**
     * This is the intent-based counterpart: the callback is null and the tag is "Intent".
     */
    public Task<Void> removeLocationUpdates(PendingIntent pendingIntent) {
        LocationClientStateManager.getInstance().resetCache();
        return ((LocationClientImpl) this.locationClient).removeLocationUpdates(null, pendingIntent, "Intent");
    }

    /**
     * Requests updates delivered to the callback on the given Looper. The PendingIntent slot is
     * null and the tag is "NORMAL Callback".
     */
    public Task<Void> requestLocationUpdates(LocationRequest locationRequest, LocationCallback locationCallback, Looper looper) {
        LocationClientStateManager.getInstance().resetCache();
        return ((LocationClientImpl) this.locationClient).requestLocationUpdates(locationRequest, locationCallback, looper, null, "NORMAL Callback");
    }

    /**
     * Intent delivery needs neither a callback nor a Looper, so both are passed as null.
     */
    public Task<Void> requestLocationUpdates(LocationRequest locationRequest, PendingIntent pendingIntent) {
        LocationClientStateManager.getInstance().resetCache();
        return ((LocationClientImpl) this.locationClient).requestLocationUpdates(locationRequest, null, null, pendingIntent, "Intent");
    }

    /**
     * Identical to the callback variant except for the "ExCallback" tag. How the two tags differ
     * is handled inside LocationClientImpl.
     */
    public Task<Void> requestLocationUpdatesEx(LocationRequest locationRequest, LocationCallback locationCallback, Looper looper) {
        LocationClientStateManager.getInstance().resetCache();
        return ((LocationClientImpl) this.locationClient).requestLocationUpdates(locationRequest, locationCallback, looper, null, "ExCallback");
    }

    /**
     * Checks the location, then requires both location permission and mock-location access. It
     * builds the JSON payload by hand and dispatches the setMockLocation call.
     */
    public Task<Void> setMockLocation(Location location) {
        LocationClientStateManager.getInstance().resetCache();
        LocationClientImpl locationClientImpl = (LocationClientImpl) this.locationClient;
        Objects.requireNonNull(locationClientImpl);
        ResultTask task = new ResultTask<>();
        SetMockLocationRequest setMockLocationRequest = new SetMockLocationRequest(locationClientImpl.getContext());
        String tid = setMockLocationRequest.getTid();
        try {
            HMSLocationLog.i("LocationClientImpl", tid, "set mock location begin");
            // A null location fails with 10801 before any permission check runs.
            if (location == null) {
                throw new ApiException(new Status(10801, LocationStatusCode.getStatusCodeString(10801)));
            } else if (!PermissionUtil.isLocationPermissionAvailable(locationClientImpl.getContext()) || !PermissionUtil.canAccessMockLocation(locationClientImpl.getContext().getPackageName(), locationClientImpl.getContext())) {
                throw new ApiException(new Status(10803, LocationStatusCode.getStatusCodeString(10803)));
            } else {
                setMockLocationRequest.setPackageName(locationClientImpl.getContext().getPackageName());
                setMockLocationRequest.setMockLocation(location);
                // The location is read back from the request after being set, then converted to a
                // nested JSON object by LocationJsonUtil.
                JSONObject createLocationJsonObject = LocationJsonUtil.createLocationJsonObject(setMockLocationRequest.getMockLocation());
                // The payload is assembled manually with three keys: the mock location object, the
                // package name and the request's transaction id under "locTransactionId".
                JSONObject jSONObject = new JSONObject();
                jSONObject.put(KEY_MOCK_LOCATION, createLocationJsonObject);
                jSONObject.put("packageName", setMockLocationRequest.getPackageName());
                jSONObject.put("locTransactionId", setMockLocationRequest.getTid());
                SetMockLocationTaskApiCall setMockLocationTaskApiCall = new SetMockLocationTaskApiCall("location.setMockLocation", jSONObject.toString(), tid);
                return locationClientImpl.doWrite(setMockLocationTaskApiCall);
            }
        } catch (ApiException e) {
            CryptoUtils.logApiException(e, StringHelper.newBuilder("set mock location api exception:"), "LocationClientImpl", tid);
            // fail the task once and wake any waiters
            synchronized (task.lock) {
                if (!task.complete) {
                    task.complete = true;
                    task.exception = e;
                    task.lock.notifyAll();
                    task.notifyListeners();
                }
            }
            return task;
        } catch (Exception unused) {
            HMSLocationLog.e("LocationClientImpl", tid, "set mock location exception");
            ApiException e = new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000)));
            // fail the task once and wake any waiters
            synchronized (task.lock) {
                if (!task.complete) {
                    task.complete = true;
                    task.exception = e;
                    task.lock.notifyAll();
                    task.notifyListeners();
                }
            }
            return task;
        }
    }

    /**
     * Toggles mock mode after the same permission check that setMockLocation uses. The boolean
     * goes into a SetMockModeRequest that is serialized as the payload.
     */
    public Task<Void> setMockMode(boolean z) {
        LocationClientStateManager.getInstance().resetCache();
        LocationClientImpl locationClientImpl = (LocationClientImpl) this.locationClient;
        Objects.requireNonNull(locationClientImpl);
        ResultTask task = new ResultTask<>();
        // The transaction id comes from a separate LocationBaseRequest. It is the id used for
        // logging and for the api call, independent of the SetMockModeRequest built later.
        String tid = new LocationBaseRequest(locationClientImpl.getContext()).getTid();
        try {
            HMSLocationLog.i("LocationClientImpl", tid, "set mock mode begin");
            // The permission failure is logged here with its own message before the ApiException
            // is raised, so the catch block logs it a second time.
            if (!PermissionUtil.isLocationPermissionAvailable(locationClientImpl.getContext()) || !PermissionUtil.canAccessMockLocation(locationClientImpl.getContext().getPackageName(), locationClientImpl.getContext())) {
                HMSLocationLog.e("LocationClientImpl", tid, "setMockEnabled,Permission is false ");
                throw new ApiException(new Status(10803, LocationStatusCode.getStatusCodeString(10803)));
            }
            // The request is built only after permissions pass, so a rejected call never
            // constructs it.
            SetMockModeRequest setMockModeRequest = new SetMockModeRequest(locationClientImpl.getContext());
            setMockModeRequest.setMockMode(z);
            return locationClientImpl.doWrite(new SetMockModeTaskApiCall("location.setMockMode", JsonUtil.createJsonString(setMockModeRequest), tid));
        } catch (ApiException e) {
            CryptoUtils.logApiException(e, StringHelper.newBuilder("set mock mode api exception:"), "LocationClientImpl", tid);
            // fail the task once and wake any waiters
            synchronized (task.lock) {
                if (!task.complete) {
                    task.complete = true;
                    task.exception = e;
                    task.lock.notifyAll();
                    task.notifyListeners();
                }
            }
            return task;
        } catch (Exception unused) {
            HMSLocationLog.e("LocationClientImpl", tid, "set mock mode exception");
            ApiException e = new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000)));
            // fail the task once and wake any waiters
            synchronized (task.lock) {
                if (!task.complete) {
                    task.complete = true;
                    task.exception = e;
                    task.lock.notifyAll();
                    task.notifyListeners();
                }
            }
            return task;
        }
    }
}
