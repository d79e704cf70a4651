/*
 * Builds the billing connector view model from a login view model and a billing repository that
 * are given once, at construction.
 */
package app.billing.connect;

import app.billing.BillingRepository;
import app.billing.LoginViewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class StoreViewModelFactory extends ViewModelProvider.NewInstanceFactory {
   public final BillingRepository billingRepository;
   public final LoginViewModel repository;

   public StoreViewModelFactory(LoginViewModel repository, BillingRepository billingRepository) {
      this.repository = repository;
      this.billingRepository = billingRepository;
   }

   /**
    * The requested class is ignored and the result is always a BillingConnector; because the cast
    * is unchecked, asking for another type fails only where the result is used.
    */
   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      return (T)new BillingConnector(this.repository, this.billingRepository);
   }
}
