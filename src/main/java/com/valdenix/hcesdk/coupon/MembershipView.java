/*
 * Screen callbacks for a finished delete and for loaded VipDetailsBean member details.
 */
package com.valdenix.hcesdk.coupon;

import my.gov.norlenix.paybills.bean.VipDetailsBean;

public abstract interface MembershipView {
    public abstract void requestDeleteSuccess();

    public abstract void requestMemberShipSuccess(VipDetailsBean bean);
}
