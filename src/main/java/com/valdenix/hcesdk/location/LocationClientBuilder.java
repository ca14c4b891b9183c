/*
 * Factory that LocationClient passes to HuaweiApi. buildClient wraps the given context, settings,
 * failure listener and connection callbacks in a new LocationHmsClient.
 */
package com.valdenix.hcesdk.location;

import android.content.Context;

import com.huawei.hms.common.internal.AbstractClientBuilder;
import com.huawei.hms.common.internal.AnyClient;
import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;

public class LocationClientBuilder extends AbstractClientBuilder {

    @Override
    public AnyClient buildClient(Context context, ClientSettings settings,
                                 BaseHmsClient.OnConnectionFailedListener listener,
                                 BaseHmsClient.ConnectionCallbacks callbacks) {
        // A new client is made on every call; nothing is cached here.
        return new LocationHmsClient(context, settings, listener, callbacks);

    }
}
