/*
 * Draws the 27 entries of LETTERS in equal horizontal bands down the view, and maps each touch's Y
 * position back to a band index. The chosen index is shared: onTouchEvent updates it and onDraw
 * highlights it. The listener and the hint TextView are told only when the index changes. Lifting
 * or cancelling clears the highlight and hides the hint.
 */
package my.gov.norlenix.paybills.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Letter index beside a list: A to Z and "#". Touching or sliding over a letter reports it, and
 * the letter is shown large in the hint text view while the finger is down.
 */
public class SideBar extends View {
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SideBarListener listener;
    private TextView textView;
    /**
     * -1 means no letter is pressed, so onDraw highlights no band.
     */
    private int chosen = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the size 12 follow the user's font scale as well as the screen
        // density.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(SideBarListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float itemHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.parseColor("#f5931e") : Color.GRAY);
            // The baseline sits at the bottom of band i, raised by half the space the text size
            // leaves over, which roughly centres the glyph. E.g. with a 40px band and 36px text,
            // letter 0 is drawn at 40 - 2 = 38.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - (itemHeight - paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Y as a fraction of the height, times 27. E.g. Y 300 on a 540px view gives index 15. Y at
        // or below the bottom gives 27 or more, and Y far enough above the top gives a negative
        // index; the range check below ignores both.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            if (textView != null) {
                textView.setVisibility(INVISIBLE);
            }
        } else if (index != chosen && index >= 0 && index < LETTERS.length) {
            chosen = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (textView != null) {
                textView.setText(LETTERS[index]);
                textView.setVisibility(VISIBLE);
            }
        }
        invalidate();
        // Always consumes the event, so the move and up events of the same gesture keep arriving
        // here.
        return true;
    }

    public interface SideBarListener {
        void onTouchingLetterChanged(String letter);
    }
}
