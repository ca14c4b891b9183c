/*
 * MyCouponsHttpCallback calls showLoadFail and showCoupons; MyCouponsPresenter.loadMyCoupons calls
 * showMessage and showMoreCoupons.
 */
package com.valdenix.hcesdk.coupon;

import my.gov.norlenix.paybills.bean.MyCouponsBean;

public abstract interface MyCouponsView {
    public abstract void showLoadFail(String error);

    public abstract void showMessage(String message);

    public abstract void showCoupons(MyCouponsBean bean);

    public abstract void showMoreCoupons(MyCouponsBean bean);
}
