/*
 * Orders LifestyleProductItemBean items by getIndex through ComparableUtils.compareNullable; the
 * raw Comparator casts both arguments, so other element types throw ClassCastException.
 */
package com.valdenix.hcesdk.paybill;

import java.util.Comparator;

import com.valdenix.hcesdk.compare.ComparableUtils;

import my.gov.norlenix.paybills.lifestyle.LifestyleProductItemBean;

public final class IndexComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparableUtils.compareNullable(((LifestyleProductItemBean) first).getIndex(), ((LifestyleProductItemBean) second).getIndex());
    }
}
