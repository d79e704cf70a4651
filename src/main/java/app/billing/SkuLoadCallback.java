package app.billing;

import com.android.billingclient.api.SkuDetails;

import app.billing.model.Resource;

import java.util.List;

/**
 * Publishes the result of a SKU details query to the manager's skuDetailsLiveData.
 */
public final class SkuLoadCallback implements h.a.a.a.i_2 {
    public final BillingRepository manager;

    public SkuLoadCallback(BillingRepository manager) {
        this.manager = manager;
    }

    @Override
    public final void a(h.a.a.a.g_2 result, List<SkuDetails> skuDetailsList) {
        if (result.a == 0) {
            // A null list on success is replaced with m.s.n_2.f. Purchases are queried only after
            // the details have been published.
            manager.skuDetailsLiveData.l(new Resource.Success<>(skuDetailsList != null ? skuDetailsList : m.s.n_2.f));
            t.a.a.d.a("Billing: SKUs loaded: " + (skuDetailsList != null ? m.s.g_2.u(skuDetailsList, null, null, null, 0, null, null, 63) : null));
            manager.queryPurchases();
        } else {
            Resource<List<SkuDetails>> current;
            // The Error keeps the previously loaded list, if there was one, next to the exception.
            manager.skuDetailsLiveData.l(new Resource.Error<>(manager.billingResultToException(result), (current = manager.skuDetailsLiveData.d()) != null ? current.a() : null));
            t.a.a.d.a("Billing: SKUs not loaded: " + result.b);
        }
    }
}
