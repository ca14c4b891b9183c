/*
 * Validates geocoding queries on the device and sends the valid ones as JSON task calls through a
 * locale-aware client, returning a task that yields a list of locations. Both public methods
 * follow the same path. Bad input returns a ResultTask that has already failed. Otherwise the
 * fields are copied into a GeocoderRequest, stamped with a language and country, serialized, and
 * passed as a named call to doWrite. A forward query takes a place name and a bounding box, while
 * a reverse query takes a single coordinate. Validation and send failures reach the caller through
 * the returned task's exception, not as thrown exceptions.
 */
package com.huawei.hms.location;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.location.geocoder.GeocoderRequest;
import com.huawei.hms.support.api.location.common.HMSLocationLog;
import com.huawei.hms.support.api.location.common.exception.LocationStatusCode;
import com.huawei.hms.utils.Checker;
import com.huawei.hms.utils.JsonUtil;
import com.valdenix.hcesdk.location.GetFromLocationNameTaskApiCall;
import com.valdenix.hcesdk.location.GetFromLocationTaskApiCall;
import com.valdenix.hcesdk.location.LocaleLocationApi;
import com.valdenix.hcesdk.location.LocaleLocationClient;
import com.valdenix.hcesdk.logging.Logger;
import com.valdenix.hcesdk.taskimpl.ResultTask;
import com.valdenix.hcesdk.tasks.Task2;

import java.util.List;
import java.util.Locale;

public class GeocoderService {
    /**
     * Holds a LocaleLocationClient from either constructor, and each method casts it back to reach
     * getContext, the locale field and doWrite.
     */
    private LocaleLocationApi locationClient;

    /**
     * Rejects a null activity through Checker before building the client. The locale is handed to
     * the client, and requests later read the client's locale, using Locale.getDefault() when it
     * is null.
     */
    public GeocoderService(Activity activity, Locale locale) {
        Checker.assertNonNull(activity);
        this.locationClient = new LocaleLocationClient(activity, locale);
    }

    public GeocoderService(Context context, Locale locale) {
        Checker.assertNonNull(context);
        this.locationClient = new LocaleLocationClient(context, locale);
    }

    /**
     * Forward lookup: checks the name, the four box corners and the result count, then sends
     * location.getFromLocationName with the request serialized as JSON.
     */
    public Task2<List<HWLocation>> getFromLocationName(GetFromLocationNameRequest geocoderRequest) {
        LocaleLocationClient localLocationClient = (LocaleLocationClient) this.locationClient;
        ResultTask resultTask = new ResultTask();
        Task2 pendingResult;
        ApiException e;
        // A null request, a null name or a zero-length name fails with status 10801 before
        // anything else is checked. A name made only of spaces passes, because isEmpty does not
        // trim.
        if (geocoderRequest == null || geocoderRequest.getLocationName() == null || geocoderRequest.getLocationName().isEmpty()) {
            e = new ApiException(new Status(10801, LocationStatusCode.getStatusCodeString(10801)));
            // Completes the new task under its lock: it marks the task done, stores the exception,
            // wakes threads waiting on the lock, then calls notifyCompletion. The completed guard
            // stops a task from being completed twice.
            synchronized (resultTask.lock) {
                if (!resultTask.completed) {
                    resultTask.completed = true;
                    resultTask.exception = e;
                    resultTask.lock.notifyAll();
                    resultTask.notifyCompletion();
                }
                pendingResult = resultTask;
            }
            return pendingResult;
        }
        boolean lowerLeftLatitudeInvalid;
        boolean lowerLeftLongitudeInvalid;
        boolean upperRightLatitudeInvalid;
        // From here on pendingResult points at resultTask, so the catch block below returns this
        // same task after failing it.
        pendingResult = resultTask;
        // Bounds are inclusive, so a latitude of 90.0 passes and 90.5 fails. The longitude checks
        // below use -180 and 180 in the same way.
        if (geocoderRequest.getLowerLeftLatitude() < -90.0d || geocoderRequest.getLowerLeftLatitude() > 90.0d) {
            lowerLeftLatitudeInvalid = true;
        } else {
            lowerLeftLatitudeInvalid = false;
        }
        if (geocoderRequest.getLowerLeftLongitude() < -180.0d || geocoderRequest.getLowerLeftLongitude() > 180.0d) {
            lowerLeftLongitudeInvalid = true;
        } else {
            lowerLeftLongitudeInvalid = false;
        }
        if (geocoderRequest.getUpperRightLatitude() < -90.0d || geocoderRequest.getUpperRightLatitude() > 90.0d) {
            upperRightLatitudeInvalid = true;
        } else {
            upperRightLatitudeInvalid = false;
        }
        boolean upperRightLongitudeInvalid = geocoderRequest.getUpperRightLongitude() < -180.0d || geocoderRequest.getUpperRightLongitude() > 180.0d;
        // A result count of zero passes; only negative counts are rejected.
        boolean maxResultsInvalid = geocoderRequest.getMaxResults() < 0;
        // Any coordinate out of range or a negative result count rejects the request
        if (lowerLeftLatitudeInvalid || lowerLeftLongitudeInvalid || upperRightLatitudeInvalid || upperRightLongitudeInvalid || maxResultsInvalid) {
            // Status 10802 separates out-of-range values from the missing-input case, which uses
            // 10801.
            e = new ApiException(new Status(10802, LocationStatusCode.getStatusCodeString(10802)));
            synchronized (resultTask.lock) {
                if (!resultTask.completed) {
                    resultTask.completed = true;
                    resultTask.exception = e;
                    resultTask.lock.notifyAll();
                    resultTask.notifyCompletion();
                }
                pendingResult = resultTask;
            }
            return pendingResult;
        }
        Logger.d("LocationGeocoderClientImpl", "getFromLocationName checkParams success");
        // Built outside the try, so an exception from this constructor reaches the caller as a
        // thrown exception instead of a failed task.
        GeocoderRequest reversesRequest = new GeocoderRequest(localLocationClient.getContext(), geocoderRequest.getLocationName(), geocoderRequest.getMaxResults());
        reversesRequest.setLowerLeftLatitude(geocoderRequest.getLowerLeftLatitude());
        reversesRequest.setLowerLeftLongitude(geocoderRequest.getLowerLeftLongitude());
        reversesRequest.setUpperRightLatitude(geocoderRequest.getUpperRightLatitude());
        reversesRequest.setUpperRightLongitude(geocoderRequest.getUpperRightLongitude());
        // A null client locale falls back to the device default. For example, with a default of
        // en_US the request carries language "en" and country "US".
        reversesRequest.setLanguage((localLocationClient.locale == null ? Locale.getDefault() : localLocationClient.locale).getLanguage());
        reversesRequest.setCountry((localLocationClient.locale == null ? Locale.getDefault() : localLocationClient.locale).getCountry());
        // The tid from the request tags each log line and is also sent with the call, so the log
        // lines for one request can be matched up.
        String tid = reversesRequest.getTid();
        try {
            HMSLocationLog.i("LocationGeocoderClientImpl", tid, "getFromLocationName begin. Version Code = 60800300");
            // On success the task from doWrite is returned as it is, and resultTask is discarded
            // without being completed.
            return localLocationClient.doWrite(new GetFromLocationNameTaskApiCall(localLocationClient.getContext(), "location.getFromLocationName", JsonUtil.createJsonString(reversesRequest), reversesRequest.getTid(), ""));
        } catch (Exception ex) {
            HMSLocationLog.e("LocationGeocoderClientImpl", tid, "getFromLocationName exception");
            e = new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000)));
            synchronized (resultTask.lock) {
                if (!resultTask.completed) {
                    resultTask.completed = true;
                    resultTask.exception = e;
                    resultTask.lock.notifyAll();
                    resultTask.notifyCompletion();
                }
                return pendingResult;
            }
        }
    }

    /**
     * Reverse lookup: checks one coordinate and the result count, then sends
     * location.getFromLocation through the same steps as getFromLocationName.
     */
    public Task2<List<HWLocation>> getFromLocation(GetFromLocationRequest geocoderRequest) {
        LocaleLocationClient localLocationClient = (LocaleLocationClient) this.locationClient;
        ResultTask resultTask = new ResultTask();
        Task2 pendingResult;
        ApiException e;
        // Only a null request fails with 10801 here, since there is no name to check.
        if (geocoderRequest == null) {
            e = new ApiException(new Status(10801, LocationStatusCode.getStatusCodeString(10801)));
            synchronized (resultTask.lock) {
                if (!resultTask.completed) {
                    resultTask.completed = true;
                    resultTask.exception = e;
                    resultTask.lock.notifyAll();
                    resultTask.notifyCompletion();
                }
                pendingResult = resultTask;
            }
            return pendingResult;
        }
        boolean latitudeInvalid;
        boolean longitudeInvalid;
        boolean maxResultsInvalid;
        pendingResult = resultTask;
        // Same inclusive ranges as the forward lookup: latitude from -90 to 90 and longitude from
        // -180 to 180.
        if (geocoderRequest.getLatitude() < -90.0d || geocoderRequest.getLatitude() > 90.0d) {
            latitudeInvalid = true;
        } else {
            latitudeInvalid = false;
        }
        if (geocoderRequest.getLongitude() < -180.0d || geocoderRequest.getLongitude() > 180.0d) {
            longitudeInvalid = true;
        } else {
            longitudeInvalid = false;
        }
        if (geocoderRequest.getMaxResults() < 0) {
            maxResultsInvalid = true;
        } else {
            maxResultsInvalid = false;
        }
        // All three flags are logged before the decision, so the log of a rejected request shows
        // which check failed.
        Logger.d("LocationGeocoderClientImpl", "isValidReversesRequest latitudeState = " + latitudeInvalid + ",longitudeState = " + longitudeInvalid + ",maxState = " + maxResultsInvalid);
        if (latitudeInvalid || longitudeInvalid || maxResultsInvalid) {
            e = new ApiException(new Status(10802, LocationStatusCode.getStatusCodeString(10802)));
            synchronized (resultTask.lock) {
                if (!resultTask.completed) {
                    resultTask.completed = true;
                    resultTask.exception = e;
                    resultTask.lock.notifyAll();
                    resultTask.notifyCompletion();
                }
                pendingResult = resultTask;
            }
            return pendingResult;
        }
        Logger.d("LocationGeocoderClientImpl", "getFromLocation checkParams success");
        // A reverse lookup sets no bounding box; only latitude, longitude and the result count go
        // into the request.
        GeocoderRequest reversesRequest = new GeocoderRequest(localLocationClient.getContext(), geocoderRequest.getLatitude(), geocoderRequest.getLongitude(), geocoderRequest.getMaxResults());
        reversesRequest.setLanguage((localLocationClient.locale == null ? Locale.getDefault() : localLocationClient.locale).getLanguage());
        reversesRequest.setCountry((localLocationClient.locale == null ? Locale.getDefault() : localLocationClient.locale).getCountry());
        String tid = reversesRequest.getTid();
        try {
            HMSLocationLog.i("LocationGeocoderClientImpl", tid, "getFromLocation begin. Version Code = 60800300");
            return localLocationClient.doWrite(new GetFromLocationTaskApiCall(localLocationClient.getContext(), "location.getFromLocation", JsonUtil.createJsonString(reversesRequest), reversesRequest.getTid(), ""));
        } catch (Exception ex) {
            HMSLocationLog.e("LocationGeocoderClientImpl", tid, "getFromLocation exception");
            e = new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000)));
            synchronized (resultTask.lock) {
                if (!resultTask.completed) {
                    resultTask.completed = true;
                    resultTask.exception = e;
                    resultTask.lock.notifyAll();
                    resultTask.notifyCompletion();
                }
                return pendingResult;
            }
        }
    }
}
