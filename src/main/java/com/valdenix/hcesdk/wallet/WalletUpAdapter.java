/*
 * RecyclerView adapter listing wallet upgrade steps, each row showing a title, a done or undone
 * icon and an optional action button. The button's text and click listener are chosen by
 * case-sensitive substring matches on the title. A done row shows "Reupload" only for a local bank
 * account statement. An undone row shows "Go Verify" for eKYC verification or Complete my profile,
 * and "Upload" for the bank statement. Every other row hides the button. Binding a pending profile
 * row also clears the enabled flag.
 */
package com.valdenix.hcesdk.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import my.gov.norlenix.paybills.bean.WalletUpItemBean;

import org.jetbrains.annotations.NotNull;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.base.BaseViewHolder;
import com.valdenix.hcesdk.click.ClickHandler;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.valdenix.hcesdk.listeners4.MemberCardClickListener;
import com.valdenix.hcesdk.listeners4.ProfileNavClickListener;
import com.valdenix.hcesdk.listeners4.WalletClickListener;

public final class WalletUpAdapter extends RecyclerView.Adapter {
    @NotNull
    public final Context context;

    @NotNull
    public List<WalletUpItemBean> items;
    /**
     * Starts true and is set false when an undone Complete my profile row is bound. Nothing in
     * this class sets it back.
     */
    public boolean enabled;

    public WalletUpAdapter(@NotNull Context context) {
        super();
        this.context = context;
        this.items = new ArrayList<>();
        this.enabled = true;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(context).inflate(R.layout.wallet_up_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "from(mContext).inflate(R…t_up_item, parent, false)");
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder helper = (BaseViewHolder) holder;
        Intrinsics.checkNotNullParameter(helper, "holder");
        WalletUpItemBean instance = items.get(position);
        ImageView ivStatus = helper.getView(R.id.iv_status);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView action = helper.getView(R.id.action);
        tvTitle.setText(instance.getTitle());
        // Only the exact string "true" counts as done; null, "True" or any other value takes the
        // undone branch.
        if (Intrinsics.areEqual(instance.getStatus(), "true")) {
            action.setVisibility(View.GONE);
            ivStatus.setImageResource(R.mipmap.upgrade_status_done);
            if (StringsKt.contains(instance.getTitle(), "Local bank account statement", false)) {
                action.setText("Reupload");
                action.setVisibility(View.VISIBLE);
                action.setOnClickListener(new MemberCardClickListener(instance, this, 2));
            } else {
                action.setVisibility(View.GONE);
            }
        } else {
            ivStatus.setImageResource(R.mipmap.upgrade_status_undone);
            // The checks run in order, so a title holding both eKYC verification and Complete my
            // profile gets the eKYC action.
            if (StringsKt.contains(instance.getTitle(), "eKYC verification", false)) {
                action.setText("Go Verify");
                action.setVisibility(View.VISIBLE);
                action.setOnClickListener(new WalletClickListener(this, 4));
            } else if (StringsKt.contains(instance.getTitle(), "Complete my profile", false)) {
                action.setText("Go Verify");
                action.setVisibility(View.VISIBLE);
                // The flag depends on which rows have been bound, since it changes during binding
                // rather than when items is set.
                enabled = false;
                action.setOnClickListener(new ProfileNavClickListener(this, 6));
            } else if (StringsKt.contains(instance.getTitle(), "Local bank account statement", false)) {
                action.setText("Upload");
                action.setVisibility(View.VISIBLE);
                // A pending bank statement row gets ClickHandler, while a done one gets
                // MemberCardClickListener, both with 2.
                action.setOnClickListener(new ClickHandler(instance, this, 2));
            } else {
                action.setVisibility(View.GONE);
            }
        }
    }
}
