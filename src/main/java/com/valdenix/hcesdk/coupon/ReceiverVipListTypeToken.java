/*
 * Subclassing TypeToken keeps the generic List<ReceiverVipDesBean> type at runtime, so
 * VipCarCallBack can decode each ResData array.
 */
package com.valdenix.hcesdk.coupon;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import my.gov.norlenix.paybills.bean.ReceiverVipCarBean;

public class ReceiverVipListTypeToken extends TypeToken<List<ReceiverVipCarBean.ReceiverVipDesBean>> {
    public ReceiverVipListTypeToken(VipCarPresenter presenter) {}
}
