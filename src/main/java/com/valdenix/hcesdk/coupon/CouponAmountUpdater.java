/*
 * Recomputes and renders the coupon screen's discount labels and payable total on a
 * BeSweptCouponActivity from a balance, a coupon amount, a points amount and the activity's
 * couponData. The constructor only captures values, and run() does all the work by writing
 * straight into the activity's views and color resources, so it must run on the thread that owns
 * those views. The total starts at the balance and subtracts the coupon and points amounts. When
 * fewer than two discounts may combine, it adds back whichever of those two is dropped. It then
 * subtracts the couponData rights and points amounts and is shown with two decimals.
 */
package com.valdenix.hcesdk.coupon;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.view.ViewTintUtils;

import java.math.BigDecimal;

import my.gov.norlenix.paybills.marketing.BeSweptCouponActivity;

public final class CouponAmountUpdater implements Runnable {
    public final BeSweptCouponActivity activity;
    public final BigDecimal balance;
    public final BigDecimal couponAmount;
    public final BigDecimal pointsAmount;
    /**
     * rightsCount and couponCount are unboxed and summed in run(), so both must be non-null by the
     * time it executes.
     */
    public final Integer rightsCount;
    public final Integer couponCount;

    public CouponAmountUpdater(BeSweptCouponActivity activity,
                        BigDecimal balance,
                        BigDecimal couponAmount,
                        BigDecimal pointsAmount,
                        Integer rightsCount,
                        Integer couponCount) {
        this.activity = activity;
        this.balance = balance;
        this.couponAmount = couponAmount;
        this.pointsAmount = pointsAmount;
        this.rightsCount = rightsCount;
        this.couponCount = couponCount;
    }

    @Override
    public final void run() {
        // total is reassigned at every step because BigDecimal is immutable and subtract and add
        // return new values.
        BigDecimal total = balance;

        if (couponAmount.equals(BigDecimal.ZERO)) {
            activity.tvCouponHint.setText(activity.getString(R.string.string_no_available));
            ViewTintUtils.setTextColorRes(activity.mContext, R.color.hint_text, activity.tvCouponHint);
        } else {
            // Each displayed amount is rescaled to exactly two decimals, so 5 shows as 5.00.
            // setScale(2) is given no rounding mode, so an amount with more than two decimal
            // places throws ArithmeticException rather than being rounded.
            BigDecimal excommon = new BigDecimal(couponAmount.toString());
            excommon = excommon.setScale(2);
            activity.tvCouponHint.setText(StringHelper.newBuilder("- RM ").append(excommon.toString()).toString());
            ViewTintUtils.setTextColorRes(activity.mContext, R.color.color_131313, activity.tvCouponHint);
            activity.tvCouponHint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            total = total.subtract(couponAmount);
        }

        if (pointsAmount.equals(BigDecimal.ZERO)) {
            activity.tvPoints.setVisibility(View.GONE);
            activity.tvMarketing.setText(activity.getString(R.string.string_none_selected_use_voucher));
            ViewTintUtils.setTextColorRes(activity.mContext, R.color.hint_text, activity.tvMarketing);
        } else {
            activity.tvPoints.setVisibility(View.VISIBLE);
            BigDecimal excommon = new BigDecimal(pointsAmount.toString());
            excommon = excommon.setScale(2);
            activity.tvMarketing.setText("- RM " + excommon);
            activity.tvMarketing.setTextColor(activity.mContext.getResources().getColor(R.color.color_131313));
            total = total.subtract(pointsAmount);
        }

        // Example with balance 50, coupon 5, points 3, and rightsCount plus couponCount equal to
        // 1: the steps above give 50 - 5 - 3 = 42. The coupon is larger, so the points label is
        // reset and 3 is added back, leaving 45 before the couponData deductions.
        if (couponAmount.compareTo(pointsAmount) == 0) {
            // equal amounts and fewer than two discounts allowed: drop the points
            if (rightsCount + couponCount < 2) {
                activity.tvMarketing.setText(activity.getString(R.string.string_none_selected_use_voucher));
                activity.tvMarketing.setTextColor(activity.mContext.getResources().getColor(R.color.hint_text));
                total = total.add(pointsAmount);
            }
        } else if (couponAmount.compareTo(pointsAmount) < 0) {
            // coupon amount less than points: drop the coupon
            if (rightsCount + couponCount < 2) {
                activity.tvCouponHint.setText(activity.getString(R.string.string_no_available));
                activity.tvCouponHint.setTextColor(activity.mContext.getResources().getColor(R.color.hint_text));
                total = total.add(couponAmount);
            }
        } else if (couponAmount.compareTo(pointsAmount) > 0) {
            // coupon amount greater than points: drop the points
            if (rightsCount + couponCount < 2) {
                activity.tvMarketing.setText(activity.getString(R.string.string_none_selected_use_voucher));
                activity.tvMarketing.setTextColor(activity.mContext.getResources().getColor(R.color.hint_text));
                total = total.add(pointsAmount);
            }
        }

        // This block and the next only set labels; the matching subtractions from the total happen
        // after both display blocks.
        if (activity.couponData.getRights() != null) {
            // membership rights exist, show their deduction
            activity.isShowMembershipRights(true);
            // The rights amount is shown here and converted a second time for the subtraction
            // further down.
            BigDecimal amount = new BigDecimal(activity.couponData.getRights().getAmount());
            amount = amount.setScale(2);
            activity.tvMembershipRights.setText(StringHelper.newBuilder("- RM ").append(amount.toString()).toString());
        } else {
            activity.isShowMembershipRights(false);
        }

        if (activity.couponData.getPoints() != null) {
            // member points exist, show their deduction
            activity.isShowMembersPoints(true);
            if (!TextUtils.isEmpty(activity.couponData.getPoints().getAmount())) {
                BigDecimal pointsDeduction = new BigDecimal(activity.couponData.getPoints().getAmount());
                pointsDeduction = pointsDeduction.setScale(2);
                activity.btnCouponPoints.setText(StringHelper.newBuilder("- RM ").append(pointsDeduction.toString()).toString());
                // The comparison uses the rescaled string, so an amount such as 0 or 0.0 also
                // matches "0.00". A zero deduction then shows the points-available or the
                // no-available text depending on whether activity.totalPoint is positive.
                if (pointsDeduction.toString().equals("0.00") && activity.totalPoint > 0) {
                    activity.btnCouponPoints.setText(activity.getResources().getString(R.string.string_points_available));
                    ViewTintUtils.setTextColorRes(activity.mContext, R.color.color_131313, activity.btnCouponPoints);
                } else if (pointsDeduction.toString().equals("0.00") && activity.totalPoint <= 0) {
                    activity.btnCouponPoints.setText(activity.getResources().getString(R.string.string_no_available));
                    ViewTintUtils.setTextColorRes(activity.mContext, R.color.hint_text, activity.btnCouponPoints);
                }
            } else if (activity.totalPoint > 0) {
                activity.btnCouponPoints.setText(activity.getResources().getString(R.string.string_points_available));
                ViewTintUtils.setTextColorRes(activity.mContext, R.color.color_131313, activity.btnCouponPoints);
            } else {
                activity.btnCouponPoints.setText(activity.getResources().getString(R.string.string_no_available));
                ViewTintUtils.setTextColorRes(activity.mContext, R.color.hint_text, activity.btnCouponPoints);
            }

        } else {
            activity.isShowMembersPoints(false);
        }

        if (activity.couponData.getRights() != null) {
            // membership rights exist, deduct them
            total = total.subtract(new BigDecimal(activity.couponData.getRights().getAmount()));
        }
        // An empty points amount is skipped here, matching the label logic; new BigDecimal would
        // throw NumberFormatException on an empty string.
        if (activity.couponData.getPoints() != null && !TextUtils.isEmpty(activity.couponData.getPoints().getAmount())) {
            // member points exist, deduct them
            total = total.subtract(new BigDecimal(activity.couponData.getPoints().getAmount()));
        }
        BigDecimal shownTotal = total;
        // Rescaled to two decimals for display, so the example total 45 appears as RM 45.00.
        shownTotal = shownTotal.setScale(2);
        activity.tvTotalAmount.setText(StringHelper.newBuilder("RM ").append(shownTotal.toString()).toString());
    }
}
