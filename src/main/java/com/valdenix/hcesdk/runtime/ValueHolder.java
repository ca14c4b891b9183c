package com.valdenix.hcesdk.runtime;

/**
 * A mutable box holding one value, shared between a method and the listeners it creates.
 */
public class ValueHolder<T> {
    public T element;
}
