/*
 * Outcome of a business type lookup: failure message or parsed list.
 */
package com.valdenix.hcesdk.perinfo;

import my.gov.norlenix.paybills.bean.BusinessTypeListBean;

public interface BusinessTypeView {
    void typeFail(String msg);

    void typeSuccess(BusinessTypeListBean bankBean);
}
