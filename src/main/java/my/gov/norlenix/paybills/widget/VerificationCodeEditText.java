/*
 * Uses a numeric EditText with its own caret and background turned off, and draws the entered text
 * itself as six boxes in onDraw. A Timer started on attach runs CursorBlinkTask every 500ms and is
 * cancelled on detach. onDraw reads the public cursorVisible flag to decide whether to draw the
 * caret bar in the first empty box. onSelectionChanged pins the selection to the end, so typing
 * and deleting always act on the last digit.
 */
package my.gov.norlenix.paybills.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.valdenix.hcesdk.widget.CursorBlinkTask;

import java.util.Timer;

/**
 * Entry for the 6-digit SMS code, drawn as one box per digit with a blinking cursor in the next
 * empty box.
 */
public class VerificationCodeEditText extends AppCompatEditText {
    private static final int CODE_LENGTH = 6;
    /**
     * Public so that code outside this class can set it; this class only reads it, in onDraw.
     */
    public boolean cursorVisible;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Timer cursorTimer;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter stops input at six characters, so the text length is always 0 to 6.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // The platform caret and background are hidden because onDraw draws the boxes and the
        // caret itself.
        setCursorVisible(false);
        setBackground(null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        cursorTimer = new Timer();
        // A new timer is created on each attach and runs with no delay and a 500ms period while
        // the view is in a window.
        cursorTimer.scheduleAtFixedRate(new CursorBlinkTask(this), 0, 500);
    }

    @Override
    public void onDetachedFromWindow() {
        if (cursorTimer != null) {
            // Cancelling ends the timer's thread; the reference is cleared so that a later attach
            // starts a fresh one.
            cursorTimer.cancel();
            cursorTimer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        // The caret always stays at the end of the code.
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            // setSelection calls this method again with the end position, which then passes the
            // check and reaches super.
            setSelection(getText().length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    public void onDraw(Canvas canvas) {
        String code = getText() == null ? "" : getText().toString();
        // Each of the six boxes gets an equal share of the width, inset by 10% of a box on each
        // side. E.g. a 600px width gives 100px boxes spanning 10 to 90, 110 to 190 and so on.
        float boxWidth = getWidth() / (float) CODE_LENGTH;
        float gap = boxWidth * 0.1f;
        float height = getHeight();
        paint.setTextSize(getTextSize());
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < CODE_LENGTH; i++) {
            float left = i * boxWidth + gap;
            float right = (i + 1) * boxWidth - gap;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            // The box at index code.length() is the next one to fill and is outlined in the accent
            // colour. With all six digits entered, no box matches.
            paint.setColor(i == code.length() ? Color.parseColor("#f5931e") : Color.LTGRAY);
            canvas.drawRect(left, 2, right, height - 2, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(getCurrentTextColor());
            float center = (left + right) / 2;
            if (i < code.length()) {
                // Subtracting half of descent plus ascent moves the baseline so that the digit is
                // centred vertically.
                canvas.drawText(code.substring(i, i + 1), center, height / 2 - (paint.descent() + paint.ascent()) / 2, paint);
            } else if (i == code.length() && cursorVisible && isFocused()) {
                // A 2px-wide bar over the middle 40% of the height. It is drawn only in the next
                // empty box, while the flag is on and the field has focus.
                canvas.drawRect(center - 1, height * 0.3f, center + 1, height * 0.7f, paint);
            }
        }
    }
}
