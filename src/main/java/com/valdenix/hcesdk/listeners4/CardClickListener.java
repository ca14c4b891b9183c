/*
 * Two constructors fix the behavior. The one taking an AddMemberCardActivity sets type 0 and
 * forwards clicks to onJoinPopCloseClick. The one taking a MyPrerogativeAndLevelStrategyAdapter
 * sets type 1 and forwards clicks to openRightDetail. Both pass along a shared Ref.ObjectRef, so
 * the handler sees whatever value the holder has at click time, not the value it had when the
 * listener was built.
 */
package com.valdenix.hcesdk.listeners4;

import android.view.View;

import com.lorvatia.xmarketing.activity.AddMemberCardActivity;
import com.lorvatia.xmarketing.adapter.MyPrerogativeAndLevelStrategyAdapter;
import kotlin.jvm.internal.Ref;

public final class CardClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Ref.ObjectRef presenter;

    public CardClickListener(Ref.ObjectRef valueHolder, AddMemberCardActivity addMemberCardActivity) {
        this.type = 0;
        this.presenter = valueHolder;
        this.target = addMemberCardActivity;
    }

    public CardClickListener(MyPrerogativeAndLevelStrategyAdapter myPrerogativeAndLevelStrategyAdapter, Ref.ObjectRef valueHolder) {
        this.type = 1;
        this.target = myPrerogativeAndLevelStrategyAdapter;
        this.presenter = valueHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AddMemberCardActivity.onJoinPopCloseClick(this.presenter, (AddMemberCardActivity) this.target, view);
                return;
            default:
                MyPrerogativeAndLevelStrategyAdapter.openRightDetail((MyPrerogativeAndLevelStrategyAdapter) this.target, this.presenter, view);
                return;
        }
    }
}
