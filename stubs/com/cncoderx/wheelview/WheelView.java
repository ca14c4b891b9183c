// Stand-in for WheelView (com.cncoderx.wheelview): a View holding the entries and the selected index, drawing the selected entry between its neighbours; no fling.
package com.cncoderx.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WheelView extends View {
    private CharSequence[] entries = new CharSequence[0];
    private int currentIndex;
    private OnWheelChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** Replaces the entries; the selection is kept when still in range, else moves to the last entry. */
    public void setEntries(CharSequence... newEntries) {
        entries = newEntries == null ? new CharSequence[0] : newEntries;
        if (currentIndex >= entries.length) setCurrentIndex(Math.max(entries.length - 1, 0));
        invalidate();
    }

    public void setCurrentIndex(int index) {
        if (entries.length == 0) index = 0;
        else index = Math.max(0, Math.min(index, entries.length - 1));
        int old = currentIndex;
        currentIndex = index;
        invalidate();
        if (old != index && listener != null) listener.onWheelChanged(this, old, index);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /** The selected entry, or null when there are none. */
    public CharSequence getCurrentItem() {
        return entries.length == 0 ? null : entries[currentIndex];
    }

    /** The entry at index, or null when out of range. */
    public CharSequence getItem(int index) {
        return index < 0 || index >= entries.length ? null : entries[index];
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only three rows are drawn, each a third of the height, and there is no touch handling,
        // so the selection changes only through setCurrentIndex or setEntries, unlike the
        // library's wheel, which the user scrolls.
        float row = getHeight() / 3f;
        for (int offset = -1; offset <= 1; offset++) {
            int i = currentIndex + offset;
            if (i < 0 || i >= entries.length) continue;
            paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            float baseline = row * (offset + 1) + row / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(entries[i].toString(), getWidth() / 2f, baseline, paint);
        }
    }
}
