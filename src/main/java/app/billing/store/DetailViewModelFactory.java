package app.billing.store;

import app.billing.BillingRepository;

import f.q.h0;
import f.q.j0;

public final class DetailViewModelFactory implements j0 {
   /**
    * Mutable and read when a() runs, so set token before the view model is first created.
    */
   public String token;
   public final BillingRepository repository;

   public DetailViewModelFactory(BillingRepository repository) {
      this.repository = repository;
   }

   @Override
   public <T extends h0> T a(Class<T> modelClass) {
      return (T)new ProductDetailViewModel(this.repository, this.token);
   }
}
