package com.lorvatia.xmarketing;

import android.content.Context;

/** Settings given to ShowMarketingManager.initCouponInfo: the app context and the host's CouponInfoImpl. */
public class CouponInfoConfig {
    private final Context mContext;
    private final CouponInfoImpl couponInfo;

    private CouponInfoConfig(Builder builder) {
        this.mContext = builder.context;
        this.couponInfo = builder.couponInfo;
    }

    public Context getmContext() {
        return mContext;
    }

    public CouponInfoImpl getCouponInfo() {
        return couponInfo;
    }

    public static class Builder {
        private Context context;
        private CouponInfoImpl couponInfo;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setCouponInfo(CouponInfoImpl couponInfo) {
            this.couponInfo = couponInfo;
            return this;
        }

        public CouponInfoConfig builder() {
            return new CouponInfoConfig(this);
        }
    }
}
