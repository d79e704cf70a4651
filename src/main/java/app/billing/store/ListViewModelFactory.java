/*
 * Creates the subscription list view model from the repository; the requested class is ignored, so
 * every request yields a SubscriptionViewModel through an unchecked cast.
 */
package app.billing.store;

import app.billing.BillingRepository;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ListViewModelFactory extends ViewModelProvider.NewInstanceFactory {
   public final BillingRepository repository;

   public ListViewModelFactory(BillingRepository repository) {
      this.repository = repository;
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      return (T)new SubscriptionViewModel(this.repository);
   }
}
