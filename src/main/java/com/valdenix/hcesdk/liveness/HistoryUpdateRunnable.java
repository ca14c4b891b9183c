/*
 * Action 0 hides the liveness record area. Any other action pushes the history activity's selected
 * date range into its current list fragment. The range is applied only when both dates are set and
 * differ from the fragment's range, and the list is reloaded only when the fragment has a view.
 */
package com.valdenix.hcesdk.liveness;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.valdenix.hcesdk.history.FragmentListAdapter;
import com.valdenix.hcesdk.history.HistoryListFragment;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingHMS;

import java.util.Date;
import java.util.Objects;

import my.gov.norlenix.paybills.history.HistoryActivityNew;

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
                FaceLivenessMatchingHMS liveness = (FaceLivenessMatchingHMS) this.target;
                liveness.rlRecord.setVisibility(View.INVISIBLE);
                break;
            default:
                HistoryActivityNew historyActivity = (HistoryActivityNew) this.target;

                HistoryListFragment fragment = historyActivity.currentFragment;
                Date date1 = historyActivity.startDate;
                Date date2 = historyActivity.endDate;
                // A missing current fragment throws NullPointerException here rather than later in
                // the update.
                Objects.requireNonNull(fragment);
                // If either activity date is null, nothing changes, so a half-chosen range keeps
                // the old filter.
                if (date1 != null && date2 != null) {
                    Date date3 = fragment.startDate;
                    // Compares by epoch milliseconds; when both start and end equal the fragment's
                    // range, the update is skipped and the list keeps its scroll position.
                    if (date3 != null && date3.getTime() == date1.getTime()) {
                        date3 = fragment.endDate;
                        if (date3 != null && date3.getTime() == date2.getTime()) {
                            return;
                        }
                    }
                    fragment.startDate = date1;
                    fragment.endDate = date2;
                    // Without a view, only the dates are stored. With one, the list restarts at
                    // offset 0, is refiltered by merchant and the new dates, and scrolls back to
                    // the top.
                    if (fragment.getView() != null) {
                        fragment.offset = 0;
                        FragmentListAdapter fragmentlistadapter = fragment.adapter;
                        fragmentlistadapter.dataList = fragment.filterTransactions(fragment.merchantName, fragment.startDate, fragment.endDate);
                        fragmentlistadapter.notifyDataSetChanged();
                        fragment.recyclerView.scrollToPosition(0);
                    }
                }
                break;
        }

    }
}
