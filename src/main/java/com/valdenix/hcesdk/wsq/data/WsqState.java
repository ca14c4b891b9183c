/*
 * Holds the byte source together with every decoding table in one object that WsqDecoder reads
 * from and writes into. Reads advance position and throw IOException instead of running past the
 * end, so a truncated stream surfaces as an error. The table and tree fields start null and must
 * be assigned before the decoder uses them.
 */
package com.valdenix.hcesdk.wsq.data;

import java.io.IOException;

/**
 * A WSQ stream being decoded: the bytes with a read position (big-endian, unsigned reads) and the
 * tables and trees read or built so far.
 */
public class WsqState {
    public final byte[] buffer;
    public int position;
    public FilterTable filterTable;
    public QuantizationTable quantTable;
    public HuffmanTable[] huffmanTables;
    public WaveletNode[] waveletTree;
    public QuantNode[] quantTree;

    public WsqState(byte[] buffer) {
        this.buffer = buffer;
    }

    public int readByte() throws IOException {
        if (position >= buffer.length) {
            throw new IOException("Unexpected end of WSQ data");
        }
        return buffer[position++] & 0xff;
    }

    public int readShort() throws IOException {
        return (readByte() << 8) | readByte();
    }

    /**
     * Two unsigned shorts give a value from 0 to 2^32 - 1, which the long keeps non-negative.
     */
    public long readInt() throws IOException {
        return ((long) readShort() << 16) | readShort();
    }

    public void skip(int count) throws IOException {
        // A negative count is rejected, and on failure position is left unchanged.
        if (count < 0 || position + count > buffer.length) {
            throw new IOException("Unexpected end of WSQ data");
        }
        position += count;
    }
}
