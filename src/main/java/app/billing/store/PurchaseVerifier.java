/*
 * Rx step that turns a found purchase into a Completable running a consume action on the view
 * model's repository with that purchase's token.
 */
package app.billing.store;

import app.billing.BillingRepository;
import app.billing.PurchaseConsumeAction;

import com.android.billingclient.api.Purchase;

import io.reactivex.Completable;

import java.util.Objects;

import io.reactivex.functions.Function;

import org.json.JSONObject;

public final class PurchaseVerifier implements Function<Purchase, Completable> {
   public final ProductDetailViewModel viewModel;

   public PurchaseVerifier(ProductDetailViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public Completable apply(Purchase item) {
      Purchase purchase = (Purchase)item;
      BillingRepository repository = this.viewModel.billingRepository;
      String token = purchase.getPurchaseToken();
      // Fails with NullPointerException before any Completable is built if the repository is null.
      Objects.requireNonNull(repository);
      // Completable.create runs the action only when the Completable is subscribed to.
      return Completable.create(new PurchaseConsumeAction(repository, token));
   }
}
