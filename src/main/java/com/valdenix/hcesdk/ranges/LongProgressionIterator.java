/*
 * Long version of the same walk: values go from first to last by step, and the flag named finished
 * is true while elements remain.
 */
package com.valdenix.hcesdk.ranges;

import com.valdenix.hcesdk.indexed.LongIterator;

import java.util.NoSuchElementException;

public final class LongProgressionIterator
extends LongIterator {
    public final long step;
    public final long last;
    public boolean finished;
    public long next;

    public LongProgressionIterator(long first, long last, long step) {
        boolean hasElements = true;
        this.step = step;
        this.last = last;
        // Empty when first lies past last in the step's direction; for example, 5 to 1 with step
        // 2.
        if (step > 0L ? first > last : first < last) {
            hasElements = false;
        }
        this.finished = hasElements;
        // With no elements, next rests on last and nextLong throws NoSuchElementException straight
        // away.
        this.next = !hasElements ? last : first;
    }

    @Override
    public long nextLong() {
        long l = this.next;
        // The last value is returned once and then the flag drops; from 0 to 6 with step 3 the
        // values are 0, 3, 6.
        if (l == this.last) {
            if (!this.finished) {
                throw new NoSuchElementException();
            }
            this.finished = false;
        } else {
            this.next = this.step + l;
        }
        return l;
    }

    @Override
    public boolean hasNext() {
        return this.finished;
    }
}
