/*
 * ThrowableSuppressor subclass whose createDelegate override builds a new DefaultDelegate on every
 * call rather than reusing one instance.
 */
package com.valdenix.hcesdk.factory;

import com.valdenix.hcesdk.suppression.ThrowableSuppressor;
import com.valdenix.hcesdk.random.Delegate;
import com.valdenix.hcesdk.randomimpl.DefaultDelegate;

import org.jetbrains.annotations.NotNull;

/**
 * Factory that supplies a {@link DefaultDelegate}.
 */
public class DefaultFactory extends ThrowableSuppressor {
    @Override
    public @NotNull Delegate createDelegate() {
        return new DefaultDelegate();
    }
}
