/*
 * Gives each thread its own Random, created on that thread's first get.
 */
package com.valdenix.hcesdk.random;

import java.util.Random;

public final class RandomStorage extends ThreadLocal {
   @Override
   public Object initialValue() {
      return new Random();
   }
}
