/*
 * Receives the country lookup outcome: a failure message or the parsed CountryBean.
 */
package com.valdenix.hcesdk.perinfo;

import my.gov.norlenix.paybills.bean.CountryBean;

public interface CountryView {
    void countryFail(String msg);

    void countrySuccess(CountryBean bankBean);
}
