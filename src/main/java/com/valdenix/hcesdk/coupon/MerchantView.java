/*
 * Callbacks for a merchant lookup: a parsed MerchantBean or an error message.
 */
package com.valdenix.hcesdk.coupon;

import my.gov.norlenix.paybills.bean.MerchantBean;

public interface MerchantView {
    void merchantSuccess(MerchantBean merchantBean);

    void merchantFail(String errorMsg);
}
