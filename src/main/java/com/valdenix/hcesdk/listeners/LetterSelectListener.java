/*
 * Index bar callback for the contacts list.
 */
package com.valdenix.hcesdk.listeners;

import my.gov.cn.rrtx.view.AbcTabView;
import my.gov.norlenix.paybills.activity.ContacsActivity;

/**
 * Letter index of the contact list: jumps to the first row of the touched letter, if that letter
 * has been drawn.
 */
public class LetterSelectListener implements AbcTabView.TrackListener {
    public final ContacsActivity activity;

    public LetterSelectListener(ContacsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTrack(String letter) {
        Integer position = activity.letterPositions.get(letter);
        // A letter with no recorded position is ignored, and the list stays where it is.
        if (position != null) {
            activity.listView.setSelection(position);
        }
    }
}
