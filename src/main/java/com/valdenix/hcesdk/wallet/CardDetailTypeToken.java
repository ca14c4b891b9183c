/*
 * Gives Gson the BankCardBean target type for deserializing card details.
 */
package com.valdenix.hcesdk.wallet;

import com.google.gson.reflect.TypeToken;

import my.gov.norlenix.paybills.bean.BankCardBean;

public final class CardDetailTypeToken extends TypeToken<BankCardBean> {
}
