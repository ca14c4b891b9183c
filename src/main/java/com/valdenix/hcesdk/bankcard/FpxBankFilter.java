/*
 * Predicate that matches a BankBean of type BankBean.TYPE_FPX; ProductListParser uses it to pick
 * FPX banks from its list.
 */
package com.valdenix.hcesdk.bankcard;

import java.util.function.Predicate;

import my.gov.norlenix.paybills.bean.BankBean;

public final class FpxBankFilter implements Predicate{ public static final FpxBankFilter INSTANCE=new FpxBankFilter(); @Override public final boolean test(Object obj){ return BankBean.TYPE_FPX.equals(((BankBean)obj).getType()); } }
