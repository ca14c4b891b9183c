package com.valdenix.hcesdk.liveness;

import com.valdenix.hcesdk.card.UnionPayOpenCardFragment;
import com.valdenix.hcesdk.dashboard.DashboardAdapter;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingHMS;

import my.gov.norlenix.paybills.history.HistoryActivityNew;
import my.gov.norlenix.paybills.utils.NewToastUtils;

/**
 * Action 0 shows the "smile" prompt, action 1 shows history for the current flow type, and any
 * other value dismisses card loading with a toast.
 */
public final class ResultRunnable implements Runnable {

    public final int action;
    public final Object target;

    public ResultRunnable(Object liveness, int i) {
        this.action = i;
        this.target = liveness;
    }
    @Override
    public final void run() {

        switch (action) {
            case 0:
                FaceLivenessMatchingHMS me = (FaceLivenessMatchingHMS) this.target;
                me.tvInstruction.setText(R.string.instruction_liveness_mlkit_smile);
                me.ivIdScanOverlay.setImageResource(R.mipmap.face_frame_active);
                break;
            case 1:
                HistoryActivityNew me_2 = (HistoryActivityNew) this.target;
                DashboardAdapter dashboardadapter = me_2.adapter;
                {
                    // Builds the adapter on first use; later calls swap the list and notify
                    // instead.
                    if (dashboardadapter == null) {
                        HistoryActivityNew.FlowType flowtype = me_2.flowType;
                        {
                            // Any flow type other than INFLOW shows the outflow list.
                            if (flowtype == HistoryActivityNew.FlowType.INFLOW) {
                                me_2.adapter = new DashboardAdapter(me_2.inflowItems, me_2);
                                me_2.recyclerView.setAdapter(me_2.adapter);
                            } else {
                                me_2.adapter = new DashboardAdapter(me_2.outflowItems, me_2);
                                me_2.recyclerView.setAdapter(me_2.adapter);
                            }
                        }
                    } else {
                        HistoryActivityNew.FlowType flowtype = me_2.flowType;
                        {
                            if (flowtype == HistoryActivityNew.FlowType.INFLOW) {
                                dashboardadapter.items = me_2.inflowItems;
                                dashboardadapter.notifyDataSetChanged();
                            } else {
                                dashboardadapter.items = me_2.outflowItems;
                                dashboardadapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // Loading is dismissed only after the list is bound.
                    me_2.dismissLoading();
                    break;
                }
            default:
                UnionPayOpenCardFragment fragment = (UnionPayOpenCardFragment) this.target;

                fragment.dismissLoading();
                NewToastUtils.show(fragment.context, R.string.network_err);
                break;
        }
    }
}
