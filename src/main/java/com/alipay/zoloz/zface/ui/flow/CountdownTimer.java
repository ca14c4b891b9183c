/*
 * Counts down a whole number of seconds against the elapsed-realtime clock. start() fixes a
 * deadline and sends the first tick message; TimerHandler then calls onTick about once a second
 * and onFinish once the deadline passes. pause() sets paused and removes queued ticks.
 */
package com.alipay.zoloz.zface.ui.flow;

import android.os.Handler;
import android.os.SystemClock;

/**
 * A fixed duration counter.
 */
public abstract class CountdownTimer
{
    /**
     * Built with the no-argument Handler constructor, so ticks run on the looper of the thread
     * that constructs the timer.
     */
    private Handler handler = new TimerHandler(this);

    private final int tickMessage = 1;
    private final int tickIntervalMs = 1000;

    private long deadlineMillis;
    private int durationSeconds;
    private boolean paused = false;

    public CountdownTimer(int duration)
    {
        durationSeconds = duration;
    }

    /**
     * Called on every second.
     */
    public abstract void onTick(long second);

    /**
     * Called on finish. In another word, timer expires.
     */
    public abstract void onFinish();

    public static boolean isPaused(CountdownTimer timer)
    {
        return timer.paused;
    }

    public static long getDeadline(CountdownTimer timer)
    {
        return timer.deadlineMillis;
    }

    public static int getDurationSeconds(CountdownTimer timer)
    {
        return timer.durationSeconds;
    }

    /**
     * Starts the counter.
     */
    public void start()
    {
        paused = false;

        // A zero or negative duration finishes at once without any tick.
        if (durationSeconds <= 0)
            onFinish();
        else
        {
            deadlineMillis = SystemClock.elapsedRealtime() + (long)(durationSeconds * 1000);
            handler.sendEmptyMessage(tickMessage);
        }
    }

    /**
     * Pauses the counter.
     */
    public void pause()
    {
        paused = true;
        handler.removeMessages(tickMessage);
    }
}
