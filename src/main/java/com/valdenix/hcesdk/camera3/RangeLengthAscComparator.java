/*
 * Sorts two-element int arrays {lower, upper} by width, narrowest first: {15,30}, width 15,
 * precedes {5,30}, width 25.
 */
package com.valdenix.hcesdk.camera3;

import java.util.Comparator;

public class RangeLengthAscComparator implements Comparator<int[]>
{
    public RangeLengthAscComparator(final FlowType intention) {
    }

  @Override
  public int compare(final int[] range1, final int[] range2) {
    return (range1[1] - range1[0]) - (range2[1] - range2[0]);
  }
}
