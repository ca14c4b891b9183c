/*
 * Adapts a call into the reactive type chosen by its flags. It wraps the call in a
 * CallExecuteObservable of responses, optionally maps that to results or bodies, optionally
 * subscribes on the scheduler, and then wraps it as a Flowable, Single, Maybe or Completable,
 * tested in that order. With none of those flags set, it returns the observable itself.
 */
package com.valdenix.hcesdk.rxadapter;

import com.valdenix.hcesdk.coroutine.Call;
import com.valdenix.hcesdk.flowable.FlowableFromObservable;
import com.valdenix.hcesdk.flowable.FlowableOnBackpressureBuffer;
import com.valdenix.hcesdk.flowable.FlowableOnBackpressureDrop;
import com.valdenix.hcesdk.flowable.FlowableOnBackpressureError;
import com.valdenix.hcesdk.flowable.FlowableOnBackpressureLatest;
import com.valdenix.hcesdk.internal.Functions;
import com.valdenix.hcesdk.internal.ObjectHelper;
import com.valdenix.hcesdk.observable.CompletableFromObservable;
import com.valdenix.hcesdk.observable.MaybeFromObservable;
import com.valdenix.hcesdk.observable.SingleFromObservable;
import com.valdenix.hcesdk.reactive.Flowable;
import com.valdenix.hcesdk.reactive.Observable;
import com.valdenix.hcesdk.reactive.Scheduler;
import com.valdenix.hcesdk.util.BitFlags;

import java.lang.reflect.Type;

import javax.annotation.Nullable;

public final class RxJava2CallAdapter<R> implements retrofit2.b<R, Object> {
  public final Type type;
  public final @Nullable Scheduler scheduler;
  public final boolean isResult;
  public final boolean isBody;
  public final boolean isFlowable;
  public final boolean isSingle;
  public final boolean isMaybe;
  public final boolean isCompletable;

  public RxJava2CallAdapter(
      Type type,
      @Nullable Scheduler scheduler,
      boolean isAsync,
      boolean isResult,
      boolean isBody,
      boolean isFlowable,
      boolean isSingle,
      boolean isMaybe,
      boolean isCompletable) {
    this.type = type;
    this.scheduler = scheduler;
    this.isResult = isResult;
    this.isBody = isBody;
    this.isFlowable = isFlowable;
    this.isSingle = isSingle;
    this.isMaybe = isMaybe;
    this.isCompletable = isCompletable;

  }

  @Override
  public Type a() {
    return type;
  }

  @Override
  public Object b(Call<R> call) {
    Observable<com.valdenix.hcesdk.coroutine.Response<R>> responseObservable =
        new CallExecuteObservable<>(call);
      Observable<?> observable;
      // isResult is tested before isBody, so if both are set the result wrapper is used.
      if (isResult) {
      observable = new ResultObservable<>(responseObservable);
    } else if (isBody) {
      observable = new BodyObservable<>(responseObservable);
    } else {
      observable = responseObservable;
    }

    // The scheduler is applied before the type conversion, so every returned type subscribes to
    // the call on that scheduler.
    if (scheduler != null) {
      observable = observable.subscribeOn(scheduler);
    }

    if (isFlowable) {
        Flowable flowable = new FlowableFromObservable<>(observable);
        // Wraps the flowable according to the backpressure strategy chosen through the switch table.
        switch (Observable.StrategySwitch.cases[BitFlags.ordinal(5)]) {
            case 1:
                flowable = new FlowableOnBackpressureDrop<>(flowable);
                break;
            case 2:
                flowable = new FlowableOnBackpressureLatest<>(flowable);
                break;
            // Case 3 returns the plain FlowableFromObservable with no backpressure operator.
            case 3:
                break;
            case 4:
                flowable = new FlowableOnBackpressureError<>(flowable);
                break;
            default:
                int bufferSize = Flowable.BUFFER_SIZE;
                // The default buffers with Flowable.BUFFER_SIZE as capacity, and verifyPositive
                // checks that it is above zero before the buffer is built.
                ObjectHelper.verifyPositive(bufferSize, "capacity");
                flowable = new FlowableOnBackpressureBuffer<>(flowable, bufferSize, true, false, Functions.EMPTY_ACTION);
                break;
        }
        return flowable;
    }
    if (isSingle) {
      return new SingleFromObservable<>(observable,
              null);
    }
    if (isMaybe) {
      return new MaybeFromObservable<>(observable);
    }
    if (isCompletable) {
      return new CompletableFromObservable<>(observable);
    }
    // Reached only when none of isFlowable, isSingle, isMaybe or isCompletable is set.
    return observable;
  }
}
