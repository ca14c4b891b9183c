/*
 * Handles two clicks: opening product details from a details screen, and confirming the date range
 * on a wallet statement screen before moving on to the email step. For the statement screen, a
 * custom range (timeType 2) is read from the two date fields, stored on the activity, and checked
 * for emptiness, order and length. Any failed check shows a centred toast and leaves the panels
 * unchanged. When the checks pass, or no custom range is chosen, the range panel is hidden and the
 * email panel is shown.
 */
package com.valdenix.hcesdk.listeners4;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvatia.xmarketing.activity.GetDetailsActivity;
import kotlin.jvm.internal.Intrinsics;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.utils.ToastUtil;
import my.gov.norlenix.paybills.utils.date.DateUtils;
import my.gov.norlenix.paybills.wallet.DownWalletActivity;

/** Click listener that picks its behaviour for the target screen by {@code action}. */
public final class DownWalletClickListener implements View.OnClickListener {
    /**
     * Action 0 opens product details; any other value runs the date-range confirmation.
     */
    public final int action;
    public final Object target;

    public DownWalletClickListener(AppCompatActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                GetDetailsActivity.openProductDetails((GetDetailsActivity) this.target, view);
                return;
            default:
                DownWalletActivity downWalletActivity = (DownWalletActivity) this.target;
                Intrinsics.checkNotNullParameter(downWalletActivity, "this$0");
                // A custom range must be filled in, ordered and at most one year long
                if (downWalletActivity.timeType == 2) {
                    // The entered text is written to the activity's startDate and endDate fields
                    // before validation, so they keep the last input even when a check fails.
                    downWalletActivity.startDate = ((EditText) downWalletActivity.findViewById(R.id.startDateEt)).getText().toString();
                    if (TextUtils.isEmpty(downWalletActivity.startDate)) {
                        ToastUtil.showCenter30(downWalletActivity, "Please select the start date");
                        return;
                    }
                    downWalletActivity.endDate = ((EditText) downWalletActivity.findViewById(R.id.endDateEt)).getText().toString();
                    if (TextUtils.isEmpty(downWalletActivity.endDate)) {
                        ToastUtil.showCenter30(downWalletActivity, "Please select the end date");
                        return;
                    }
                    DateUtils dateUtils = DateUtils.INSTANCE;
                    long mStartTime = dateUtils.strDateToMillTime(downWalletActivity.startDate);
                    long mEndTime = dateUtils.strDateToMillTime(downWalletActivity.endDate);
                    // Equal start and end times pass this test, which allows a single-day range.
                    if (mStartTime > mEndTime) {
                        ToastUtil.showCenter30(downWalletActivity, "Start date cannot be later than end date");
                        return;
                    }
                    // Compares the start against a time that getPreYearMillTime derives from the
                    // end date with offset -1. Because the test is strictly greater, a start equal
                    // to that time is accepted and any earlier start is rejected.
                    long pre1yearTime = dateUtils.getPreYearMillTime(downWalletActivity.endDate, -1);
                    Intrinsics.stringPlus("jdoe initListener>>>pre1yearTime :", Long.valueOf(pre1yearTime));
                    if (pre1yearTime > mStartTime) {
                        ToastUtil.showCenter30(downWalletActivity, "The maximum time period is 1 year");
                        return;
                    }
                }
                ((ConstraintLayout) downWalletActivity.findViewById(R.id.selectRangeCl)).setVisibility(View.GONE);
                ((ConstraintLayout) downWalletActivity.findViewById(R.id.receiveEmailCl)).setVisibility(View.VISIBLE);
                return;
        }
    }
}
