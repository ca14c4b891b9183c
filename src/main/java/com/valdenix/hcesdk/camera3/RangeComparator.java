/*
 * Comparator for android.util.Range objects with Integer bounds: narrowest first when ascending is
 * true, widest first otherwise.
 */
package com.valdenix.hcesdk.camera3;

import android.util.Range;

import java.util.Comparator;

public class RangeComparator implements Comparator
{
    public final boolean ascending;
    
    public RangeComparator(final Camera2Controller camera, final boolean ascending) {
        this.ascending = ascending;
    }
    
    // Orders ranges by their width (upper - lower).
    public int compare(final Object lhs, final Object rhs) {
      int n;
      if (this.ascending) {
        final Range left = (Range)lhs;
        final Range right = (Range)rhs;
        // Example: [15,30] against [30,30] gives 15 - 0 = 15, so [30,30] sorts first.
        n = (Integer)left.getUpper() - (Integer)left.getLower() - ((Integer)right.getUpper() - (Integer)right.getLower());
      }
      else {
        // Swapping the operands reverses the sign, so the same width difference puts wider ranges
        // first.
        final Range left = (Range)rhs;
        final Range right = (Range)lhs;
        n = (Integer)left.getUpper() - (Integer)left.getLower() - ((Integer)right.getUpper() - (Integer)right.getLower());
      }
      return n;
    }
}
