/*
 * Random number source that sends every draw to the java.util.Random returned by getRandom, which
 * subclasses supply. Each call fetches the Random again, so a subclass can return a different
 * instance per thread.
 */
package com.valdenix.hcesdk.random;

import com.valdenix.hcesdk.runtime.KotlinIntrinsics;

import java.util.Random;

import org.jetbrains.annotations.NotNull;

public abstract class RandomBase extends Delegate {
   /**
    * Example for bitCount 8: -8 >> 31 is all ones, so the mask keeps nextInt() >>> 24, a value
    * from 0 to 255.
    */
   @Override
   public int nextBits(int bitCount) {
      // Takes the top bitCount bits of a random int; the mask makes the result 0 when bitCount is 0
      return -bitCount >> 31 & this.getRandom().nextInt() >>> 32 - bitCount;
   }

   @Override
   public boolean nextBoolean() {
      return this.getRandom().nextBoolean();
   }

   @Override
   @NotNull
   public byte[] nextBytes(@NotNull byte[] array) {
      KotlinIntrinsics.checkNotNullParameter(array, "array");
      this.getRandom().nextBytes(array);
      // The caller's array is filled in place and returned, not copied.
      return array;
   }

   @Override
   public double nextDouble() {
      return this.getRandom().nextDouble();
   }

   @Override
   public float nextFloat() {
      return this.getRandom().nextFloat();
   }

   @Override
   public int nextInt() {
      return this.getRandom().nextInt();
   }

   @Override
   public long nextLong() {
      return this.getRandom().nextLong();
   }

   /**
    * Random.nextInt(bound) throws IllegalArgumentException when bound is zero or negative.
    */
   @Override
   public int nextInt(int bound) {
      return this.getRandom().nextInt(bound);
   }

   @NotNull
   public abstract Random getRandom();
}
