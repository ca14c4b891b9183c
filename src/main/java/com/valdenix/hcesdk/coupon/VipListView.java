/*
 * Screen callbacks for a full list of ReceiverVipCarBean entries and for a CheckBean check result.
 */
package com.valdenix.hcesdk.coupon;

import java.util.List;

import my.gov.norlenix.paybills.bean.CheckBean;
import my.gov.norlenix.paybills.bean.ReceiverVipCarBean;

public abstract interface VipListView {
    public abstract void requestAllVipListSuccess(List<ReceiverVipCarBean> bean);

    public abstract void requestCheckSuccess(CheckBean bean);
}
