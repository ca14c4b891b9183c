/*
 * Computes the last element a stepped integer progression actually reaches, using a modulo that
 * never returns a negative value.
 */
package com.valdenix.hcesdk.util3;

import kotlin.PublishedApi;

public final class ProgressionUtilKt {

   @PublishedApi
   public static final int getProgressionLastElement(int start, int end, int step) {
      int startMod;
      int endMod;
      if (step > 0) {
         if (start < end) {
            endMod = mod(end, step);
            startMod = mod(start, step);
            end -= mod(endMod - startMod, step);
         }
      } else {
         if (step >= 0) {
            throw new IllegalArgumentException("Step is zero.");
         }

         if (start > end) {
            int negatedStep = -step;
            startMod = mod(start, negatedStep);
            end += mod(startMod - mod(end, negatedStep), negatedStep);
         }
      }

      return end;
   }


   /**
    * Assuming b is positive, the result lies in [0, b); for example, mod(-1, 3) turns -1 into 2.
    */
   public static final int mod(int a, int b) {
      int mod = a % b;
      return mod >= 0 ? mod : mod + b;
   }


   public static final long mod(long a, long b) {
      long mod = a % b;
      return mod >= 0L ? mod : mod + b;
   }
}
