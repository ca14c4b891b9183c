/*
 * Fixes BasePresenter2's type argument to Object and adds nothing else.
 */
package com.valdenix.hcesdk.coupon;

import com.valdenix.hcesdk.base.BasePresenter2;

public class ObjectHolder extends BasePresenter2<Object> {
}
