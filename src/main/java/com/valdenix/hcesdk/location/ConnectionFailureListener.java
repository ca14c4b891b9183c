/*
 * Implements the HMS connection-failure callback with an empty body, so a failed connection gets
 * no reaction from this listener.
 */
package com.valdenix.hcesdk.location;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.common.internal.BaseHmsClient;

/**
 * Connection failure listener that ignores failures.
 */
public class ConnectionFailureListener implements BaseHmsClient.OnConnectionFailedListener {

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }
}
