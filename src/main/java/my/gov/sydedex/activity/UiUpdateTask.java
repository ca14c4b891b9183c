/*
 * Runs on the main thread after a successful order-list response and uses the callback's hasRows
 * and the activity's pageNo to show either the list or the empty view.
 */
package my.gov.sydedex.activity;

import android.view.View;

public class UiUpdateTask implements Runnable {
    public final OrderListCallback callback;

    public UiUpdateTask(OrderListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissProgressDialog();
        if (callback.hasRows) {
            callback.activity.emptyView.setVisibility(View.GONE);
            callback.activity.listView.setVisibility(View.VISIBLE);
            // Page 1 sets the adapter again for the replaced data; later pages only notify, since
            // rows were appended to the same list.
            if (callback.activity.pageNo == 1) {
                callback.activity.listView.setAdapter(callback.activity.adapter);
            } else {
                callback.activity.adapter.notifyDataSetChanged();
            }
        } else {
            callback.activity.emptyView.setVisibility(View.VISIBLE);
            callback.activity.listView.setVisibility(View.GONE);
        }
    }
}
