/*
 * readHuffmanTables fills it; values holds exactly the sum of the 16 bits entries, at most 256.
 */
package com.valdenix.hcesdk.wsq.data;

/**
 * A WSQ Huffman table: bits[i] is the number of codes of length i + 1, values the symbols in code
 * order; defined is 1 once the stream has supplied it.
 */
public class HuffmanTable {
    public int defined;
    public int[] bits;
    public int[] values;
}
