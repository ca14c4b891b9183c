package com.valdenix.hcesdk.liveness;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.valdenix.hcesdk.history.FragmentListAdapter;
import com.valdenix.hcesdk.history.HistoryListFragment;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingHMS;

import java.util.Date;
import java.util.Objects;

import my.gov.norlenix.paybills.history.HistoryActivityNew;

/**
 * Action 0 hides the record indicator; any other value pushes the activity's date range into the
 * history fragment.
 */
public final class HistoryUpdateRunnable implements Runnable {

    public final int action;
    public final Object target;

    public HistoryUpdateRunnable(AppCompatActivity liveness, int action) {

        this.action = action;
        this.target = liveness;
    }
    @Override
    public final void run() {

        switch (action) {
            case 0:
                FaceLivenessMatchingHMS me = (FaceLivenessMatchingHMS) this.target;
                me.rlRecord.setVisibility(View.INVISIBLE);
                break;
            default:
                HistoryActivityNew me_1 = (HistoryActivityNew) this.target;

                HistoryListFragment me_10 = me_1.currentFragment;
                Date date1 = me_1.startDate;
                Date date2 = me_1.endDate;
                // The fragment must exist, even when the dates are null.
                Objects.requireNonNull(me_10);
                // Nothing changes unless both dates are set.
                if (date1 != null && date2 != null) {
                    Date date3 = me_10.startDate;
                    if (date3 != null && date3.getTime() == date1.getTime()) {
                        date3 = me_10.endDate;
                        if (date3 != null && date3.getTime() == date2.getTime()) {
                            // The same range was already applied, so no refilter happens.
                            return;
                        }
                    }
                    me_10.startDate = date1;
                    me_10.endDate = date2;
                    // Dates are stored even without a view; filtering and resetting paging to the
                    // top happen only once the view exists.
                    if (me_10.getView() != null) {
                        me_10.offset = 0;
                        FragmentListAdapter fragmentlistadapter = me_10.adapter;
                        fragmentlistadapter.dataList = me_10.filterTransactions(me_10.merchantName, me_10.startDate, me_10.endDate);
                        fragmentlistadapter.notifyDataSetChanged();
                        me_10.recyclerView.scrollToPosition(0);
                    }
                }
                break;
        }

    }
}
