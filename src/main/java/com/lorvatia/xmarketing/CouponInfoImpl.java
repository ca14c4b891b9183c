package com.lorvatia.xmarketing;

import android.content.Context;

import org.json.JSONObject;

/** What the host app does for the marketing module: payment code and lucky-draw pages. */
public interface CouponInfoImpl {
    void getCouponInfo(Context context, JSONObject couponData);

    void goPaymentCode(Context context);

    void goPaymentCode(Context context, JSONObject couponData);

    void goLuckyDraw(Context context, JSONObject luckyDrawInfo);

    void goLuckyDrawCam(Context context, JSONObject luckyDrawInfo);

    void goWinRecord(Context context, JSONObject luckyDrawInfo);
}
