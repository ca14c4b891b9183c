/*
 * Draws a square 3x3 grid of dots and records which ones the finger passes over. onSizeChanged
 * computes the dot centres and radius. onTouchEvent adds dots to the ordered selected list on down
 * and move, and turns that list into the pattern string on up. onDraw paints from the same list
 * after every touch event. The selected indices 0 to 8 map to the reported digits 1 to 9.
 */
package my.gov.cn.rrtx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Gesture lock: a 3x3 grid of dots numbered 1 to 9 row by row. Dragging across the dots draws a
 * pattern; on release the numbers of the touched dots, in order, go to the CallBack as a string.
 */
public class Lock9View extends View {
    private static final int COUNT = 3;
    private final Paint nodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Centres are indexed row by row: index i sits in column i % 3 and row i / 3.
     */
    private final float[] centerX = new float[COUNT * COUNT];
    private final float[] centerY = new float[COUNT * COUNT];
    /**
     * Holds dot indexes in the order they were touched. Each dot can appear only once.
     */
    private final List<Integer> selected = new ArrayList<>();
    private float nodeRadius;
    private float touchX;
    private float touchY;
    private boolean show = true;
    private CallBack callBack;

    public Lock9View(Context context) {
        this(context, null);
    }

    public Lock9View(Context context, AttributeSet attrs) {
        super(context, attrs);
        nodePaint.setStrokeWidth(4);
        linePaint.setStrokeWidth(8);
        linePaint.setColor(Color.parseColor("#f5931e"));
    }

    /**
     * Whether the drawn path is visible while drawing.
     */
    public void setShow(boolean show) {
        this.show = show;
        invalidate();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The grid is a square of side min(w,h), centred. For w=300 and h=400 this gives cell 100,
        // left 0, top 50, radius 30, and dot 4 (the middle dot) at (150,200).
        float cell = Math.min(w, h) / (float) COUNT;
        float left = (w - cell * COUNT) / 2;
        float top = (h - cell * COUNT) / 2;
        nodeRadius = cell * 0.3f;
        for (int i = 0; i < COUNT * COUNT; i++) {
            centerX[i] = left + cell * (i % COUNT + 0.5f);
            centerY[i] = top + cell * (i / COUNT + 0.5f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                selected.clear();
                // falls through: the touched point may already be on a dot
            case MotionEvent.ACTION_MOVE:
                // A dot is selected only when the touch point falls within its radius. Dots the
                // finger skips past between two move events are not filled in.
                for (int i = 0; i < COUNT * COUNT; i++) {
                    float dx = touchX - centerX[i];
                    float dy = touchY - centerY[i];
                    if (!selected.contains(i) && dx * dx + dy * dy <= nodeRadius * nodeRadius) {
                        selected.add(i);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!selected.isEmpty() && callBack != null) {
                    StringBuilder pattern = new StringBuilder();
                    // Indexes are shifted to digits; for example a swipe over the top-left, centre
                    // and bottom-right dots, in that order, gives "159".
                    for (int i : selected) {
                        pattern.append(i + 1);
                    }
                    callBack.onFinish(pattern.toString());
                }
                // Cleared after reporting, so the pattern disappears as soon as the finger lifts.
                selected.clear();
                break;
            case MotionEvent.ACTION_CANCEL:
                selected.clear();
                break;
            default:
                break;
        }
        invalidate();
        // Consumes every event, so the following move and up events keep arriving.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (int i = 0; i < COUNT * COUNT; i++) {
            boolean on = show && selected.contains(i);
            // The style is reset to STROKE for each dot because a selected dot before it leaves
            // the paint on FILL.
            nodePaint.setStyle(Paint.Style.STROKE);
            // Selected dots take the line colour; other dots, and all dots when show is false, are
            // light grey.
            nodePaint.setColor(on ? linePaint.getColor() : Color.LTGRAY);
            canvas.drawCircle(centerX[i], centerY[i], nodeRadius, nodePaint);
            if (on) {
                nodePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX[i], centerY[i], nodeRadius / 3, nodePaint);
            }
        }
        if (show && !selected.isEmpty()) {
            for (int k = 1; k < selected.size(); k++) {
                int a = selected.get(k - 1);
                int b = selected.get(k);
                canvas.drawLine(centerX[a], centerY[a], centerX[b], centerY[b], linePaint);
            }
            int last = selected.get(selected.size() - 1);
            // The trailing segment follows the finger from the last selected dot.
            canvas.drawLine(centerX[last], centerY[last], touchX, touchY, linePaint);
        }
    }

    public interface CallBack {
        void onFinish(String pattern);
    }

    public interface OnPatternListener {
        void onPatternComplete(String pattern);
    }
}
