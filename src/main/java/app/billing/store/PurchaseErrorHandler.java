/*
 * Handles a failed purchase stream by writing the error into the detail view model's state as an
 * Event, then logging it.
 */
package app.billing.store;

import app.billing.BillingRepository;
import app.billing.model.Event;

import androidx.lifecycle.MediatorLiveData;

import java.util.List;

import timber.log.Timber;

import io.reactivex.functions.Consumer;

public final class PurchaseErrorHandler implements Consumer<Throwable> {
   public final ProductDetailViewModel viewModel;

   public PurchaseErrorHandler(ProductDetailViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public void accept(Throwable error) {
      Throwable throwable = (Throwable)error;
      MediatorLiveData<StoreDetailState> state = this.viewModel.getEvents();
      StoreDetailState current = state.getValue();
      StoreDetailState updated;
      // When no state is held yet, the holder is set to null rather than to a new state with the
      // error.
      if (current != null) {
         // Mask 15 sets bits 1, 2, 4 and 8, which keep product, purchases and both flags; only the
         // error is replaced.
         updated = StoreDetailState.copy$default(current, (BillingRepository.ProductData)null, (List)null, false, false, new Event(throwable), 15);
      } else {
         updated = null;
      }

      state.setValue(updated);
      Timber.e(throwable);
   }
}
