/*
 * Input stream filter whose skip loops until n bytes are skipped or the stream ends.
 */
package com.valdenix.hcesdk.stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps a network stream so that skip() keeps going until the requested count or the end of the
 * stream; a network stream may skip fewer bytes than asked without being at its end, which breaks
 * bitmap decoding.
 */
public class HttpInputStream extends FilterInputStream {

    public HttpInputStream(InputStream in) {
        super(in);
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = 0L;
        while (skipped < n) {
            long step = in.skip(n - skipped);
            // A zero skip does not mean the stream has ended, so one byte is read to tell: -1
            // stops the loop, and any other byte counts as one byte skipped. For example, with
            // n=10, a skip of 4, then 0, then a byte read give 5 so far.
            if (step == 0L) {
                if (read() < 0) {
                    break;
                }
                step = 1L;
            }
            skipped += step;
        }
        return skipped;
    }
}
