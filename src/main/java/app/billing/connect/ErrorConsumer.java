package app.billing.connect;

import app.billing.model.Event;

import k.a.t.d_2;

public final class ErrorConsumer<T> implements d_2 {
   public final BillingConnector viewModel;

   public ErrorConsumer(BillingConnector viewModel) {
      this.viewModel = viewModel;
   }

   /**
    * Posts LOADING and then an ErrorState for the same throwable, in that order. The error is
    * always the last value passed.
    */
   @Override
   public void d(Object error) {
      Throwable throwable = (Throwable)error;
      BillingConnector connector = this.viewModel;
      connector.state.l(new Event(LoadState.LoadingState.LOADING));
      connector.state.l(new Event(new LoadState.ErrorState(throwable)));
   }
}
