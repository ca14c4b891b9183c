/*
 * Replaces the amount field's own touch handling: every touch is consumed, and only the final lift
 * of the finger focuses the field, moves the cursor to the end and asks for the keyboard.
 */
package com.valdenix.hcesdk.http2;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Touching the amount field only focuses it, puts the cursor at the end and opens the keyboard;
 * the touch never reaches text selection.
 */
public final class TouchHandler implements View.OnTouchListener {
    public final Activity activity;
    public final EditText editText;

    public TouchHandler(Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acting only on ACTION_UP means a drag or press never starts text selection partway
        // through.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            editText.requestFocus();
            // The text length is the position after the last character; for "12.50" that is 5, so
            // new digits are always typed at the end.
            editText.setSelection(editText.getText().length());
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
        // Returning true for every action consumes the whole gesture, so the EditText never sees
        // the touch and cannot place the cursor itself or start selection.
        return true;
    }
}
