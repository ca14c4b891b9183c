/*
 * Turns touches near a view's edges into continuous scrolling; subclasses supply the actual scroll
 * and the bounds check. On down or move, onTouch converts the touch position into a signed
 * per-axis velocity stored in scrollState. If not yet scrolling and the target can move that way,
 * requestStart runs or posts a ScrollRunnable. That runnable restarts scrollState on its first
 * run, then each animation frame turns elapsed time into pixel deltas, calls scrollTargetBy and
 * reposts itself. Up or cancel calls requestStop, which lets the speed ramp down until scrollState
 * reports completion.
 */
package com.valdenix.hcesdk.widget2;

import android.content.res.Resources;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;

public abstract class EdgeAutoScroller implements OnTouchListener {
  /**
   * Delay in ms between the first start request after a down and the first scroll frame.
   */
  public static final int DEFAULT_ACTIVATION_DELAY = ViewConfiguration.getTapTimeout();
  private static final int DEFAULT_RAMP_UP_DURATION = 500;
  private static final int DEFAULT_MAX_DURATION = 500;
  private static final int HORIZONTAL = 0;

  private static final int VERTICAL = 1;
  private static final int EDGE_TYPE_INSIDE = 0;
  private static final int EDGE_TYPE_INSIDE_EXTEND = 1;
  private static final int EDGE_TYPE_OUTSIDE = 2;
  /**
   * Shared timing and velocity state, read by ScrollRunnable and by subclasses in
   * canScrollInDirection.
   */
  public final ScrollState scrollState = new ScrollState();
  public final Interpolator interpolator = new AccelerateInterpolator();
  public final View view;
  public Runnable pendingRunnable;
  /**
   * Set on each down; the next scroll frame sends the view one ACTION_CANCEL and then clears it.
   */
  public boolean pendingCancel;
  public int delay;
  public int mode;
  /**
   * Starts false; until it is set true, onTouch ignores every event.
   */
  public boolean enabled;
  public boolean scrolling;
  /**
   * Indexed 0 for horizontal and 1 for vertical. Gives the fraction of the source size that forms
   * each edge zone, capped in pixels by maxRelative.
   */
  public float[] edgeRatio = new float[] {0, 0};
  public float[] maxRelative = new float[] {Float.MAX_VALUE, Float.MAX_VALUE};
  /**
   * Multiplied by the destination size to scale the target velocity into pixels per millisecond.
   */
  public float[] acceleration = new float[] {0, 0};
  /**
   * Together with maxAbsolute, bounds the magnitude of any nonzero velocity, in pixels per
   * millisecond.
   */
  public float[] minVelocity = new float[] {0, 0};
  public float[] maxAbsolute = new float[] {Float.MAX_VALUE, Float.MAX_VALUE};
  /**
   * True from requestStart until the runnable restarts scrollState; requestStop reads it to tell
   * whether the ramp has begun.
   */
  public boolean reset;
  /**
   * Cleared on each down and set by requestStart, so only the first start after a down waits for
   * delay.
   */
  public boolean animating;

  public EdgeAutoScroller(@NonNull View forView) {
    view = forView;
    final DisplayMetrics m = Resources.getSystem().getDisplayMetrics();
    // Density-scaled pixels per second, rounded, then divided by 1000 below. At density 2, 1575
    // becomes 3150 px/s, or 3.15 px/ms, and 315 becomes 0.63 px/ms.
    final int maxVelocity = (int) ((1575 * m.density) + 0.5f);
    final int minVel = (int) ((315 * m.density) + 0.5f);
    maxAbsolute[HORIZONTAL] = maxVelocity / 1000f;
    maxAbsolute[VERTICAL] = maxVelocity / 1000f;
    minVelocity[HORIZONTAL] = minVel / 1000f;
    minVelocity[VERTICAL] = minVel / 1000f;

    // With INSIDE_EXTEND, strength ramps up inside the edge zone and stays full past the edge
    // while scrolling.
    mode = EDGE_TYPE_INSIDE_EXTEND;
    maxRelative[HORIZONTAL] = Float.MAX_VALUE;
    maxRelative[VERTICAL] = Float.MAX_VALUE;
    edgeRatio[HORIZONTAL] = 0.2f;
    edgeRatio[VERTICAL] = 0.2f;
    acceleration[HORIZONTAL] = 0.001f;
    acceleration[VERTICAL] = 0.001f;
    delay = DEFAULT_ACTIVATION_DELAY;
    scrollState.rampUpDuration = DEFAULT_RAMP_UP_DURATION;
    scrollState.maxDuration = DEFAULT_MAX_DURATION;
  }

  public static float clamp(float value, float min, float max) {
    if (value > max) {
      return max;
    }
    if (value < min) {
      return min;
    }
    return value;
  }

  /**
   * Returns a signed velocity in px/ms for one axis: the edge strength times acceleration times
   * dstSize. The magnitude is clamped to minVelocity..maxAbsolute, so any nonzero strength yields
   * at least minVelocity. At density 2 with the defaults, a touch at 50 in a 1000 px view with
   * dstSize 1000 gives strength -0.5625. Its magnitude 0.5625 is raised to 0.63, so the result is
   * -0.63.
   */
  public final float computeScrollDelta(int direction, float coordinate, float srcSize, float dstSize) {
    final float targetVelocity =
        computeTargetVelocity(direction, coordinate, srcSize, dstSize);

    if (targetVelocity == 0) {
      return 0;
    } else {
      final float accel = acceleration[direction];
      final float minV = minVelocity[direction];
      final float maxV = maxAbsolute[direction];
      final float delta = accel * dstSize;
      if (targetVelocity > 0) {
        return clamp(targetVelocity * delta, minV, maxV);
      } else {
        return -clamp(-targetVelocity * delta, minV, maxV);
      }
    }
  }

  private float computeTargetVelocity(int direction, float coordinate,
                                      float srcSize, float dstSize)
  {
    // Edge zone size: 0.2 of a 1000 px source is 200 px, unless maxRelative is smaller.
    final float s = clamp(edgeRatio[direction] * srcSize, 0, maxRelative[direction]);
    // Measures strength from the leading edge (top or left) with the coordinate, and from the
    // trailing edge with the distance to it. Their difference sets the sign, negative toward the
    // leading edge. At 50 in 1000 with a 200 px zone: in 0.75, out 0, difference -0.75.
    final float inSize = computeRelativeStrength(coordinate, s);
    final float outSize = computeRelativeStrength(srcSize - coordinate, s);
    final float deltaOutside = outSize - inSize;
    if (deltaOutside < 0) {
      // The accelerate interpolator with its default factor squares the input, so 0.75 becomes
      // 0.5625; the sign is restored afterwards.
      return clamp(-interpolator.getInterpolation(-deltaOutside), -1, 1);
    } else if (deltaOutside > 0) {
      return clamp(interpolator.getInterpolation(deltaOutside), -1, 1);
    } else {
      return 0;
    }
  }

  /**
   * Maps a distance from one edge to a strength that depends on mode. A zero size returns 0, which
   * avoids dividing by zero.
   */
  public final float computeRelativeStrength(float coordinate, float size) {
    if (size == 0) {
      return 0;
    }

    switch (mode) {
      case EDGE_TYPE_INSIDE_EXTEND: {
        final float leadingRelativeEdge = coordinate;
        if (leadingRelativeEdge < size) {
          // Inside the zone, strength falls linearly from 1 at the edge to 0 at size. A negative
          // coordinate, past the edge, counts as full strength only while scrolling is already
          // under way.
          return leadingRelativeEdge >= 0 ? 1 - leadingRelativeEdge / size :
                     (scrolling && mode == EDGE_TYPE_INSIDE_EXTEND ? 1 : 0);
        }
        return 0;
      }
      case EDGE_TYPE_INSIDE:
        if (coordinate < size) {
          return coordinate >= 0 ? 1 - coordinate / size : 0;
        }
        return 0;
      case EDGE_TYPE_OUTSIDE:
        if (coordinate < 0) {
          // Grows with distance past the edge: 100 px beyond a 200 px zone gives 0.5.
          return coordinate / -size;
        }
        return 0;
    }
    return 0;
  }

  /**
   * Marks scrolling and asks the runnable to restart scrollState. The first start after a down is
   * posted after delay, while later starts, or a delay of zero or less, run at once.
   * pendingRunnable must be set first, as onTouch does.
   */
  void requestStart() {
    scrolling = true;
    reset = true;
    if (animating || delay <= 0) {
      pendingRunnable.run();
    }
    else {
      view.postOnAnimationDelayed(pendingRunnable, delay);
    }
    animating = true;
  }

  public final void requestStop() {
    // If the runnable has not yet restarted scrollState, clearing scrolling makes its pending run
    // return early; otherwise the speed ramps down.
    if (reset) {
      scrolling = false;
    } else {
      scrollState.stop();
    }
  }

  protected abstract void scrollTargetBy(int deltaX, int deltaY);

  public abstract boolean canScrollInDirection();

  public static class ScrollState {
    public long startTime = Long.MIN_VALUE;
    public long stopTime = -1;
    public long lastUpdateTime = 0;
    public int scrolledX = 0;
    public int scrolledY = 0;
    public int rampUpDuration;
    public int maxDuration;
    public int effectiveDuration;
    public float steadyFactor;
    public float velocityX;
    public float velocityY;

    /**
     * Returns a time value: 0 before start, then rising linearly to 0.5 over rampUpDuration while
     * running (250 ms of 500 gives 0.25). After stop it moves from 1 - steadyFactor to 1 over
     * effectiveDuration.
     */
    public final float scrollFunction(long currentTime) {
      if (currentTime < startTime) {
        return 0;
      }

      if (stopTime < 0 || currentTime < stopTime) {
        final float progress = currentTime - startTime;
        final float ratio = progress / rampUpDuration;
        return 0.5f * clamp(ratio, 0f, 1f);
      }

      final float decayProgress = currentTime - stopTime;
      final float decayRatio =
          clamp(decayProgress / effectiveDuration, 0f, 1f);
      final float defaultFactor = 1 - steadyFactor;
      final float decayFactor = steadyFactor * decayRatio;
      return defaultFactor + decayFactor;
    }

    void stop() {
      final long currentTime = AnimationUtils.currentAnimationTimeMillis();
      final int elapsed = (int) (currentTime - startTime);
      // Ramp-down lasts as long as scrolling ran so far, capped at maxDuration
      int duration = 0;
      if (elapsed > maxDuration) {
        duration = maxDuration;
      } else if (elapsed >= 0) {
        duration = elapsed;
      }
      effectiveDuration = duration;
      // Captures the current value so the decay continues from it. Stopping 300 ms into the 500 ms
      // ramp gives 0.3, so the value then runs from 0.7 to 1 over 300 ms. Both 0.3 and 0.7 give
      // speed factor 0.84, so the speed carries on smoothly.
      steadyFactor = scrollFunction(currentTime);
      stopTime = currentTime;
    }

    void computeScrollDelta() {
      // lastUpdateTime stays 0 until start sets it to the start time.
      if (lastUpdateTime == 0) {
        throw new RuntimeException(
            "Cannot compute scroll delta before calling start()");
      }

      final long currentTime = AnimationUtils.currentAnimationTimeMillis();
      final float value = scrollFunction(currentTime);
      final long timeDiff = currentTime - lastUpdateTime;
      lastUpdateTime = currentTime;
      // 4v(1 - v) is 0 at v = 0 and v = 1 and peaks at 1 when v = 0.5, so speed ramps up to full
      // and back down to zero. For v = 0.25 over a 16 ms frame, distance is 16 × 0.75 = 12. With
      // velocityX 0.63, the cast truncates 7.56 to 7 px.
      final float distance = timeDiff * (value * 4.0f + -4.0f * value * value);
      scrolledX = (int) (distance * velocityX);
      scrolledY = (int) (distance * velocityY);
    }

    void start(long renderTime) {
      startTime = renderTime;
      // A negative stopTime means not stopped.
      stopTime = -1;
      lastUpdateTime = startTime;
      steadyFactor = 0.5f;
      scrolledX = 0;
      scrolledY = 0;
    }

    boolean isComplete() {
      // Complete only after stop, and only once the full ramp-down time has passed.
      return stopTime > 0 && AnimationUtils
                                 .currentAnimationTimeMillis() > stopTime + effectiveDuration;
    }
  }

  /**
   * Performs one animation frame of scrolling. It reposts itself each frame until scrolling is
   * cleared, the ramp-down ends or the target can no longer scroll that way.
   */
  public class ScrollRunnable implements Runnable {
    @Override
    public void run() {
      if (!scrolling) {
        return;
      }

      if (reset) {
        reset = false;
        scrollState.start(AnimationUtils.currentAnimationTimeMillis());
      }

      final ScrollState svs = scrollState;
      if (svs.isComplete() || !canScrollInDirection()) {
        scrolling = false;
        return;
      }

      // Once per down, the first frame sends the view a synthetic ACTION_CANCEL so it drops the
      // gesture it was tracking; the event is recycled after use.
      if (pendingCancel)
      {
        pendingCancel = false;
        final long now = SystemClock.uptimeMillis();
        final MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        view.onTouchEvent(cancel);
        cancel.recycle();
      }

      svs.computeScrollDelta();
      final int dx = svs.scrolledX;
      final int dy = svs.scrolledY;
      scrollTargetBy(dx, dy);
      view.postOnAnimation(ScrollRunnable.this);
    }
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (!enabled) {
      return false;
    }

    final int action = event.getActionMasked();
    switch (action) {
      // Down clears animating so the following start waits for delay, then falls through to handle
      // the position like a move.
      case MotionEvent.ACTION_DOWN:
        pendingCancel = true;
        animating = false;
        //noinspection fallthrough
      case MotionEvent.ACTION_MOVE: {

        // Source size comes from the view that received the event, destination size from the
        // scrolled view.
        final float x = computeScrollDelta(HORIZONTAL, event.getX(), v.getWidth(), view.getWidth());
        final float y = computeScrollDelta(VERTICAL, event.getY(), v.getHeight(), view.getHeight());
        final ScrollState state = scrollState;
        state.velocityX = x;
        state.velocityY = y;

        if (!scrolling && canScrollInDirection()) {
          if (pendingRunnable == null) {
            pendingRunnable = new ScrollRunnable();
          }
          requestStart();
        }
        break;
      }
      case MotionEvent.ACTION_CANCEL:
        requestStop();
        break;
      case MotionEvent.ACTION_UP:
        requestStop();
        break;
    }

    // Always returns false, so the view still receives every event.
    return false;
  }
}
