/*
 * Creates the product detail view model from the repository and a token that can be changed.
 */
package app.billing.store;

import app.billing.BillingRepository;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class DetailViewModelFactory implements ViewModelProvider.Factory {
   /**
    * Read only when create runs, so it must be set before the provider first asks for the view
    * model; otherwise null is passed.
    */
   public String token;
   public final BillingRepository repository;

   public DetailViewModelFactory(BillingRepository repository) {
      this.repository = repository;
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      return (T)new ProductDetailViewModel(this.repository, this.token);
   }
}
