/*
 * Click listener that passes a store product and its view holder's root view to a two-argument
 * purchase callback.
 */
package app.billing.store;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function2;

import app.ui.viewholder.StoreProductViewHolder;

public final class ProductClickListener implements View.OnClickListener {
   public final StoreProductViewHolder binding;
   public final Function2 onPurchase;
   public final StoreProduct product;

   /**
    * The context argument is neither stored nor used.
    */
   public ProductClickListener(StoreProductViewHolder binding, Context context, StoreProduct product, Function2 onPurchase) {
      this.binding = binding;
      this.product = product;
      this.onPurchase = onPurchase;
   }

   @Override
   public final void onClick(View view) {
      // getRoot is called at click time, not at construction.
      this.onPurchase.invoke(this.product, this.binding.getRoot());
   }
}
