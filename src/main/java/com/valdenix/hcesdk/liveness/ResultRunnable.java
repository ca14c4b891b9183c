/*
 * Action 0 prompts the user to smile and activates the face frame. Action 1 shows the history
 * activity's inflow or outflow items. Any other action hides a card fragment's loading indicator
 * and shows a network error toast. For history, the adapter is created and attached on first use,
 * and after that only its item list is swapped.
 */
package com.valdenix.hcesdk.liveness;

import com.valdenix.hcesdk.card.UnionPayOpenCardFragment;
import com.valdenix.hcesdk.dashboard.DashboardAdapter;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingHMS;

import my.gov.norlenix.paybills.history.HistoryActivityNew;
import my.gov.norlenix.paybills.utils.NewToastUtils;

public final class ResultRunnable implements Runnable {

    public final int action;
    public final Object target;

    public ResultRunnable(Object liveness, int action) {
        this.action = action;
        this.target = liveness;
    }
    @Override
    public final void run() {

        switch (action) {
            case 0:
                FaceLivenessMatchingHMS liveness = (FaceLivenessMatchingHMS) this.target;
                liveness.tvInstruction.setText(R.string.instruction_liveness_mlkit_smile);
                liveness.ivIdScanOverlay.setImageResource(R.mipmap.face_frame_active);
                break;
            case 1:
                HistoryActivityNew historyActivity = (HistoryActivityNew) this.target;
                // A null adapter means none is attached yet, so one is built from the list that
                // matches flowType and set on the recycler view.
                DashboardAdapter dashboardadapter = historyActivity.adapter;
                {
                    if (dashboardadapter == null) {
                        HistoryActivityNew.FlowType flowtype = historyActivity.flowType;
                        {
                            // Any flowType other than INFLOW, including null, selects the outflow
                            // items.
                            if (flowtype == HistoryActivityNew.FlowType.INFLOW) {
                                historyActivity.adapter = new DashboardAdapter(historyActivity.inflowItems, historyActivity);
                                historyActivity.recyclerView.setAdapter(historyActivity.adapter);
                            } else {
                                historyActivity.adapter = new DashboardAdapter(historyActivity.outflowItems, historyActivity);
                                historyActivity.recyclerView.setAdapter(historyActivity.adapter);
                            }
                        }
                    } else {
                        HistoryActivityNew.FlowType flowtype = historyActivity.flowType;
                        {
                            if (flowtype == HistoryActivityNew.FlowType.INFLOW) {
                                // Reusing the adapter replaces its list reference, and
                                // notifyDataSetChanged redraws all rows while the recycler view
                                // keeps the same adapter.
                                dashboardadapter.items = historyActivity.inflowItems;
                                dashboardadapter.notifyDataSetChanged();
                            } else {
                                dashboardadapter.items = historyActivity.outflowItems;
                                dashboardadapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // Loading is dismissed in both branches, after the list is in place.
                    historyActivity.dismissLoading();
                    // This break leaves the switch; without it, control would fall into the
                    // default case and cast the history activity to a fragment.
                    break;
                }
            default:
                UnionPayOpenCardFragment fragment = (UnionPayOpenCardFragment) this.target;

                fragment.dismissLoading();
                // The toast uses the fragment's stored context field.
                NewToastUtils.show(fragment.context, R.string.network_err);
                break;
        }
    }
}
