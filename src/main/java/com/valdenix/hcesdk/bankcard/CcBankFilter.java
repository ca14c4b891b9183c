/*
 * Predicate that accepts a BankBean whose type equals BankBean.TYPE_CC; an argument that is not a
 * BankBean throws ClassCastException.
 */
package com.valdenix.hcesdk.bankcard;

import java.util.function.Predicate;

import my.gov.norlenix.paybills.bean.BankBean;

public final class CcBankFilter implements Predicate{ public static final CcBankFilter INSTANCE=new CcBankFilter(); @Override public final boolean test(Object obj){ return BankBean.TYPE_CC.equals(((BankBean)obj).getType()); } }
