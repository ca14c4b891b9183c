/*
 * Walks chars from first to last, adding step each time. The finished flag is true while elements
 * remain, despite its name.
 */
package com.valdenix.hcesdk.ranges;

import com.valdenix.hcesdk.indexed.CharIterator;
import com.valdenix.hcesdk.runtime.KotlinIntrinsics;

import java.util.NoSuchElementException;

public final class CharProgressionIterator extends CharIterator {
    public final int step;
    public final int last;
    public boolean finished;
    public int next;

    public CharProgressionIterator(char first, char last, int step) {
        this.step = step;
        this.last = last;
        boolean hasElements = true;
        // Empty when stepping forward from a first above last, or backward from a first below
        // last; 'e' to 'a' with step 1 yields nothing.
        if (step > 0 ? KotlinIntrinsics.compare(first, last) > 0 : KotlinIntrinsics.compare(first, last) < 0) {
            hasElements = false;
        }
        this.finished = hasElements;
        // An empty iterator starts at last with the flag false, so the first nextChar throws.
        this.next = !hasElements ? (int)last : (int)first;
    }

    @Override
    public char nextChar() {
        int n = this.next;
        // Reaching last returns it and clears the flag. This relies on last being an exact step
        // from first; 'a' to 'e' step 2 gives a, c, e.
        if (n == this.last) {
            if (!this.finished) {
                throw new NoSuchElementException();
            }
            this.finished = false;
        } else {
            this.next = this.step + n;
        }
        return (char)n;
    }

    @Override
    public boolean hasNext() {
        return this.finished;
    }
}
