package app.billing.store;

import app.billing.core.CardAboveTitle;

import f.v.b.n_2;

import kotlin.jvm.internal.Intrinsics;

import ui.common.adapter.item.DashboardItem;

/**
 * Only StoreProduct and CardAboveTitle rows can ever match. Any other pair, or a mixed pair,
 * counts as different.
 */
public final class ProductDiffCallback extends n_2.d_2 {
   /**
    * a compares whole items: products by full equality across all seven fields, headers by full
    * equality.
    */
   @Override
   public boolean a(Object oldItem, Object newItem) {
      DashboardItem oldEntry = (DashboardItem)oldItem;
      DashboardItem newEntry = (DashboardItem)newItem;
      boolean same;
      boolean sameProduct;
      if (oldEntry instanceof StoreProduct && newEntry instanceof StoreProduct) {
         sameProduct = Intrinsics.areEqual((StoreProduct)oldEntry, (StoreProduct)newEntry);
      } else {
         sameProduct = false;
      }

      if (sameProduct) {
         same = true;
      } else {
         if (oldEntry instanceof CardAboveTitle) {
            if (newEntry instanceof CardAboveTitle) {
               same = true;
            } else {
               same = false;
            }

            if (same && Intrinsics.areEqual((CardAboveTitle)oldEntry, (CardAboveTitle)newEntry)) {
               same = true;
               return same;
            }
         }

         same = false;
      }

      return same;
   }

   /**
    * b compares only keys: id for products, title for headers. A product whose price changes is
    * equal under b but not under a.
    */
   @Override
   public boolean b(Object oldItem, Object newItem) {
      DashboardItem oldEntry = (DashboardItem)oldItem;
      DashboardItem newEntry = (DashboardItem)newItem;
      boolean same;
      boolean sameProduct;
      if (oldEntry instanceof StoreProduct && newEntry instanceof StoreProduct) {
         sameProduct = Intrinsics.areEqual(((StoreProduct)oldEntry).id, ((StoreProduct)newEntry).id);
      } else {
         sameProduct = false;
      }

      if (sameProduct) {
         same = true;
      } else {
         if (oldEntry instanceof CardAboveTitle) {
            if (newEntry instanceof CardAboveTitle) {
               same = true;
            } else {
               same = false;
            }

            if (same && Intrinsics.areEqual(((CardAboveTitle)oldEntry).title, ((CardAboveTitle)newEntry).title)) {
               same = true;
               return same;
            }
         }

         same = false;
      }

      return same;
   }
}
