/*
 * ShipCarPresenter.loadShipCar reports through the first pair and ShipMoreCarHttpCallback through
 * the More pair; each pair gives an error text or a parsed ShipCarBean.
 */
package com.valdenix.hcesdk.coupon;

import my.gov.norlenix.paybills.bean.ShipCarBean;

public abstract interface ShipCarView {
    public abstract void requestShipCarFail(String error);

    public abstract void requestShipCarSuccess(ShipCarBean bean);

    public abstract void requestShipMoreCarFail(String error);

    public abstract void requestShipMoreCarSuccess(ShipCarBean bean);
}
