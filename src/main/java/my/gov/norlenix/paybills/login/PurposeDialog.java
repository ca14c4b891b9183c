/*
 * Parses content as a JSON array of strings when the dialog is created, then lets
 * PurposePickerDialog.showList build a scrolling list inside this dialog. A tap passes the chosen
 * string to purposeListener. The listener is read at tap time, so it only has to be set before the
 * user picks. Cancel dismisses through DismissClickListener.
 */
package my.gov.norlenix.paybills.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.valdenix.hcesdk.perinfo.DismissClickListener;

import java.util.ArrayList;
import java.util.List;

import my.gov.norlenix.paybills.unionay.PurposePickerDialog;

import org.json.JSONArray;
import org.json.JSONException;

import om.rrtx.mobile.rrtxcommon.R;

/**
 * Shows the purpose list from the server (a JSON array of strings); tapping a purpose hands it to
 * purposeListener and closes the dialog.
 */
public class PurposeDialog extends Dialog {

    public final String content;
    public OnPurposeSelectedListener purposeListener;

    public PurposeDialog(Context context, String content) {
        super(context, R.style.transparentDialog);
        this.content = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> purposes = new ArrayList<>();
        try {
            // If content is not a JSON array, the exception is only printed and the list stays
            // empty, so the dialog shows just the Cancel row.
            JSONArray items = new JSONArray(content);
            for (int i = 0; i < items.length(); i++) {
                // optString gives "" for a null entry rather than throwing, so every position
                // keeps a row and indexes stay aligned with purposes.
                purposes.add(items.optString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PurposePickerDialog.showList(this, purposes, index -> {
            if (purposeListener != null) {
                purposeListener.onPurposeSelected(purposes.get(index));
            }
        }, new DismissClickListener(this));
    }

    public interface OnPurposeSelectedListener {
        default void onPurposeSelected(String purpose) {
        }
    }
}
