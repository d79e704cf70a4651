/*
 * Models the load status that the billing connector publishes: either one shared loading marker or
 * an error state that carries the throwable.
 */
package app.billing.connect;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class LoadState {
   public LoadState() {
   }

   public LoadState(DefaultConstructorMarker marker) {
   }

   public static final class LoadingState extends LoadState {
      /**
       * Callers reuse this single instance; LoadingState does not override equals, so any
       * comparison with it works by identity.
       */
      public static final LoadState.LoadingState LOADING = new LoadState.LoadingState();

      public LoadingState() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class ErrorState extends LoadState {
      public final Throwable throwable;

      public ErrorState(Throwable throwable) {
         super((DefaultConstructorMarker)null);
         this.throwable = throwable;
      }

      /**
       * Two error states are equal when their throwables match under Intrinsics.areEqual, so two
       * states that both hold null are also equal.
       */
      @Override
      public boolean equals(Object other) {
         if (this != other) {
            boolean result;
            if (other instanceof LoadState.ErrorState) {
               LoadState.ErrorState that = (LoadState.ErrorState)other;
               if (Intrinsics.areEqual(this.throwable, that.throwable)) {
                  result = true;
                  return result;
               }
            }

            result = false;
            return result;
         } else {
            return true;
         }
      }

      /**
       * Returns the throwable's hash, or 0 when it is null, which keeps hashing consistent with
       * equals.
       */
      @Override
      public int hashCode() {
         Throwable throwable = this.throwable;
         int hash;
         if (throwable != null) {
            hash = throwable.hashCode();
         } else {
            hash = 0;
         }

         return hash;
      }

      @Override
      public String toString() {
         return "Error(t=" + this.throwable + ")";
      }
   }
}
