/*
 * Rx completion action that publishes the shared loading event on the connector's state holder
 * when the stream it is attached to completes.
 */
package app.billing.connect;

import app.billing.model.Event;

import io.reactivex.functions.Action;

public final class SetLoadingOnComplete implements Action {
   public final BillingConnector viewModel;

   public SetLoadingOnComplete(BillingConnector viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void run() {
      this.viewModel.getState().setValue(new Event(LoadState.LoadingState.LOADING));
   }
}
