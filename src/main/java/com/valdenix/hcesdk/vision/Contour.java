/*
 * Stores a contour type code and its point list. The list is kept as passed, without a copy.
 */
package com.valdenix.hcesdk.vision;

import android.graphics.PointF;

import java.util.List;

/**
 * One face contour: its type and points.
 */
public class Contour {
    public final int type;
    public final List<PointF> points;

    public Contour(int type, List<PointF> points) {
        this.type = type;
        this.points = points;
    }
}
