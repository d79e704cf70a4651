package app.billing.store;

import android.content.Context;
import android.view.View;

import m.w.b.p_2;

import ui.common.viewholder.ProductViewHolder;

public final class ProductClickListener implements View.OnClickListener {
   public final ProductViewHolder binding;
   public final p_2 onPurchase;
   public final StoreProduct product;

   public ProductClickListener(ProductViewHolder binding, Context context, StoreProduct product, p_2 onPurchase) {
      this.binding = binding;
      this.product = product;
      this.onPurchase = onPurchase;
   }

   /**
    * Reads binding.item at click time, so the callback gets whatever item the holder holds at that
    * moment.
    */
   @Override
   public final void onClick(View view) {
      this.onPurchase.o(this.product, this.binding.item);
   }
}
