/*
 * Immutable sequence of chars from start toward end, moving by step, with iteration delegated to
 * CharProgressionIterator.
 */
package com.valdenix.hcesdk.ranges;

import com.valdenix.hcesdk.util3.ProgressionUtilKt;

import java.util.Iterator;

public class CharProgression implements Iterable<Character> {
    public final char first;
    public final char last;
    public final int step;

    public CharProgression(char start, char end, int step) {
        // A zero step would never move, and Integer.MIN_VALUE is rejected for the reason in its
        // message.
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.first = start;
        // last comes from ProgressionUtilKt for this start, end and step, narrowed to char. The
        // iterator needs this value to be reachable exactly from first.
        this.last = (char)ProgressionUtilKt.getProgressionLastElement(start, end, step);
        this.step = step;
    }

    @Override
    public Iterator iterator() {
        return new CharProgressionIterator(this.first, this.last, this.step);
    }
}
