/*
 * Forwards a click either to the hobbies screen's item handler or to the coupon adapter's detail
 * opener, choosing by which constructor built the listener.
 */
package com.valdenix.hcesdk.listeners4;

import android.view.View;

import com.lorvatia.xmarketing.activity.HobbiesActivity;
import com.lorvatia.xmarketing.adapter.CouponItemAdapter;
import kotlin.jvm.internal.Ref;

/** Click listener that forwards to a hobbies screen or a coupon adapter, chosen by the constructor used. */
public final class CouponClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    /**
     * Kotlin Ref.ObjectRef box shared with the creator, so the handler reads whatever element the
     * box holds at click time rather than at construction.
     */
    public final Ref.ObjectRef holder;

    /**
     * The adapter constructor fixes action 1, which lands in the default branch.
     */
    public CouponClickListener(CouponItemAdapter couponItemAdapter, Ref.ObjectRef couponParentBean) {
        this.action = 1;
        this.target = couponItemAdapter;
        this.holder = couponParentBean;
    }

    /**
     * Parameter order is swapped relative to the adapter constructor; this constructor fixes
     * action 0.
     */
    public CouponClickListener(Ref.ObjectRef couponParentBean, HobbiesActivity hobbiesActivity) {
        this.action = 0;
        this.holder = couponParentBean;
        this.target = hobbiesActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                HobbiesActivity.onItemClick(this.holder, (HobbiesActivity) this.target, view);
                return;
            default:
                CouponItemAdapter.openDetailActivity((CouponItemAdapter) this.target, this.holder, view);
                return;
        }
    }
}
