/*
 * Wraps an RxJava Observable so subscribing and disposing run on the io scheduler while emissions
 * and terminal events arrive on the Android main thread, letting observers such as BaseObserver
 * touch UI directly.
 */
package com.lorvatia.xmarketing.net;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class BaseLoader {
    public String TAG = BaseLoader.class.getSimpleName();

    // 指定订阅、取消订阅和观察所在的调度器
    public <T> Observable<T> observe(Observable<T> ob) {
        Scheduler subscribeScheduler = Schedulers.io();
        Observable<T> subscribed = ob.subscribeOn(subscribeScheduler);
        Observable<T> unsubscribed = subscribed.unsubscribeOn(subscribeScheduler);
        // Results are delivered on the main thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Posting each task to a main-Looper Handler turns the Handler into an Executor-backed
        // scheduler.
        Scheduler observeScheduler = Schedulers.from(mainHandler::post);
        return unsubscribed.observeOn(observeScheduler);
    }
}
