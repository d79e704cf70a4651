package app.billing.connect;

import app.billing.BillingRepository;
import app.billing.LoginViewModel;

import f.q.h0;
import f.q.l0;

public final class StoreViewModelFactory extends l0 {
   public final BillingRepository billingRepository;
   public final LoginViewModel repository;

   public StoreViewModelFactory(LoginViewModel repository, BillingRepository billingRepository) {
      this.repository = repository;
      this.billingRepository = billingRepository;
   }

   /**
    * modelClass is never checked, so every request gets a new BillingConnector. The unchecked cast
    * fails only at the caller, if another type was asked for.
    */
   @Override
   public <T extends h0> T a(Class<T> modelClass) {
      return (T)new BillingConnector(this.repository, this.billingRepository);
   }
}
