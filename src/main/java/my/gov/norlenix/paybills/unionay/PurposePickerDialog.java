/*
 * When the dialog is created, turns a list of SnapshotListBean purposes into their purposeDesc
 * labels and draws them with showList, which other dialogs reuse with plain string lists. showList
 * builds a white vertical list of tappable rows plus a Cancel row, wraps it in a ScrollView and
 * sets it as the dialog's content. A tap reports the row index, and onCreate maps it back to the
 * bean at the same position, so labels and purposes must stay in the same order. listener is read
 * at tap time.
 */
package my.gov.norlenix.paybills.unionay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valdenix.hcesdk.authcode.DismissClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

import my.gov.norlenix.paybills.bean.SnapshotBean;
import om.rrtx.mobile.rrtxcommon.R;

/**
 * Lists the document types (purposes) to choose from; tapping one hands it to listener and closes
 * the dialog.
 */
public class PurposePickerDialog extends Dialog {

    public final List<SnapshotBean.SnapshotListBean> purposes;
    public PurposeSelectListener listener;

    public PurposePickerDialog(Context context, List<SnapshotBean.SnapshotListBean> purposes) {
        super(context, R.style.transparentDialog);
        this.purposes = purposes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> labels = new ArrayList<>();
        // Labels are added in purposes order, so label i always belongs to bean i.
        for (SnapshotBean.SnapshotListBean purpose : purposes) {
            labels.add(purpose.getPurposeDesc());
        }
        showList(this, labels, index -> {
            if (listener != null) {
                listener.onPurposeSelected(purposes.get(index));
            }
        }, new DismissClickListener(this));
    }

    /**
     * Makes dialog a scrolling list of labels: tapping one hands its index to picked and closes the
     * dialog; a last row, Cancel, runs cancel.
     */
    public static void showList(Dialog dialog, List<String> labels, IntConsumer picked, View.OnClickListener cancel) {
        LinearLayout list = new LinearLayout(dialog.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xffffffff);
        for (int i = 0; i < labels.size(); i++) {
            // A per-row copy of i, because the lambda needs a value that does not change as the
            // loop moves on.
            final int index = i;
            TextView item = new TextView(dialog.getContext());
            item.setText(labels.get(i));
            // Padding is in raw pixels, not dp, so rows look smaller on denser screens.
            item.setPadding(40, 30, 40, 30);
            item.setOnClickListener(v -> {
                // The pick callback runs before dismiss, so it sees the dialog still showing.
                picked.accept(index);
                dialog.dismiss();
            });
            list.addView(item);
        }
        TextView close = new TextView(dialog.getContext());
        // The Cancel text comes from the platform's own strings, so it follows the device
        // language.
        close.setText(android.R.string.cancel);
        close.setGravity(Gravity.CENTER);
        close.setPadding(40, 30, 40, 30);
        // The Cancel row does not dismiss by itself; what happens is up to the listener the caller
        // passes.
        close.setOnClickListener(cancel);
        list.addView(close);
        // The ScrollView keeps every row reachable when the list is taller than the screen.
        ScrollView scroll = new ScrollView(dialog.getContext());
        scroll.addView(list);
        dialog.setContentView(scroll);
    }

    public interface PurposeSelectListener {
        void onPurposeSelected(SnapshotBean.SnapshotListBean snapshotBean);
    }
}
