/*
 * Cancellation handle implemented by ReferenceDisposable, RunnableDisposable and
 * CompositeDisposable.
 */
package com.valdenix.hcesdk.disposable;

public interface Disposable {
    /**
     * 中断这次交互。
     */
    void dispose();

    /**
     * 这次交互是否已中断
     */
    boolean isDisposed();
}
