/*
 * Dispatches clicks for a details screen and two wallet screens by the action index fixed at
 * construction. Action 0 forwards to a static details handler. Action 1 opens the month picker on
 * the wallet screen, restyles the two month tabs, and, when an adapter exists, marks the shown
 * month as selected. Any other index closes the upgrade result screen.
 */
package com.valdenix.hcesdk.listeners4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvatia.xmarketing.activity.GetDetailsActivity;
import com.valdenix.hcesdk.wallet.MonthAdapter;

import my.gov.norlenix.paybills.wallet.DownWalletActivity;
import my.gov.norlenix.paybills.wallet.UpgradeResultActivity;

import om.rrtx.mobile.rrtxcommon.R;

/** Click listener shared by several screens; the action index selects the handler. */
public final class UpgradeClickListener2 implements View.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * Only AppCompatActivity targets are accepted; each branch then casts to its own screen type.
     */
    public UpgradeClickListener2(AppCompatActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                GetDetailsActivity.onDetailsClick((GetDetailsActivity) this.target, view);
                return;
            case 1:
                DownWalletActivity downWalletActivity = (DownWalletActivity) this.target;
                ((ConstraintLayout) downWalletActivity.findViewById(R.id.conWalletRv)).setVisibility(View.VISIBLE);
                ((TextView) downWalletActivity.findViewById(R.id.tv_current_month)).setSelected(false);
                ((TextView) downWalletActivity.findViewById(R.id.tv_current_month)).setTextColor(downWalletActivity.getResources().getColor(R.color.color_121212));
                ((TextView) downWalletActivity.findViewById(R.id.tv_select_month)).setTextColor(downWalletActivity.getResources().getColor(com.lorvatia.xmarketing.R.color.white));
                ((ConstraintLayout) downWalletActivity.findViewById(R.id.con_select_month)).setBackgroundResource(R.drawable.bg_text_select_orange);
                ((ImageView) downWalletActivity.findViewById(R.id.iv_tv_select_month)).setImageResource(R.mipmap.month_arrow_selected);
                // mAdapter can be null; in that case only the styling changes and no month is
                // marked.
                MonthAdapter monthAdapter = downWalletActivity.mAdapter;
                if (monthAdapter != null) {
                    // The month text on the select-month label becomes the adapter's selection,
                    // and notifyDataSetChanged redraws the rows so the highlight moves to it.
                    String month = ((TextView) downWalletActivity.findViewById(R.id.tv_select_month)).getText().toString();
                    monthAdapter.selectedMonth = month;
                    monthAdapter.notifyDataSetChanged();
                }
                return;
            default:
                UpgradeResultActivity upgradeResultActivity = (UpgradeResultActivity) this.target;
                upgradeResultActivity.finish();
                return;
        }
    }
}
