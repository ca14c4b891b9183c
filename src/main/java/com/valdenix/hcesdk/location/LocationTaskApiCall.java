/*
 * Base for location task calls that adds a log tag to the HMS TaskApiCall, set through either
 * constructor and read by subclasses when logging.
 */
package com.valdenix.hcesdk.location;

import com.huawei.hms.common.internal.AnyClient;
import com.huawei.hms.common.internal.TaskApiCall;

public abstract class LocationTaskApiCall<ClientT extends AnyClient, ResultT> extends TaskApiCall<ClientT, ResultT> {
    public final String logTag;

    public LocationTaskApiCall(String component, String apiName, String logTag) {
        super(component, apiName);
        this.logTag = logTag;
    }
    public LocationTaskApiCall(String component, String apiName, String logTag, String methodType) {
        super(component, apiName, methodType);
        this.logTag = logTag;
    }

    /**
     * Tests bit 3 (value 8): 12 (binary 1100) gives true, 4 gives false, and any value below 8,
     * including negatives, gives false.
     */
    public boolean isBit3Set(int component) {
        if (component < 8) {
            return false;
        } else {
            return ((component >> 3) & 1) == 1;
        }
    }
}
