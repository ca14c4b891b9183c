/*
 * Builds the group selection on the thread that runs this task, then hands the keyboard hide and
 * finish to the UI thread.
 */
package com.valdenix.hcesdk.contacts;

import my.gov.norlenix.paybills.activity.ContacsActivity;

/**
 * Saves the group selection: the chosen members go into the session as "perinfo" for the group
 * page, then the contact list closes.
 */
public class GroupSaveTask implements Runnable {
    public final ContacsActivity activity;

    public GroupSaveTask(ContacsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // buildPerinfo runs before finish is posted, so the session holds the members before the
        // list closes.
        activity.buildPerinfo();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideSoftKeyboard();
                activity.finish();
            }
        });
    }
}
