// Stand-in for SlantedTextView (com.haozhang.lib): a corner ribbon drawn as a slanted band with its text (from android:text).
package com.haozhang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class SlantedTextView extends View {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path band = new Path();
    private String text = "";

    public SlantedTextView(Context context) {
        this(context, null);
    }

    /**
     * Only android:text is read, and the band is always grey and top-right; the library takes
     * text, colours, size and corner from its own attributes.
     */
    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            int res = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
            String value = res != 0 ? context.getString(res) : attrs.getAttributeValue(ANDROID_NS, "text");
            if (value != null) text = value;
        }
        bandPaint.setColor(Color.GRAY);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), side = Math.min(w, h), thick = side / 3f;
        // A band across the top-right corner, parallel to its diagonal.
        band.reset();
        band.moveTo(w - side, 0);
        band.lineTo(w - side + thick, 0);
        band.lineTo(w, side - thick);
        band.lineTo(w, side);
        band.close();
        canvas.drawPath(band, bandPaint);
        float cx = w - side / 2f + thick / 4f, cy = side / 2f - thick / 4f;
        canvas.save();
        canvas.rotate(45, cx, cy);
        canvas.drawText(text, cx, cy - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        canvas.restore();
    }
}
