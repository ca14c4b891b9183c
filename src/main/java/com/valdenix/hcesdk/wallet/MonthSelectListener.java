/*
 * Reacts to a month picked from the list in DownWalletActivity. It stores the month number on the
 * activity and switches the tab styling from the current-month label to the selected-month label.
 * It then hides the conWalletRv container, shows the picked month's text, and refreshes the
 * adapter with the six-month list from DateUtils.
 */
package com.valdenix.hcesdk.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdenix.hcesdk.coupon.OnItemClickListener;
import com.valdenix.hcesdk.callback.CallbackHelper;
import kotlin.jvm.internal.Intrinsics;

import java.io.PrintStream;
import java.util.List;
import java.util.Objects;

import my.gov.norlenix.paybills.utils.date.DateUtils;
import my.gov.norlenix.paybills.wallet.DownWalletActivity;

import om.rrtx.mobile.rrtxcommon.R;

public final class MonthSelectListener implements OnItemClickListener {
    public final DownWalletActivity activity;

    public MonthSelectListener(DownWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void itemClickListener(Object item, int position) {
        String month = (String) item;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullExpressionValue(month, "str");
        // The item must be a numeric string such as "3", which stores month 3; anything else
        // throws NumberFormatException before any view is touched.
        activity.month = Integer.parseInt(month);
        ((TextView) activity.findViewById(R.id.tv_select_month)).setSelected(true);
        ((TextView) activity.findViewById(R.id.tv_current_month)).setSelected(false);
        ((TextView) activity.findViewById(R.id.tv_current_month)).setTextColor(activity.getResources().getColor(R.color.color_121212));
        // The selected label gets white text, while the current-month label was just reset to
        // color_121212.
        CallbackHelper.applyTextColor(activity, com.lorvatia.xmarketing.R.color.white, (TextView) activity.findViewById(R.id.tv_select_month));
        ((ConstraintLayout) activity.findViewById(R.id.conWalletRv)).setVisibility(View.GONE);
        ((TextView) activity.findViewById(R.id.tv_select_month)).setText(DateUtils.INSTANCE.getTransformationMonth(month));
        ((ConstraintLayout) activity.findViewById(R.id.con_select_month)).setBackgroundResource(R.drawable.bg_text_select_orange);
        ((ImageView) activity.findViewById(R.id.iv_tv_select_month)).setImageResource(R.mipmap.month_arrow_selected);
        List<String> dateMonth = DateUtils.INSTANCE.getDateMonth(6);
        PrintStream out = System.out;
        Intrinsics.stringPlus("输出前几个月", dateMonth);
        Objects.requireNonNull(out);
        // The adapter's months are replaced only when both the adapter and the date list exist;
        // otherwise the old entries stay shown.
        if (!(activity.mAdapter == null || dateMonth == null)) {
            MonthAdapter monthAdapter = activity.mAdapter;
            monthAdapter.months = dateMonth;
            monthAdapter.notifyDataSetChanged();
        }
    }
}
