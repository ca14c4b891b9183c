/*
 * Screen callbacks for a business request's error text or info string.
 */
package com.valdenix.hcesdk.coupon;

public abstract interface BusinessView {
    public abstract void businessFail(String error);

    public abstract void businessInfoSuccess(String info);
}
