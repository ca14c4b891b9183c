/*
 * The arrays are sized for 64 subbands, and readQuantizationTable always reads a width and a zero
 * bin for every one, then sets defined to 1.
 */
package com.valdenix.hcesdk.wsq.data;

/**
 * The WSQ quantizer: bin center, and per subband the bin width and zero-bin width.
 */
public class QuantizationTable {
    public static final int MAX_SUBBANDS = 64;

    public int defined;
    public float binCenter;
    public float[] binWidths = new float[MAX_SUBBANDS];
    public float[] zeroBins = new float[MAX_SUBBANDS];
}
