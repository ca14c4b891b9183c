/*
 * Plain holder pairing a code length with its bits, kept in a short.
 */
package com.valdenix.hcesdk.wsq.data;

/**
 * One canonical Huffman code: its length in bits and its value.
 */
public class HuffmanCode {
    public int size;
    public short code;
}
