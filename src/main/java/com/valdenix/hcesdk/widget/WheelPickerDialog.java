/*
 * Bottom-sheet dialog that lets the user pick one string from a wheel. The constructor parses a
 * JSON array of strings, and onCreate lays out the window, fills the wheel and wires the two
 * buttons. Confirm reports the selected string through callback, and both buttons dismiss the
 * dialog.
 */
package com.valdenix.hcesdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.hutool.json.JSONArray;

import com.cncoderx.wheelview.WheelView;

import my.gov.norlenix.paybills.utils.NewToastUtils;

import om.rrtx.mobile.rrtxcommon.R;

public class WheelPickerDialog extends Dialog {

    public WheelView wheelView;
    public TextView cancelButton;
    public TextView confirmButton;
    /**
     * May stay null; ConfirmClickListener reads it when the button is clicked, so it can be set at
     * any point before the click.
     */
    public OnItemSelectedListener callback;


    /**
     * Filled in onCreate from entryArray, in the same order; stays null when jsonText is empty.
     */
    public String[] entries;
    public String jsonText;
    public JSONArray entryArray;

    public WheelPickerDialog(Context context, String jsonText) {
        super(context, R.style.transparentDialog);
        this.jsonText = jsonText;
        // Parsing happens here, before the dialog is shown, so the entries in onCreate come from
        // this array.
        entryArray = new JSONArray(jsonText);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diagram_dialog);
        Window window = getWindow();
        if (window != null) {
            // Anchors the window to the bottom, full width, with its height fitted to the layout.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }

        wheelView = findViewById(R.id.provider_wheel_view);
        cancelButton = findViewById(R.id.dialog_cancel_button);
        confirmButton = findViewById(R.id.dialog_finish_button);

        // With an empty jsonText a toast is shown and the wheel gets no entries, but both buttons
        // are still wired.
        if (!TextUtils.isEmpty(jsonText)) {
            entries = new String[entryArray.size()];
            for (int i = 0; i < entryArray.size(); i++) {
                // Each element must be a String, or this cast throws while the dialog is being
                // created.
                String content = (String) entryArray.get(i);
                entries[i] = content;
            }
            wheelView.setEntries(entries);
        }else{
            NewToastUtils.show(getContext(),"Error");
        }
        // The listeners hold this dialog, so they read wheelView and callback at click time.
        cancelButton.setOnClickListener(new DismissClickListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String text, String value);
    }
}
