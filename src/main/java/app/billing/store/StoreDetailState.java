/*
 * Immutable state for the store detail screen, holding one product, the user's purchases, two
 * loading flags and an error event. Changed states are made with copy$default, which keeps a field
 * from the old state when its mask bit is set and takes the argument otherwise. The purchase error
 * handler uses this to replace only the error.
 */
package app.billing.store;

import app.billing.BillingRepository;
import app.billing.model.Event;

import com.android.billingclient.api.Purchase;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StoreDetailState {
   public final boolean blockingLoading;
   /**
    * Null when no error has been recorded, as in every state made by the mask constructor.
    */
   public final Event<Throwable> error;
   public final boolean loading;
   public final BillingRepository.ProductData product;
   public final List<Purchase> purchases;

   /**
    * Passes mask 31, which sets all five bits, so both flags come out false.
    */
   public StoreDetailState() {
      this((BillingRepository.ProductData)null, (List)null, false, false, (Event)null, 31);
   }

   public StoreDetailState(BillingRepository.ProductData product, List<? extends Purchase> purchases, boolean loading, boolean blockingLoading, Event<? extends Throwable> error) {
      this.product = product;
      this.purchases = (List<Purchase>)purchases;
      this.loading = loading;
      this.blockingLoading = blockingLoading;
      this.error = (Event<Throwable>)error;
   }

   // Defaults constructor: product, purchases and error always start empty
   public StoreDetailState(BillingRepository.ProductData product, List purchases, boolean loading, boolean blockingLoading, Event error, int mask) {
      boolean isLoading;
      // Only bits 4 and 8 are tested: mask 31 makes both flags false, while mask 0 keeps the
      // loading and blockingLoading values that were passed in.
      if ((mask & 4) != 0) {
         isLoading = false;
      } else {
         isLoading = loading;
      }

      boolean isBlockingLoading;
      if ((mask & 8) != 0) {
         isBlockingLoading = false;
      } else {
         isBlockingLoading = blockingLoading;
      }

      this.product = null;
      this.purchases = null;
      this.loading = isLoading;
      this.blockingLoading = isBlockingLoading;
      this.error = null;
   }

   /**
    * Bit 1 keeps product, 2 purchases, 4 loading, 8 blockingLoading and 16 error, each taken from
    * state in place of the argument. Mask 15 keeps the first four and takes only the new error;
    * mask 0 takes every argument.
    */
   public static StoreDetailState copy$default(StoreDetailState state, BillingRepository.ProductData product, List purchases, boolean loading, boolean blockingLoading, Event error, int mask) {
      if ((mask & 1) != 0) {
         product = state.product;
      }

      if ((mask & 2) != 0) {
         purchases = state.purchases;
      }

      if ((mask & 4) != 0) {
         loading = state.loading;
      }

      if ((mask & 8) != 0) {
         blockingLoading = state.blockingLoading;
      }

      if ((mask & 16) != 0) {
         error = state.error;
      }

      // Built through the five-argument constructor, so the reference fields passed here are kept,
      // unlike in the mask constructor.
      return new StoreDetailState(product, purchases, loading, blockingLoading, error);
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         boolean result;
         if (other instanceof StoreDetailState) {
            StoreDetailState that = (StoreDetailState)other;
            // All five fields must match; references go through Intrinsics.areEqual, so null
            // equals null, and the purchase lists compare by List.equals.
            if (Intrinsics.areEqual(this.product, that.product) && Intrinsics.areEqual(this.purchases, that.purchases) && this.loading == that.loading && this.blockingLoading == that.blockingLoading && Intrinsics.areEqual(this.error, that.error)) {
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

   @Override
   public int hashCode() {
      BillingRepository.ProductData product = this.product;
      int productHash;
      if (product != null) {
         productHash = product.hashCode();
      } else {
         productHash = 0;
      }

      // Folds the five fields with multiplier 31 in the same order as equals, using 0 for a null
      // reference and 1 or 0 for each flag; int overflow wraps, and the default state hashes to 0.
      int result = productHash * 31;
      List<Purchase> purchases = this.purchases;
      int purchasesHash;
      if (purchases != null) {
         purchasesHash = purchases.hashCode();
      } else {
         purchasesHash = 0;
      }

      result = (result + purchasesHash) * 31;
      int loadingHash;
      if (this.loading) {
         loadingHash = 1;
      } else {
         loadingHash = 0;
      }

      result = (result + loadingHash) * 31;
      int blockingLoadingHash;
      if (this.blockingLoading) {
         blockingLoadingHash = 1;
      } else {
         blockingLoadingHash = 0;
      }

      result = (result + blockingLoadingHash) * 31;
      Event<Throwable> error = this.error;
      int errorHash;
      if (error != null) {
         errorHash = error.hashCode();
      } else {
         errorHash = 0;
      }

      return result + errorHash;
   }

   @Override
   public String toString() {
      return "StoreDetailState(product=" + this.product + ", purchases=" + this.purchases + ", loading=" + this.loading + ", blockingLoading=" + this.blockingLoading + ", error=" + this.error + ")";
   }
}
