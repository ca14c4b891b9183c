/*
 * readFilterTable sets both defined flags to 1 when it stores the sizes and mirrored arrays; each
 * size equals its array's length.
 */
package com.valdenix.hcesdk.wsq.data;

/**
 * The WSQ wavelet filter pair (lowpass and highpass coefficients with their lengths).
 */
public class FilterTable {
    public int lowPassDefined;
    public int highPassDefined;
    public int lowPassSize;
    public int highPassSize;
    public float[] lowPassFilter;
    public float[] highPassFilter;
}
