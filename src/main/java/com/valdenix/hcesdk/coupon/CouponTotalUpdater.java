/*
 * Recomputes the payment summary on CouponActivity from a starting total and two discounts,
 * writing into the activity's public views and reading its couponData and totalPoint. couponAmount
 * drives campaignButton and detailText, and pointsAmount drives couponButton and tipText. When
 * fewer than two items are selected in all, the smaller discount is undone. Rights and
 * member-points amounts are then labelled and subtracted, and the result is shown as "RM" with two
 * decimals. It touches views, so it must run on the UI thread.
 */
package com.valdenix.hcesdk.coupon;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.view.ViewTintUtils;

import java.math.BigDecimal;
import java.util.Objects;

import my.gov.norlenix.paybills.marketing.CouponActivity;

public final class CouponTotalUpdater implements Runnable {
    public final CouponActivity activity;
    public final BigDecimal total;
    public final BigDecimal couponAmount;
    public final BigDecimal pointsAmount;
    /**
     * Selection counts behind the two amounts. They are unboxed in run, so neither may be null.
     */
    public final Integer couponCount;
    public final Integer pointCount;

    public CouponTotalUpdater(CouponActivity couponActivity, BigDecimal total, BigDecimal amount, BigDecimal pointAmount, Integer couponCount, Integer pointCount) {
        super();
        this.activity = couponActivity;
        this.total = total;
        this.couponAmount = amount;
        this.pointsAmount = pointAmount;
        this.couponCount = couponCount;
        this.pointCount = pointCount;
    }

    @Override
    public final void run() {
        CouponActivity activity = this.activity;
        BigDecimal total = this.total;
        BigDecimal couponAmount = this.couponAmount;
        BigDecimal pointAmount = this.pointsAmount;
        Integer couponCount = this.couponCount;
        Integer pointCount = this.pointCount;
        Objects.requireNonNull(activity);
        // A zero coupon amount leaves total unchanged. The row shows the count of campaigns that
        // can't be selected only when some direct reductions are usable and that count is
        // positive; otherwise it shows the no-available text. Either way the text is in hint
        // colour.
        if (couponAmount.equals(BigDecimal.ZERO)) {
            if (activity.couponData.getDirectReduction().getUseList().size() > 0 && activity.couponData.getCanNotUseCampaign() > 0) {
                TextView button = activity.campaignButton;
                StringBuilder sb = new StringBuilder();
                sb.append(activity.couponData.getCanNotUseCampaign());
                sb.append(" Can't Select");
                button.setText(sb.toString());
                activity.detailText.setVisibility(View.VISIBLE);
            } else {
                activity.campaignButton.setText(activity.getString(R.string.string_no_available));
                activity.detailText.setVisibility(View.GONE);
            }
            TextView textView = activity.campaignButton;
            ViewTintUtils.setTextColor(activity.mContext, R.color.hint_text, textView);
        } else {
            // setScale(2) without a rounding mode throws ArithmeticException for more than two
            // decimals, so amounts must already fit. For example, 5 is shown as "- RM 5.00" and
            // total drops by 5.
            BigDecimal discountString = new BigDecimal(couponAmount.toString()).setScale(2);
            String couponsList = StringHelper.newBuilder("- RM ").append(discountString.toString()).toString();
            activity.campaignButton.setText(couponsList);
            TextView textView = activity.campaignButton;
            ViewTintUtils.setTextColor(activity.mContext, R.color.color_131313, textView);
            activity.detailText.setVisibility(View.VISIBLE);
            total = total.subtract(couponAmount);
        }
        // Mirror of the step above for pointsAmount. Zero shows the none-selected voucher text;
        // otherwise the amount is shown and subtracted.
        if (pointAmount.equals(BigDecimal.ZERO)) {
            activity.tipText.setVisibility(View.GONE);
            activity.couponButton.setText(activity.getString(R.string.string_none_selected_use_voucher));
            TextView textView = activity.couponButton;
            ViewTintUtils.setTextColor(activity.mContext,
                R.color.hint_text, textView);
        } else {
            activity.tipText.setVisibility(View.VISIBLE);
            BigDecimal discountString = new BigDecimal(pointAmount.toString()).setScale(2);
            String couponsList = "- RM " + discountString;
            activity.couponButton.setText(couponsList);
            activity.couponButton.setTextColor(activity.mContext.getResources().getColor(R.color.color_131313));
            total = total.subtract(pointAmount);
        }
        // With fewer than two selections in all, only one discount stands. The smaller one is
        // undone and its row reset, and on a tie pointsAmount is undone. Example: total 100,
        // couponAmount 10, pointsAmount 5, counts 1 and 0 gives 100−10−5 = 85; then 10 > 5 adds 5
        // back for 90, and couponButton shows the none-selected text.
        if (couponAmount.compareTo(pointAmount) == 0) {
            int total1 = couponCount;
            if (pointCount + total1 < 2) {
              activity.couponButton.setText(activity.getString(R.string.string_none_selected_use_voucher));

                activity.couponButton.setTextColor(activity.mContext.getResources().getColor(R.color.hint_text));
                total = total.add(pointAmount);
            }
        } else if (couponAmount.compareTo(pointAmount) < 0) {
            int total1 = couponCount;
            if (pointCount + total1 < 2) {
                activity.campaignButton.setText(activity.getString(R.string.string_no_available));

                TextView textView = activity.campaignButton;

                ViewTintUtils.setTextColor(activity.mContext,
                    R.color.hint_text, textView);

                activity.detailText.setVisibility(View.GONE);
                total = total.add(couponAmount);
            }
        } else if (couponAmount.compareTo(pointAmount) > 0) {
            int total1 = couponCount;
            if (pointCount + total1 < 2) {
                activity.couponButton.setText(activity.getString(R.string.string_none_selected_use_voucher));
                activity.couponButton.setTextColor(activity.mContext.getResources().getColor(R.color.hint_text));
                total = total.add(pointAmount);
            }
        }
        // The rights amount is a string parsed by BigDecimal, so a non-numeric value throws
        // NumberFormatException. Only the label is set here; the subtraction happens further down.
        if (activity.couponData.getRights() != null) {
            BigDecimal RightsText = new BigDecimal(activity.couponData.getRights().getAmount());
            activity.rightsAmountText.setText(StringHelper.newBuilder("- RM ").append(RightsText.setScale(2).toString()).toString());
        }
        // A non-empty points amount shows "- RM x.xx", but when it formats as "0.00" it is
        // replaced by the points-available text if totalPoint > 0, or by the no-available text
        // otherwise. An empty amount chooses between those two texts by totalPoint alone.
        if (activity.couponData.getPoints() != null) {
            activity.isShowMembersPoints(true);
            if (!TextUtils.isEmpty(activity.couponData.getPoints().getAmount())) {
                BigDecimal PointsText = new BigDecimal(activity.couponData.getPoints().getAmount());
                activity.membersPointsButton.setText(StringHelper.newBuilder("- RM ").append(PointsText.setScale(2).toString()).toString());
                if (PointsText.setScale(2).toString().equals("0.00") && activity.totalPoint > 0) {
                    activity.membersPointsButton.setText(activity.mContext.getString(R.string.string_points_available));
                    TextView textView = activity.membersPointsButton;
                    ViewTintUtils.setTextColor(activity.mContext, R.color.color_131313, textView);
                } else if (PointsText.setScale(2).toString().equals("0.00") && activity.totalPoint <= 0) {
                    activity.membersPointsButton.setText(activity.mContext.getString(R.string.string_no_available));
                    TextView textView = activity.membersPointsButton;
                    ViewTintUtils.setTextColor(activity.mContext, R.color.hint_text, textView);
                }
            } else if (activity.totalPoint > 0) {
                activity.membersPointsButton.setText(activity.mContext.getString(R.string.string_points_available));
                TextView textView = activity.membersPointsButton;
                ViewTintUtils.setTextColor(activity.mContext, R.color.color_131313, textView);
            } else {
                activity.membersPointsButton.setText(activity.mContext.getString(R.string.string_no_available));
                TextView textView = activity.membersPointsButton;
                ViewTintUtils.setTextColor(activity.mContext, R.color.hint_text, textView);
            }
        } else {
            // The points row is still shown when couponData has no points object, always with the
            // no-available text in hint colour.
            activity.isShowMembersPoints(true);
            activity.membersPointsButton.setText(activity.mContext.getString(R.string.string_no_available));
            TextView textView = activity.membersPointsButton;
            ViewTintUtils.setTextColor(activity.mContext, R.color.hint_text, textView);
        }
        // These deductions come after the reconcile step, so they are never added back. Example:
        // 90 with rights 3 and points 2.50 gives 84.50, shown as "RM 84.50".
        if (activity.couponData.getRights() != null) {
            total = total.subtract(new BigDecimal(activity.couponData.getRights().getAmount()));
        }
        if (activity.couponData.getPoints() != null && !TextUtils.isEmpty(activity.couponData.getPoints().getAmount())) {
            total = total.subtract(new BigDecimal(activity.couponData.getPoints().getAmount()));
        }
        TextView totalText = activity.totalText;
        totalText.setText(StringHelper.newBuilder("RM ").append(total.setScale(2).toString()).toString());
    }
}
