package app.billing.store;

import app.billing.BillingRepository;

import f.q.h0;
import f.q.l0;

public final class ListViewModelFactory extends l0 {
   public final BillingRepository repository;

   public ListViewModelFactory(BillingRepository repository) {
      this.repository = repository;
   }

   /**
    * modelClass is never checked. Every request returns a new SubscriptionViewModel.
    */
   @Override
   public <T extends h0> T a(Class<T> modelClass) {
      return (T)new SubscriptionViewModel(this.repository);
   }
}
