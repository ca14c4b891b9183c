package com.valdenix.hcesdk.math;

/**
 * An operation on two whole numbers.
 */
public interface MathOperator {
    int apply(int left, int right);
}
