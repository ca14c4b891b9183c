/*
 * Passes each edit of the contact search box to ContacsActivity's adapter. The two earlier
 * callbacks are empty, so the filter changes once per edit, after the text is final.
 */
package my.gov.norlenix.paybills.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The contact search field: each change filters the list by the upper-cased text.
 */
public class SearchTextWatcher implements TextWatcher {
    public final ContacsActivity activity;

    public SearchTextWatcher(ContacsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For the input " ab " the adapter gets "AB", and notifyDataSetChanged makes the list
        // redraw with it.
        activity.adapter.filterText = s.toString().trim().toUpperCase();
        activity.adapter.notifyDataSetChanged();
    }
}
