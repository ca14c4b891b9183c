/*
 * RecyclerView adapter that shows months as text rows and highlights the one matching
 * selectedMonth. Each bind converts the raw month string with DateUtils.getTransformationMonth. It
 * then applies either an orange background with white tint or a white background with grey tint,
 * and attaches an AdapterItemClickListener carrying the row position. onCreateViewHolder inflates
 * wallet_month_item into a BaseViewHolder.
 */
package com.valdenix.hcesdk.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.base.BaseViewHolder;
import com.valdenix.hcesdk.coupon.OnItemClickListener;
import com.valdenix.hcesdk.view.ViewTintHelper;
import kotlin.jvm.internal.Intrinsics;
import om.rrtx.mobile.rrtxcommon.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import my.gov.norlenix.paybills.utils.date.DateUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MonthAdapter extends RecyclerView.Adapter {
    @NotNull
    public final Context context;

    @NotNull
    public List<String> months = new ArrayList();

    @Nullable
    public String selectedMonth = "";

    @Nullable
    public OnItemClickListener<String> selectionListener;

    public MonthAdapter(@NotNull Context context) {
        super();
        this.context = context;
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the caller has to trigger a refresh
     * for the new months to appear.
     */
    public final void setMonths(@NotNull List<String> months) {
        this.months = months;
    }

    public final void setOnSelectionListener(@Nullable OnItemClickListener listener) {
        this.selectionListener = listener;
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder helper = (BaseViewHolder) holder;
        Intrinsics.checkNotNullParameter(helper, "holder");
        TextView tvMonth = helper.getView(R.id.tv_month);
        String selectedMonth = this.selectedMonth;
        DateUtils instance = DateUtils.INSTANCE;
        // selectedMonth is compared against the converted month text, not the raw list entry.
        if (StringUtils.contains(selectedMonth, instance.getTransformationMonth(months.get(position)), false, 2)) {
            tvMonth.setBackgroundResource(R.drawable.bg_text_select_orange);
            ViewTintHelper.setTint(context, R.color.white, tvMonth);
        } else {
            // Both branches set background and tint, so a recycled row never keeps the highlight
            // of the month it showed before.
            tvMonth.setBackgroundColor(context.getResources().getColor(R.color.white));
            ViewTintHelper.setTint(context, om.rrtx.mobile.rrtxcommon.R.color.color_8D8D8D, tvMonth);
        }
        tvMonth.setText(instance.getTransformationMonth(months.get(position)));
        // A new listener is created on every bind and captures the position at bind time.
        helper.itemView.setOnClickListener(new AdapterItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied.
        View itemView = LayoutInflater.from(context).inflate(R.layout.wallet_month_item, null, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "from(mContext).inflate(R…_month_item, null, false)");
        return new BaseViewHolder(itemView);
    }
}
