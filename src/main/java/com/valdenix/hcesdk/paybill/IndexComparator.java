package com.valdenix.hcesdk.paybill;

import java.util.Comparator;

import com.valdenix.hcesdk.compare.ComparableUtils;

import my.gov.norlenix.paybills.lifestyle.LifestyleProductItemBean;

/**
 * Orders items by index; the helper it calls takes nullable indexes.
 */
public final class IndexComparator<T> implements Comparator {
    @Override
    public final int compare(Object p0, Object p1) {
        return ComparableUtils.compareNullable(((LifestyleProductItemBean) p0).getIndex(), ((LifestyleProductItemBean) p1).getIndex());
    }
}
