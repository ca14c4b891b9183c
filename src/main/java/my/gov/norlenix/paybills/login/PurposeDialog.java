package my.gov.norlenix.paybills.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valdenix.hcesdk.perinfo.DismissClickListener;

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
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xffffffff);
        try {
            JSONArray items = new JSONArray(content);
            for (int i = 0; i < items.length(); i++) {
                final String purpose = items.optString(i);
                TextView item = new TextView(getContext());
                item.setText(purpose);
                item.setPadding(40, 30, 40, 30);
                item.setOnClickListener(v -> {
                    if (purposeListener != null) {
                        purposeListener.onPurposeSelected(purpose);
                    }
                    dismiss();
                });
                list.addView(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TextView close = new TextView(getContext());
        close.setText(android.R.string.cancel);
        close.setGravity(Gravity.CENTER);
        close.setPadding(40, 30, 40, 30);
        close.setOnClickListener(new DismissClickListener(this));
        list.addView(close);
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(list);
        setContentView(scroll);
    }

    public interface OnPurposeSelectedListener {
        default void onPurposeSelected(String purpose) {
        }
    }
}
