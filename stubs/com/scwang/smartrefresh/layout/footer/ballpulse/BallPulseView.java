// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): three pulsing balls; each ball's scale is written by an animator listener.
package com.scwang.smartrefresh.layout.footer.ballpulse;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Nothing here animates the balls; the library's view runs its own animators, while here e holds
 * whatever is written to it.
 */
public class BallPulseView extends View {
    /** Scale of each ball, 0..1. */
    public final float[] e = {1f, 1f, 1f};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BallPulseView(Context context) {
        this(context, null);
    }

    public BallPulseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) e.length;
        float radius = Math.min(cell, getHeight()) / 3f;
        for (int i = 0; i < e.length; i++) {
            canvas.drawCircle(cell * i + cell / 2f, getHeight() / 2f, radius * e[i], paint);
        }
    }
}
