/*
 * A thin wrapper that renames DoubleButtonDialog's setters: the message goes in through
 * setDialogTitle, and the button labels through setLeftText and setRightText.
 */
package com.valdenix.hcesdk.dialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valdenix.hcesdk.dialogs.DoubleButtonDialog;

/**
 * Two-button prompt: the text area of DoubleButtonDialog shows the message. Setters work only
 * after show(), once the views exist.
 */
public class PromptDialog extends DoubleButtonDialog {

    public PromptDialog(@NonNull Context context) {
        super(context);
    }

    public void setMessageText(String messageText) {
        setDialogTitle(messageText);
    }

    public void setLeftButtonText(String leftText) {
        setLeftText(leftText);
    }

    public void setRightButtonText(String rightText) {
        setRightText(rightText);
    }

    public void setRightButtonColor(int color) {
        // Before show() rightButton is still null, and the colour is dropped rather than applied
        // later.
        if (rightButton != null) {
            rightButton.setTextColor(color);
        }
    }
}
