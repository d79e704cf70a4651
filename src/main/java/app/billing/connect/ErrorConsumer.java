/*
 * Reports a failed Rx stream to the connector's state holder as load-state events.
 */
package app.billing.connect;

import app.billing.model.Event;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer<Throwable> {
   public final BillingConnector viewModel;

   public ErrorConsumer(BillingConnector viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public void accept(Throwable error) {
      Throwable throwable = (Throwable)error;
      BillingConnector connector = this.viewModel;
      // Loading is published first and the error second, so observers get two events and the value
      // left in the holder is the error.
      connector.getState().setValue(new Event(LoadState.LoadingState.LOADING));
      connector.getState().setValue(new Event(new LoadState.ErrorState(throwable)));
   }
}
