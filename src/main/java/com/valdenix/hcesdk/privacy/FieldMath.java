/*
 * Multiplies and squares 384-bit numbers held as twelve 32-bit words, least significant first,
 * into 24-word results. It uses one Karatsuba step over 6-word halves. IntArith fills the low-half
 * product, the high-half product is built inline in zz[12..23], and the cross term comes from the
 * product of the half differences, which is added or subtracted. A lazily set shared instance is
 * exposed through getInstance.
 */
package com.valdenix.hcesdk.privacy;

import com.valdenix.hcesdk.arith.CardNumberGrouper;
import com.valdenix.hcesdk.common.ModReducer;
import com.valdenix.hcesdk.bigint.IntArith;

public abstract class FieldMath {
    public static toolbarIcon instance;

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static synchronized toolbarIcon getInstance() {
        // Set on first call from InstanceProvider.InstanceHolder.INSTANCE. The method is
        // synchronized, so concurrent first calls read and write the field one at a time.
        if (instance == null) {
            instance = InstanceProvider.InstanceHolder.INSTANCE;
        }
        return instance;
    }

    /**
     * Multiplies two 12-word numbers into a 24-word product, splitting them into 6-word halves.
     * @param x first factor
     * @param y second factor
     * @param zz the 24-word product of x and y
     */
    public static void multiply(int[] x, int[] y, int[] zz) {
        IntArith.multiplyFull(x, y, zz);
        // Masking with 4294967295L (0xFFFFFFFF) reads each word as unsigned, 0 to 2^32-1, inside a
        // long.
        long y0 = (long)y[6] & 4294967295L;
        long y1 = (long)y[7] & 4294967295L;
        long y2 = (long)y[8] & 4294967295L;
        long y3 = (long)y[9] & 4294967295L;
        long y4 = (long)y[10] & 4294967295L;
        long y5 = (long)y[11] & 4294967295L;
        long xi = (long)x[6] & 4294967295L;
        // First row of the high product: x[6] times y[6..11]. Each column keeps its low 32 bits,
        // and the high 32 bits carry on; c cannot overflow, since (2^32-1)^2 + (2^32-1) < 2^64.
        long c = xi * y0;
        zz[12] = (int)c;
        c = xi * y1 + (c >>> 32);
        zz[13] = (int)c;
        c = xi * y2 + (c >>> 32);
        zz[14] = (int)c;
        c = xi * y3 + (c >>> 32);
        zz[15] = (int)c;
        c = xi * y4 + (c >>> 32);
        zz[16] = (int)c;
        c = xi * y5 + (c >>> 32);
        zz[17] = (int)c;
        zz[18] = (int)(c >>> 32);

        // upper halves: accumulate the remaining rows into zz[13..23]
        int zOff = 12;
        // Row i adds x[6+i]·y[6..11] into zz from word 12+i, so row 5 ends in zz[23]. Each step
        // sums product, stored word and carry, at most (2^32-1)^2 + 2(2^32-1) = 2^64-1, which
        // still fits an unsigned long read through >>>.
        for (int i = 1; i < 6; ++i) {
            zOff++;
            xi = (long)x[6 + i] & 4294967295L;
            c = xi * y0 + ((long)zz[zOff] & 4294967295L);
            zz[zOff] = (int)c;
            c = xi * y1 + ((long)zz[zOff + 1] & 4294967295L) + (c >>> 32);
            zz[zOff + 1] = (int)c;
            c = xi * y2 + ((long)zz[zOff + 2] & 4294967295L) + (c >>> 32);
            zz[zOff + 2] = (int)c;
            c = xi * y3 + ((long)zz[zOff + 3] & 4294967295L) + (c >>> 32);
            zz[zOff + 3] = (int)c;
            c = xi * y4 + ((long)zz[zOff + 4] & 4294967295L) + (c >>> 32);
            zz[zOff + 4] = (int)c;
            c = xi * y5 + ((long)zz[zOff + 5] & 4294967295L) + (c >>> 32);
            zz[zOff + 5] = (int)c;
            zz[zOff + 6] = (int)(c >>> 32);
        }

        // Recombination folds the low and high products into the middle words zz[6..17], keeping
        // carry12 and carry18 for the words above.
        int carry18 = IntArith.add(zz, 6, zz, 12);
        int carry12 = IntArith.addWithCarry(zz, 0, zz, 6, 0) + carry18;
        carry18 += IntArith.addWithCarry(zz, 18, zz, 12, carry12);
        int[] dx = new int[6];
        int[] dy = new int[6];
        // dx and dy get upper minus lower halves. When the two values subtract returns differ, the
        // product of the differences is treated as negative and added; otherwise it is subtracted.
        // This matches cross term = low + high − (xH−xL)(yH−yL).
        boolean negative = IntArith.subtract(x, 6, x, 0, dx, 0) != IntArith.subtract(y, 6, y, 0, dy, 0);
        int[] tt = new int[12];
        IntArith.multiplyFull(dx, dy, tt);
        int middle;
        if (negative) {
            middle = ModReducer.mulAdd(12, tt, 0, zz, 6);
        } else {
            middle = ModReducer.mulSub(12, tt, 0, zz, 6);
        }

        // Passes the net carry of both steps into zz from word 18 within the 24-word length.
        ModReducer.reduce(24, carry18 + middle, zz, 18);
    }

    /**
     * Squares a 12-word number into a 24-word result, splitting it into 6-word halves.
     * @param x the value to square
     * @param zz the 24-word square of x
     */
    public static void square(int[] x, int[] zz) {
        // Same split as multiply: IntArith.squareFull handles the low half, and x[6..11] is
        // squared inline into zz[12..23].
        IntArith.squareFull(x, zz);
        long x0 = (long)x[6] & 4294967295L;
        int pos = 12;
        int carry = 0;

        // squares of the upper words, already halved
        for (int i = 5; i > 0; --i) {
            // Walks from x[11] down to x[7], writing each square shifted right one bit while pos
            // steps from 11 to 2. The low bit of each square (carry) becomes the top bit of the
            // word below. Example: x[11]=3 gives p=9, zz[23]=0, zz[22]=4, and carry's low bit is
            // 1.
            long xi = (long)x[i + 6] & 4294967295L;
            long p = xi * xi;
            pos--;
            zz[12 + pos] = carry << 31 | (int)(p >>> 33);
            pos--;
            zz[12 + pos] = (int)(p >>> 1);
            carry = (int)p;
        }

        // x[6] squared is stored unhalved at zz[12]. From zz[13] on, each word is rebuilt as the
        // column sum shifted left one bit, plus the top bit of the word before, which doubles the
        // cross products and undoes the halving.
        long p0 = x0 * x0;
        zz[12] = (int)p0;
        long x1 = (long)x[7] & 4294967295L;
        long zz2 = (long)zz[14] & 4294967295L;
        long t1 = x1 * x0 + (carry << 31 & 4294967295L | p0 >>> 33);
        int w1 = (int)t1;
        zz[13] = 1 & (int)(p0 >>> 32) | w1 << 1;
        long x2 = (long)x[8] & 4294967295L;
        long zz3 = (long)zz[15] & 4294967295L;
        long zz4 = 4294967295L & zz[16];
        long t2 = x2 * x0 + (zz2 + (t1 >>> 32));
        int w2 = (int)t2;
        zz[14] = w1 >>> 31 | w2 << 1;
        // Each multiplyAccumulate call handles one cross product x_i·x_j. Its high half (>>> 32)
        // goes to the next call as carry, and its low half (& mask) becomes the input of the next
        // column.
        long s3 = CardNumberGrouper.multiplyAccumulate(x2, x1, t2 >>> 32, zz3);
        long zz4Sum = zz4 + (s3 >>> 32);
        long x3 = (long)x[9] & 4294967295L;
        long zz5 = ((long)zz[17] & 4294967295L) + (zz4Sum >>> 32);
        long zz6 = ((long)zz[18] & 4294967295L) + (zz5 >>> 32);
        long t3 = x3 * x0 + (s3 & 4294967295L);
        int w3 = (int)t3;
        zz[15] = w2 >>> 31 | w3 << 1;
        long s4 = CardNumberGrouper.multiplyAccumulate(x3, x1, t3 >>> 32, zz4Sum & 4294967295L);
        long s5 = CardNumberGrouper.multiplyAccumulate(x3, x2, s4 >>> 32, zz5 & 4294967295L);
        long zz6Sum = zz6 + (s5 >>> 32);
        long x4 = (long)x[10] & 4294967295L;
        long zz7 = ((long)zz[19] & 4294967295L) + (zz6Sum >>> 32);
        long zz8 = ((long)zz[20] & 4294967295L) + (zz7 >>> 32);
        long t4 = x4 * x0 + (s4 & 4294967295L);
        int w4 = (int)t4;
        zz[16] = w3 >>> 31 | w4 << 1;
        long s6 = CardNumberGrouper.multiplyAccumulate(x4, x1, t4 >>> 32, s5 & 4294967295L);
        long s7 = CardNumberGrouper.multiplyAccumulate(x4, x2, s6 >>> 32, zz6Sum & 4294967295L);
        long s8 = CardNumberGrouper.multiplyAccumulate(x4, x3, s7 >>> 32, zz7 & 4294967295L);
        long zz8Sum = zz8 + (s8 >>> 32);
        long x5 = (long)x[11] & 4294967295L;
        long zz9 = ((long)zz[21] & 4294967295L) + (zz8Sum >>> 32);
        long zz10 = ((long)zz[22] & 4294967295L) + (zz9 >>> 32);
        long t5 = x0 * x5 + (s6 & 4294967295L);
        int w5 = (int)t5;
        zz[17] = w4 >>> 31 | w5 << 1;
        long s9 = CardNumberGrouper.multiplyAccumulate(x5, x1, t5 >>> 32, s7 & 4294967295L);
        long s10 = CardNumberGrouper.multiplyAccumulate(x5, x2, s9 >>> 32, s8 & 4294967295L);
        long s11 = CardNumberGrouper.multiplyAccumulate(x5, x3, s10 >>> 32, zz8Sum & 4294967295L);
        long s12 = CardNumberGrouper.multiplyAccumulate(x5, x4, s11 >>> 32, zz9 & 4294967295L);
        long zz10Sum = zz10 + (s12 >>> 32);
        int w6 = (int)s9;
        zz[18] = w6 << 1 | w5 >>> 31;
        int w7 = (int)s10;
        zz[19] = w6 >>> 31 | w7 << 1;
        int w8 = (int)s11;
        zz[20] = w7 >>> 31 | w8 << 1;
        int w9 = (int)s12;
        zz[21] = w8 >>> 31 | w9 << 1;
        int w10 = (int)zz10Sum;
        zz[22] = w9 >>> 31 | w10 << 1;
        // The last word adds the remaining carry zz10Sum >>> 32 to zz[23] before the one-bit
        // shift, since + binds before <<.
        zz[23] = w10 >>> 31 | zz[23] + (int)(zz10Sum >>> 32) << 1;
        // Same recombination as multiply, but the square of the half difference is never negative,
        // so it is always subtracted.
        int carry18 = IntArith.add(zz, 6, zz, 12);
        int carry12 = IntArith.addWithCarry(zz, 0, zz, 6, 0) + carry18;
        carry18 += IntArith.addWithCarry(zz, 18, zz, 12, carry12);
        int[] dx = new int[6];
        IntArith.subtract(x, 6, x, 0, dx, 0);
        int[] tt = new int[12];
        IntArith.squareFull(dx, tt);
        ModReducer.reduce(24, ModReducer.mulSub(12, tt, 0, zz, 6) + carry18, zz, 18);
    }
}
