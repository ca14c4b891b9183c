/*
 * Supplies the random source for RandomBase from a thread-local store, so each thread draws
 * numbers from its own Random.
 */
package com.valdenix.hcesdk.random;

import com.valdenix.hcesdk.runtime.KotlinIntrinsics;

import java.util.Random;

import org.jetbrains.annotations.NotNull;

public final class PerThreadRandom extends RandomBase {
   @NotNull
   public final RandomStorage storage = new RandomStorage();

   @Override
   @NotNull
   public Random getRandom() {
      // The storage creates this thread's Random on its first get.
      Object value = this.storage.get();
      KotlinIntrinsics.checkNotNullExpressionValue(value, "implStorage.get()");
      return (Random)value;
   }
}
