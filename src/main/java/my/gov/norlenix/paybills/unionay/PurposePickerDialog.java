package my.gov.norlenix.paybills.unionay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valdenix.hcesdk.authcode.DismissClickListener;

import java.util.List;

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
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xffffffff);
        for (final SnapshotBean.SnapshotListBean purpose : purposes) {
            TextView item = new TextView(getContext());
            item.setText(purpose.getPurposeDesc());
            item.setPadding(40, 30, 40, 30);
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPurposeSelected(purpose);
                }
                dismiss();
            });
            list.addView(item);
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

    public interface PurposeSelectListener {
        void onPurposeSelected(SnapshotBean.SnapshotListBean snapshotBean);
    }
}
