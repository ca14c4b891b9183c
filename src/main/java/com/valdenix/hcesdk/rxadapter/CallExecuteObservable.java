/*
 * Runs a call synchronously on the subscribing thread and emits its single response followed by
 * completion. Each subscriber gets a clone of the call wrapped in a CallDisposable, and disposing
 * it cancels that clone. Disposal is checked before execution, before onNext and before
 * onComplete, so a disposed observer receives nothing further.
 */
package com.valdenix.hcesdk.rxadapter;

import com.valdenix.hcesdk.coroutine.Call;
import com.valdenix.hcesdk.coroutine.Response;
import com.valdenix.hcesdk.disposable.Disposable;
import com.valdenix.hcesdk.exception.CompositeException;
import com.valdenix.hcesdk.exception.FatalExceptions;
import com.valdenix.hcesdk.plugins.ErrorReporter;
import com.valdenix.hcesdk.reactive.Observable;
import com.valdenix.hcesdk.reactive.Observer;

public final class CallExecuteObservable<T> extends Observable<Response<T>> {
  public final Call<T> source;

  public CallExecuteObservable(Call<T> source) {
    this.source = source;
  }

  @Override
  public void subscribeActual(Observer<? super Response<T>> observer) {
    // Clone the call for each new observer.
    Call<T> call = source.clone();
    CallDisposable disposable = new CallDisposable(call);
    observer.onSubscribe(disposable);
    // The check right after onSubscribe means that a subscriber which disposes at once never
    // triggers execute.
    if (disposable.isDisposed()) {
      return;
    }

    // terminated separates an exception thrown by onComplete, which is reported globally because
    // the observer has already finished, from failures in execute or onNext, which go to onError.
    boolean terminated = false;
    try {
      Response<T> response = call.execute();
      if (!disposable.isDisposed()) {
        observer.onNext(response);
      }
      if (!disposable.isDisposed()) {
        terminated = true;
        observer.onComplete();
      }
    } catch (Throwable t) {
      FatalExceptions.throwIfFatal(t);
      if (terminated) {
        ErrorReporter.onError(t);
      } else if (!disposable.isDisposed()) {
        try {
          observer.onError(t);
        } catch (Throwable inner) {
          FatalExceptions.throwIfFatal(inner);
          CompositeException composite = new CompositeException(t, inner);
          ErrorReporter.onError(composite);
        }
      }
    }
  }

  public static final class CallDisposable implements Disposable {
    public final Call<?> call;
    /**
     * The field is volatile because dispose can run on another thread while subscribeActual is
     * polling isDisposed.
     */
    public volatile boolean disposed;

    public CallDisposable(Call<?> call) {
      this.call = call;
    }

    @Override
    public void dispose() {
      disposed = true;
      call.cancel();
    }

    @Override
    public boolean isDisposed() {
      return disposed;
    }
  }
}
