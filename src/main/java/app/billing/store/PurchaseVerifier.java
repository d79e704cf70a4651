package app.billing.store;

import app.billing.BillingRepository;
import app.billing.PurchaseConsumeAction;

import com.android.billingclient.api.Purchase;

import java.util.Objects;

import k.a.t.e_2;

import org.json.JSONObject;

public final class PurchaseVerifier<T, R> implements e_2 {
   public final ProductDetailViewModel viewModel;

   public PurchaseVerifier(ProductDetailViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public Object a(Object item) {
      Purchase purchase = (Purchase)item;
      BillingRepository repository = this.viewModel.billingRepository;
      JSONObject json = purchase.c;
      // Reads "token" first and falls back to "purchaseToken". optString returns its default
      // instead of throwing when a key is absent.
      String token = json.optString("token", json.optString("purchaseToken"));
      // Throws NullPointerException if the view model holds no repository, before any action is
      // built.
      Objects.requireNonNull(repository);
      return new k.a.u.e.a.a(new PurchaseConsumeAction(repository, token));
   }
}
