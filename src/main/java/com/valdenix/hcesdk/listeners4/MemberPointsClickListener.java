/*
 * Forwards clicks to one of two static handlers, passing a target and two extra objects cast by
 * selector. Selector 0 calls AddMemberCardActivity.onJoinNowClick with two ConstraintLayout views,
 * and any other value calls MyProfileAdapter.onDataTypeClick with a MemberInfoBean and a
 * Ref.ObjectRef. The three objects are stored as Object, so their order and types must match the
 * selector passed to the constructor.
 */
package com.valdenix.hcesdk.listeners4;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvatia.xmarketing.activity.AddMemberCardActivity;
import com.lorvatia.xmarketing.adapter.MyProfileAdapter;
import com.lorvatia.xmarketing.bean.MemberInfoBean;
import kotlin.jvm.internal.Ref;

// Routes each click to the handler picked by selector.
public final class MemberPointsClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;
    /**
     * first and second keep the constructor's order and go to the handler in that order after the
     * target.
     */
    public final Object first;
    public final Object second;

    public MemberPointsClickListener(final Object target,
                                     final Object first, final Object second, final int selector) {
        this.selector = selector;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.selector) {
            case 0: {
                AddMemberCardActivity.onJoinNowClick(
                        (AddMemberCardActivity) this.target,
                        (ConstraintLayout) this.first,
                        (ConstraintLayout) this.second, view);
                break;
            }
            default: {
                MyProfileAdapter.onDataTypeClick(
                        (MyProfileAdapter) this.target,
                        (MemberInfoBean) this.first,
                        (Ref.ObjectRef) this.second, view);
                break;
            }
        }
    }
}
