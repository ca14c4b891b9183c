/*
 * Runs the guidance flow. The constructor sets up a ShowGuideAnimationManager on the view's
 * garfield_root_view and starts a ScanTimer, whose ticks and expiry come back as onTick and stop.
 * At the configured seconds, onTick moves the animation to LIFT_PHONE and reports a timeout.
 * Animation state changes are turned into PresenterCallback calls, and a completed animation is
 * reported to the ResultListener. onProcessing and release pause the countdown, and start()
 * restarts it from the full duration.
 */
package com.alipay.zoloz.zface.ui.flow;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.alipay.zoloz.toyger.R;
import com.alipay.zoloz.zface.ui.AnimationController;
import com.alipay.zoloz.zface.ui.animation.ShowGuideAnimationManager;

public class GuidePresenter implements AnimationController.OnAnimationChangeListener
{
    private ResultListener resultListener;
    private PresenterCallback callback;

    /**
     * Guidance animation.
     */
    private AnimationController animationManager;

    /**
     * The countdown timer driving the guidance.
     */
    private CountdownTimer countdown;

    /**
     * Countdown duration, in seconds.
     */
    private int scanDurationSeconds;

    /**
     * Second of the countdown at which the lift-phone guidance is shown.
     */
    private int liftPhoneDelaySeconds;

    /**
     * Second of the countdown at which the timeout callback fires.
     */
    private int timeoutSeconds;

    private View guideView;

    public interface PresenterCallback
    {
        void onStop();

        void onLiftPhone();

        void onTimeout();

        void onScan();

        void onProcessing();

        void onSuccess();
    }

    /**
     * Creates the presenter.
     */
    public GuidePresenter(Context context, View view, int liftPhoneDelay, int timeout, int duration)
    {
        guideView = view;
        liftPhoneDelaySeconds = liftPhoneDelay;
        timeoutSeconds = timeout;
        scanDurationSeconds = duration;

        animationManager = new ShowGuideAnimationManager();
        // The view must contain a RelativeLayout with id garfield_root_view for this cast and
        // setup.
        animationManager.initialization((RelativeLayout) view.findViewById(R.id.garfield_root_view), context);

        animationManager.setOnAnimationChangeListener(this);
        // start() runs inside the constructor, before any callback can be set, so its onScan call
        // is skipped on this first run.
        start();
    }

    public void setResultListener(ResultListener listener)
    {
        resultListener = listener;
        // Setting the listener also moves the animation to SUCCESS; the listener is later reached
        // through onAnimationComplete.
        animationManager.update(GuideState.SUCCESS);
    }

    /**
     * Called on each second by a countdown timer.
     */
    public void onTick(long second)
    {
        // second counts elapsed seconds, so a run of 20 seconds with 15500 ms left gives 20 - 15 =
        // 5. Each check fires at most once per run, and only if a tick lands on that exact value.
        // callback must be set before timeoutSeconds is reached.
        if (second == (long)liftPhoneDelaySeconds)
            animationManager.update(GuideState.LIFT_PHONE);

        if (second == (long)timeoutSeconds)
            callback.onTimeout();
    }

    /**
     * Called on countdown timer expires.
     */
    public void stop()
    {
        if(callback != null)
            callback.onStop();

        animationManager.stop();
    }

    /**
     * Switches to the processing state and pauses the countdown.
     */
    public void onProcessing()
    {
        animationManager.update(GuideState.PROCESSING);
        pauseCountdown();
    }

    public void start()
    {
        if (countdown == null)
        {
            countdown = new ScanTimer(this, scanDurationSeconds);
            countdown.start();
        }
        else
        {
            // Pausing first removes any queued tick, so the restarted countdown does not run two
            // tick chains at once.
            countdown.pause();
            countdown.start();
        }

        if(callback != null)
            callback.onScan();

        animationManager.start();
    }

    public void pauseCountdown()
    {
        if (countdown != null)
            countdown.pause();
    }

    public View getTimeoutView()
    {
        return animationManager.getTimeoutView();
    }


    public void release() {
        pauseCountdown();
        if (animationManager != null){
            animationManager.stop();
        }
    }

    @Override
    public void onAnimationComplete() {
        if (resultListener != null) {
            resultListener.onResult();
        }
    }

    @Override
    public void onStateChanged(GuideState currentStatus) {
        if (callback != null) {
            // With no callback set, state changes are dropped.
            switch (currentStatus) {
                case SCAN:
                    callback.onScan();
                    break;
                case LIFT_PHONE:
                    callback.onLiftPhone();
                    break;
                case PROCESSING:
                    callback.onProcessing();
                    break;
                case SUCCESS:
                    callback.onSuccess();
                    break;
            }
        }
    }

    public void setCallback(PresenterCallback callback) {
        this.callback = callback;
    }
}
