// Stand-in for CalendarView (com.haibin.calendarview): a week row in range-select mode; lays out the seven days and calls the subclass to draw each.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * No touch handling here, so the range changes only when the fields are set; CalendarView's week
 * view selects the range from taps.
 */
public abstract class RangeWeekView extends View {
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected Paint mCurMonthTextPaint = paint(Color.BLACK);
    protected Paint mOtherMonthTextPaint = paint(Color.LTGRAY);
    protected Paint mCurDayTextPaint = paint(Color.RED);
    protected Paint mSelectTextPaint = paint(Color.WHITE);
    protected Paint mSchemePaint = paint(Color.BLUE);
    protected Paint mSchemeTextPaint = paint(Color.BLACK);

    /** The seven days of this row, days carrying a scheme, and the selected range (end may be null). */
    protected List<Calendar> mItems = new ArrayList<>();
    protected List<Calendar> mSchemes = new ArrayList<>();
    protected Calendar mSelectedStartRangeCalendar;
    protected Calendar mSelectedEndRangeCalendar;
    /** Selectable range; null means open-ended. */
    protected Calendar mMinRange;
    protected Calendar mMaxRange;

    public RangeWeekView(Context context) {
        super(context);
    }

    private static Paint paint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(36);
        return p;
    }

    /** Called once per draw after the cell size is known, before any cell is drawn. */
    protected void onPreviewHook() {
    }

    protected boolean isInRange(Calendar calendar) {
        int key = calendar.key();
        return (mMinRange == null || key >= mMinRange.key()) && (mMaxRange == null || key <= mMaxRange.key());
    }

    /** True when the day may not be selected; every day in range is selectable here. */
    protected boolean onCalendarIntercept(Calendar calendar) {
        return !isInRange(calendar);
    }

    protected boolean isCalendarSelected(Calendar calendar) {
        if (mSelectedStartRangeCalendar == null) return false;
        int key = calendar.key();
        int start = mSelectedStartRangeCalendar.key();
        int end = mSelectedEndRangeCalendar == null ? start : mSelectedEndRangeCalendar.key();
        return key >= start && key <= end;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems.isEmpty()) return;
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight();
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = i * mItemWidth;
            // A day has a scheme only if this very object is in mSchemes; CalendarView reads the
            // scheme from the day itself.
            boolean hasScheme = mSchemes.contains(calendar);
            boolean isSelected = isCalendarSelected(calendar);
            if (isSelected) {
                boolean pre = i > 0 && isCalendarSelected(mItems.get(i - 1));
                boolean next = i < mItems.size() - 1 && isCalendarSelected(mItems.get(i + 1));
                if (onDrawSelected(canvas, calendar, x, hasScheme, pre, next) && hasScheme) {
                    onDrawScheme(canvas, calendar, x, true);
                }
            } else if (hasScheme) {
                onDrawScheme(canvas, calendar, x, false);
            }
            onDrawText(canvas, calendar, x, hasScheme, isSelected);
        }
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}
