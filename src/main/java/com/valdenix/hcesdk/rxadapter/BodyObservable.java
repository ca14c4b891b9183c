/*
 * Turns a stream of responses into a stream of bodies. Each successful response sends its body
 * downstream, and the first unsuccessful one becomes a ResponseException passed to onError. The
 * terminated flag, shared by onNext, onComplete and onError, makes sure that after that error the
 * downstream never receives a second terminal event.
 */
package com.valdenix.hcesdk.rxadapter;

import com.valdenix.hcesdk.coroutine.Response;
import com.valdenix.hcesdk.disposable.Disposable;
import com.valdenix.hcesdk.exception.CompositeException;
import com.valdenix.hcesdk.exception.FatalExceptions;
import com.valdenix.hcesdk.plugins.ErrorReporter;
import com.valdenix.hcesdk.reactive.Observable;
import com.valdenix.hcesdk.reactive.Observer;

/**
 * If the response is successful, the body is emitted. Otherwise a {@link
 * ResponseException} is signalled.
 */
public final class BodyObservable<T> extends Observable<T> {

  public final Observable<Response<T>> source;

  public BodyObservable(Observable<Response<T>> source) {
    this.source = source;
  }

  @Override
  public void subscribeActual(Observer<? super T> observer) {
    // Each subscriber gets its own BodyObserver, so the terminated flag is never shared between
    // subscriptions.
    source.subscribe(new BodyObserver<>(observer));
  }

  public static class BodyObserver<R> implements Observer<Response<R>> {
    public final Observer<? super R> downstream;
    /**
     * This flag becomes true once onError has been sent for a failed response. After that, a later
     * onComplete from upstream is dropped and a later onError is reported globally.
     */
    public boolean terminated;

    public BodyObserver(Observer<? super R> downstream) {
      this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
      downstream.onSubscribe(disposable);
    }

    @Override
    public void onNext(Response<R> response) {
      // A successful response forwards response.body as is, so a null body reaches the downstream
      // unchanged.
      if (response.isSuccessful()) {
        downstream.onNext(response.body);
      } else {
        terminated = true;
        ResponseException exception =
            new ResponseException(response);
        try {
          downstream.onError(exception);
        } catch (Throwable error) {
          // A fatal error is rethrown. Anything else is merged with the original exception and
          // reported globally, because the downstream cannot be signalled a second time.
          FatalExceptions.throwIfFatal(error);
          ErrorReporter.onError(
              new CompositeException(exception, error));
        }
      }
    }

    @Override
    public void onComplete() {
      if (!terminated) {
        downstream.onComplete();
      }
    }

    @Override
    public void onError(Throwable throwable) {
      if (!terminated) {
        downstream.onError(throwable);
      } else {
        // This should never happen! onNext handles and forwards errors automatically.
        Throwable broken =
            new AssertionError(
                "This should never happen! Report as a bug with the full stacktrace.");
        // The upstream error becomes the cause of the AssertionError, so the global report carries
        // the original stack trace.
        broken.initCause(throwable);
        ErrorReporter.onError(broken);
      }
    }
  }
}
