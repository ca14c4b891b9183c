/*
 * Sorts two-element int arrays {lower, upper} by width, widest first, by subtracting the first
 * width from the second.
 */
package com.valdenix.hcesdk.camera3;

import java.util.Comparator;

public class RangeLengthDescComparator implements Comparator<int[]>
{
    public RangeLengthDescComparator(final FlowType intention) {
    }

  @Override
  public int compare(final int[] range1, final int[] range2) {
    return (range2[1] - range2[0]) - (range1[1] - range1[0]);
  }
}
