/*
 * Captures the generic type List of BankCardBean so Gson can deserialize a JSON array into it.
 */
package com.valdenix.hcesdk.wallet;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import my.gov.norlenix.paybills.bean.BankCardBean;

public final  class BankCardListToken extends TypeToken<List<? extends BankCardBean>> {
}
