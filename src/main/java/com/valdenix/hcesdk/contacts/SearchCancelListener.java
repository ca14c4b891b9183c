/*
 * Click handler that resets the contact search state kept on the activity.
 */
package com.valdenix.hcesdk.contacts;

import android.view.View;

import my.gov.norlenix.paybills.activity.ContacsActivity;

/**
 * Ends a search: clears the text and the filter, drops focus, hides the cancel button and the
 * keyboard, and shows the whole list again.
 */
public class SearchCancelListener implements View.OnClickListener {
    public final ContacsActivity activity;

    public SearchCancelListener(ContacsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.query.setText("");
        activity.query.clearFocus();
        activity.searchBarCancel.setVisibility(View.GONE);
        activity.hideSoftKeyboard();
        // A null filterText makes the adapter show every contact, and notifyDataSetChanged redraws
        // the rows, since assigning the field alone does not.
        activity.adapter.filterText = null;
        activity.adapter.notifyDataSetChanged();
    }
}
