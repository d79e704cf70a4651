/*
 * Stateless Rx completion action, shared as one instance, that writes a debug log line once a
 * purchase completes.
 */
package app.billing.store;

import io.reactivex.functions.Action;

import timber.log.Timber;

public final class PurchaseSuccessLogger implements Action {
   public static final PurchaseSuccessLogger INSTANCE = new PurchaseSuccessLogger();

   @Override
   public final void run() {
      Object[] args = new Object[0];
      Timber.d("purchase successful", args);
   }
}
