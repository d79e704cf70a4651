package app.billing.store;

import app.billing.BillingRepository;
import app.billing.model.Event;

import f.q.x;

import java.util.List;

import k.a.t.d_2;

public final class PurchaseErrorHandler<T> implements d_2 {
   public final ProductDetailViewModel viewModel;

   public PurchaseErrorHandler(ProductDetailViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public void d(Object error) {
      Throwable throwable = (Throwable)error;
      x<StoreDetailState> state = this.viewModel.state;
      StoreDetailState current = state.d();
      StoreDetailState updated;
      if (current != null) {
         // Mask 15 keeps product, purchases, loading and blockingLoading, and replaces only error.
         // With no current state, null is posted and the error is not stored, though it is still
         // logged below.
         updated = StoreDetailState.copy$default(current, (BillingRepository.ProductData)null, (List)null, false, false, new Event(throwable), 15);
      } else {
         updated = null;
      }

      state.l(updated);
      t.a.a.d.c(throwable);
   }
}
