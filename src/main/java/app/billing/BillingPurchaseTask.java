/*
 * Starts a Play Billing purchase for one SKU as an RxJava Action. run() first requires the shared
 * BillingClient to be ready. It then looks the SKU up among the SkuDetails last published in the
 * repository's LiveData and launches the billing flow from the given Activity. Every failure is
 * reported by throwing, so the Rx chain that runs the action receives it as an error.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import app.billing.model.Resource;

public final class BillingPurchaseTask implements Action {
    public final BillingRepository manager;
    public final String sku;
    public final Activity activity;

    public BillingPurchaseTask(BillingRepository manager, String sku, Activity activity) {
        this.manager = manager;
        this.sku = sku;
        this.activity = activity;
    }

    /**
     * Reads the LiveData value directly instead of observing it, so SKU details must already have
     * been loaded when this runs, or the not-found exception is thrown.
     */
    @Override
    public final void run() throws Exception {
        if (!this.manager.billingClient.isReady()) {
            throw new IllegalStateException("Billing Client not ready");
        }
        // A null Resource, a null data list or no matching SKU each fall through to the not-found
        // exception at the end.
        Resource<List<SkuDetails>> result = this.manager.getSkuDetailsLiveData().getValue();
        if (result != null) {
            List list = result.getData();
            if (list != null) {
                SkuDetails skuDetails = null;
                Iterator iterator = list.iterator();

                do {
                    if (!iterator.hasNext()) {
                        break;
                    }

                    Object element = iterator.next();
                    // Objects.equals lets a null SKU on either side compare without throwing, and
                    // the first match ends the search.
                    if (Objects.equals(((SkuDetails) element).getSku(), this.sku)) {
                        skuDetails = (SkuDetails) element;
                        break;
                    }
                } while (true);

                if (skuDetails != null) {
                    BillingClient billingClient = this.manager.billingClient;

                    // Billing flow params for the selected SKU
                    BillingResult billingResult = billingClient.launchBillingFlow(this.activity,
                            BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
                    // Any response code other than OK is turned into an exception by the
                    // repository and thrown out of run().
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        throw this.manager.billingResultToException(billingResult);
                    }
                    return;
                }
            }
        }
        throw new IllegalArgumentException("Product with sku '" + this.sku + "' was not found");
    }
}
