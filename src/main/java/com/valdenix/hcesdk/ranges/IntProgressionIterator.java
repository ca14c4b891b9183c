/*
 * Yields ints from first to last, adding step after each one. The finished flag means elements
 * remain.
 */
package com.valdenix.hcesdk.ranges;

import com.valdenix.hcesdk.indexed.IntIterator;

import java.util.NoSuchElementException;

public final class IntProgressionIterator
extends IntIterator {
    public final int step;
    public final int last;
    public boolean finished;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        boolean hasElements = true;
        this.step = step;
        this.last = last;
        // With step 3, the range 5 to 1 is empty; with step -3 it is 10 to 4.
        if (step > 0 ? first > last : first < last) {
            hasElements = false;
        }
        this.finished = hasElements;
        // An empty iterator parks at last with the flag false, so nextInt throws at once.
        this.next = !hasElements ? last : first;
    }

    @Override
    public int nextInt() {
        int n = this.next;
        // The walk ends only when next equals last exactly; from 10 with step -3 it returns 10, 7,
        // 4 and then stops.
        if (n == this.last) {
            if (!this.finished) {
                throw new NoSuchElementException();
            }
            this.finished = false;
        } else {
            this.next = this.step + n;
        }
        return n;
    }

    @Override
    public boolean hasNext() {
        return this.finished;
    }
}
