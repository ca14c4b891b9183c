/*
 * Immutable holder for one ISP adjustment: whether new exposure settings should be applied, the
 * exposure time and the ISO, as copied from the native result in IspEngine.adjust.
 */
package com.alipay.drabelio.isp;

import com.valdenix.hcesdk.common.CommonUtils;
import com.valdenix.hcesdk.text.StringHelper;

public class IspResult {
    private long exposureTime;
    private int iso;
    private boolean needSet = false;

    public IspResult(boolean needSet, long exposureTime, int iso) {
        this.needSet = needSet;
        this.exposureTime = exposureTime;
        this.iso = iso;
    }

    public boolean getNeedSet() {
        return this.needSet;
    }

    public long getExposureTime() {
        return this.exposureTime;
    }

    public int getIso() {
        return this.iso;
    }

    @Override
    public String toString() {
        // Builds text of the form IspResult{needSet=true, exposureTime=..., iso=...}, with
        // CommonUtils.appendIntAndChar adding the ISO and the closing brace.
        StringBuilder sb = StringHelper.newBuilder("IspResult{needSet=");
        sb.append(this.needSet);
        sb.append(", exposureTime=");
        sb.append(this.exposureTime);
        sb.append(", iso=");
        return CommonUtils.appendIntAndChar(sb, this.iso, '}');
    }
}
