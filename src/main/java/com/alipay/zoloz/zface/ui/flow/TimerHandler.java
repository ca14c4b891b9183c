/*
 * Delivers CountdownTimer ticks. A message is dropped while the timer is paused; once the deadline
 * passes, the timer finishes. Otherwise the handler reports elapsed whole seconds and schedules
 * the next message one second later.
 */
package com.alipay.zoloz.zface.ui.flow;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

class TimerHandler extends Handler
{
    public final CountdownTimer timer;

    public TimerHandler(CountdownTimer timer)
    {
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message message)
    {
        synchronized(timer)
        {
            if(CountdownTimer.isPaused(timer))
                return;

            long remainingMillis = CountdownTimer.getDeadline(timer) - SystemClock.elapsedRealtime();
            if(remainingMillis <= 0)
                timer.onFinish();
            else
            {
                // With a duration of 10 and 7400 ms left, the tick reports 10 - 7 = 3.
                long second = CountdownTimer.getDurationSeconds(timer) - remainingMillis / 1000;
                timer.onTick(second);

                sendEmptyMessageDelayed(message.what, 1000);
            }
        }
    }
}
