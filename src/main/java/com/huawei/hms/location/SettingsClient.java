/*
 * Wraps a location client so callers can check location settings and apply a log configuration,
 * each through a Task. Each constructor fills locationClient, which both methods cast to
 * LocationClientImpl. checkLocationSettings turns the request into JSON and passes it to doWrite,
 * returning that task on success. setLogConfig does its work synchronously and returns its own
 * ResultTask, already completed. On failure, each method completes its local ResultTask once with
 * an ApiException under its lock and returns it.
 */
package com.huawei.hms.location;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.HuaweiApi;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.location.checksettings.CheckLocationSettingsRequest;
import com.huawei.hms.support.api.location.common.HMSLocationLog;
import com.huawei.hms.support.api.location.common.exception.LocationStatusCode;
import com.huawei.hms.utils.Checker;
import com.huawei.hms.utils.JsonUtil;
import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.util.CryptoUtils;
import com.valdenix.hcesdk.factory.LocationClientFactory;
import com.valdenix.hcesdk.location.LogFileUtil;
import com.valdenix.hcesdk.location.ApiMarker;
import com.valdenix.hcesdk.location.LocationClientImpl;
import com.valdenix.hcesdk.location.ApiRequest;
import com.valdenix.hcesdk.tasks.Task;
import com.valdenix.hcesdk.logging.LogConfigUploader;
import com.valdenix.hcesdk.taskimpl.ResultTask;

import java.util.Objects;
import java.util.UUID;

public class SettingsClient {
    /**
     * Each constructor sets this. Both public methods cast it to LocationClientImpl, so a factory
     * result of another ApiMarker type makes them throw ClassCastException.
     */
    private ApiMarker locationClient;

    /**
     * Only the Context constructor sets this field, and only the Activity constructor sets
     * mActivity, so one of the two always stays null.
     */
    private Context mContext;

    private Activity mActivity;
    public SettingsClient(Context context) {
        mContext = context;
        locationClient = LocationClientFactory.create(mContext);
    }

    /**
     * A null activity fails through Checker.assertNonNull before any client is built.
     */
    public SettingsClient(Activity activity) {
        mActivity = activity;
        Checker.assertNonNull(mActivity);
        locationClient = new LocationClientImpl(mActivity);
    }

    public Task<LocationSettingsResponse> checkLocationSettings(final LocationSettingsRequest settingsRequest) {
        // The cast and the null check run before the try block, so their exceptions reach the
        // caller instead of failing the returned task.
        LocationClientImpl client = (LocationClientImpl) locationClient;
        Objects.requireNonNull(client);
        // The method returns this local task only if the try block throws. Once doWrite succeeds,
        // resultTask points at doWrite's task instead.
        final ResultTask<LocationSettingsResponse> locationSettingsResponseResultTask = new ResultTask<LocationSettingsResponse>();
        Task resultTask = locationSettingsResponseResultTask;
        String tid;
        CheckLocationSettingsRequest checkRequest = new CheckLocationSettingsRequest(client.getContext());
        // Taking tid from the request lets every log line for this call share the request's id.
        tid = checkRequest.getTid();
        try {
            HMSLocationLog.i("LocationClientImpl", tid, "checkLocationSettings");
            // For example, a null request throws status 10801 before doWrite runs, so resultTask
            // still points at the local task, which the catch below fails and returns.
            if (settingsRequest == null) {
                throw new ApiException(new Status(10801, LocationStatusCode.getStatusCodeString(10801)));
            }

            checkRequest.setLocationSettingsRequest(settingsRequest);
            String requestJson = JsonUtil.createJsonString(checkRequest);
            // doWrite gets the operation name, the JSON body and tid. Any exception it throws that
            // is not an ApiException is caught by the second handler.
            resultTask = client.doWrite(new ApiRequest("location.checkLocationSettings", requestJson, tid));

        } catch (ApiException apiException) {
            CryptoUtils.logException(apiException, StringHelper.concat("check location settings api exception:"), "LocationClientImpl", tid);
            // Fail the task once and wake up anyone waiting on it
            synchronized (locationSettingsResponseResultTask.lock) {
                if (!locationSettingsResponseResultTask.completed) {
                    locationSettingsResponseResultTask.completed = true;
                    locationSettingsResponseResultTask.exception = apiException;
                    locationSettingsResponseResultTask.lock.notifyAll();
                    locationSettingsResponseResultTask.notifyCompletion();
                }
            }
        }  catch (Exception exception) {
            HMSLocationLog.e("LocationClientImpl", tid, "check location settings exception");
            // The original exception is dropped here, so callers only see status 10000.
            ApiException wrappedException = new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000)));
            synchronized (locationSettingsResponseResultTask.lock) {
                if (!locationSettingsResponseResultTask.completed) {
                    locationSettingsResponseResultTask.completed = true;
                    locationSettingsResponseResultTask.exception = wrappedException;
                    locationSettingsResponseResultTask.lock.notifyAll();
                    locationSettingsResponseResultTask.notifyCompletion();
                }
            }
        }

       // This is either doWrite's task or the failed local task.
       return resultTask;
    }
    public Task<Void> setLogConfig(LogConfig config) {
        HuaweiApi client = (LocationClientImpl)locationClient;
        Objects.requireNonNull(client);
        // A fresh random id tags this call's logs, since no request object supplies one here.
        String tid = UUID.randomUUID().toString();
        HMSLocationLog.i("LocationClientImpl", tid, "setLogConfig start");
        ResultTask resultTask = new ResultTask();

        try {
            if (config == null) {
                throw new ApiException(new Status(10100, LocationStatusCode.getStatusCodeString(10100)));
            }
            HMSLocationLog.i("LocationClientImpl", tid, "setLogConfig logConfig check");

            // The steps must stay in this order: the directory is prepared before the path is
            // checked, and the config is uploaded only if both steps return without throwing.
            String logPath = config.getLogPath();
            LogFileUtil.prepareLogDir(client.getContext(), logPath, tid);
            LogFileUtil.checkLogPath(logPath, tid);
            LogConfigUploader.upload(LogFileUtil.buildLogConfig(config));
            // On success the task completes with no exception and no result value, which matches
            // Task<Void>.
            synchronized (resultTask.lock) {
                if (!resultTask.completed) {
                    resultTask.completed = true;
                    resultTask.lock.notifyAll();
                    resultTask.notifyCompletion();
                }
            }
        } catch (ApiException apiException) {
            HMSLocationLog.e("LocationClientImpl", tid, "setLogConfig apiException");
            // Fail the task once and wake up anyone waiting on it
            synchronized (resultTask.lock) {
                if (!resultTask.completed) {
                    resultTask.completed = true;
                    resultTask.exception = apiException;
                    resultTask.lock.notifyAll();
                    resultTask.notifyCompletion();
                }
            }
        } catch (Exception exception) {
            HMSLocationLog.e("LocationClientImpl", tid, "setLogConfig exception");
            // Any other failure, including a runtime error from the log steps, is reported as
            // status 10807, and the original cause is not kept.
            ApiException wrappedException = new ApiException(new Status(10807, LocationStatusCode.getStatusCodeString(10807)));
            synchronized (resultTask.lock) {
                if (!resultTask.completed) {
                    resultTask.completed = true;
                    resultTask.exception = wrappedException;
                    resultTask.lock.notifyAll();
                    resultTask.notifyCompletion();
                }
            }
        }

        // The task has completed on every path by this point, so waiting callers return at once.
        return resultTask;
    }

}
