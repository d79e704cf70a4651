/*
 * Tells RecyclerView's DiffUtil how to compare dashboard list entries that mix store products and
 * title cards. Items are matched by product id or card title, and contents by full equality within
 * the same kind. Entries of different kinds, or of any other kind, never match.
 */
package app.billing.store;

import app.billing.core.CardAboveTitle;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import recycler.base.item.model.DashboardItem;

public final class ProductDiffCallback extends DiffUtil.ItemCallback<DashboardItem> {
   /**
    * Contents match when both entries are StoreProducts equal in all seven fields, or both are
    * CardAboveTitles equal under their own equals; DiffUtil consults this only for pairs that
    * areItemsTheSame accepted.
    */
   @Override
   public boolean areContentsTheSame(DashboardItem oldItem, DashboardItem newItem) {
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
         // Reached only after the product check failed; this test needs both entries to be cards.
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
    * For example, a product whose price changed but whose id stayed the same still counts as the
    * same item, so the list shows an update rather than a removal and an insertion.
    */
   @Override
   public boolean areItemsTheSame(DashboardItem oldItem, DashboardItem newItem) {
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
