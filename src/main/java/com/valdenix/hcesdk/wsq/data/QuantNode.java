/*
 * Set by buildQuantNodes: x and y locate the area, and width and height size it.
 */
package com.valdenix.hcesdk.wsq.data;

/**
 * The area of one quantized WSQ subband.
 */
public class QuantNode {
    public int x;
    public int y;
    public int width;
    public int height;
}
