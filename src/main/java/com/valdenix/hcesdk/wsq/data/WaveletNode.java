/*
 * buildWaveletNodes sets only the four area fields and leaves both inverted flags as they are.
 */
package com.valdenix.hcesdk.wsq.data;

/**
 * One node of the WSQ wavelet decomposition: its area and whether rows or columns are joined
 * with the filters' roles swapped.
 */
public class WaveletNode {
    public int x;
    public int y;
    public int width;
    public int height;
    public int rowInverted;
    public int columnInverted;
}
