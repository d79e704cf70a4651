/*
 * Receives the result of a SKU details query and publishes it to the repository's LiveData as a
 * Resource, then moves on to querying purchases when the query succeeded.
 */
package app.billing;

import android.text.TextUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import app.billing.model.Resource;

import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public final class SkuLoadCallback implements SkuDetailsResponseListener {
    public final BillingRepository manager;

    public SkuLoadCallback(BillingRepository manager) {
        this.manager = manager;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList) {
        // Code 0 is BillingResponseCode.OK. A null list is stored as an empty list, and purchases
        // are queried only after the new SKU value has been set.
        if (result.getResponseCode() == 0) {
            manager.getSkuDetailsLiveData().setValue(new Resource.Success<>(skuDetailsList != null ? skuDetailsList : Collections.<SkuDetails>emptyList()));
            Timber.d("Billing: SKUs loaded: " + (skuDetailsList != null ? TextUtils.join(", ", skuDetailsList) : null));
            manager.queryPurchases();
        } else {
            Resource<List<SkuDetails>> current;
            // On failure the previous data, if any, is carried into the Error, so three SKUs
            // loaded earlier stay available alongside the new exception.
            manager.getSkuDetailsLiveData().setValue(new Resource.Error<>(manager.billingResultToException(result), (current = manager.getSkuDetailsLiveData().getValue()) != null ? current.getData() : null));
            Timber.d("Billing: SKUs not loaded: " + result.getDebugMessage());
        }
    }
}
