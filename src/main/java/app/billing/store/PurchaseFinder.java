package app.billing.store;

import com.android.billingclient.api.Purchase;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import k.a.t.e_2;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseFinder<T, R> implements e_2 {
   public final String productId;

   public PurchaseFinder(String productId) {
      this.productId = productId;
   }

   /**
    * Returns the first purchase whose a() equals productId, so later duplicates are ignored. A
    * null productId matches only a null a().
    */
   @Override
   public Object a(Object purchases) {
      Iterator<Purchase> iterator = ((List<Purchase>)purchases).iterator();

      while(iterator.hasNext()) {
         Purchase purchase = iterator.next();
         if (Intrinsics.areEqual(purchase.a(), this.productId)) {
            return purchase;
         }
      }

      // An empty list, or a list with no match, ends here with NoSuchElementException.
      throw new NoSuchElementException("Collection contains no element matching the predicate.");
   }
}
