/*
 * Comparator over SkuDetails that maps each SKU string to the repository's product enum and ranks
 * the results for sorting.
 */
package app.billing.store;

import app.billing.BillingRepository;

import com.android.billingclient.api.SkuDetails;

import java.util.Comparator;

public final class ProductTypeComparator<T> implements Comparator<T> {
   // Sorts the premium product first, the rest by declaration order
   @Override
   public final int compare(T first, T second) {
      // Both elements must be SkuDetails; any other type fails this cast with ClassCastException.
      BillingRepository.Product firstProduct = BillingRepository.Product.Companion.fromId(((SkuDetails)first).getSku());
      BillingRepository.Product premium = BillingRepository.Product.PRODUCT_PREMIUM;
      int firstRank;
      // Premium ranks -1, below every ordinal, since ordinals start at 0; premium against a
      // product with ordinal 2 gives compare(-1, 2) < 0.
      if (firstProduct == premium) {
         firstRank = -1;
      } else {
         firstRank = firstProduct.ordinal();
      }

      BillingRepository.Product secondProduct = BillingRepository.Product.Companion.fromId(((SkuDetails)second).getSku());
      int secondRank;
      if (secondProduct == premium) {
         secondRank = -1;
      } else {
         secondRank = secondProduct.ordinal();
      }

      return Integer.compare(firstRank, secondRank);
   }
}
