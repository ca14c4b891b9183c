/*
 * Handles the keyboard search action in the history filter dialog's search box by calling the
 * dialog's submitMerchantName.
 */
package com.valdenix.hcesdk.history;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import my.gov.norlenix.paybills.history.HistoryFilterDialog;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final HistoryFilterDialog owner;

    public SearchEditorActionListener(HistoryFilterDialog owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the search action with a non-null view is consumed. Other actions return false so
        // their default handling still runs. Focus and selection are cleared before submitting.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && v != null) {
            v.clearFocus();
            v.setSelected(false);
            owner.submitMerchantName();
            handled = true;
        }
        return handled;
    }
}
