/*
 * Draws a white circle with a red center and, while recording, an orange ring swept clockwise from
 * the top. A touch down starts the recording and three animators; lifting or cancelling either
 * ends the ring animator early or finishes directly. The animated fields and the two access
 * helpers are public, so code outside the class, such as the listeners handed this view, can use
 * them; recording keeps start and finish from running twice.
 */
package my.gov.norlenix.paybills.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.valdenix.hcesdk.widget.CircleAlphaUpdateListener;
import com.valdenix.hcesdk.widget.CircleAnimatorListener;
import com.valdenix.hcesdk.widget.CircleRadiusUpdateListener;
import com.valdenix.hcesdk.widget.CircleStrokeUpdateListener;

/**
 * Hold-to-record button. Pressing it starts the recording: the circle grows and a ring fills
 * during at most MAX_DURATION ms. Letting go, or the ring filling up, ends the recording and asks
 * for the playback.
 */
public class CircleButtonView extends View {
    private static final long MAX_DURATION = 10000;
    /**
     * These four are read by onDraw; animatedRadius 0 falls back to the rest radius and
     * animatedStroke 0 hides the ring.
     */
    public float animatedAlpha = 1f;
    public float animatedRadius;
    public float animatedStroke;
    public boolean animationFinished = true;
    public boolean pendingFinish;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private OnRecordListener recordListener;
    private ValueAnimator progressAnimator;
    private boolean recording;

    public CircleButtonView(Context context) {
        super(context);
    }

    public CircleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes an OnRecordListener, so it overloads the View method of this name rather than
     * replacing it.
     */
    public void setOnLongClickListener(OnRecordListener listener) {
        recordListener = listener;
    }

    /**
     * Sets pendingFinish; the animator listener clears it once it has acted on it.
     */
    public static boolean access$502(CircleButtonView view, boolean pending) {
        view.pendingFinish = pending;
        return pending;
    }

    /**
     * Ends the recording and asks the listener for the playback.
     */
    public static void _access$600(CircleButtonView view) {
        view.finishRecording();
    }

    private void finishRecording() {
        // A second call after a finish does nothing.
        if (!recording) {
            return;
        }
        recording = false;
        animatedRadius = 0;
        animatedStroke = 0;
        animatedAlpha = 1f;
        invalidate();
        if (recordListener != null) {
            recordListener.showPlayback();
        }
    }

    private void startRecording() {
        recording = true;
        if (recordListener != null) {
            recordListener.startRecording();
        }
        // Example: a 200x150 view gives 75, so the circle grows from 45 to 60 px in 200 ms,
        // starting at the same 45 that onDraw uses at rest.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        ValueAnimator radius = ValueAnimator.ofFloat(maxRadius * 0.6f, maxRadius * 0.8f).setDuration(200);
        radius.addUpdateListener(new CircleRadiusUpdateListener(this));
        radius.start();
        ValueAnimator alpha = ValueAnimator.ofFloat(1f, 0.6f).setDuration(200);
        alpha.addUpdateListener(new CircleAlphaUpdateListener(this));
        alpha.start();
        // The ring sweeps 0 to 360 degrees linearly over MAX_DURATION, 36 degrees a second.
        progressAnimator = ValueAnimator.ofFloat(0f, 360f).setDuration(MAX_DURATION);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new CircleStrokeUpdateListener(this));
        progressAnimator.addListener(new CircleAnimatorListener(this));
        pendingFinish = true;
        progressAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!recording) {
                    startRecording();
                }
                // Returning true on the down event is what makes this view receive the matching up
                // or cancel.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // end() jumps the ring to its final value and notifies the animator's listeners;
                // when no ring is running the recording is finished here.
                if (progressAnimator != null && progressAnimator.isRunning()) {
                    progressAnimator.end();
                } else {
                    finishRecording();
                }
                return true;
            default:
                // Other events such as moves are consumed too, so the gesture stays with this
                // view.
                return true;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = Math.min(cx, cy);
        float radius = animatedRadius > 0 ? animatedRadius : outer * 0.6f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setAlpha((int) (animatedAlpha * 255));
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setAlpha(255);
        paint.setColor(Color.RED);
        canvas.drawCircle(cx, cy, radius * 0.5f, paint);
        if (animatedStroke > 0) {
            // The stroke is a tenth of the half side; the bounds are inset by half of it so the
            // ring stays inside the view.
            float strokeWidth = outer * 0.1f;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(Color.parseColor("#f5931e"));
            ringBounds.set(cx - outer + strokeWidth / 2, cy - outer + strokeWidth / 2,
                    cx + outer - strokeWidth / 2, cy + outer - strokeWidth / 2);
            // -90 degrees starts the arc at twelve o'clock.
            canvas.drawArc(ringBounds, -90, animatedStroke, false, paint);
        }
    }

    public interface OnRecordListener {
        void startRecording();

        void showPlayback();
    }
}
