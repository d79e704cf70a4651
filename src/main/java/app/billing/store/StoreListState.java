/*
 * Immutable state for the store list screen, holding the available products, the user's purchases,
 * two loading flags and an error event. A changed state is made by copy$default, where each set
 * mask bit keeps the old field and each clear bit takes the argument, so a caller replaces only
 * the fields it names.
 */
package app.billing.store;

import app.billing.BillingRepository;
import app.billing.model.Event;

import com.android.billingclient.api.Purchase;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StoreListState {
   public final boolean blockingLoading;
   /**
    * Null when no error has been recorded, as in every state made by the mask constructor.
    */
   public final Event<Throwable> error;
   public final boolean loading;
   public final List<BillingRepository.ProductData> products;
   public final List<Purchase> purchases;

   /**
    * Mask 31 sets all five bits, so both flags start false.
    */
   public StoreListState() {
      this((List)null, (List)null, false, false, (Event)null, 31);
   }

   public StoreListState(List<BillingRepository.ProductData> products, List<? extends Purchase> purchases, boolean loading, boolean blockingLoading, Event<? extends Throwable> error) {
      this.products = products;
      this.purchases = (List<Purchase>)purchases;
      this.loading = loading;
      this.blockingLoading = blockingLoading;
      this.error = (Event<Throwable>)error;
   }

   // Defaults constructor: products, purchases and error always start empty
   public StoreListState(List products, List purchases, boolean loading, boolean blockingLoading, Event error, int mask) {
      boolean isLoading;
      // Only bits 4 and 8 are read here; for example, mask 4 with blockingLoading true gives
      // loading false and blockingLoading true.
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

      this.products = null;
      this.purchases = null;
      this.loading = isLoading;
      this.blockingLoading = isBlockingLoading;
      this.error = null;
   }

   /**
    * Bits map to fields in declaration order of the constructor: 1 products, 2 purchases, 4
    * loading, 8 blockingLoading, 16 error. Mask 29 (1+4+8+16), for example, keeps everything
    * except the purchases, which come from the argument.
    */
   public static StoreListState copy$default(StoreListState state, List products, List purchases, boolean loading, boolean blockingLoading, Event error, int mask) {
      if ((mask & 1) != 0) {
         products = state.products;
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

      // Uses the five-argument constructor, so list and error references passed in are kept.
      return new StoreListState(products, purchases, loading, blockingLoading, error);
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         boolean result;
         if (other instanceof StoreListState) {
            StoreListState that = (StoreListState)other;
            // Equal only when all five fields match; the lists compare by List.equals contents,
            // and nulls match nulls through Intrinsics.areEqual.
            if (Intrinsics.areEqual(this.products, that.products) && Intrinsics.areEqual(this.purchases, that.purchases) && this.loading == that.loading && this.blockingLoading == that.blockingLoading && Intrinsics.areEqual(this.error, that.error)) {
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
      List<BillingRepository.ProductData> products = this.products;
      int productsHash;
      if (products != null) {
         productsHash = products.hashCode();
      } else {
         productsHash = 0;
      }

      // Multiplier-31 fold over the five fields in equals order, with 0 for null and 1 or 0 for
      // each flag; overflow wraps harmlessly.
      int result = productsHash * 31;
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
      // Starts at 0 so a null error contributes nothing.
      int errorHash = 0;
      if (error != null) {
         errorHash = error.hashCode();
      }

      return result + errorHash;
   }

   @Override
   public String toString() {
      return "StoreListState(products=" + this.products + ", purchases=" + this.purchases + ", loading=" + this.loading + ", blockingLoading=" + this.blockingLoading + ", error=" + this.error + ")";
   }
}
