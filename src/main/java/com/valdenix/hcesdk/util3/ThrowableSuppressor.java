/*
 * Attaches a suppressed exception through Throwable.addSuppressed, reached by reflection, and
 * creates PerThreadRandom delegates. ReflectionCache looks up the method once, when the class
 * initialises, and leaves it null if no match exists. addSuppressed then does nothing when the
 * method is absent. Any error from the reflective call is rethrown unchanged through an unchecked
 * generic cast.
 */
package com.valdenix.hcesdk.util3;

import com.valdenix.hcesdk.random.Delegate;
import com.valdenix.hcesdk.random.PerThreadRandom;
import com.valdenix.hcesdk.runtime.RuntimeChecks;

import java.lang.reflect.Method;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ThrowableSuppressor {


   /**
    * Calls cause.addSuppressed(exception) when the cached method exists; otherwise it returns
    * without effect.
    */
   public void addSuppressed(@NotNull Throwable cause, @NotNull Throwable exception) {
      try {
         Method method = ReflectionCache.addSuppressedMethod;
         if (method != null) {
            method.invoke(cause, exception);
         }
      } catch (Throwable thrown) {
         // Reflection failures such as InvocationTargetException are thrown as they are, not
         // wrapped in a RuntimeException.
         throw rethrow(thrown);
      }
   }


   @NotNull
   public Delegate createDelegate() {
      // Each call returns a new PerThreadRandom.
      return new PerThreadRandom();
   }


   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // Generics erase the cast, so no check happens at run time and the original throwable
      // propagates.
      throw (T) thrown;
   }


   /**
    * Its static block runs once, the first time the class is used, and the field is fixed from
    * then on.
    */
   public static final class ReflectionCache {

      @Nullable
      @JvmField
      public static final Method addSuppressedMethod;


      static {
         // Stays null unless a match is found, so a JVM without addSuppressed(Throwable) leaves
         // the field null.
         Object found = null;
         Method[] throwableMethods = Throwable.class.getMethods();
         RuntimeChecks.checkNotNullValue(throwableMethods, "throwableMethods");
         int length = throwableMethods.length;
         int index = 0;
         byte matches;
         while(true) {
            if (index < length) {
               Method method = throwableMethods[index];
               // A method matches only if it is named addSuppressed and takes exactly one
               // parameter of type Throwable; overloads with other parameters are skipped.
               if (!RuntimeChecks.areEqual(method.getName(), "addSuppressed")) {
                  matches = 0;
               } else {
                  Class[] parameterTypes = method.getParameterTypes();
                  RuntimeChecks.checkNotNullValue(parameterTypes, "it.parameterTypes");
                  Object parameterType = parameterTypes.length == 1 ? parameterTypes[0] : null;
                  if (RuntimeChecks.areEqual(parameterType, Throwable.class)) {
                     matches = 1;
                  } else {
                     matches = 0;
                  }
               }

               if (matches == 0) {
                  ++index;
                  continue;
               }

               // The first match ends the scan; when the index runs past the array, found is still
               // null.
               found = method;
            }

            addSuppressedMethod = (Method)found;

            // Looks up getSuppressed; the result is not kept.
            for(index = 0; index < length; ++index) {
               Method method = throwableMethods[index];
               if (RuntimeChecks.areEqual(method.getName(), "getSuppressed")) {
                  matches = 1;
               } else {
                  matches = 0;
               }

               if (matches != 0) {
                  break;
               }
            }

            // The outer loop always runs a single pass; it exists only so the scan can exit early.
            break;
         }
      }
   }
}
