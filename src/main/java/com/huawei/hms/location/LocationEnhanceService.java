/*
 * Wraps location-enhancement calls for navigation state, location reports and station recognition.
 * Each method checks its input, builds a request object that carries a tid, serializes it to JSON
 * and sends it as a named task call through one LocationApiClient. It returns the task from
 * doWrite when sending succeeds, or else its own ResultTask completed with an ApiException. An
 * ApiException raised inside a method keeps its status and is logged through CryptoUtils.logError.
 * Any other exception is logged and replaced by status 10000. getNavigationState and
 * requestStationRecognition also check location permission before sending.
 */
package com.huawei.hms.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import com.google.gson.Gson;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.location.enhance.RequestNavigationStateRequest;
import com.huawei.hms.support.api.entity.location.enhance.RequestReportLocationRequest;
import com.huawei.hms.support.api.entity.location.stationrecognition.RequestStationRecognitionReq;
import com.huawei.hms.support.api.entity.location.stationrecognition.StationRequest;
import com.huawei.hms.support.api.location.common.HMSLocationLog;
import com.huawei.hms.support.api.location.common.PermissionUtil;
import com.huawei.hms.support.api.location.common.exception.LocationStatusCode;
import com.huawei.hms.utils.Checker;
import com.huawei.hms.utils.JsonUtil;
import com.valdenix.hcesdk.location.LocationApiClient;
import com.valdenix.hcesdk.location.LocationRequestHandler;
import com.valdenix.hcesdk.location.NavigationStateTaskApiCall;
import com.valdenix.hcesdk.location.ReportLocationTaskApiCall;
import com.valdenix.hcesdk.location.StationRecognitionTaskApiCall;
import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.taskimpl.ResultTask;
import com.valdenix.hcesdk.tasks.Task2;
import com.valdenix.hcesdk.text.StringChecker;
import com.valdenix.hcesdk.util.CryptoUtils;

public class LocationEnhanceService {
    private static final String TAG = "LocationEnhanceService";
    /**
     * Holds a LocationApiClient from either constructor, and each method casts it back to reach
     * getContext, validateRequest and doWrite.
     */
    private LocationRequestHandler locationEnhanceClient;

    /**
     * Rejects a null context through Checker before creating the client.
     */
    public LocationEnhanceService(Context context) {
        Checker.assertNonNull(context);
        this.locationEnhanceClient = new LocationApiClient(context);
    }

    public LocationEnhanceService(Activity activity) {
        Checker.assertNonNull(activity);
        this.locationEnhanceClient = new LocationApiClient(activity);
    }

    /**
     * Sends location.getNavigationContextState with the caller's NavigationRequest placed inside a
     * request object that carries a tid.
     */
    public Task2<NavigationResult> getNavigationState(NavigationRequest navigationRequest) {
        LocationApiClient locationEnhanceClient = (LocationApiClient) this.locationEnhanceClient;
        ResultTask resultTask = new ResultTask();
        // Built before the try so the catch blocks can log its tid. As a result, an exception from
        // this constructor reaches the caller as a thrown exception.
        RequestNavigationStateRequest stateRequest = new RequestNavigationStateRequest(locationEnhanceClient.getContext());
        String tid = stateRequest.getTid();
        ApiException apiException;
        try {
            // A null request fails with 10801 and a missing location permission fails with 10803.
            // Both are thrown into the first catch so they share one way of completing the task.
            if (navigationRequest == null) {
                throw new ApiException(new Status(10801, LocationStatusCode.getStatusCodeString(10801)));
            } else if (PermissionUtil.isLocationPermissionAvailable(locationEnhanceClient.getContext())) {
                stateRequest.setNavigationRequest(navigationRequest);
                String createJsonString = JsonUtil.createJsonString(stateRequest);
                return locationEnhanceClient.doWrite(new NavigationStateTaskApiCall("location.getNavigationContextState", createJsonString, stateRequest.getTid()));
            } else {
                throw new ApiException(new Status(10803, LocationStatusCode.getStatusCodeString(10803)));
            }
        } catch (ApiException e) {
            // A thrown ApiException is logged with the tid and given to the task unchanged, so the
            // caller sees its original status.
            apiException = e;
            CryptoUtils.logError(apiException, StringHelper.create("getNavigationState api exception:"), "EnhanceClientImpl", tid);
            synchronized (resultTask.lock) {
                if (!resultTask.completed) {
                    resultTask.completed = true;
                    resultTask.exception = apiException;
                    resultTask.lock.notifyAll();
                    resultTask.notifyCompletion();
                }
            }
            return resultTask;
        } catch (Exception ex) {
            HMSLocationLog.e("EnhanceClientImpl", tid, "getNavigationState exception");
            apiException = new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000)));
            synchronized (resultTask.lock) {
                if (!resultTask.completed) {
                    resultTask.completed = true;
                    resultTask.exception = apiException;
                    resultTask.lock.notifyAll();
                    resultTask.notifyCompletion();
                }
            }
            return resultTask;
        }
    }

    /**
     * Sends location.requestReportLocation with a report type and a location. A null location, a
     * null type or an empty type each fail with 10801.
     */
    private Task2<Void> reportLocation(Location location, String reportType) {
        LocationApiClient locationEnhanceClient = (LocationApiClient) this.locationEnhanceClient;
        ResultTask resultTask = new ResultTask();
        RequestReportLocationRequest reportLocationRequest = new RequestReportLocationRequest(locationEnhanceClient.getContext());
        String tid = reportLocationRequest.getTid();
        ApiException apiException;
        try {
            // A null reportType must be caught here, before equals is called on it in the next
            // branch.
            if (location == null || reportType == null) {
                throw new ApiException(new Status(10801, LocationStatusCode.getStatusCodeString(10801)));
            } else if (reportType.equals("")) {
                throw new ApiException(new Status(10801, LocationStatusCode.getStatusCodeString(10801)));
            } else {
                reportLocationRequest.setReportType(reportType);
                String createJsonString = JsonUtil.createJsonString(reportLocationRequest);
                // The report type goes in the JSON body, while the Location object is attached to
                // the call as a parcelable instead of being serialized.
                TaskApiCall reportLocationTaskApiCall = new ReportLocationTaskApiCall("location.requestReportLocation", createJsonString, tid);
                reportLocationTaskApiCall.setParcelable(location);
                return locationEnhanceClient.doWrite(reportLocationTaskApiCall);
            }
        } catch (ApiException e) {
            // Thrown ApiExceptions keep their status and are logged with the tid, as in
            // getNavigationState.
            apiException = e;
            CryptoUtils.logError(apiException, StringHelper.create("requestReportLocation api exception:"), "EnhanceClientImpl", tid);
            synchronized (resultTask.lock) {
                if (!resultTask.completed) {
                    resultTask.completed = true;
                    resultTask.exception = apiException;
                    resultTask.lock.notifyAll();
                    resultTask.notifyCompletion();
                }
            }
            return resultTask;
        } catch (Exception ex) {
            // Any other exception from serializing, building the call or doWrite becomes status
            // 10000.
            HMSLocationLog.e("EnhanceClientImpl", tid, "requestReportLocation exception");
            apiException = new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000)));
            synchronized (resultTask.lock) {
                if (!resultTask.completed) {
                    resultTask.completed = true;
                    resultTask.exception = apiException;
                    resultTask.lock.notifyAll();
                    resultTask.notifyCompletion();
                }
            }
            return resultTask;
        }
    }

    /**
     * Takes station-recognition parameters as a JSON string, parses them into a StationRequest and
     * copies its fields into a RequestStationRecognitionReq before sending.
     */
    public Task2<Void> requestStationRecognition(String stationRecParam) {
        LocationApiClient locationEnhanceClient = (LocationApiClient) this.locationEnhanceClient;
        ResultTask resultTask = new ResultTask();
        RequestStationRecognitionReq request = new RequestStationRecognitionReq(locationEnhanceClient.getContext());
        String tid = request.getTid();
        ApiException apiException;
        try {
            // Null or empty input fails with 10801 before any parsing is tried.
            if (StringChecker.isEmpty(stationRecParam)) {
                throw new ApiException(new Status(10801, LocationStatusCode.getStatusCodeString(10801)));
            }
            // Malformed JSON makes Gson throw an unchecked exception, which the generic catch
            // turns into status 10000.
            StationRequest stationRequest = new Gson().fromJson(stationRecParam, StationRequest.class);
            // Runs before the permission check. If it throws an ApiException, that exception
            // reaches the caller's task with its own status.
            locationEnhanceClient.validateRequest(stationRequest);
            // Either coarse or fine location permission is enough. With neither, the call fails
            // with 10803.
            if (PermissionUtil.isPermissionAvailable(locationEnhanceClient.getContext(), "android.permission.ACCESS_COARSE_LOCATION") || PermissionUtil.isPermissionAvailable(locationEnhanceClient.getContext(),
                    "android.permission.ACCESS_FINE_LOCATION")) {
                // Fields are copied one by one from the parsed request, and the package name comes
                // from getPkgName.
                request.setAppId(stationRequest.getAppId());
                request.setAuthentication(stationRequest.getAuthentication());
                request.setProjectId(stationRequest.getProjectId());
                request.setPackageName(stationRequest.getPkgName());
                request.setType(stationRequest.getType());
                request.setProxyAppId(stationRequest.getProxyAppId());
                request.setOperation(stationRequest.getOperation());
                String createJsonString = JsonUtil.createJsonString(request);
                return locationEnhanceClient.doWrite(new StationRecognitionTaskApiCall("location.requestStationRecognition", createJsonString, tid));
            } else {
                throw new ApiException(new Status(10803, LocationStatusCode.getStatusCodeString(10803)));
            }
        } catch (ApiException e) {
            // Validation failures keep their own status code (10801, 10803 or any status from
            // validateRequest) and are logged with the tid.
            apiException = e;
            CryptoUtils.logError(apiException, StringHelper.create("requestStationRecognition api exception"), "EnhanceClientImpl", tid);
            synchronized (resultTask.lock) {
                if (!resultTask.completed) {
                    resultTask.completed = true;
                    resultTask.exception = apiException;
                    resultTask.lock.notifyAll();
                    resultTask.notifyCompletion();
                }
            }
            return resultTask;
        } catch (Exception ex) {
            // Any other exception, including a parse or send failure, is reported as status 10000.
            HMSLocationLog.e("EnhanceClientImpl", tid, "requestStationRecognition exception");
            apiException = new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000)));
            synchronized (resultTask.lock) {
                if (!resultTask.completed) {
                    resultTask.completed = true;
                    resultTask.exception = apiException;
                    resultTask.lock.notifyAll();
                    resultTask.notifyCompletion();
                }
            }
            return resultTask;
        }
    }
}
