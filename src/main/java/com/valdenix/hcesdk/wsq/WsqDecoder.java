/*
 * Decodes the structural parts of a WSQ stream held in a WsqState. readMarker and readTable parse
 * marker-led segments into the state's filter, quantization and Huffman tables. buildWaveletNodes
 * and buildQuantNodes lay out subband rectangles in the state's trees. nextBits pulls
 * entropy-coded bits, and joinSubbands rebuilds one direction of a wavelet level from its two
 * halves. The class has no fields of its own: all progress lives in the WsqState and in the IntRef
 * arguments of nextBits, so callers must pass the same state and refs through successive calls.
 */
package com.valdenix.hcesdk.wsq;

import com.valdenix.hcesdk.wsq.data.HuffmanTable;
import com.valdenix.hcesdk.wsq.data.IntRef;
import com.valdenix.hcesdk.wsq.data.QuantNode;
import com.valdenix.hcesdk.wsq.data.WaveletNode;
import com.valdenix.hcesdk.wsq.data.WsqState;

import java.io.IOException;

/**
 * Steps of FBI WSQ decoding (the NIST reference layout): markers, tables, the wavelet and
 * quantization trees, the Huffman bit reader and the inverse wavelet filtering of one direction.
 * ImageDecoder runs them in order.
 */
public class WsqDecoder {
    /**
     * Marker values are compared against readShort results, so each one is its two stream bytes
     * read big-endian.
     */
    public static final int SOI = 0xffa0;
    public static final int EOI = 0xffa1;
    public static final int SOF = 0xffa2;
    public static final int SOB = 0xffa3;
    public static final int DTT = 0xffa4;
    public static final int DQT = 0xffa5;
    public static final int DHT = 0xffa6;
    public static final int COM = 0xffa8;
    /** Marker kinds: tables or the frame header, tables or a block header. */
    public static final int TABLES_OR_FRAME = 2;
    /**
     * Both kind codes are far below every marker value, which starts at 0xffa0, so readMarker
     * cannot mistake an expected kind for a marker.
     */
    public static final int TABLES_OR_BLOCK = 4;

    /**
     * BIT_MASK[n] keeps the low n bits of a byte, for n from 0 to 8; nextBits only indexes it with
     * bit counts of at most 8.
     */
    private static final int[] BIT_MASK = {0x00, 0x01, 0x03, 0x07, 0x0f, 0x1f, 0x3f, 0x7f, 0xff};

    /**
     * Reads the next marker and checks it is of the expected kind: SOI itself, or one of the two
     * kinds above; any other value must match exactly.
     */
    public int readMarker(WsqState state, int expected) throws IOException {
        // The two bytes are consumed even when the marker is then rejected.
        int marker = state.readShort();
        // COM counts as a table marker, so comment segments are accepted wherever tables are.
        boolean table = marker == DTT || marker == DQT || marker == DHT || marker == COM;
        boolean ok;
        if (expected == TABLES_OR_FRAME) {
            ok = table || marker == SOF;
        } else if (expected == TABLES_OR_BLOCK) {
            ok = table || marker == SOB;
        } else {
            ok = marker == expected;
        }
        if (!ok) {
            throw new IOException("Unexpected WSQ marker " + Integer.toHexString(marker));
        }
        return marker;
    }

    /**
     * Reads the table segment the marker starts into the state.
     */
    public void readTable(WsqState state, int marker) throws IOException {
        switch (marker) {
            case DTT:
                readFilterTable(state);
                break;
            case DQT:
                readQuantizationTable(state);
                break;
            case DHT:
                readHuffmanTables(state);
                break;
            case COM:
                // The length field counts its own two bytes, hence the minus 2; a length below 2
                // gives a negative count, which skip rejects with an IOException.
                state.skip(state.readShort() - 2);
                break;
            default:
                throw new IOException("Invalid WSQ table marker " + Integer.toHexString(marker));
        }
    }

    /** A coefficient is sign byte, decimal scale byte and a 32-bit value. */
    private static float readScaledValue(WsqState state) throws IOException {
        // Example: sign 1, scale 2 and value 1234 give -12.34. The 32-bit value is read unsigned,
        // so only the sign byte can make the result negative.
        int sign = state.readByte();
        int scale = state.readByte();
        float value = state.readInt();
        for (; scale > 0; scale--) {
            value /= 10.0f;
        }
        return sign != 0 ? -value : value;
    }

    /** (-1) to the given power. */
    private static int alternatingSign(int power) {
        // Called only with non-negative powers, where an even power gives 1 and an odd power gives
        // -1.
        return power % 2 == 0 ? 1 : -1;
    }

    /**
     * The stream carries half of each symmetric filter; the highpass half is stored first and
     * gives the highpass taps, the lowpass half the lowpass taps, both mirrored around the middle.
     */
    private void readFilterTable(WsqState state) throws IOException {
        // The segment length is read and not used; the two size bytes alone decide how many
        // coefficients follow.
        state.readShort();
        int highSize = state.readByte();
        int lowSize = state.readByte();
        float[] high = new float[highSize];
        float[] low = new float[lowSize];

        // last + 1 values are read per filter: size 9 gives last 4 and 5 values, and size 8 gives
        // last 3 and 4 values.
        int last = (highSize % 2 != 0 ? (highSize + 1) / 2 : highSize / 2) - 1;
        for (int n = 0; n <= last; n++) {
            float value = readScaledValue(state);
            if (highSize % 2 != 0) {
                // Odd length: index last is the centre tap, and value n lands at last + n with
                // sign (-1)^n and is copied to last - n. For size 9, n = 2 fills indexes 6 and 2.
                high[n + last] = alternatingSign(n) * value;
                if (n > 0) {
                    high[last - n] = high[n + last];
                }
            } else {
                // Even length has no centre tap: value n goes to last + 1 + n and its negation to
                // last - n, so the highpass comes out antisymmetric. For size 8, n = 0 fills
                // indexes 4 and 3.
                high[n + last + 1] = alternatingSign(n) * value;
                high[last - n] = -high[n + last + 1];
            }
        }

        last = (lowSize % 2 != 0 ? (lowSize + 1) / 2 : lowSize / 2) - 1;
        for (int n = 0; n <= last; n++) {
            float value = readScaledValue(state);
            if (lowSize % 2 != 0) {
                low[n + last] = alternatingSign(n) * value;
                if (n > 0) {
                    low[last - n] = low[n + last];
                }
            } else {
                // The even lowpass uses the sign of n + 1 and copies without negation, so it comes
                // out symmetric and the first value read is stored negated.
                low[n + last + 1] = alternatingSign(n + 1) * value;
                low[last - n] = low[n + last + 1];
            }
        }

        // The arrays are replaced wholesale, so a later DTT segment overwrites earlier filters.
        state.filterTable.highPassSize = highSize;
        state.filterTable.lowPassSize = lowSize;
        state.filterTable.highPassFilter = high;
        state.filterTable.lowPassFilter = low;
        state.filterTable.highPassDefined = 1;
        state.filterTable.lowPassDefined = 1;
    }

    /** A value is a decimal scale byte and a 16-bit value. */
    private static float readShortScaled(WsqState state) throws IOException {
        // Same decimal scaling as readScaledValue but with no sign byte: scale 1 and raw 25 give
        // 2.5.
        int scale = state.readByte();
        float value = state.readShort();
        for (; scale > 0; scale--) {
            value /= 10.0f;
        }
        return value;
    }

    private void readQuantizationTable(WsqState state) throws IOException {
        // The segment length is skipped; the number of fields comes from the table's arrays
        // instead.
        state.readShort();
        state.quantTable.binCenter = readShortScaled(state);
        // binWidths has MAX_SUBBANDS entries, so this always reads 1 + 64 * 2 scaled values of
        // three bytes each, 387 bytes in all.
        for (int band = 0; band < state.quantTable.binWidths.length; band++) {
            state.quantTable.binWidths[band] = readShortScaled(state);
            state.quantTable.zeroBins[band] = readShortScaled(state);
        }
        state.quantTable.defined = 1;
    }

    /**
     * One DHT segment may hold several tables, each an id byte, 16 code counts and the symbols.
     */
    private void readHuffmanTables(WsqState state) throws IOException {
        // The length includes its own two bytes; what remains is consumed table by table until it
        // reaches zero or below.
        int left = state.readShort() - 2;
        while (left > 0) {
            int id = state.readByte();
            // The id indexes state.huffmanTables directly, so it must be below that array's
            // length.
            if (id >= state.huffmanTables.length) {
                throw new IOException("Invalid WSQ huffman table id");
            }
            int[] bits = new int[16];
            int count = 0;
            for (int i = 0; i < 16; i++) {
                bits[i] = state.readByte();
                count += bits[i];
            }
            // Counts are single bytes, so the 16 of them could sum to 4080; more than 256 symbols
            // is rejected before the values array is allocated.
            if (count > 256) {
                throw new IOException("Too many WSQ huffman values");
            }
            int[] values = new int[count];
            for (int i = 0; i < count; i++) {
                values[i] = state.readByte();
            }
            // The table object already in the state is updated in place, so a repeated id
            // overwrites its earlier bits and values.
            HuffmanTable table = state.huffmanTables[id];
            table.bits = bits;
            table.values = values;
            table.defined = 1;
            // Each table used its id byte, 16 count bytes and count symbol bytes.
            left -= 1 + 16 + count;
        }
    }

    /**
     * Splits an area into four wavelet nodes (start2 .. start2 + 3) and records the area itself at
     * start1; the odd extra row or column goes to the low side except for nodes 4 and 5.
     */
    public void buildWaveletNodes(WsqState state, int start1, int start2, int width, int height, int x, int y, int last) {
        // The nodes are existing objects mutated in place: the tree must already hold them at
        // start1 and at start2 through start2 + 2, plus start2 + 3 when last is 0.
        WaveletNode[] tree = state.waveletTree;
        WaveletNode whole = tree[start1];
        whole.x = x;
        whole.y = y;
        whole.width = width;
        whole.height = height;

        // n0 and n2 share x, and n0 and n1 share y; n1 sits after n0 in x, and n2 sits after n0 in
        // y.
        WaveletNode n0 = tree[start2];
        WaveletNode n1 = tree[start2 + 1];
        WaveletNode n2 = tree[start2 + 2];
        n0.x = x;
        n2.x = x;
        n0.y = y;
        n1.y = y;

        // For an odd width of 7, n0 normally gets 4 columns and n1 gets 3; when start1 is 4, n0
        // gets 3 and n1 gets 4.
        if (width % 2 == 0) {
            n0.width = width / 2;
            n1.width = n0.width;
        } else if (start1 == 4) {
            n0.width = (width - 1) / 2;
            n1.width = n0.width + 1;
        } else {
            n0.width = (width + 1) / 2;
            n1.width = n0.width - 1;
        }
        n1.x = n0.width + x;
        // The fourth node takes n1's columns and n2's rows; when last is nonzero it is left
        // untouched.
        if (last == 0) {
            tree[start2 + 3].width = n1.width;
            tree[start2 + 3].x = n1.x;
        }
        n2.width = n0.width;

        // Height is split the same way, with start1 5 giving the extra row to n2: height 7 gives
        // n0 3 and n2 4 there, and 4 and 3 otherwise.
        if (height % 2 == 0) {
            n0.height = height / 2;
            n2.height = n0.height;
        } else if (start1 == 5) {
            n0.height = (height - 1) / 2;
            n2.height = n0.height + 1;
        } else {
            n0.height = (height + 1) / 2;
            n2.height = n0.height - 1;
        }
        n2.y = n0.height + y;
        if (last == 0) {
            tree[start2 + 3].height = n2.height;
            tree[start2 + 3].y = n2.y;
        }
        n1.height = n0.height;
    }

    /**
     * Splits an area into the sixteen quantization subbands start .. start + 15: first into four
     * quarters (the odd extra line goes to the second half when row or col is set), then each
     * quarter into four.
     */
    public void buildQuantNodes(WsqState state, int start, int width, int height, int x, int y, int row, int col) {
        // arraycopy copies references, so setting fields on q changes the QuantNode objects held
        // in state.quantTree; indexes start through start + 15 must exist and be non-null.
        QuantNode[] q = new QuantNode[16];
        System.arraycopy(state.quantTree, start, q, 0, 16);

        int leftWidth;
        int rightWidth;
        // Width 13 gives left 7 and right 6 when col is 0, and left 6 and right 7 otherwise; row
        // treats the height the same way.
        if (width % 2 == 0) {
            leftWidth = width / 2;
            rightWidth = leftWidth;
        } else if (col != 0) {
            rightWidth = (width + 1) / 2;
            leftWidth = rightWidth - 1;
        } else {
            leftWidth = (width + 1) / 2;
            rightWidth = leftWidth - 1;
        }
        int topHeight;
        int bottomHeight;
        if (height % 2 == 0) {
            topHeight = height / 2;
            bottomHeight = topHeight;
        } else if (row != 0) {
            bottomHeight = (height + 1) / 2;
            topHeight = bottomHeight - 1;
        } else {
            topHeight = (height + 1) / 2;
            bottomHeight = topHeight - 1;
        }

        // top left quarter: 0 1 / 2 3
        q[0].x = x;
        q[2].x = x;
        q[0].y = y;
        q[1].y = y;
        // Inside the first quarter the odd column and row stay with q[0]: a left width of 7 gives
        // q[0] 4 columns and q[1] 3.
        if (leftWidth % 2 == 0) {
            q[0].width = leftWidth / 2;
            q[1].width = q[0].width;
        } else {
            q[0].width = (leftWidth + 1) / 2;
            q[1].width = q[0].width - 1;
        }
        q[2].width = q[0].width;
        q[3].width = q[1].width;
        q[1].x = x + q[0].width;
        q[3].x = q[1].x;
        if (topHeight % 2 == 0) {
            q[0].height = topHeight / 2;
            q[2].height = q[0].height;
        } else {
            q[0].height = (topHeight + 1) / 2;
            q[2].height = q[0].height - 1;
        }
        q[1].height = q[0].height;
        q[3].height = q[2].height;
        q[2].y = y + q[0].height;
        q[3].y = q[2].y;

        // top right quarter: 4 5 / 6 7, the odd column going to 5
        q[4].x = x + leftWidth;
        // The right quarters start at x + leftWidth and reuse the first quarter's row heights.
        q[6].x = q[4].x;
        q[4].y = y;
        q[5].y = y;
        // Here the odd column goes the other way: a right width of 7 gives q[4] 3 and q[5] 4.
        if (rightWidth % 2 == 0) {
            q[4].width = rightWidth / 2;
            q[5].width = q[4].width;
        } else {
            q[5].width = (rightWidth + 1) / 2;
            q[4].width = q[5].width - 1;
        }
        q[6].width = q[4].width;
        q[7].width = q[5].width;
        q[5].x = q[4].x + q[4].width;
        q[7].x = q[5].x;
        q[4].height = q[0].height;
        q[5].height = q[0].height;
        q[6].y = q[2].y;
        q[6].height = q[2].height;
        q[7].y = q[2].y;
        q[7].height = q[2].height;

        // bottom left quarter: 8 9 / 10 11, the odd row going to 10 and 11
        q[8].x = x;
        // The bottom-left quarter reuses the columns of q[0] and q[1] and starts at y + topHeight;
        // a bottom height of 5 gives q[8] 2 rows and q[10] 3.
        q[10].x = x;
        q[9].x = q[1].x;
        q[11].x = q[1].x;
        q[8].width = q[0].width;
        q[10].width = q[0].width;
        q[9].width = q[1].width;
        q[11].width = q[1].width;
        q[8].y = y + topHeight;
        q[9].y = q[8].y;
        if (bottomHeight % 2 == 0) {
            q[8].height = bottomHeight / 2;
            q[10].height = q[8].height;
        } else {
            q[10].height = (bottomHeight + 1) / 2;
            q[8].height = q[10].height - 1;
        }
        q[9].height = q[8].height;
        q[11].height = q[10].height;
        q[10].y = q[8].y + q[8].height;
        q[11].y = q[10].y;

        // bottom right quarter: 12 13 / 14 15
        q[12].x = q[4].x;
        // This quarter only copies columns from q[4] and q[5] and rows from q[8] and q[10], so it
        // must be filled after them.
        q[14].x = q[4].x;
        q[13].x = q[5].x;
        q[15].x = q[5].x;
        q[12].width = q[4].width;
        q[14].width = q[4].width;
        q[13].width = q[5].width;
        q[15].width = q[5].width;
        q[12].y = q[8].y;
        q[13].y = q[8].y;
        q[14].y = q[10].y;
        q[15].y = q[10].y;
        q[12].height = q[8].height;
        q[13].height = q[8].height;
        q[14].height = q[10].height;
        q[15].height = q[10].height;
    }

    /**
     * Reads count bits (1 to 16) of entropy-coded data. A 0xFF byte must be followed by a stuffed
     * zero; anything else is a marker, which is stored in marker when one bit was asked for.
     */
    public int nextBits(WsqState state, IntRef marker, IntRef bitCount, int count, IntRef nextByte) throws IOException {
        // bitCount is the number of bits still unread in nextByte, and nextByte keeps only those
        // bits; a new byte is loaded only when bitCount is 0.
        if (bitCount.value == 0) {
            nextByte.value = state.readByte();
            bitCount.value = 8;
            // After 0xFF the following byte is consumed too, and a 0 there means the 0xFF was
            // data.
            if (nextByte.value == 0xff) {
                int stuffed = state.readByte();
                // On a one-bit read a marker is reported by setting marker and returning 1, with
                // bitCount left at 8 and nextByte at 0xFF, so the caller must check marker.
                if (stuffed != 0 && count == 1) {
                    marker.value = (nextByte.value << 8) | stuffed;
                    return 1;
                }
                // When more than one bit was requested, a marker in the data is an error.
                if (stuffed != 0) {
                    throw new IOException("WSQ data without stuffed zeros");
                }
            }
        }
        if (count <= bitCount.value) {
            // Takes the top count unread bits: bitCount 5, nextByte 0b10110 and count 3 give
            // 0b101, leaving bitCount 2 and nextByte 0b10.
            int bits = (nextByte.value >> (bitCount.value - count)) & BIT_MASK[count];
            bitCount.value -= count;
            nextByte.value &= BIT_MASK[bitCount.value];
            return bits;
        }
        // Not enough bits are left, so the remaining ones are shifted up by needed to form the
        // high part, and recursion supplies the rest. Example: bitCount 2, nextByte 0b10 and count
        // 5 give 0b10 << 3 ORed with the next byte's top 3 bits.
        int needed = count - bitCount.value;
        int bits = nextByte.value << needed;
        bitCount.value = 0;
        return bits | nextBits(state, marker, bitCount, needed, nextByte);
    }

    /**
     * Inverse filtering of one direction: for each of lines lines (pitch apart), the low half and
     * the high half (stride apart) of old are upsampled, filtered and summed into new, with
     * symmetric extension at the ends. inverted swaps which half is the lowpass one.
     */
    public void joinSubbands(float[] out, float[] in, int outStart, int inStart, int lines, int length, int pitch, int stride,
                             float[] high, int highSize, float[] low, int lowSize, int inverted) {
        // The data length's parity decides the half sizes and the right-edge flags; whether the
        // filters are treated as symmetric is taken from lowSize alone.
        boolean oddData = length % 2 != 0;
        boolean oddFilter = lowSize % 2 != 0;
        int forward = stride;
        int backward = -stride;
        // Length 7 gives lowLength 4 and highLength 3; length 8 gives 4 and 4.
        int lowLength = oddData ? (length + 1) / 2 : length / 2;
        int highLength = oddData ? lowLength - 1 : lowLength;

        boolean asymmetric;
        float startFactor;
        int startReflect;
        int lowCenter;
        int highCenter;
        int lowFirstTap;
        int highFirstTap;
        boolean lowLeftEdge;
        boolean lowRightEdge;
        boolean highLeftEdge;
        boolean highRightEdge;
        // Odd-length filters need no sign changes, and the flags choose which end samples are used
        // twice. For lowSize 9 and highSize 7, lowCenter is 2, highCenter is 1, and both first-tap
        // values are 0.
        if (oddFilter) {
            asymmetric = false;
            startFactor = 1.0f;
            startReflect = 0;
            lowCenter = (lowSize - 1) / 4;
            highCenter = (highSize + 1) / 4 - 1;
            lowFirstTap = ((lowSize - 1) / 2) % 2;
            highFirstTap = ((highSize + 1) / 2) % 2;
            lowLeftEdge = false;
            lowRightEdge = !oddData;
            highLeftEdge = true;
            highRightEdge = oddData;
        } else {
            // Even-length filters have an antisymmetric highpass: startFactor -1 negates samples
            // reflected at the left end, and the highpass coefficients are negated for the
            // duration of the call.
            asymmetric = true;
            startFactor = -1.0f;
            startReflect = 2;
            lowCenter = lowSize / 4 - 1;
            highCenter = highSize / 4 - 1;
            lowFirstTap = (lowSize / 2) % 2;
            highFirstTap = (highSize / 2) % 2;
            lowLeftEdge = true;
            lowRightEdge = !oddData;
            highLeftEdge = true;
            highRightEdge = true;
            // Centres below 0 come from sizes under 4: lowSize 2 gives 2 / 4 - 1 = -1, which is
            // clamped to the first sample with no repeated edge.
            if (lowCenter == -1) {
                lowCenter = 0;
                lowLeftEdge = false;
            }
            if (highCenter == -1) {
                highCenter = 0;
                highLeftEdge = false;
            }
            // The negation writes into the caller's array and is undone after all lines, so the
            // array is back as passed only once the method returns.
            for (int i = 0; i < highSize; i++) {
                high[i] = -high[i];
            }
        }

        // out and in are flat: line k starts pitch * k past outStart or inStart, and samples
        // within a line are stride apart.
        for (int line = 0; line < lines; line++) {
            int lowOut = outStart + line * pitch;
            int highOut = lowOut;
            // highTaps only adds into its target while lowTaps assigns, so the first two outputs
            // are cleared and the high half adds onto zero there.
            out[highOut] = 0.0f;
            out[highOut + stride] = 0.0f;
            int lowPass;
            int highPass;
            // For length 7 and stride 1, low samples normally sit at 0..3 and high at 4..6; when
            // inverted, high sits at 0..2 and low at 3..6.
            if (inverted != 0) {
                highPass = inStart + line * pitch;
                lowPass = highPass + stride * highLength;
            } else {
                lowPass = inStart + line * pitch;
                highPass = lowPass + stride * lowLength;
            }

            int lowFirst = lowPass;
            int lowLast = lowFirst + (lowLength - 1) * stride;
            // Each half's start begins lowCenter or highCenter samples in and walks toward the
            // first sample as outputs advance, reflecting there.
            int lowStart = lowFirst + lowCenter * stride;
            int lowStartStep = backward;
            int lowTap = lowFirstTap;
            boolean lowLeft = lowLeftEdge;
            boolean lowRight = lowRightEdge;

            int highFirst = highPass;
            int highLast = highFirst + (highLength - 1) * stride;
            int highStart = highFirst + highCenter * stride;
            int highStartStep = backward;
            int highTap = highFirstTap;
            boolean highLeft = highLeftEdge;
            boolean highRight = highRightEdge;
            float factor = startFactor;

            // Each pass emits lowTap + 1 low outputs and highTap + 1 high ones, so a first tap of
            // 0 gives one output the first time and two per pass after that.
            for (int pix = 0; pix < highLength; pix++) {
                for (int tap = lowTap; tap >= 0; tap--) {
                    lowOut = lowTaps(out, in, lowOut, tap, low, lowSize, lowStart, lowStartStep, lowFirst, lowLast,
                            lowLeft, lowRight, forward, backward);
                    lowOut += stride;
                }
                // When the start reaches the first sample it either stays one more pass, when the
                // left flag asks for a repeated edge sample, or turns forward.
                if (lowStart == lowFirst) {
                    if (lowLeft) {
                        lowStartStep = 0;
                        lowLeft = false;
                    } else {
                        lowStartStep = forward;
                    }
                }
                lowStart += lowStartStep;
                // After the first pass every pass starts from tap 1 and emits two outputs.
                lowTap = 1;

                for (int tap = highTap; tap >= 0; tap--) {
                    highTaps(out, in, highOut, tap, high, highSize, highStart, highStartStep, highFirst, highLast,
                            highLeft, highRight, forward, backward, factor, startReflect, asymmetric, oddData);
                    highOut += stride;
                }
                if (highStart == highFirst) {
                    if (highLeft) {
                        highStartStep = 0;
                        highLeft = false;
                    } else {
                        highStartStep = forward;
                        // Once the highpass start turns forward it reads no more reflected
                        // samples, so the even-filter negation factor is reset to 1.
                        factor = 1.0f;
                    }
                }
                highStart += highStartStep;
                highTap = 1;
            }

            // The tail emits the outputs still missing. With lowFirstTap 0 and length 7, the loop
            // gives 1 + 2 * 2 and this gives 2, for 7; length 8 gives 1 + 2 * 3 plus 1. With
            // lowFirstTap 1 and even length, nothing is left to emit.
            int lowStop = oddData ? (lowFirstTap != 0 ? 1 : 0) : (lowFirstTap != 0 ? 2 : 1);
            for (int tap = 1; tap >= lowStop; tap--) {
                lowOut = lowTaps(out, in, lowOut, tap, low, lowSize, lowStart, lowStartStep, lowFirst, lowLast,
                        lowLeft, lowRight, forward, backward);
                lowOut += stride;
            }

            int highStop;
            boolean twoTaps = false;
            if (oddData) {
                highStop = highFirstTap != 0 ? 1 : 0;
                if (highSize == 2) {
                    // For a two-tap highpass on odd data the start steps back one place and
                    // reflect 1 is passed, so with even filters highTaps weights the last sample
                    // by zero at its first right-edge repeat.
                    highStart -= highStartStep;
                    twoTaps = true;
                }
            } else {
                highStop = highFirstTap != 0 ? 2 : 1;
            }
            for (int tap = 1; tap >= highStop; tap--) {
                highTaps(out, in, highOut, tap, high, highSize, highStart, highStartStep, highFirst, highLast,
                        highLeft, highRight, forward, backward, factor, twoTaps ? 1 : startReflect, asymmetric, oddData);
                highOut += stride;
            }
        }

        if (!oddFilter) {
            for (int i = 0; i < highSize; i++) {
                high[i] = -high[i];
            }
        }
    }

    /** Sets out[at] to the lowpass taps tap, tap + 2, ... applied from position start on. */
    private static int lowTaps(float[] out, float[] in, int at, int tap, float[] low, int lowSize, int start, int step,
                               int first, int last, boolean left, boolean right, int forward, int backward) {
        // The output is always overwritten with the first product; px then walks through in from
        // start with the given step, reflecting at first and at last.
        int px = start;
        out[at] = in[px] * low[tap];
        for (int i = tap + 2; i < lowSize; i += 2) {
            // At first, a set left flag uses the edge sample once more (step 0), otherwise the
            // walk turns forward; last behaves the same with right, turning backward. Flags and
            // step are parameters, so changes stay inside this call.
            if (px == first) {
                if (left) {
                    step = 0;
                    left = false;
                } else {
                    step = forward;
                }
            }
            if (px == last) {
                if (right) {
                    step = 0;
                    right = false;
                } else {
                    step = backward;
                }
            }
            px += step;
            out[at] += in[px] * low[i];
        }
        return at;
    }

    /** Adds the highpass taps tap, tap + 2, ... from position start on to out[at]. */
    private static void highTaps(float[] out, float[] in, int at, int tap, float[] high, int highSize, int start, int step,
                                 int first, int last, boolean left, boolean right, int forward, int backward,
                                 float factor, int reflect, boolean asymmetric, boolean oddData) {
        // Unlike lowTaps, the step is taken after each product, so the edge checks apply to the
        // sample about to be used.
        int px = start;
        for (int i = tap; i < highSize; i += 2) {
            if (px == first) {
                if (left) {
                    step = 0;
                    left = false;
                } else {
                    step = forward;
                    factor = 1.0f;
                }
            }
            // For even filters on odd data the last sample is held over several iterations: with
            // reflect 2 it is weighted first 1 and then 0, after which the walk turns back with
            // factor -1.
            if (px == last) {
                if (right) {
                    step = 0;
                    right = false;
                    if (asymmetric && oddData) {
                        right = true;
                        reflect--;
                        factor = reflect;
                        if (factor == 0.0f) {
                            right = false;
                        }
                    }
                } else {
                    step = backward;
                    if (asymmetric) {
                        factor = -1.0f;
                    }
                }
            }
            out[at] += in[px] * high[i] * factor;
            px += step;
        }
    }
}
