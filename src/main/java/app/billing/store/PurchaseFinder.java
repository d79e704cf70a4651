/*
 * Rx mapping step that returns the first purchase in the list whose SKU equals the given product
 * id.
 */
package app.billing.store;

import com.android.billingclient.api.Purchase;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseFinder implements Function<List<Purchase>, Purchase> {
   public final String productId;

   public PurchaseFinder(String productId) {
      this.productId = productId;
   }

   @Override
   public Purchase apply(List<Purchase> purchases) {
      Iterator<Purchase> iterator = ((List<Purchase>)purchases).iterator();

      while(iterator.hasNext()) {
         Purchase purchase = iterator.next();
         if (Intrinsics.areEqual(purchase.getSku(), this.productId)) {
            return purchase;
         }
      }

      // An empty list, or a list with no match, throws NoSuchElementException, and Rx turns that
      // into an error signal instead of a value.
      throw new NoSuchElementException("Collection contains no element matching the predicate.");
   }
}
