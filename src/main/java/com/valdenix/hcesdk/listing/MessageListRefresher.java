/*
 * Redraws the message screen from the state a MessageListCallback left behind, and runs on the
 * list view's thread through View.post.
 */
package com.valdenix.hcesdk.listing;

import android.view.View;

public class MessageListRefresher implements Runnable {
    public final MessageListCallback callback;

    public MessageListRefresher(MessageListCallback listCallback) {
        this.callback = listCallback;
    }

    @Override
    public void run() {
        callback.fragment.hideLoading();
        if (callback.hasData) {
            // Page 1 sets the adapter, whose list the callback has just replaced; later pages only
            // notify it of the appended rows.
            if (callback.fragment.currentPage == 1) {
                if (callback.fragment.messages.size() == 0) {
                    callback.fragment.emptyView.setVisibility(View.VISIBLE);
                    callback.fragment.listView.setVisibility(View.GONE);
                } else {
                    callback.fragment.emptyView.setVisibility(View.GONE);
                    callback.fragment.listView.setVisibility(View.VISIBLE);
                    callback.fragment.listView.setAdapter(callback.fragment.adapter);
                }
            } else {
                callback.fragment.adapter.notifyDataSetChanged();
            }
        } else {
            callback.fragment.emptyView.setVisibility(View.VISIBLE);
            callback.fragment.listView.setVisibility(View.GONE);
        }
    }
}
