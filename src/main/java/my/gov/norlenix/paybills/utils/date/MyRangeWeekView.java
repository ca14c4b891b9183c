/*
 * A week row for the range calendar that draws a stroked circle behind days with a scheme and
 * behind selected days, and picks a paint for each day number. onPreviewHook sets the circle
 * radius and switches the scheme paint to stroke; both circle draws read that radius, and it stays
 * 0 until the hook runs.
 */
package my.gov.norlenix.paybills.utils.date;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.RangeWeekView;
import com.haibin.calendarview.Calendar;

public class MyRangeWeekView extends RangeWeekView {
    private int mRadius;

    public MyRangeWeekView(Context context) {
        super(context);
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // Centre of the day cell: x is the cell's left edge and the row is one cell high, so half
        // the row height is its vertical middle.
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        canvas.drawCircle(cx, cy, mRadius, mSchemePaint);

    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext) {

        // Selected days get the same ring as scheme days, drawn with the scheme paint.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mSchemePaint);


        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {

        int cx = x + mItemWidth / 2;

        float baseLine = mTextBaseLine;

        // These two flags only affect the plain-day branch below; intercepted days count as
        // disabled.
        final boolean isInRange = isInRange(calendar);
        final boolean isEnable = !onCalendarIntercept(calendar);
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baseLine,
                    mSelectTextPaint);
        } else if (hasScheme) {
            // Scheme days use the current-day paint for today and the scheme paint otherwise,
            // whatever their month.
            canvas.drawText(String.valueOf(calendar.getDay()), cx,
                    baseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                        calendar.isCurrentMonth() ? mSchemeTextPaint : mSchemeTextPaint);

        } else {

            // Today always gets the current-day paint; other days use the current-month paint only
            // when they are in the shown month, in range and not intercepted, else the other-month
            // paint.
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange && isEnable ? mCurMonthTextPaint : mOtherMonthTextPaint);

        }

    }

    @Override
    public void onPreviewHook() {
        // Integer division runs before the multiply, so a 90 by 84 cell gives 84 / 5 = 16, then
        // 32, not 33.6.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

}
