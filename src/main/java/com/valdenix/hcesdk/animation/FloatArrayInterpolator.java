/*
 * Maps an animation fraction onto an evenly spaced float table, weighting the two entries around
 * the input by its offset inside their cell.
 */
package com.valdenix.hcesdk.animation;

import android.view.animation.Interpolator;

import com.valdenix.hcesdk.math.MathHelper;

public abstract class FloatArrayInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public FloatArrayInterpolator(float[] values) {
        this.values = values;
        this.step = 1f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        // The ends return 1 or 0 themselves, not the table's first or last entry.
        if (input >= 1) {
            return 1;
        }
        if (input <= 0) {
            return 0;
        }
        // Capping at length minus 2 keeps position + 1 in range; with five values (step 0.25),
        // input 0.6 gives position 2, diff 0.1 and weight 0.4.
        final int position =
            Math.min((int) (input * (values.length - 1)), values.length - 2);
        final float quantized = position * step;
        final float diff = input - quantized;
        final float weight = diff / step;

        // Interpolates between the two neighbouring table values
        return MathHelper.lerp(values[position + 1], values[position], weight,
            values[position]);
    }
}
