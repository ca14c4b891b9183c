/*
 * Immutable holder pairing an IoDispatcherConfig with a CoroutineScope. Both are set once in the
 * constructor and exposed as public final fields.
 */
package com.valdenix.hcesdk.fetch;

import com.valdenix.hcesdk.coroutine2.IoDispatcherConfig;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

public final class ValuePair  {
   @NotNull
   public final IoDispatcherConfig first;
   @NotNull
   public final CoroutineScope second;


   public ValuePair(@NotNull IoDispatcherConfig first, @NotNull CoroutineScope second) {

      this.first = first;
      this.second = second;
   }
}
