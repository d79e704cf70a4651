package app.billing.store;

import k.a.t.a;

/**
 * Stateless, so the single INSTANCE serves every completed purchase.
 */
public final class PurchaseSuccessLogger implements a {
   public static final PurchaseSuccessLogger INSTANCE = new PurchaseSuccessLogger();

   @Override
   public final void run() {
      Object[] args = new Object[0];
      t.a.a.d.a("purchase successful", args);
   }
}
