/*
 * Stand-in for the Play Billing Library 3.x BillingClient (com.android.billingclient:billing): that version is not
 * served here and no billing service runs here. It answers as a device where nothing is paid: launchBillingFlow
 * reports BILLING_UNAVAILABLE and queryPurchases finds nothing. Only a test's own call to grantPurchaseForTest adds an
 * owned purchase; the app, its settings and its start never call it.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class BillingClient {
    public @interface SkuType {
        String INAPP = "inapp";
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int BILLING_UNAVAILABLE = 3;
    }

    private static final String TAG = "BillingClient";
    private static final List<Purchase> testPurchases = new ArrayList<>();

    /** Test hook: from now on queryPurchases answers a purchase of this sku. The app never calls it. */
    public static synchronized Purchase grantPurchaseForTest(String sku) {
        Purchase purchase = new Purchase(sku, "test-token-" + sku);
        testPurchases.add(purchase);
        return purchase;
    }

    /** Test hook: drops every purchase granted by grantPurchaseForTest. */
    public static synchronized void revokePurchasesForTest() {
        testPurchases.clear();
    }

    private final PurchasesUpdatedListener purchasesListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener listener) {
        // Ready is set at once and setup always answers OK, and onBillingServiceDisconnected is
        // never called; the library binds to the Play service asynchronously, and that can fail.
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            // Details are made for every requested sku, while the library returns only skus that
            // the store knows.
            details.add(new SkuDetails(sku, params.getSkuType()));
        }
        final BillingResult result = result();
        mainHandler.post(() -> listener.onSkuDetailsResponse(result, ready ? details : null));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        synchronized (BillingClient.class) {
            return new Purchase.PurchasesResult(result(), ready ? new ArrayList<>(testPurchases) : null);
        }
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Log.i(TAG, "launchBillingFlow " + params.getSkuDetails() + ": billing is unavailable here");
        BillingResult result = new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is not available on this device");
        purchasesListener.onPurchasesUpdated(result, null);
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        // The token in params is not checked, so the answer is OK whenever the client is ready.
        final BillingResult result = result();
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    private BillingResult result() {
        return ready ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        /**
         * This is a no-op; the library's build() requires it, but this build() does not.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }
}
