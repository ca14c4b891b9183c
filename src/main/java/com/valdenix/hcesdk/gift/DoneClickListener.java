/*
 * Each click inflates a fresh popup from popup_window_gift_history, shows it below the clicked
 * view and then wires its two rows, and each row's listener gets both the activity and the popup.
 */
package com.valdenix.hcesdk.gift;

import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.valdenix.hcesdk.listeners4.GiftClickListener;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.egift.CreateGiftActivity;

/**
 * Title-bar button of the create-gift screen (type 0): drops a menu under it that opens the
 * received (history type 0) or the sent (type 1) gift history.
 */
public final class DoneClickListener implements View.OnClickListener {
    public final CreateGiftActivity activity;
    public final int type;

    public DoneClickListener(CreateGiftActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.popup_window_gift_history, null);
        // The popup is focusable, so it takes key events and the back key dismisses it.
        PopupWindow popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        // A touch outside the popup closes it.
        popupWindow.setOutsideTouchable(true);
        // The offsets are pixels: the popup sits 150 to the left of and 20 above the anchor's
        // bottom-left corner.
        popupWindow.showAsDropDown(view, -150, -20);
        contentView.findViewById(R.id.llGiftHistoryReceived).setOnClickListener(new GiftClickListener(activity, popupWindow, 2));
        contentView.findViewById(R.id.llGiftHistorySent).setOnClickListener(new GiftHistoryClickListener(activity, popupWindow));
    }
}
