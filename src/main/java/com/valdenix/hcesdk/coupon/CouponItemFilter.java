/*
 * Predicate with two shared instances selected by kind. FRAGMENT_FILTER (0) accepts Fragments that
 * are PaymentPinDialog instances, and PRODUCT_FILTER (1) accepts LifestyleProductItemBean items
 * whose code is null. An item of another type throws ClassCastException.
 */
package com.valdenix.hcesdk.coupon;

import androidx.fragment.app.Fragment;

import java.util.function.Predicate;

import my.gov.norlenix.paybills.lifestyle.LifestyleProductItemBean;
import my.gov.norlenix.paybills.marketing.CouponActivity;
import my.gov.norlenix.paybills.marketing.PaymentPinDialog;

import kotlin.jvm.internal.Intrinsics;

public final class CouponItemFilter implements Predicate<Object> {
    public static final CouponItemFilter FRAGMENT_FILTER = new CouponItemFilter(0);
    public static final CouponItemFilter PRODUCT_FILTER = new CouponItemFilter(1);
    public final int kind;

    public CouponItemFilter(int type) {
        super();
        this.kind = type;
    }

    public final boolean test(Object item) {
        // Any kind other than 0 takes the product test. A null product item fails checkNotNull,
        // while a null Fragment just returns false.
        switch (kind) {
            case 0:
                Fragment fragment = (Fragment) item;
                return fragment instanceof PaymentPinDialog;
            default:
                LifestyleProductItemBean it = (LifestyleProductItemBean) item;
                Intrinsics.checkNotNull(it, "it");
                return it.getCode() == null;
        }
    }
}
