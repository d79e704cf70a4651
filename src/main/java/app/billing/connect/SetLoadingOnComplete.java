package app.billing.connect;

import app.billing.model.Event;

import k.a.t.a;

public final class SetLoadingOnComplete implements a {
   public final BillingConnector viewModel;

   public SetLoadingOnComplete(BillingConnector viewModel) {
      this.viewModel = viewModel;
   }

   /**
    * Runs on completion and hands state a new Event wrapping the shared LOADING value.
    */
   @Override
   public final void run() {
      this.viewModel.state.l(new Event(LoadState.LoadingState.LOADING));
   }
}
