/*
 * Wraps a presenter callback so each of its six events is forwarded only while an Activity is held
 * and not finishing. After detach() clears the Activity, every event is dropped.
 */
package com.alipay.zoloz.zface.ui.flow;

import android.app.Activity;

/**
 * A guard of GuidePresenter.PresenterCallback that forwards calls only while
 * the Activity is attached and not finishing.
 */
public class CallbackGuard implements GuidePresenter.PresenterCallback {
    private GuidePresenter.PresenterCallback callback;

    /**
     * While this is null, every event is skipped. Clearing it in detach() also releases the
     * reference to the Activity.
     */
    private Activity activity = null;

    public CallbackGuard(Activity activity,
                         GuidePresenter.PresenterCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onStop() {
        // callback is called without a null check, so it must be non-null whenever an Activity is
        // held.
        if (activity != null && !activity.isFinishing()) {
            callback.onStop();
        }
    }

    @Override
    public void onLiftPhone() {
        if (activity != null && !activity.isFinishing()) {
            callback.onLiftPhone();
        }
    }

    @Override
    public void onTimeout() {
        if (activity != null && !activity.isFinishing()) {
            callback.onTimeout();
        }
    }

    @Override
    public void onScan() {
        if (activity != null && !activity.isFinishing()) {
            callback.onScan();
        }
    }

    @Override
    public void onProcessing() {
        if (activity != null && !activity.isFinishing()) {
            callback.onProcessing();
        }
    }

    @Override
    public void onSuccess() {
        if (activity != null && !activity.isFinishing()) {
            callback.onSuccess();
        }
    }

    /**
     * Detaches this guard from Activity.
     */
    public void detach()
    {
        activity = null;
    }
}
